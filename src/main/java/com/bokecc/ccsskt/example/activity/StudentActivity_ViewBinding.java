/*
 * Connects a student classroom screen's layout to a StudentActivity instance. The constructor
 * finds each required view under a root view and stores it in a field of the activity. It also
 * gives 21 of the views click listeners that call activity methods, and copies four strings from
 * resources into the activity. It must be built once per binding on the UI thread. unbind() then
 * reverses the view fields and listeners, and it may be called only once, because a second call
 * throws.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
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
 * Holds the binding for one activity instance. The type parameter lets the listeners and field
 * writes reach StudentActivity members without casts, so every field named here must stay visible
 * to this package and keep a compatible type.
 */
public class StudentActivity_ViewBinding<T extends com.bokecc.ccsskt.example.activity.StudentActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind(). A null value here is how
   * unbind() tells that the bindings were already released.
   */
  protected T target;

  /**
   * Each view2131297... field keeps a reference to one view that was given a click listener.
   * unbind() can then detach exactly those listeners without searching the layout again; views
   * bound only to fields have no such entry.
   */
  private View view2131297607;

  private View view2131297646;

  private View view2131297625;

  private View view2131297608;

  private View view2131297599;

  private View view2131297601;

  private View view2131297617;

  private View view2131297616;

  private View view2131297618;

  private View view2131297621;

  private View view2131297633;

  private View view2131297639;

  private View view2131297624;

  private View view2131297631;

  private View view2131297611;

  private View view2131297612;

  private View view2131297609;

  private View view2131297619;

  private View view2131297606;

  private View view2131297605;

  private View view2131297636;

  /**
   * Every lookup is made under source, so source must be the inflated root that contains all
   * listed ids. A missing view or a view of the wrong type fails at once with an exception that
   * names the field or method from the description string, instead of leaving a null for later.
   */
  @UiThread
  public StudentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for each view that needs both a field and a listener, so the same found
    // view is cast for the field, remembered for unbinding and given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. If the id is present but is, for
    // example, a LinearLayout instead of a RelativeLayout, binding fails here rather than at first
    // use.
    target.mOtherScenes = Utils.findRequiredViewAsType(source, R.id.id_student_other_layout, "field 'mOtherScenes'", RelativeLayout.class);
    target.mNoClassLayout = Utils.findRequiredViewAsType(source, R.id.id_student_noclass_layout, "field 'mNoClassLayout'", LinearLayout.class);
    target.mTeacherGoneLayout = Utils.findRequiredViewAsType(source, R.id.id_student_teacher_gone_layout, "field 'mTeacherGoneLayout'", RelativeLayout.class);
    // mClassMsg is typed as a plain View, so the found view is assigned without any cast. The
    // description string names both the field and the click method so that an error message points
    // at both.
    view = Utils.findRequiredView(source, R.id.id_student_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    target.mClassMsg = view;
    // Stored before the listener is attached; unbind() later calls setOnClickListener(null) on
    // this reference.
    view2131297607 = view;
    // The debouncing listener drops further clicks from any such listener until the re-enable step
    // posted after the first click has run on the main thread. A quick double tap on this view
    // therefore calls classUserList() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, not this.target.
        // Clicks after unbind() still reach the activity unless the listener was removed first,
        // which is why unbind() detaches every listener.
        target.classUserList();
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_student_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    // castView checks the already found view against ImageButton using the same id and field name
    // for the error text. The untyped view is kept for the listener fields, while the typed one
    // goes to the activity.
    target.mVideoController = Utils.castView(view, R.id.id_student_video_controller, "field 'mVideoController'", ImageButton.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrDismissVideos();
      }
    });
    target.mRoomTimerLayout = Utils.findRequiredViewAsType(source, R.id.id_student_timer, "field 'mRoomTimerLayout'", RelativeLayout.class);
    target.mTimerValue = Utils.findRequiredViewAsType(source, R.id.id_student_timer_value, "field 'mTimerValue'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_student_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle' and method 'requestMai'");
    // The view stored here both backs mLianmaiStyle and calls requestMai() when tapped, so
    // changing this id in the layout affects both the field and the action.
    target.mLianmaiStyle = Utils.castView(view, R.id.id_student_lianmaistyle, "field 'mLianmaiStyle'", Button.class);
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestMai();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_student_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismissChatLayout();
      }
    });
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_student_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_student_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_student_chat_input, "field 'mChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_student_chat, "field 'mChatBtn' and method 'chat'");
    target.mChatBtn = Utils.castView(view, R.id.id_student_chat, "field 'mChatBtn'", Button.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_student_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_student_chat_img, "field 'mChatImage'", ImageView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_student_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_student_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_clear, "field 'mDrawClear' and method 'drawClear'");
    target.mDrawClear = Utils.castView(view, R.id.id_student_draw_clear, "field 'mDrawClear'", ImageButton.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_student_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    view2131297618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_handup, "field 'mHandup' and method 'autoHandup'");
    target.mHandup = Utils.castView(view, R.id.id_student_handup, "field 'mHandup'", Button.class);
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoHandup();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_resolution, "field 'mResolution' and method 'selectResolution'");
    target.mResolution = Utils.castView(view, R.id.id_student_resolution, "field 'mResolution'", Button.class);
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectResolution();
      }
    });
    target.mShareScreenContainer = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen_container, "field 'mShareScreenContainer'", FrameLayout.class);
    // The shared-screen surface must be a CCSurfaceRenderer in the layout. A plain SurfaceView at
    // this id fails the type check, unlike mRemoteVideo below, which only needs SurfaceView.
    target.mShareScreen = Utils.findRequiredViewAsType(source, R.id.id_student_share_screen, "field 'mShareScreen'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_student_share_screen_exit, "field 'mShareScreenExit' and method 'exitShareScreen'");
    target.mShareScreenExit = Utils.castView(view, R.id.id_student_share_screen_exit, "field 'mShareScreenExit'", ImageView.class);
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitShareScreen();
      }
    });
    target.mHasImproveContainer = Utils.findRequiredViewAsType(source, R.id.id_student_hasImprove_container, "field 'mHasImproveContainer'", FrameLayout.class);
    target.mHasImprove = Utils.findRequiredViewAsType(source, R.id.id_student_hasImprove, "field 'mHasImprove'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_student_hasImprove_exit, "field 'mHasImproveScreenExit' and method 'exithasImprove'");
    target.mHasImproveScreenExit = Utils.castView(view, R.id.id_student_hasImprove_exit, "field 'mHasImproveScreenExit'", ImageView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exithasImprove();
      }
    });
    target.mRemoteVideoContainer = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video_container, "field 'mRemoteVideoContainer'", FrameLayout.class);
    // Only SurfaceView is required here, so any SurfaceView subclass in the layout is accepted.
    target.mRemoteVideo = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video, "field 'mRemoteVideo'", SurfaceView.class);
    target.mRemoteVideoPause = Utils.findRequiredViewAsType(source, R.id.id_student_remote_video_pause, "field 'mRemoteVideoPause'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit' and method 'exitRemoteVideo'");
    target.mRemoteVideoExit = Utils.castView(view, R.id.id_student_remote_video_exit, "field 'mRemoteVideoExit'", ImageView.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitRemoteVideo();
      }
    });
    target.mBandwidthContainer = Utils.findRequiredViewAsType(source, R.id.id_student_bandwidth_container, "field 'mBandwidthContainer'", FrameLayout.class);
    target.mBandwidthText = Utils.findRequiredViewAsType(source, R.id.id_student_bandwidth_num, "field 'mBandwidthText'", TextView.class);
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_student_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_student_doc_index, "field 'mDocIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_student_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_student_doc_back, "field 'mDocBack'", ImageButton.class);
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_student_doc_forward, "field 'mDocForward'", ImageButton.class);
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    // The warm-up video surface, its progress bar and its layout are field-only bindings. They get
    // no listener and have no view field to clear, so unbind() only nulls the activity fields.
    target.mWarmUpVideo = Utils.findRequiredViewAsType(source, R.id.id_student_tv_warm_up_video, "field 'mWarmUpVideo'", SurfaceView.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.mWarmUpVideoLayout = Utils.findRequiredViewAsType(source, R.id.id_student_warm_up_video_layout, "field 'mWarmUpVideoLayout'", RelativeLayout.class);
    target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_student_reward, "field 'mAnimaReward'", RelativeLayout.class);
    target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_student_animation_image, "field 'mAnimaImage'", ImageView.class);
    target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_student_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
    target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_student_reward_text, "field 'mAnimaText'", TextView.class);
    // This view has no field on the activity, only a click method. The local view2131297609
    // reference is the sole handle kept, and it exists just so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.id_student_close, "method 'close'");
    view2131297609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_draw_undo, "method 'undo'");
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_chat_send, "method 'chatSend'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_student_chat_open_img, "method 'openImg'");
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImg();
      }
    });
    // Last listener binding. From here on, the constructor touches only resources, so every
    // required view lookup above has already succeeded or thrown.
    view = Utils.findRequiredView(source, R.id.id_student_send_flower, "method 'sendFlower'");
    view2131297636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFlower();
      }
    });

    // Strings come from the resources of source's context. That context's locale and configuration
    // at bind time decide the text, and later configuration changes do not refresh these copies.
    Resources res = source.getResources();
    // These four string fields are plain values rather than views, and unbind() leaves them set,
    // so they stay readable on the activity after unbinding.
    target.mBitrateTip = res.getString(R.string.setting_bitrate);
    target.super_definition = res.getString(R.string.setting_bitrate_720p);
    target.high_definition = res.getString(R.string.setting_bitrate_480p);
    target.standard_definition = res.getString(R.string.setting_bitrate_240p);
  }

  /**
   * Releases what the constructor set up: activity view fields first, then listeners, then
   * this.target. Subclasses that override it must call super, as the CallSuper annotation
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null from the end of the first call and throws
    // IllegalStateException, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field the constructor assigned so the activity no longer refers to the old
    // view tree. The four resource strings are not part of this list.
    target.mOtherScenes = null;
    target.mNoClassLayout = null;
    target.mTeacherGoneLayout = null;
    target.mClassMsg = null;
    target.mTopLayout = null;
    target.mVideoController = null;
    target.mRoomTimerLayout = null;
    target.mTimerValue = null;
    target.mBottomLayout = null;
    target.mLianmaiStyle = null;
    target.mClickDismissChatLayout = null;
    target.mChatLayout = null;
    target.mChatList = null;
    target.mChatInput = null;
    target.mChatBtn = null;
    target.mChatImageLayout = null;
    target.mChatImage = null;
    target.mDrawLayout = null;
    target.mDrawPaint = null;
    target.mDrawClear = null;
    target.mDrawTBC = null;
    target.mHandup = null;
    target.mResolution = null;
    target.mShareScreenContainer = null;
    target.mShareScreen = null;
    target.mShareScreenExit = null;
    target.mHasImproveContainer = null;
    target.mHasImprove = null;
    target.mHasImproveScreenExit = null;
    target.mRemoteVideoContainer = null;
    target.mRemoteVideo = null;
    target.mRemoteVideoPause = null;
    target.mRemoteVideoExit = null;
    target.mBandwidthContainer = null;
    target.mBandwidthText = null;
    target.mPageChangeLayout = null;
    target.mDocIndex = null;
    target.mDocBack = null;
    target.mDocForward = null;
    target.mWarmUpVideo = null;
    target.bufferProgressBar = null;
    target.mWarmUpVideoLayout = null;
    target.mAnimaReward = null;
    target.mAnimaImage = null;
    target.mAnimaFlowerImage = null;
    target.mAnimaText = null;

    // Each remembered view loses its listener before its reference is dropped. Without this, a
    // queued or later click would still call into the activity through the captured target.
    view2131297607.setOnClickListener(null);
    view2131297607 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
    view2131297636.setOnClickListener(null);
    view2131297636 = null;

    // Cleared last so the null check at the start can detect an earlier unbind. If any step above
    // throws, target stays set and a retry would run the clearing again.
    this.target = null;
  }
}
