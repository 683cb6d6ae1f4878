/*
 * Binds SplashActivity's guide RecyclerView and welcome ImageView by id. Each lookup is required
 * and type-checked, so a missing or mismatched view makes the constructor throw. unbind nulls both
 * fields and throws if called a second time, because target is cleared at its end.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splashViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewPager, "field 'splashViewPager'", RecyclerView.class);
    target.splashWelcomeSimg = Utils.findRequiredViewAsType(source, R.id.splash_welcome_simg, "field 'splashWelcomeSimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashViewPager = null;
    target.splashWelcomeSimg = null;

    this.target = null;
  }
}
