/*
 * Binds the audio play activity's views from a layout into fields of the target and sends clicks
 * on eight image buttons to target.onViewClicked. The constructor looks up each required view in
 * source, casts it, and stores every clickable one in a view field so that unbind can detach its
 * listener later. unbind clears target first, so it works once and any second call throws. The
 * display-only views (title, cover image, seek bar, time labels, list and list container) get
 * fields but no listener.
 */
package com.talrivel.saas.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;

public class LocalAudioPlayActivity_ViewBinding<T extends LocalAudioPlayActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * This and the other view fields keep the views that got a click listener, since unbind needs
   * them after target's own fields are nulled.
   */
  private View view2131296458;

  private View view2131296451;

  private View view2131296450;

  private View view2131296454;

  private View view2131296456;

  private View view2131296453;

  private View view2131296859;

  private View view2131296468;

  @UiThread
  public LocalAudioPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: first found, then cast into the target field, then kept and
    // given a listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source has no
    // view with the id, so a layout missing the button fails here rather than with a later null
    // dereference.
    view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, again naming the field in the
    // message.
    target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
    view2131296458 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button shares this one handler and passes the clicked view, so the activity tells
        // the buttons apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which does the lookup and cast in one call
    // and keeps no extra reference.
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
    view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
    target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_colse, "field 'dialogColse' and method 'onViewClicked'");
    target.dialogColse = Utils.castView(view, R.id.dialog_colse, "field 'dialogColse'", ImageView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioplay_loop, "field 'audioplayLoop' and method 'onViewClicked'");
    target.audioplayLoop = Utils.castView(view, R.id.audioplay_loop, "field 'audioplayLoop'", ImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and its container get no listener, so nothing needs detaching for them in unbind.
    target.playerList = Utils.findRequiredViewAsType(source, R.id.player_list, "field 'playerList'", RecyclerView.class);
    target.playerListDialog = Utils.findRequiredViewAsType(source, R.id.player_list_dialog, "field 'playerListDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    T target = this.target;
    // A second unbind call, or one made after a failed construction left target null, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go with their layout even if the activity object stays
    // alive.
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
    target.audioPlayDirectory = null;
    target.dialogColse = null;
    target.audioplayLoop = null;
    target.playerList = null;
    target.playerListDialog = null;

    // Each listener is an anonymous class holding target, so removing it drops the view's link
    // back to the activity.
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
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
