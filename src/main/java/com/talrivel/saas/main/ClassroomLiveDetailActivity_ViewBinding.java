/*
 * Wires ClassroomLiveDetailActivity to its layout. The constructor looks up the header, price and
 * buy-state views and stores them in the activity's fields. It also gives each clickable control a
 * debouncing listener that calls the activity's onViewClicked, which then branches on the clicked
 * view's id. Views that are only clicked, never read, live solely in this class's fields. unbind
 * nulls every activity field and detaches every listener, and it can succeed only once per
 * binding.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

public class ClassroomLiveDetailActivity_ViewBinding<T extends ClassroomLiveDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296473;

  private View view2131299046;

  private View view2131296682;

  private View view2131296658;

  private View view2131296638;

  private View view2131296656;

  private View view2131296641;

  @UiThread
  public ClassroomLiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if its id is missing from the layout or has the wrong view type, so
    // the layout must provide all of these views.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.classroomAppBarLayout = Utils.findRequiredViewAsType(source, R.id.classroom_appBarLayout, "field 'classroomAppBarLayout'", AppBarLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tvStudentCount'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.titleCourseName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleCourseName'", TextView.class);
    // back serves both as an activity field and as a click source, so it is found once as a View,
    // then cast to Toolbar for the field and kept here for its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Toolbar.class);
    view2131296473 = view;
    // All seven listeners call the same onViewClicked, so the id of the clicked view is the only
    // thing telling the activity which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    // The join button is likewise stored as a TextView field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view2131299046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    target.classRMBTv = Utils.findRequiredViewAsType(source, R.id.class_RMB_tv, "field 'classRMBTv'", TextView.class);
    target.classPriceTv = Utils.findRequiredViewAsType(source, R.id.class_price_tv, "field 'classPriceTv'", TextView.class);
    target.classBuyNowTv = Utils.findRequiredViewAsType(source, R.id.class_buy_now_tv, "field 'classBuyNowTv'", TextView.class);
    // classUnbuyLayout and classBuyLayout hold the controls for a course that has not been bought
    // and one that has; the consult, buy, feedback and share views bound below sit among these
    // controls.
    target.classUnbuyLayout = Utils.findRequiredViewAsType(source, R.id.class_unbuy_layout, "field 'classUnbuyLayout'", LinearLayout.class);
    // The bought-state group is bound as a RadioGroup, so the layout must declare this id with
    // that type or binding fails.
    target.classBuyLayout = Utils.findRequiredViewAsType(source, R.id.class_buy_layout, "field 'classBuyLayout'", RadioGroup.class);
    // This view and the four bound after it get no activity field; only the reference kept here
    // lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.class_unbuy_consult, "method 'onViewClicked'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_go_buy_layout, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_buy_consult, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_feedback, "method 'onViewClicked'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_buy_share, "method 'onViewClicked'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it again throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every activity field drops its references to the view hierarchy; any later use of
    // these fields in the activity will hit null.
    target.titleHead = null;
    target.classroomAppBarLayout = null;
    target.titleName = null;
    target.tvTeacher = null;
    target.tvStudentCount = null;
    target.tvBuyCount = null;
    target.titleCourseName = null;
    target.back = null;
    target.tvLiveTime = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.tvJoinBtn = null;
    target.liveDetailImage = null;
    target.classRMBTv = null;
    target.classPriceTv = null;
    target.classBuyNowTv = null;
    target.classUnbuyLayout = null;
    target.classBuyLayout = null;

    // Each listener is an anonymous class holding the activity, so detaching it breaks the link
    // from the view back to the activity.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131299046.setOnClickListener(null);
    view2131299046 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;

    // Clearing target last marks the binding as released, which is what the check at the top of
    // unbind tests.
    this.target = null;
  }
}
