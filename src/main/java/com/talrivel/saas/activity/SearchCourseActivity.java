/*
 * Turns the course list screen into a course search. It hides the list title and search entry,
 * shows a search field and button, and uses SearchCoursePresenter as the list presenter. A query
 * goes first to a separate SearchPresenter. Its answers reach the inner SearchView, which either
 * shows a toast or copies the trimmed text into the inherited courseName and calls reload().
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.contract.SearchContract;
import com.talrivel.saas.presenter.SearchCoursePresenter;
import com.talrivel.saas.presenter.SearchPresenter;

/**
 * Searches courses by name: SearchPresenter checks the typed name, then SearchCoursePresenter pages the
 * matching courses into the course list (with its subject filter and sort).
 */
public class SearchCourseActivity extends CourseListActivity {
    private SearchPresenter searchPresenter;
    private EditText searchEdit;

    @Override
    public BasePresenter<CourseListContract.View> getPresenter() {
        // Replaces the inherited list presenter with the search one.
        return new SearchCoursePresenter(this);
    }

    @Override
    protected void initView() {
        // The parent's initView runs first, so the inherited list views are set up before they are
        // hidden or changed here.
        super.initView();
        findViewById(R.id.course_list_search).setVisibility(View.GONE);
        findViewById(R.id.course_list_title).setVisibility(View.GONE);
        searchEdit = findViewById(R.id.course_list_search_edit);
        searchEdit.setVisibility(View.VISIBLE);
        findViewById(R.id.course_list_search_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.course_list_search_btn).setOnClickListener(v -> search());
        // Any editor action starts a search, but the event counts as consumed only for the search
        // action, so other actions still get their default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        // SearchPresenter reports to the inner SearchView, not to this activity's list view.
        searchPresenter = new SearchPresenter(new SearchView());
    }

    @Override
    protected void initData() {
        // Replaces the inherited initData without calling it: the presenter is attached and only
        // getVocationData is requested here.
        mPresenter.attachView(this, this);
        ((CourseListContract.Presenter) mPresenter).getVocationData();
    }

    private void search() {
        searchPresenter.findCourse(searchEdit.getText().toString().trim());
    }

    /** Answers of SearchPresenter: an empty name is refused, a checked name is listed. */
    private class SearchView implements SearchContract.View {
        public void fault(String message) {
            // A null or empty message becomes the "enter a course name" prompt.
            showShortToast(message == null || message.isEmpty() ? "请输入要搜索的课程名称" : message);
        }

        public void showDataSuccess(String data) {
            // Reads the field again instead of using data, so the list is filtered by the trimmed
            // text as it reads now.
            courseName = searchEdit.getText().toString().trim();
            reload();
        }

        public void showLoadingView() {
        }

        public void showContentView() {
        }

        public void showRetryView() {
        }

        public void showNetErrorView() {
        }

        public void showEmptyView(String message) {
        }

        public void showDataError(String errorMessage) {
            fault(errorMessage);
        }

        public void applyResult() {
        }

        public void setAdapter() {
        }
    }
}
