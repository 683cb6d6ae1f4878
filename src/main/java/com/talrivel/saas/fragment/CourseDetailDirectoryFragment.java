/*
 * Lists a course's chapters and lessons from a DirectoryMessage (what 21) received over EventBus.
 * When the directory holds several courses it shows one at a time, with last/next buttons. Picking
 * a lesson stores it in selected, posts a Message with what 24 and hands the row to
 * CourseDetailActivity.getChildFragmentData. playingId is set from what-26 Messages or an
 * UpdateQusEvent and colours the playing row. Share data comes from a sticky
 * CourseDetailToOtherMessage (what 120), and the bottom-bar buttons check sign-in and selected
 * before they open login, feedback, questions, sharing or consulting.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.CourseExamActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CheckExamEvent;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Directory tab of CourseDetailActivity: chapters and lessons of the course (of one member course at a
 * time for a package, switched with last/next). A tap on a lesson picks it (Message 24 for the other tabs)
 * and asks its own page to play it; "练习" opens its exercise. Bottom bar: download, evaluate, ask, share, consult.
 */
public class CourseDetailDirectoryFragment extends BaseFragment {
    /**
     * What-value of the Message that marks a lesson as playing; arg1 carries that lesson's catalog
     * id.
     */
    public static final int PLAYING = 26;

    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_question_rbt)
    RadioButton course_detail_directory_question_rbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.directory_title)
    LinearLayout directoryTitle;

    private BaseQuickAdapter<CourseMessage, BaseViewHolder> adapter;
    private CourseDetailEntity.DirectoryEntity directory;
    private CourseDetailToOtherMessage share;
    /**
     * Index into directory.getEntity() of the course on screen. Last/next step it by one, and
     * showCourse ignores steps past either end.
     */
    private int courseIndex;
    /**
     * The last lesson row picked. It stays null until a row is picked, and the feedback and
     * question buttons check for that.
     */
    private CourseMessage selected;
    /**
     * Catalog id drawn as playing; it is 0 until a playing message arrives.
     */
    private int playingId;

    /** Lessons of all courses of a directory in order, with the chapter rows too when withHeaders. */
    public static List<CourseMessage> rows(CourseDetailEntity.DirectoryEntity directory, boolean withHeaders) {
        List<CourseMessage> rows = new ArrayList<>();
        // Gives an empty list rather than null when the directory or its entity list is missing.
        // Each row keeps its course's position in the entity list as its index.
        if (directory != null && directory.getEntity() != null) {
            for (int i = 0; i < directory.getEntity().size(); i++) {
                addRows(rows, directory.getEntity().get(i).getCourse(), i, withHeaders);
            }
        }
        return rows;
    }

    private static void addRows(List<CourseMessage> rows, CourseBean course, int index, boolean withHeaders) {
        if (course == null || course.getCatalogList() == null) {
            return;
        }
        for (CourseBean.CatalogListBean chapter : course.getCatalogList()) {
            List<CourseBean.CatalogListBean> lessons = chapter.getSubCatalogList();
            // A chapter without lessons becomes a pickable row itself (header false), so it
            // appears with or without headers.
            if (lessons == null || lessons.isEmpty()) {
                rows.add(new CourseMessage(chapter, course.getId(), index, false));
                continue;
            }
            // Headers go only before chapters that have lessons. For example, a chapter with
            // lessons A and B gives [header, A, B], or just [A, B] when withHeaders is false.
            if (withHeaders) {
                rows.add(new CourseMessage(chapter, course.getId(), index, true));
            }
            for (CourseBean.CatalogListBean lesson : lessons) {
                rows.add(new CourseMessage(lesson, course.getId(), index, false));
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail_directory;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_directory_recyclerView;
    }

    @Override
    protected void initView() {
        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CourseMessage, BaseViewHolder>(R.layout.item_course_directory, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CourseMessage item) {
                // Only the AUDIO and VIDEO material keys get a type prefix; any other key gets
                // none.
                String type = "AUDIO".equals(item.catalog.getMaterialTypeKey()) ? "[音频] " : "VIDEO".equals(item.catalog.getMaterialTypeKey()) ? "[视频] " : "";
                TextView name = helper.getView(R.id.directory_item_name);
                name.setText(item.header ? item.catalog.getCatalogName() : "    " + type + item.catalog.getCatalogName());
                // Headers are black. A lesson is blue when its id equals playingId and dark gray
                // otherwise.
                name.setTextColor(item.header ? Color.BLACK : item.catalog.getId() == playingId ? Color.parseColor("#1E88E5") : Color.DKGRAY);
                // The exam button shows on lesson rows and is gone on headers. Registering it as a
                // child click sends its taps to the item-child listener, not to pick.
                helper.setGone(R.id.directory_item_exam, !item.header).addOnClickListener(R.id.directory_item_exam);
            }
        };
        // pick rejects null and header rows, so tapping a chapter header does nothing.
        adapter.setOnItemClickListener((a, view, position) -> pick(adapter.getItem(position)));
        // this page opens the exercise, not every course page open
        adapter.setOnItemChildClickListener((a, view, position) -> onCheckExamEvent(new CheckExamEvent(adapter.getItem(position).catalog.getId())));
        courseDetailDirectoryRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void pick(CourseMessage row) {
        if (row == null || row.header) {
            return;
        }
        selected = row;
        // Message 24 carries the catalog id in obj and the course index in arg1. arg2 holds the
        // teacher id plus one when questions are allowed and 0 otherwise, so teacher 0 gives 1 and
        // stays distinct from "no questions"; teacher 7 gives 8.
        Message message = new Message();
        message.what = 24;
        message.obj = row.catalog.getId();
        message.arg1 = row.index;
        message.arg2 = row.catalog.isQa() ? row.catalog.getTeacherId() + 1 : 0;
        EventBus.getDefault().post(message);
        ((CourseDetailActivity) getActivity()).getChildFragmentData(row);
    }

    /** Shows the lessons of member course i (0 for a single course). */
    private void showCourse(int i) {
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courses = directory.getEntity();
        // Out-of-range indices are ignored, so last on the first course or next on the final
        // course leaves the list unchanged.
        if (courses == null || i < 0 || i >= courses.size()) {
            return;
        }
        courseIndex = i;
        List<CourseMessage> rows = new ArrayList<>();
        addRows(rows, courses.get(i).getCourse(), i, true);
        // setNewData replaces every row, so only one course's lessons are listed at a time, with
        // chapter headers.
        adapter.setNewData(rows);
        // A single-course directory has one entity, so the title bar with the course name and
        // arrows is hidden.
        directoryTitle.setVisibility(courses.size() > 1 ? View.VISIBLE : View.GONE);
        if (courses.get(i).getCourse() != null) {
            dirCourseName.setText(courses.get(i).getCourse().getCourseName());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // Because the subscription is sticky, a directory posted before this fragment registered
        // is still delivered; it is ignored while the adapter from initView does not exist yet.
        if (message.what == 21 && adapter != null) {
            directory = message.directoryEntity;
            showCourse(0);
            // Empty here means course 0 produced no rows, so the empty view is shown instead.
            if (adapter.getData().isEmpty()) {
                showEmptyView("暂无目录");
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == 120) {
            share = message;
        }
    }

    /** The lesson now playing (posted by the audio player, what 26, arg1 catalog id) is marked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message message) {
        if (message.what == PLAYING && adapter != null) {
            // arg1 is the playing lesson's catalog id; a full rebind recolours every visible row.
            playingId = message.arg1;
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        // playingId is stored even when the adapter does not exist yet, so the first bind already
        // uses it.
        playingId = event.getCatalogId();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Opens the lesson's exercise; its report can lead back to this course at that lesson. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
        // A stored user id equal to USERDEFAULTID means signed out, so login opens with bundleHere
        // instead.
        if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Bundle bundle = new Bundle();
        // This is the page's courseId, which for a package is the package rather than the lesson's
        // member course (compare the packageId case in onViewClicked).
        bundle.putInt(Constant.COURSEID, ((CourseDetailActivity) getActivity()).courseId);
        bundle.putInt(Constant.CATALOG_ID, event.catalogId);
        bundle.putString(Constant.COURSE_TYPE_KEY, getArguments().getString(Constant.COURSE_TYPE_KEY));
        // Name and image are added only once the sticky share message has arrived; otherwise the
        // exercise opens without them.
        if (share != null) {
            bundle.putString(Constant.COURSE_NAME, share.courseName);
            bundle.putString(Constant.COURSE_IMG_KEY, share.courseImageUrl);
        }
        startActivity(CourseExamActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {
        // The intro's course name fills the title only while no directory has arrived; after that
        // showCourse sets it.
        if (directory == null && message.detail.getEntity() != null) {
            dirCourseName.setText(message.detail.getEntity().getCourseName());
        }
    }

    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_question_rbt,
            R.id.course_detail_directory_share_rbt, R.id.dir_title_last, R.id.dir_title_last_tv, R.id.dir_title_next, R.id.dir_title_next_tv,
            R.id.course_detail_directory_advisory})
    public void onViewClicked(View view) {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        // Computed once for every button, although only feedback and question use it.
        boolean signedOut = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID;
        switch (view.getId()) {
            case R.id.course_detail_directory_download_rbt:
                // this page answers, not every course page open
                activity.onCheckDownloadEvent(new CheckDownloadEvent());
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (signedOut) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (selected == null) {
                    showShortToast("请选择章节后再评价!");
                } else {
                    activity.feedback();
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                if (signedOut) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (selected == null) {
                    showShortToast("请选择章节后再提问!");
                } else if (!selected.catalog.isQa()) {
                    showShortToast("该章节不允许提问!");
                } else {
                    Intent intent = new Intent(getActivity(), PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, selected.catalog.getTeacherId());
                    intent.putExtra("courseId", selected.courseId);
                    // In a package, selected.courseId is the member course and differs from the
                    // page's id, which is then sent as packageId. For a single course the two
                    // match and no packageId is sent.
                    if (selected.courseId != activity.courseId) {
                        intent.putExtra("packageId", activity.courseId);
                    }
                    intent.putExtra("catalogId", String.valueOf(selected.catalog.getId()));
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                // Share does nothing until the what-120 message has set share.
                if (share != null) {
                    new BottomDialog(share.shareUrl, share.courseName, share.courseDes, share.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                // At the first course this asks for index -1, which showCourse ignores.
                showCourse(courseIndex - 1);
                break;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                showCourse(courseIndex + 1);
                break;
            case R.id.course_detail_directory_advisory:
                activity.openAdvisory();
                break;
        }
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
