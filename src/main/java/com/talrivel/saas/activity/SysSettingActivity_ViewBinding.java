/*
 * Connects SysSettingActivity to its layout. The constructor looks up each annotated view, stores
 * the six field views on the activity and routes clicks on ten views to onViewClicked. unbind
 * undoes all of this: it nulls those fields, removes every click listener and drops the activity
 * reference. unbind works only once, because a second call finds target null and throws.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these ten view fields keeps one clicked view so that unbind can remove its listener
   * later; the activity has no field for some of these views.
   */
  private View view2131298880;

  private View view2131298881;

  private View view2131298883;

  private View view2131298873;

  private View view2131298870;

  private View view2131298872;

  private View view2131299127;

  private View view2131299129;

  private View view2131298868;

  private View view2131298060;

  @UiThread
  public SysSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
    // castView also checks that the found view is a CheckBox, which matches the field's declared
    // type.
    target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
    view2131298880 = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The size, version and new-version views only receive text or visibility changes, so they are
    // looked up and typed but get no listener.
    target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
    view2131298881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
    target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
    target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
    // The back, clear-cache, about, update, policy, privacy, switch-platform and logout-account
    // rows only need clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    view2131298883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
    view2131298873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
    view2131298870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
    view2131298872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_policy_btn, "method 'onViewClicked'");
    view2131299127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_btn, "method 'onViewClicked'");
    view2131299129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_platform_btn, "method 'onViewClicked'");
    view2131298868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_account, "method 'onViewClicked'");
    view2131298060 = view;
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
    // A second unbind finds target already null and fails here instead of dereferencing views that
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled before the listeners are removed; after this the
    // activity must not touch those views.
    target.sysOnlyWifiSwitch = null;
    target.sysSdcardSpace = null;
    target.outLogin = null;
    target.versionDis = null;
    target.localVersionNum = null;
    target.hasNewApk = null;

    // Each stored view loses its listener, so the view no longer references this binding or the
    // activity.
    view2131298880.setOnClickListener(null);
    view2131298880 = null;
    view2131298881.setOnClickListener(null);
    view2131298881 = null;
    view2131298883.setOnClickListener(null);
    view2131298883 = null;
    view2131298873.setOnClickListener(null);
    view2131298873 = null;
    view2131298870.setOnClickListener(null);
    view2131298870 = null;
    view2131298872.setOnClickListener(null);
    view2131298872 = null;
    view2131299127.setOnClickListener(null);
    view2131299127 = null;
    view2131299129.setOnClickListener(null);
    view2131299129 = null;
    view2131298868.setOnClickListener(null);
    view2131298868 = null;
    view2131298060.setOnClickListener(null);
    view2131298060 = null;

    this.target = null;
  }
}
