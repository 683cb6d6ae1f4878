/*
 * Looks up the audio screen's views in a source view, stores them in the target activity's fields,
 * and sends clicks on fourteen of them to the activity's single onViewClicked method. The
 * constructor does all the binding at once and throws if any id is missing or a view has the wrong
 * type. Each clickable view is also kept in a private field of this binder so that unbind can
 * later remove its listener. unbind nulls the activity's fields and those private fields, and may
 * run only once per binder.
 */
package com.talrivel.saas.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

/**
 * The type parameter lets one binder serve AudioPlayActivity or any subclass of it, while still
 * writing the fields that AudioPlayActivity declares.
 */
public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats a null value here as a
   * sign that it was already called.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that has a click listener. Only the constructor and unbind
   * use them, and they exist so unbind can detach each listener.
   */
  private View view2131296458;

  private View view2131296451;

  private View view2131296450;

  private View view2131296454;

  private View view2131296456;

  private View view2131296470;

  private View view2131296467;

  private View view2131296453;

  private View view2131296757;

  private View view2131296758;

  private View view2131296774;

  private View view2131296452;

  private View view2131296752;

  private View view2131296772;

  /**
   * Must run on the UI thread, as the annotation marks, because it reads and changes views. Fields
   * are filled in the order below, so a missing id stops binding partway, with the earlier fields
   * already set.
   */
  @UiThread
  public AudioPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, so the same object can be cast for the field and also
    // stored for unbind. The description string is only used in the error message when the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
    target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
    view2131296458 = view;
    // Every listener forwards the clicked view to the same target.onViewClicked, so that method
    // must tell the buttons apart by the view it receives. DebouncingOnClickListener drops clicks
    // that come too soon after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound in one step by findRequiredViewAsType, which does the
    // lookup and the type check together.
    target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
    target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
    target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
    target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
    target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
    target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
    target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioplay_list_loop, "field 'audioplayListLoop' and method 'onViewClicked'");
    target.audioplayListLoop = Utils.castView(view, R.id.audioplay_list_loop, "field 'audioplayListLoop'", ImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
    target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // courseDetailDirectoryLine, and line further down, are kept as plain View, so no cast is
    // needed for them.
    target.courseDetailDirectoryLine = Utils.findRequiredView(source, R.id.course_detail_directory_line, "field 'courseDetailDirectoryLine'");
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay' and method 'onViewClicked'");
    target.audioPlayBackToVideoplay = Utils.castView(view, R.id.audio_play_back_to_videoplay, "field 'audioPlayBackToVideoplay'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
    // The advisory and question views get a click listener but no activity field; only the private
    // field holds them, for unbind.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    view2131296772 = view;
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
    // On a second call target is already null, so the method throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be garbage-collected with the layout even while
    // the activity object itself is still alive.
    target.audioPlayTitleBack = null;
    target.audioplayCourseName = null;
    target.audioplayCourseSimg = null;
    target.audioSeekBar = null;
    target.audioplayPlayingTime = null;
    target.audioplayAllTime = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioPlayLast = null;
    target.audioPlayNext = null;
    target.audioplaySingleLoop = null;
    target.audioplayListLoop = null;
    target.audioPlayDirectory = null;
    target.courseDetailDirectoryLine = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.audioPlayBackToVideoplay = null;
    target.line = null;

    // Each listener is an inner class that holds target, so it is removed before its view
    // reference is dropped. Otherwise a view kept elsewhere would keep the activity reachable.
    // Every stored view is non-null here, because the constructor either set all of them or threw.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;

    // Cleared last so that the check at the top rejects any later call.
    this.target = null;
  }
}
