/*
 * Binds the fragment's two RecyclerView fields from its inflated view and clears them again on
 * unbind.
 */
package com.talrivel.saas.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saas.R;

/** Hand-written in the form ButterKnife 8 generates; ButterKnife.bind(fragment, view) finds it by name. */
public class CLClassificationFragment_ViewBinding<T extends CLClassificationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CLClassificationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw, naming the field in its
    // message. The fields are package-private in the fragment so that this class can assign them.
    target.classificationParents = Utils.findRequiredViewAsType(source, R.id.classification_parents, "field 'classificationParents'", RecyclerView.class);
    target.classificationChildren = Utils.findRequiredViewAsType(source, R.id.classification_children, "field 'classificationChildren'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classificationParents = null;
    target.classificationChildren = null;

    this.target = null;
  }
}
