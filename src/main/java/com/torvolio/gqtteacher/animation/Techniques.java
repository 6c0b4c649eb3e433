package com.torvolio.gqtteacher.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The animations YoYo plays: a view slides up into place from below, or down out of sight.
 */
public enum Techniques {

    SlideInUp {
        @Override
        Animator getAnimator(View target) {
            return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0);
        }
    },

    SlideOutDown {
        @Override
        Animator getAnimator(View target) {
            return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0, target.getHeight());
        }
    };

    abstract Animator getAnimator(View target);
}
