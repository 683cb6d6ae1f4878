/*
 * Connects a StudyNewFragment to the views of a layout and later disconnects it. The constructor
 * finds each required view under source by its R.id, casts it to the declared widget type and
 * stores it in a fragment field. Eleven of those views also get a debouncing click listener that
 * forwards to the fragment's single onViewClicked method. Each of those eleven views is also kept
 * in a private field here so unbind can detach its listener. unbind may run once after
 * construction and leaves both the fragment's view fields and this object's references null.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.widget.ObservableScrollView;
import com.talrivel.saas.widget.VerticalTextview;
import com.youth.banner.Banner;

/**
 * Generic over T, bounded by StudyNewFragment, so target is typed as the caller's own class and
 * the fields assigned below must exist on it.
 */
public class StudyNewFragment_ViewBinding<T extends StudyNewFragment> implements Unbinder {
    /**
     * The bound fragment, which is non-null from construction until unbind; unbind reads a null
     * value here as proof that it already ran.
     */
    protected T target;

    /**
     * Each of these eleven fields holds one view that received a click listener in the
     * constructor; they are read only in unbind, to remove that listener.
     */
    private View view2131625249;
    private View view2131625252;
    private View view2131625248;
    private View view2131625250;
    private View view2131625393;
    private View view2131625388;
    private View view2131625398;
    private View view2131625410;
    private View view2131625411;
    private View view2131625413;
    private View view2131625414;

