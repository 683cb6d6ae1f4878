/*
 * Wires the views of an inflated layout into an AssistantActivity and forwards clicks on selected
 * views to its handler methods. The constructor looks up every required view under the given root,
 * stores most of them in the activity's fields, and attaches a debouncing click listener to those
 * with a handler. Each clickable view is also kept in a private field of its own, so unbind can
 * later detach the listener even when the activity has no field for that view. Call order is
 * fixed: construct once on the UI thread after the layout exists, then call unbind once; a second
 * unbind throws.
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

import com.talrivel.saas.R;

import eightbitlab.com.blurview.BlurView;

/**
 * T is bounded by AssistantActivity so the same binding also serves its subclasses. Since this
 * class writes the target's fields directly from outside, those fields cannot be private to
 * AssistantActivity.
 */
public class AssistantActivity_ViewBinding<T extends AssistantActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means the bindings are already
   * released, and unbind checks for that.
   */
  protected T target;

  /**
   * Holds the view whose listener calls classUserList. This field and the other view fields below
   * each keep one clickable view only so unbind can remove its listener and drop the reference.
   */
  private View view2131297304;

  private View view2131297317;

  private View view2131297295;

  private View view2131297318;

  private View view2131297305;

  private View view2131297298;

  private View view2131297288;

  private View view2131297292;

  private View view2131297289;

  private View view2131297291;

  private View view2131297327;

  private View view2131297319;

  private View view2131297313;

  private View view2131297308;

  private View view2131297309;

  private View view2131297329;

  private View view2131297314;

  private View view2131297296;

  private View view2131297306;

  private View view2131297323;

  private View view2131297325;

  private View view2131297315;

  private View view2131297312;

  private View view2131297287;

  private View view2131297303;

  private View view2131297302;

  /**
   * Must run on the main thread because it reads views and sets listeners on them. Each lookup
   * under source is required: if an id is missing, or a view has the wrong type, construction
   * stops with an exception at that lookup. Fields already assigned to the target stay assigned in
   * that case, and nothing rolls them back.
   */
  @UiThread
  public AssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. Each view is looked up only
    // once, then cast for the field and stored for unbinding.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. The quoted
    // description only feeds the error message when the check fails.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // mClassMsg takes the view with no cast, so any view type under this id is accepted. The
    // following lines both set its field and register it for click handling.
    view = Utils.findRequiredView(source, R.id.id_assistant_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    target.mClassMsg = view;
    view2131297304 = view;
    // The anonymous listener captures the final target parameter. That captured reference is why
    // unbind must clear the listeners, not only the fields. The debouncing base class keeps a
    // burst of rapid taps from calling the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_follow, "field 'mFollow' and method 'follow'");
    // castView checks that the looked-up view really is an ImageButton before the assignment. A
    // mismatch in the layout throws here, with the field name in the error text.
    target.mFollow = Utils.castView(view, R.id.id_assistant_follow, "field 'mFollow'", ImageButton.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_camera, "field 'mCamera' and method 'camera'");
    target.mCamera = Utils.castView(view, R.id.id_assistant_camera, "field 'mCamera'", ImageButton.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_mic, "field 'mMic' and method 'toggleMic'");
    target.mMic = Utils.castView(view, R.id.id_assistant_mic, "field 'mMic'", ImageButton.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMic();
      }
    });
    // The same lookup, cast, store and listen sequence as above, here for the layout that
    // dismisses chat when tapped. It is cast to FrameLayout, so the layout element must be a
    // FrameLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.id_assistant_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_assistant_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismissChatLayout();
      }
    });
    // These views are bound to fields only. No click listener is attached, so nothing here needs
    // undoing in unbind beyond nulling the fields.
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_input, "field 'mChatInput'", EditText.class);
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_start_layout, "field 'mStartLayout'", RelativeLayout.class);
    target.mStopLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_stop_layout, "field 'mStopLayout'", LinearLayout.class);
    // The full-screen chat image container is itself the click target: tapping anywhere on it
    // calls dismissChatImage.
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_assistant_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_img, "field 'mChatImage'", ImageView.class);
    // BlurView comes from the imported blur library. A layout that uses a different view class
    // under this id fails the type check at this point.
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.id_assistant_blur_view, "field 'mBlurView'", BlurView.class);
    target.mBlurRoot = Utils.findRequiredViewAsType(source, R.id.id_assistant_blur_root, "field 'mBlurRoot'", RelativeLayout.class);
    // The buttons from here down to goSetting each follow the same sequence. Each one's listener
    // calls the handler named in its description string.
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_doc, "field 'mBlurDoc' and method 'goDoc'");
    target.mBlurDoc = Utils.castView(view, R.id.id_assistant_blur_doc, "field 'mBlurDoc'", ImageButton.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_update_img, "field 'mBlurUpdateImg' and method 'updateImg'");
    target.mBlurUpdateImg = Utils.castView(view, R.id.id_assistant_blur_update_img, "field 'mBlurUpdateImg'", ImageButton.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_named, "field 'mBlurNamed' and method 'goRoll'");
    target.mBlurNamed = Utils.castView(view, R.id.id_assistant_blur_named, "field 'mBlurNamed'", ImageButton.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_setting, "field 'mBlurSetting' and method 'goSetting'");
    target.mBlurSetting = Utils.castView(view, R.id.id_assistant_blur_setting, "field 'mBlurSetting'", ImageButton.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_switch_layout, "field 'mSwitchSpeak' and method 'goSwitchSpeak'");
    target.mSwitchSpeak = Utils.castView(view, R.id.id_assistant_switch_layout, "field 'mSwitchSpeak'", ImageButton.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSwitchSpeak();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_more, "field 'mMoreBtn' and method 'more'");
    target.mMoreBtn = Utils.castView(view, R.id.id_assistant_more, "field 'mMoreBtn'", ImageButton.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // The field mDrawLayout is filled from id_assistant_drag_child. The id and the field name
    // differ, so search by the id when tracing this view in the layout.
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_assistant_doc_index, "field 'mDocIndex'", TextView.class);
    // Drawing and document page controls. Each click calls a single activity method; this class
    // keeps no state between clicks.
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_assistant_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_assistant_doc_back, "field 'mDocBack'", ImageButton.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_assistant_doc_forward, "field 'mDocForward'", ImageButton.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    target.mVideoController = Utils.castView(view, R.id.id_assistant_video_controller, "field 'mVideoController'", ImageButton.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrDismissVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_assistant_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionBar();
      }
    });
    // Views for the reward animation are bound to fields only, with no click handling.
    target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_assistant_reward, "field 'mAnimaReward'", RelativeLayout.class);
    target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_animation_image, "field 'mAnimaImage'", ImageView.class);
    target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
    target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_assistant_reward_text, "field 'mAnimaText'", TextView.class);
    // This is the last view that gets both a target field and a listener. The views after it get a
    // listener only.
    view = Utils.findRequiredView(source, R.id.id_assistant_chat, "field 'mAssistantChatButton' and method 'chat'");
    target.mAssistantChatButton = Utils.castView(view, R.id.id_assistant_chat, "field 'mAssistantChatButton'", ImageButton.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // From here on the activity has no field for these views. The private view field is the only
    // reference this class keeps, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.id_assistant_close, "method 'close'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_start, "method 'start'");
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_stop, "method 'stop'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_undo, "method 'drawUndo'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_clear, "method 'drawClear'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawClear();
      }
    });
    // The blur overlay's clickable area calls dismissBlur. The blur buttons bound above call their
    // own handlers instead.
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_clickable, "method 'dismissBlur'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBlur();
      }
    });
    // The chat send and open-image controls forward to chatSend and openImg. They complete the set
    // of listeners that unbind must clear.
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_send, "method 'chatSend'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_open_img, "method 'openImg'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call made after a failed clear, finds target null and throws instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is reset to null here. This lets the views be released
    // while the activity object may still be reachable. A field added to the constructor must also
    // be cleared in this list, or its view stays referenced.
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
    target.mAssistantChatButton = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. Each view field is then nulled. There are as many pairs here as listeners
    // set in the constructor, including those for views with no target field.
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;

    // Cleared last, so the null check at the top of unbind only reports "already cleared" once all
    // the teardown steps above have run.
    this.target = null;
  }
}
