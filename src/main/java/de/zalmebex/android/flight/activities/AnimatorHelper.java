package de.zalmebex.android.flight.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The results header's animation between the list and the open filter: the results counter and
 * the sort button fade, and the filter button slides along x.
 */
public class AnimatorHelper {

    private static final long DURATION = 200L;

    /**
     * Fades the counter and the sort button to the alpha, then slides the filter button to the
     * translation.
     */
    public void alphaThenTranslate(float translation, float alpha, View filterButtonLayout, View resultsCounter,
                                   View sortButtonLayout, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fade(alpha, resultsCounter, sortButtonLayout), slide(translation, filterButtonLayout));
        set.addListener(listener);
        set.start();
    }

    /**
     * Slides the filter button to the translation, then fades the counter and the sort button to
     * the alpha.
     */
    public void translateThenAlpha(float translation, float alpha, View filterButtonLayout, View resultsCounter,
                                   View sortButtonLayout, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slide(translation, filterButtonLayout), fade(alpha, resultsCounter, sortButtonLayout));
        set.addListener(listener);
        set.start();
    }

    private static AnimatorSet fade(float alpha, View first, View second) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(first, View.ALPHA, alpha), ObjectAnimator.ofFloat(second, View.ALPHA, alpha));
        set.setDuration(DURATION);
        return set;
    }

    private static ObjectAnimator slide(float translation, View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translation).setDuration(DURATION);
    }

    /**
     * Told when the whole animation starts and ends.
     */
    public abstract static class AnimatorListenerAdapter extends android.animation.AnimatorListenerAdapter {
    }
}