    /**
     * Must run on the main thread, as the annotation declares. Every id below must exist under
     * source with a matching type, or the lookup throws and construction stops partway with the
     * earlier fragment fields already set.
     */
    @UiThread
    public StudyNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only
        // names the field in the error message if the view is absent or of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.titleFra = Utils.findRequiredViewAsType(source, R.id.title_fra, "field 'titleFra'", FrameLayout.class);
        target.recType = Utils.findRequiredViewAsType(source, R.id.rec_type, "field 'recType'", RecyclerView.class);
        target.hotLiveTv = Utils.findRequiredViewAsType(source, R.id.hot_live_tv, "field 'hotLiveTv'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.classLiveListView = Utils.findRequiredViewAsType(source, R.id.class_live_list_view, "field 'classLiveListView'", RecyclerView.class);
        target.recCourseFree = Utils.findRequiredViewAsType(source, R.id.rec_course_free, "field 'recCourseFree'", RecyclerView.class);
        target.courseTvSelect = Utils.findRequiredViewAsType(source, R.id.course_tv_select, "field 'courseTvSelect'", TextView.class);
        target.recCourseSelected = Utils.findRequiredViewAsType(source, R.id.rec_course_selected, "field 'recCourseSelected'", RecyclerView.class);
        target.courseTvHot = Utils.findRequiredViewAsType(source, R.id.course_tv_hot, "field 'courseTvHot'", TextView.class);
        target.recCourseHot = Utils.findRequiredViewAsType(source, R.id.rec_course_hot, "field 'recCourseHot'", RecyclerView.class);
        // Views that are both stored and clickable take two steps, a raw lookup and then castView,
        // so the same View reference can serve the fragment field, the private field and the
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.to_live_list_icon, "field 'toLiveListIcon' and method 'onViewClicked'");
        target.toLiveListIcon = Utils.castView(view, R.id.to_live_list_icon, "field 'toLiveListIcon'", LinearLayout.class);
        // Kept only so unbind can reach this view again to clear its listener.
        view2131625393 = view;
        // The listener screens out rapid repeated clicks before calling doClick; the anonymous
        // class captures target, so the view holds a path to the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onViewClicked and passes the
                // clicked view, so the fragment must tell the controls apart from that argument,
                // for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.classLiveLayout = Utils.findRequiredViewAsType(source, R.id.class_live_layout, "field 'classLiveLayout'", LinearLayout.class);
        target.broadcast_tv = Utils.findRequiredViewAsType(source, R.id.broadcast_tv, "field 'broadcast_tv'", VerticalTextview.class);
        target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.broad_more, "field 'broad_more' and method 'onViewClicked'");
        target.broad_more = Utils.castView(view, R.id.broad_more, "field 'broad_more'", TextView.class);
        view2131625249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        view2131625248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_right, "field 'public_title_right' and method 'onViewClicked'");
        target.public_title_right = Utils.castView(view, R.id.public_title_right, "field 'public_title_right'", ImageView.class);
        view2131625250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.countReceiveAffiche = Utils.findRequiredViewAsType(source, R.id.count_receive_affiche, "field 'countReceiveAffiche'", TextView.class);
        //course_more
        view = Utils.findRequiredView(source, R.id.course_more, "field 'course_more' and method 'onViewClicked'");
        target.course_more = Utils.castView(view, R.id.course_more, "field 'course_more'", LinearLayout.class);
        view2131625411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //course_hot_more
        view = Utils.findRequiredView(source, R.id.course_hot_more, "field 'course_hot_more' and method 'onViewClicked'");
        target.course_hot_more = Utils.castView(view, R.id.course_hot_more, "field 'course_hot_more'", LinearLayout.class);
        view2131625414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //live_free_more
        view = Utils.findRequiredView(source, R.id.live_free_more, "field 'live_free_more' and method 'onViewClicked'");
        target.live_free_more = Utils.castView(view, R.id.live_free_more, "field 'live_free_more'", LinearLayout.class);
        view2131625413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four nodata_ layouts get no listener, so unbind only nulls their fields.
        target.nodata_liveHot = Utils.findRequiredViewAsType(source, R.id.nodata_liveHot, "field 'nodata_liveHot'", LinearLayout.class);
        target.nodata_courseSelected = Utils.findRequiredViewAsType(source, R.id.nodata_courseSelected, "field 'nodata_courseSelected'", LinearLayout.class);
        target.nodata_courseHot = Utils.findRequiredViewAsType(source, R.id.nodata_courseHot, "field 'nodata_courseHot'", LinearLayout.class);
        target.nodata_free = Utils.findRequiredViewAsType(source, R.id.nodata_free, "field 'nodata_free'", LinearLayout.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_live_layout, "field 'freeLayout'", LinearLayout.class);
        target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
        target.lastHistoryImg = Utils.findRequiredViewAsType(source, R.id.last_history_img, "field 'lastHistoryImg'", ImageView.class);
        target.lastHistoryTitle = Utils.findRequiredViewAsType(source, R.id.last_history_title, "field 'lastHistoryTitle'", TextView.class);
        target.lastHistoryName = Utils.findRequiredViewAsType(source, R.id.last_history_name, "field 'lastHistoryName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.last_history_toStudy, "field 'lastHistoryToStudy' and method 'onViewClicked'");
        target.lastHistoryToStudy = Utils.castView(view, R.id.last_history_toStudy, "field 'lastHistoryToStudy'", TextView.class);
        view2131625388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lastHistoryLin = Utils.findRequiredViewAsType(source, R.id.last_history_lin, "field 'lastHistoryLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancel_icon' and method 'onViewClicked'");
        target.cancel_icon = Utils.castView(view, R.id.cancel_icon, "field 'cancel_icon'", ImageView.class);
        view2131625398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // courseListRefresh and the scroll, top, banner and information containers are plain
        // fields with no click handling.
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);//滑动监听
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.rl_information = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rl_information'", LinearLayout.class);
        // btn_search and to_class_live_list_icon below are bound for clicks only, so the fragment
        // gets no field for them and the private field is the only reference kept to detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        view2131625252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_class_live_list_icon, "method 'onViewClicked'");
        view2131625410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a completed unbind, so a second call fails here with a clear
        // message instead of throwing on null fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All forty view fields assigned in the constructor are nulled so the fragment keeps no
        // view references; any fragment code that reads them after this gets null.
        target.banner = null;
        target.searchIcon = null;
        target.titleFra = null;
        target.recType = null;
        target.hotLiveTv = null;
        target.recLive = null;
        target.classLiveListView = null;
        target.recCourseFree = null;
        target.courseTvSelect = null;
        target.recCourseSelected = null;
        target.courseTvHot = null;
        target.recCourseHot = null;
        target.toLiveListIcon = null;
        target.classLiveLayout = null;
        target.broadcast_tv = null;
        target.all_lin = null;
        target.broad_more = null;
        target.public_title_checkIn = null;
        target.public_title_right = null;
        target.countReceiveAffiche = null;
        target.course_more = null;
        target.course_hot_more = null;
        target.live_free_more = null;
        target.nodata_liveHot = null;
        target.nodata_courseSelected = null;
        target.nodata_courseHot = null;
        target.nodata_free = null;
        target.freeLayout = null;
        target.hotLiveLayout = null;
        target.lastHistoryImg = null;
        target.lastHistoryTitle = null;
        target.lastHistoryName = null;
        target.lastHistoryToStudy = null;
        target.lastHistoryLin = null;
        target.cancel_icon = null;
        target.courseListRefresh = null;
        target.observableScrollView = null;
        target.llTop = null;
        target.fl_banner = null;
        target.rl_information = null;

        // Each of the eleven listeners is removed before its reference is dropped, because the
        // listener reaches the fragment through target and the view could otherwise still call
        // onViewClicked. The constructor assigned all eleven fields before returning, so none is
        // null here.
        view2131625393.setOnClickListener(null);
        view2131625393 = null;
        view2131625249.setOnClickListener(null);
        view2131625249 = null;
        view2131625248.setOnClickListener(null);
        view2131625248 = null;
        view2131625250.setOnClickListener(null);
        view2131625250 = null;
        view2131625411.setOnClickListener(null);
        view2131625411 = null;
        view2131625414.setOnClickListener(null);
        view2131625414 = null;
        view2131625413.setOnClickListener(null);
        view2131625413 = null;
        view2131625388.setOnClickListener(null);
        view2131625388 = null;
        view2131625398.setOnClickListener(null);
        view2131625398 = null;
        view2131625252.setOnClickListener(null);
        view2131625252 = null;
        view2131625410.setOnClickListener(null);
        view2131625410 = null;

        // Cleared last, so the guard at the top trips only after every step above has finished.
        this.target = null;
    }
}
