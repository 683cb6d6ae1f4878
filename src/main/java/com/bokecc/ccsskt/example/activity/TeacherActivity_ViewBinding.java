/*
 * Wires a TeacherActivity to the views of its layout through Butterknife's Unbinder contract. The
 * constructor looks up each required view under the source view, stores it in a field of the
 * target, and attaches debounced click listeners that call no-argument methods on that target. The
 * view fields of this class hold every view that got a listener, so that unbind() can later detach
 * them. unbind() reverses the work: it nulls the activity's view fields, removes the listeners and
 * drops the target, and a second call fails. The constructor must run before unbind(), and both
 * are meant for the main thread.
 */
package com.bokecc.ccsskt.example.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.talrivel.saas.R;

import eightbitlab.com.blurview.BlurView;

/**
 * The type parameter lets a subclass of TeacherActivity be bound with the same code, since each
 * handler and field is reached through T.
 */
public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind(); null afterwards, which is how
   * unbind() detects a repeated call.
   */
  protected T target;

  /**
   * Each of these 28 fields keeps one view that received a click listener in the constructor, 19
   * of them also stored on the target and 9 bound only to a method, so unbind() can clear exactly
   * those listeners.
   */
  private View view2131297669;

  private View view2131297682;

  private View view2131297660;

  private View view2131297683;

  private View view2131297670;

  private View view2131297663;

  private View view2131297653;

  private View view2131297657;

  private View view2131297654;

  private View view2131297656;

  private View view2131297697;

  private View view2131297684;

  private View view2131297678;

  private View view2131297673;

  private View view2131297674;

  private View view2131297699;

  private View view2131297679;

  private View view2131297686;

  private View view2131297692;

  private View view2131297671;

  private View view2131297693;

  private View view2131297695;

  private View view2131297680;

  private View view2131297677;

  private View view2131297652;

  private View view2131297661;

  private View view2131297668;

  private View view2131297667;

  /**
   * Binding runs on the UI thread because it reads and changes views; a missing view or a view of
   * the wrong type makes the lookup throw IllegalStateException, whose message includes the quoted
   * description, so a layout mismatch fails here rather than as a later NullPointerException.
   */
  @UiThread
  public TeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch local is reused for every clickable view: it is looked up, optionally cast into
    // a target field, saved into its own field, and then given a listener.
    View view;
    // findRequiredViewAsType combines the lookup with the cast, used for views that only need a
    // field and no click handler.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // The description names both the field and the method, so an error message points to either
    // use of this view.
    view = Utils.findRequiredView(source, R.id.id_teacher_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    // mClassMsg is kept as a plain View, so unlike the other clickable fields no castView step is
    // needed.
    target.mClassMsg = view;
    view2131297669 = view;
    // Butterknife's DebouncingOnClickListener swallows a click that arrives while an earlier click
    // from any such listener is still being handled, so a quick double tap calls classUserList()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final constructor parameter, not this.target, so it
        // keeps calling the same activity even after unbind() nulls the field; this is why
        // unbind() also detaches every listener.
        target.classUserList();
      }
    });
    // From here on the pattern for a clickable field is find, then castView to the declared widget
    // type, then remember the view, then set the listener; a type mismatch throws before any
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.id_teacher_follow, "field 'mFollow' and method 'follow'");
    target.mFollow = Utils.castView(view, R.id.id_teacher_follow, "field 'mFollow'", ImageButton.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_camera, "field 'mCamera' and method 'camera'");
    target.mCamera = Utils.castView(view, R.id.id_teacher_camera, "field 'mCamera'", ImageButton.class);
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_mic, "field 'mMic' and method 'toggleMic'");
    target.mMic = Utils.castView(view, R.id.id_teacher_mic, "field 'mMic'", ImageButton.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleMic();
      }
    });
    // The dismiss frame is clickable itself, so a tap anywhere inside it reaches
    // clickDismissChatLayout().
    view = Utils.findRequiredView(source, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDismissChatLayout();
      }
    });
    // These five views, like the other field-only bindings, get no listener, so unbind() only
    // nulls their target fields and has nothing of theirs to clear.
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_input, "field 'mChatInput'", EditText.class);
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_start_layout, "field 'mStartLayout'", RelativeLayout.class);
    target.mStopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_stop_layout, "field 'mStopLayout'", LinearLayout.class);
    // The full-screen chat image container is both stored and clickable; tapping the container
    // calls dismissChatImage(), while the ImageView inside is bound separately just below without
    // a handler.
    view = Utils.findRequiredView(source, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_img, "field 'mChatImage'", ImageView.class);
    // BlurView comes from the blurview library; it is only looked up and cast here, with no
    // further setup.
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_view, "field 'mBlurView'", BlurView.class);
    target.mBlurRoot = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_root, "field 'mBlurRoot'", RelativeLayout.class);
    // The four blur-panel buttons that follow share one form, each cast to ImageButton and each
    // routed to its own target method.
    view = Utils.findRequiredView(source, R.id.id_teacher_blur_doc, "field 'mBlurDoc' and method 'goDoc'");
    target.mBlurDoc = Utils.castView(view, R.id.id_teacher_blur_doc, "field 'mBlurDoc'", ImageButton.class);
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg' and method 'updateImg'");
    target.mBlurUpdateImg = Utils.castView(view, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg'", ImageButton.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_blur_named, "field 'mBlurNamed' and method 'goRoll'");
    target.mBlurNamed = Utils.castView(view, R.id.id_teacher_blur_named, "field 'mBlurNamed'", ImageButton.class);
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_blur_setting, "field 'mBlurSetting' and method 'goSetting'");
    target.mBlurSetting = Utils.castView(view, R.id.id_teacher_blur_setting, "field 'mBlurSetting'", ImageButton.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSetting();
      }
    });
    // The description string carries the field and method names used for error messages; a cast
    // failure reports mSwitchSpeak.
    view = Utils.findRequiredView(source, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak' and method 'goSwitchSpeak'");
    target.mSwitchSpeak = Utils.castView(view, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak'", ImageButton.class);
    view2131297697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSwitchSpeak();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_more, "field 'mMoreBtn' and method 'more'");
    target.mMoreBtn = Utils.castView(view, R.id.id_teacher_more, "field 'mMoreBtn'", ImageButton.class);
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    // mDrawLayout, mPageChangeLayout and mDocIndex are field-only; the page buttons and the draw
    // tools that act on them are bound one by one below.
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_teacher_doc_index, "field 'mDocIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_teacher_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_teacher_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131297678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_teacher_doc_back, "field 'mDocBack'", ImageButton.class);
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_teacher_doc_forward, "field 'mDocForward'", ImageButton.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.docForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    target.mVideoController = Utils.castView(view, R.id.id_teacher_video_controller, "field 'mVideoController'", ImageButton.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOrDismissVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_teacher_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActionBar();
      }
    });
    target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward, "field 'mAnimaReward'", RelativeLayout.class);
    target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_animation_image, "field 'mAnimaImage'", ImageView.class);
    target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
    target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward_text, "field 'mAnimaText'", TextView.class);
    // mFrameRecorderImage is the frame around the recorder button, kept as its own field without a
    // listener; only mRecorderImage reacts to clicks.
    target.mFrameRecorderImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_recorder_frame, "field 'mFrameRecorderImage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_teacher_recorder, "field 'mRecorderImage' and method 'recordVideo'");
    target.mRecorderImage = Utils.castView(view, R.id.id_teacher_recorder, "field 'mRecorderImage'", ImageButton.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordVideo();
      }
    });
    target.mShareScreenContainer = Utils.findRequiredViewAsType(source, R.id.id_teacher_share_screen_container, "field 'mShareScreenContainer'", FrameLayout.class);
    // The share-screen surface is cast to the SDK's CCSurfaceRenderer type, so the layout must
    // declare that exact view class or a subclass for the cast to succeed.
    target.mShareScreen = Utils.findRequiredViewAsType(source, R.id.id_teacher_share_screen, "field 'mShareScreen'", CCSurfaceRenderer.class);
    view = Utils.findRequiredView(source, R.id.id_teacher_share_screen_exit, "field 'mShareScreenExit' and method 'exitShareScreen'");
    // The exit control is an ImageView, not an ImageButton, and the cast uses the type that
    // matches the field declared on the activity.
    target.mShareScreenExit = Utils.castView(view, R.id.id_teacher_share_screen_exit, "field 'mShareScreenExit'", ImageView.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitShareScreen();
      }
    });
    // From here on the bindings are method-only: the view gets no field on the target, only a
    // listener, and the saved reference is the one unbind() uses to detach it.
    view = Utils.findRequiredView(source, R.id.id_teacher_close, "method 'close'");
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // Start and stop controls are bound independently of the mStartLayout and mStopLayout
    // containers bound earlier as fields.
    view = Utils.findRequiredView(source, R.id.id_teacher_start, "method 'start'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_stop, "method 'stop'");
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_draw_undo, "method 'drawUndo'");
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_draw_clear, "method 'drawClear'");
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawClear();
      }
    });
    // The blur clickable area sits apart from mBlurView and mBlurRoot; tapping it calls
    // dismissBlur() while those two stay plain fields.
    view = Utils.findRequiredView(source, R.id.id_teacher_blur_clickable, "method 'dismissBlur'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_chat, "method 'chat'");
    view2131297661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
    // chatSend() receives no argument, so the target has to read the message from mChatInput bound
    // above.
    view = Utils.findRequiredView(source, R.id.id_teacher_chat_send, "method 'chatSend'");
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_teacher_chat_open_img, "method 'openImg'");
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method null this.target at the end while still using the activity for
    // every step before.
    T target = this.target;
    // After one successful unbind() the target is null, so any second call fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 39 view fields set on the target in the constructor are nulled, so the activity no
    // longer holds the view tree through them.
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mClassMsg = null;
    target.mFollow = null;
    target.mCamera = null;
    target.mMic = null;
    target.mClickDismissChatLayout = null;
    target.mChatLayout = null;
    target.mChatList = null;
    target.mChatInput = null;
    target.mStartLayout = null;
    target.mStopLayout = null;
    target.mChatImageLayout = null;
    target.mChatImage = null;
    target.mBlurView = null;
    target.mBlurRoot = null;
    target.mBlurDoc = null;
    target.mBlurUpdateImg = null;
    target.mBlurNamed = null;
    target.mBlurSetting = null;
    target.mSwitchSpeak = null;
    target.mMoreBtn = null;
    target.mDrawLayout = null;
    target.mPageChangeLayout = null;
    target.mDocIndex = null;
    target.mDrawPaint = null;
    target.mDocBack = null;
    target.mDocForward = null;
    target.mVideoController = null;
    target.mDrawTBC = null;
    target.mAnimaReward = null;
    target.mAnimaImage = null;
    target.mAnimaFlowerImage = null;
    target.mAnimaText = null;
    target.mFrameRecorderImage = null;
    target.mRecorderImage = null;
    target.mShareScreenContainer = null;
    target.mShareScreen = null;
    target.mShareScreenExit = null;

    // Each listener captured the activity, so removing it cuts the path from the views back to the
    // activity; each saved field is assigned in the constructor, so these calls follow a completed
    // binding.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131297697.setOnClickListener(null);
    view2131297697 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;

    // Clearing the target last marks the binding as released and makes the check at the top reject
    // any repeat.
    this.target = null;
  }
}
