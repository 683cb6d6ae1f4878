/*
 * Builds one AnimatorSet that plays three WaveView animations together. The wave shift loops
 * linearly once a second. The water level rises once, from zero to the given level, over two
 * seconds with deceleration. The amplitude swings back and forth between near zero and 0.05 every
 * five seconds. start turns the wave on and starts the set; cancel ends it.
 */
package com.talrivel.saas.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the water rises to level (0..1) while the waves roll.
 */
public class WaveHelper {
    private WaveView mWaveView;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float level) {
        mWaveView = waveView;
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds its setters on WaveView by these property names, so each string
        // must match a setter there.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        ObjectAnimator water = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        water.setDuration(2000);
        water.setInterpolator(new DecelerateInterpolator());
        animators.add(water);
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void start() {
        mWaveView.setShowWave(true);
        mAnimatorSet.start();
    }

    public void cancel() {
        mAnimatorSet.end();
    }
}
