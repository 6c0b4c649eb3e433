/*
 * Builds and plays one animation. with picks the Techniques entry and duration sets its length.
 * playOn asks the entry for an Animator on the view and starts it.
 */
package com.torvolio.gqtteacher.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Plays a Techniques animation on a view, e.g.
 * YoYo.with(Techniques.SlideInUp).duration(550).playOn(view).
 */
public class YoYo {

    private Techniques technique;
    /**
     * Milliseconds; one second unless duration is called before playOn.
     */
    private long duration = 1000;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View target) {
        Animator animator = technique.getAnimator(target);
        animator.setDuration(duration);
        animator.start();
    }
}
