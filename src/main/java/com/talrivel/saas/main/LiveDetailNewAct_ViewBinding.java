/*
 * Connects the live detail screen's views to fields of its LiveDetailNewAct target. It also routes
 * clicks on the join button and the back button to onViewClicked. The constructor looks up every
 * view in source and fails if one is missing or has the wrong type. unbind undoes this: it nulls
 * the fields, removes both listeners and drops the target. A second call to unbind throws.
 */
package com.talrivel.saas.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;

/**
 * Binds the live detail screen's views to the activity fields and routes back and the join button to
 * onViewClicked.
 */
public class LiveDetailNewAct_ViewBinding<T extends LiveDetailNewAct> implements Unbinder {
  /**
   * The target is held until unbind, and null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296473;

  private View view2131299046;

  @UiThread
  public LiveDetailNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    // The join button is looked up once and then cast, so the field and the click listener refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view2131299046 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so onViewClicked does not fire twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view gets only a listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296473 = view;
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
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleHead = null;
    target.liveDetailImage = null;
    target.titleName = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.ivHead = null;
    target.tvTeacher = null;
    target.tvBuyCount = null;
    target.tvLiveTime = null;
    target.tvJoinBtn = null;

    // The listeners are removed so that the views no longer reference the target once it is
    // unbound.
    view2131299046.setOnClickListener(null);
    view2131299046 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;

    this.target = null;
  }
}
