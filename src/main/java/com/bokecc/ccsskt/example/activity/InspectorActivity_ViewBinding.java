/*
 * Binds the inspector screen's views into fields of an InspectorActivity, wires seven of them to
 * click handlers, and undoes all of it on unbind. The constructor looks up each view by resource
 * id under the given source view and casts it where the field has a narrower type. It attaches
 * debouncing listeners that forward taps to the activity's methods. Each clickable view is also
 * kept in a field here so unbind can later detach its listener. unbind clears the activity's view
 * fields and this object's references, and a second call throws.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.talrivel.saas.R;

/**
 * T is bounded by InspectorActivity, so the constructor can assign the activity's view fields and
 * call its handler methods directly.
 */
public class InspectorActivity_ViewBinding<T extends InspectorActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means the bindings were
   * already released.
   */
  protected T target;

  /**
   * These seven fields hold the views that received click listeners, kept only so unbind can
   * remove those listeners and drop the references.
   */
  private View classUserListView;

  private View videoControllerView;

  private View clickDismissChatView;

  private View chatImageLayoutView;

  private View shareScreenExitView;

  private View remoteVideoExitView;

  private View closeView;

  @UiThread
  public InspectorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so it can be both assigned to the activity
    // and remembered for unbind.
    View view;
    target.mOtherScenes = Utils.findRequiredViewAsType(source, R.id.id_inspector_other_layout, "field 'mOtherScenes'", RelativeLayout.class);
    target.mNoClassLayout = Utils.findRequiredViewAsType(source, R.id.id_inspector_noclass_layout, "field 'mNoClassLayout'", LinearLayout.class);
    target.mTeacherGoneLayout = Utils.findRequiredViewAsType(source, R.id.id_inspector_teacher_gone_layout, "field 'mTeacherGoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    // Stored without a cast, so mClassMsg is only guaranteed to be a plain View.
    target.mClassMsg = view;
    classUserListView = view;
    // Butterknife's debouncing listener ignores further clicks on any such listener until the main
    // thread runs its posted reset, so a quick double tap calls classUserList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classUserList();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_inspector_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    // castView throws if the view with this id is not an ImageButton; the cast and the listener
    // both apply to the same looked-up view.
    target.mVideoController = Utils.castView(view, R.id.id_inspector_video_controller, "field 'mVideoController'", ImageButton.class);
    videoControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOrDismissVideos();
      }
    });
    target.mRoomTimerLayout = Utils.findRequiredViewAsType(source, R.id.id_inspector_timer, "field 'mRoomTimerLayout'", RelativeLayout.class);
    target.mTimerValue = Utils.findRequiredViewAsType(source, R.id.id_inspector_timer_value, "field 'mTimerValue'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_student_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_inspector_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    clickDismissChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDismissChatLayout();
      }
    });
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_inspector_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_inspector_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_inspector_chat_input, "field 'mChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    // The full-screen image layout is itself the click target, so tapping anywhere on it calls
    // dismissChatImage.
    target.mChatImageLayout = Utils.castView(view, R.id.id_inspector_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    chatImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_inspector_chat_img, "field 'mChatImage'", ImageView.class);
    target.mShareScreenContainer = Utils.findRequiredViewAsType(source, R.id.id_inspector_share_screen_container, "field 'mShareScreenContainer'", FrameLayout.class);
    // The share-screen surface must be a CCSurfaceRenderer in the layout, or the typed lookup
    // throws.
    target.mShareScreen = Utils.findRequiredViewAsType(source, R.id.id_inspector_share_screen, "field 'mShareScreen'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_share_screen_exit, "field 'mShareScreenExit' and method 'exitShareScreen'");
    target.mShareScreenExit = Utils.castView(view, R.id.id_inspector_share_screen_exit, "field 'mShareScreenExit'", ImageView.class);
    shareScreenExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitShareScreen();
      }
    });
    target.mRemoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.id_inspector_remote_video_container, "field 'mRemoteVideoContainer'", FrameLayout.class);
    target.mRemoteVideo = Utils.findRequiredViewAsType(source, R.id.id_inspector_remote_video, "field 'mRemoteVideo'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.id_inspector_remote_video_exit, "field 'mRemoteVideoExit' and method 'exitRemoteVideo'");
    target.mRemoteVideoExit = Utils.castView(view, R.id.id_inspector_remote_video_exit, "field 'mRemoteVideoExit'", ImageView.class);
    remoteVideoExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitRemoteVideo();
      }
    });
    // These warm-up video views are looked up like the rest, so a missing id fails binding for the
    // whole screen.
    target.mWarmUpVideo = Utils.findRequiredViewAsType(source, R.id.id_student_tv_warm_up_video, "field 'mWarmUpVideo'", SurfaceView.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.mWarmUpVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_student_warm_up_video_layout, "field 'mWarmUpVideoLayout'", RelativeLayout.class);
    // Only the click is bound here; no activity field receives this view, so closeView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.id_inspector_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener fields below would already be null and
    // calling through them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field means the activity no longer holds on to these views once the
    // bindings are released.
    target.mOtherScenes = null;
    target.mNoClassLayout = null;
    target.mTeacherGoneLayout = null;
    target.mClassMsg = null;
    target.mTopLayout = null;
    target.mVideoController = null;
    target.mRoomTimerLayout = null;
    target.mTimerValue = null;
    target.mBottomLayout = null;
    target.mClickDismissChatLayout = null;
    target.mChatLayout = null;
    target.mChatList = null;
    target.mChatInput = null;
    target.mChatImageLayout = null;
    target.mChatImage = null;
    target.mShareScreenContainer = null;
    target.mShareScreen = null;
    target.mShareScreenExit = null;
    target.mRemoteVideoContainer = null;
    target.mRemoteVideo = null;
    target.mRemoteVideoExit = null;
    target.mWarmUpVideo = null;
    target.bufferProgressBar = null;
    target.mWarmUpVideoLayout = null;

    // Each listener is removed before its reference is dropped, so a later tap cannot reach the
    // activity through a stale handler.
    classUserListView.setOnClickListener(null);
    classUserListView = null;
    videoControllerView.setOnClickListener(null);
    videoControllerView = null;
    clickDismissChatView.setOnClickListener(null);
    clickDismissChatView = null;
    chatImageLayoutView.setOnClickListener(null);
    chatImageLayoutView = null;
    shareScreenExitView.setOnClickListener(null);
    shareScreenExitView = null;
    remoteVideoExitView.setOnClickListener(null);
    remoteVideoExitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last, so a repeat call to unbind hits the guard above instead of reaching the
    // already-nulled fields.
    this.target = null;
  }
}
