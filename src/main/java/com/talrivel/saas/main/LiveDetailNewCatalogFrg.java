/*
 * Loads the live course's catalog and shows it as an expandable list, with chapters at the top
 * level and their lessons beneath them. The request is sent from onViewCreated once the
 * RecyclerView exists. The course id is read from the arguments, or taken from the host if the
 * arguments lack it. showDataSuccess makes a new ClassroomLiveCatalogAdapter on each reply and
 * opens every chapter. The feedback, share and consult buttons call the matching methods on the
 * host.
 */
package com.talrivel.saas.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ClassroomLiveCatalogAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/** Catalog tab of LiveDetailNewAct: the chapters and lessons of the live course, plus feedback, share and consult. */
public class LiveDetailNewCatalogFrg extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {
    /**
     * This is set in onViewCreated; showDataSuccess uses it without checking for null.
     */
    private RecyclerView recyclerView;

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        return new LiveDetailNewCatalogFrgPresenter(getContext());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog_layout;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rcl_live_catalog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast assumes the host is LiveDetailNewAct, and the three listeners capture it.
        LiveDetailNewAct host = (LiveDetailNewAct) getActivity();
        view.findViewById(R.id.rb_feedback).setOnClickListener(v -> host.feedback());
        view.findViewById(R.id.rb_share).setOnClickListener(v -> host.share());
        view.findViewById(R.id.rb_consult).setOnClickListener(v -> host.openAdvisory());
        // The host puts the course id as a long (an int is read as well).
        Object courseId = getArguments() == null ? null : getArguments().get(Constant.COURSEID);
        // The user id comes from preferences. Any Number in the arguments is narrowed with
        // intValue, so a long 1234 sends 1234; a missing or non-numeric value falls back to
        // host.courseId.
        mPresenter.getLiveCourseCatalog(PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY),
                courseId instanceof Number ? ((Number) courseId).intValue() : host.courseId);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity entity) {
        // Only chapters are added to this list. Lessons become sub-items and appear when expandAll
        // runs.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        if (entity.getEntity() != null) {
            for (LiveCourseDetailCatalogEntity.EntityBean chapter : entity.getEntity()) {
                list.add(chapter);
                List<LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean> lessons = chapter.getChildCourseCatalogList();
                // Chapters that already have sub-items are skipped, so their lessons are not added
                // twice. Each lesson's sort is its position, so 3 lessons get 0, 1 and 2.
                if (lessons != null && !chapter.hasSubItem()) {
                    for (int j = 0; j < lessons.size(); j++) {
                        lessons.get(j).setSort(j);
                        chapter.addSubItem(lessons.get(j));
                    }
                }
            }
        }
        // Each reply builds a new adapter that replaces the previous one.
        ClassroomLiveCatalogAdapter adapter = new ClassroomLiveCatalogAdapter(list, getActivity());
        // The empty view is shown when the list is empty, including when the entity is null.
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        ((TextView) adapter.getEmptyView().findViewById(R.id.nodata_tv)).setText("暂时没有直播目录");
        recyclerView.setAdapter(adapter);
        // Expanding puts every lesson under its chapter straight away.
        adapter.expandAll();
    }

    @Override
    public void showDataError(String message) {
        // On failure the previous list stays as it was and only a toast is shown.
        showShortToast(message);
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
