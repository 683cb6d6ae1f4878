/*
 * Looks up every view the lecture fragment needs from a root view, stores each one in a field of
 * the fragment, and attaches debounced click listeners that forward taps to the fragment's handler
 * methods. These cover page back and forward, fullscreen on and off, drawing clear and undo, and
 * the paint picker. The constructor does all binding in one pass and fails fast if any required
 * view is absent or of the wrong type. unbind reverses the work: it nulls the fragment's view
 * fields, detaches every listener and drops the target, so it is meant to run once after
 * construction, and a second call throws.
 */
package com.bokecc.ccsskt.example.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccdocview.DocView;
import com.bokecc.ccdocview.DocWebView;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.talrivel.saas.R;

/**
 * Typed on T extending LectureFragment so a subclass of the fragment can be bound by this same
 * class while the handler calls still resolve against the fragment's methods.
 */
public class LectureFragment_ViewBinding<T extends LectureFragment> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared, and that null is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view only so unbind can remove its listener later;
   * the numeric suffix is just a per-view name.
   */
  private View view2131296493;

  private View view2131296483;

  private View view2131296484;

  private View view2131296485;

  private View view2131296486;

  private View view2131296487;

  private View view2131296495;

  private View view2131296489;

  private View view2131296492;

  private View view2131296503;

  private View view2131296500;

  private View view2131296488;

  /**
   * Must run on the UI thread because it reads views and sets listeners. findRequiredView throws
   * IllegalStateException when an ID is missing from source and puts the quoted description in the
   * message; castView throws when the view is not of the requested class. Binding stops at the
   * first failure, so fields assigned before it stay assigned.
   */
  @UiThread
  public LectureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener. Views bound only to a field go through
    // findRequiredViewAsType and are never kept in this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_area, "field 'mDocArea' and method 'toggleOperatingArea'");
    target.mDocArea = Utils.castView(view, R.id.id_lecture_doc_area, "field 'mDocArea'", RelativeLayout.class);
    // Saved so unbind can clear the listener. Without this, the listener, which captures target,
    // would stay attached to the view after unbinding.
    view2131296493 = view;
    // Butter Knife's debouncing listener ignores a further click until its re-enabling step,
    // posted to the main thread, has run, so a fast double tap reaches toggleOperatingArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOperatingArea();
      }
    });
    // Plain field bindings: these views have no click handler, so only the typed lookup is needed
    // and no raw View is stored.
    target.mDocBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_bottom_layout, "field 'mDocBottomLayout'", RelativeLayout.class);
    target.mDocProgress = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_progress, "field 'mDocProgress'", ProgressBar.class);
    target.mDocView = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_display, "field 'mDocView'", DocView.class);
    target.mDocWebView = Utils.findRequiredViewAsType(source, R.id.id_lecture_docppt_display, "field 'mDocWebView'", DocWebView.class);
    // Back and forward in the document area each call their own method. The bar buttons further
    // down call barDocBack and barDocForward instead, so the two pairs can behave differently.
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_lecture_doc_back, "field 'mDocBack'", ImageButton.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_lecture_doc_forward, "field 'mDocForward'", ImageButton.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_img_grid, "field 'mImgGrid' and method 'showDocImgGrid'");
    target.mImgGrid = Utils.castView(view, R.id.id_lecture_doc_img_grid, "field 'mImgGrid'", ImageButton.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocImgGrid();
      }
    });
    // Entering and leaving fullscreen use separate buttons and methods: docFullScreen here and
    // docExitFullScreen a few lines below.
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_fullscreen, "field 'mFullScreen' and method 'docFullScreen'");
    target.mFullScreen = Utils.castView(view, R.id.id_lecture_doc_fullscreen, "field 'mFullScreen'", ImageButton.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docFullScreen();
      }
    });
    target.mPrepareLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_prepare_layout, "field 'mPrepareLayout'", RelativeLayout.class);
    target.mPrepareBar = Utils.findRequiredViewAsType(source, R.id.id_lecture_pb, "field 'mPrepareBar'", ProgressBar.class);
    target.mUpdateTip = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_update_tip, "field 'mUpdateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_doc_exit_fullscreen, "field 'mExitFullScreen' and method 'docExitFullScreen'");
    target.mExitFullScreen = Utils.castView(view, R.id.id_lecture_doc_exit_fullscreen, "field 'mExitFullScreen'", ImageButton.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docExitFullScreen();
      }
    });
    target.mVVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_v_video_layout, "field 'mVVideoLayout'", RelativeLayout.class);
    target.mHVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_h_video_layout, "field 'mHVideoLayout'", RelativeLayout.class);
    target.mVideoFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_layout, "field 'mVideoFullScreenLayout'", RelativeLayout.class);
    // mSurfaceContainer comes from the fullscreen container ID, and mVideoSurfaceContainer further
    // down comes from a different ID. They are distinct views, so code that moves a video surface
    // must pick the matching one.
    target.mSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_container, "field 'mSurfaceContainer'", RelativeLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_other_layout, "field 'mOtherLayout'", RelativeLayout.class);
    target.mMicClose = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_full_screen_mic_close, "field 'mMicClose'", ImageView.class);
    target.mDocRotate = Utils.findRequiredViewAsType(source, R.id.id_lecture_doc_rotate, "field 'mDocRotate'", RotateLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mVideoSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.id_lecture_video_container, "field 'mVideoSurfaceContainer'", RelativeLayout.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_clear, "field 'mClear' and method 'doClear'");
    target.mClear = Utils.castView(view, R.id.id_lecture_draw_clear, "field 'mClear'", ImageButton.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClear();
      }
    });
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_lecture_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_bar_doc_back, "field 'mBarDocBack' and method 'barDocBack'");
    target.mBarDocBack = Utils.castView(view, R.id.id_lecture_bar_doc_back, "field 'mBarDocBack'", ImageButton.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barDocBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_bar_doc_forward, "field 'mBarDocForward' and method 'barDocForward'");
    target.mBarDocForward = Utils.castView(view, R.id.id_lecture_bar_doc_forward, "field 'mBarDocForward'", ImageButton.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barDocForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_paint, "field 'mDrawPaint' and method 'showPaint'");
    target.mDrawPaint = Utils.castView(view, R.id.id_lecture_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaint();
      }
    });
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_lecture_bar_doc_index, "field 'mDocIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_lecture_draw_undo, "field 'mUndo' and method 'doUndo'");
    target.mUndo = Utils.castView(view, R.id.id_lecture_draw_undo, "field 'mUndo'", ImageButton.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUndo();
      }
    });
    // This button has no matching field, only a listener. That is why unbind removes a listener
    // for it but has no fragment field to null.
    view = Utils.findRequiredView(source, R.id.id_lecture_video_exit, "method 'doExitVideoFullScreen'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExitVideoFullScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because the last step of a successful unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be collected once the fragment's view hierarchy is gone,
    // even if the fragment instance itself lives on.
    target.mDocArea = null;
    target.mDocBottomLayout = null;
    target.mDocProgress = null;
    target.mDocView = null;
    target.mDocWebView = null;
    target.mDocBack = null;
    target.mDocForward = null;
    target.mImgGrid = null;
    target.mFullScreen = null;
    target.mPrepareLayout = null;
    target.mPrepareBar = null;
    target.mUpdateTip = null;
    target.mExitFullScreen = null;
    target.mVVideoLayout = null;
    target.mHVideoLayout = null;
    target.mVideoFullScreenLayout = null;
    target.mSurfaceContainer = null;
    target.mOtherLayout = null;
    target.mMicClose = null;
    target.mDocRotate = null;
    target.mVideoLayout = null;
    target.mVideoSurfaceContainer = null;
    target.mDrawLayout = null;
    target.mClear = null;
    target.mPageChangeLayout = null;
    target.mBarDocBack = null;
    target.mBarDocForward = null;
    target.mDrawPaint = null;
    target.mDocIndex = null;
    target.mUndo = null;

    // Each listener is removed before its stored view reference is dropped. The order matters
    // because once the field is null, the view can no longer be reached here to detach it.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;

    // Set last. After this, no rebinding happens through this object, and any further unbind call
    // throws.
    this.target = null;
  }
}
