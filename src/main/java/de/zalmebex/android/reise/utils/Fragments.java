/*
 * Wraps the support FragmentManager in two fluent helpers, chosen by the of overloads. Getter
 * looks up a fragment already present in an activity. Setter collects arguments, a tag, a
 * back-stack choice and an animation. Then doReplace or doAdd asks the creator for a fragment and
 * commits it in a single transaction.
 */
package de.zalmebex.android.reise.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.reise.utils.creators.FragmentCreator;
import de.zalmebex.android.reise.utils.creators.FragmentCreators;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Fragments {

    private Fragments() {
    }

    public static Setter of(final FragmentActivity activity, Fragment fragment, int containerViewId) {
        return new Setter(activity, FragmentCreators.from(fragment), containerViewId);
    }

    public static Setter of(final FragmentActivity activity, FragmentCreator creator, int containerViewId) {
        return new Setter(activity, creator, containerViewId);
    }

    public static Getter of(final FragmentActivity activity, int containerViewId) {
        return new Getter(activity, containerViewId);
    }

    public enum Animation {
        NO_ANIMATION, SLIDE_IN_LEFT, SLIDE_IN_RIGHT
    }

    @SuppressWarnings("unused")
    public static class Getter {

        private final FragmentActivity activity;
        private final int containerViewId;

        private String tag;

        Getter(final FragmentActivity activity, int containerViewId) {
            this.activity = activity;
            this.containerViewId = containerViewId;
        }

        public Getter withName(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Looks up by tag when withName was called, and otherwise by container id; a missing
         * fragment returns null. The cast is unchecked, so a wrong T shows up as a
         * ClassCastException where the caller assigns the result.
         */
        public <T extends Fragment> T find() {
            if (tag != null) {
                //noinspection unchecked
                return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
            } else {
                //noinspection unchecked
                return (T) activity.getSupportFragmentManager().findFragmentById(containerViewId);
            }
        }
    }

    @SuppressWarnings("unused")
    public static class Setter {

        private final FragmentActivity activity;
        private final FragmentCreator creator;
        private final int containerViewId;

        private Animation animation = Animation.NO_ANIMATION;
        private boolean stackUp;
        private Bundle args;
        private String tag;

        Setter(FragmentActivity activity, FragmentCreator creator, int containerViewId) {
            this.activity = activity;
            this.creator = creator;
            this.containerViewId = containerViewId;
        }

        /**
         * Replaces any bundle built so far. A later withArgument call writes into the given bundle
         * object itself.
         */
        public Setter withArgs(Bundle args) {
            this.args = args;
            return this;
        }

        /**
         * Creates the bundle on first use, so arguments from several calls collect in one bundle.
         */
        public Setter withArgument(String name, String value) {
            if (args == null)
                args = new Bundle();

            args.putString(name, value);
            return this;
        }

        public Setter withArgument(String name, Serializable value) {
            if (args == null)
                args = new Bundle();

            args.putSerializable(name, value);
            return this;
        }

        public Setter withName(String tag) {
            this.tag = tag;
            return this;
        }

        public Setter stack() {
            this.stackUp = true;
            return this;
        }

        public Setter animate(Animation animation) {
            this.animation = animation;
            return this;
        }

        /**
         * Arguments are attached only when some were set, and before the fragment joins the
         * transaction. The tag is both the fragment's tag and, after stack(), the back-stack entry
         * name; it may be null.
         */
        public Fragment doReplace() {
            Fragment fragment = creator.create();

            if (args != null) {
                fragment.setArguments(args);
            }

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Custom animations apply only to operations added after them, so this call has to
            // stay before replace.
            doAnimation(transaction);
            transaction.replace(containerViewId, fragment, tag);
            if (stackUp) {
                transaction.addToBackStack(tag);
            }
            // commit() schedules the transaction rather than running it at once, so the returned
            // fragment may not be attached yet.
            transaction.commit();

            return fragment;
        }

        public Fragment doAdd() {
            Fragment fragment = creator.create();

            if (args != null) {
                fragment.setArguments(args);
            }

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            doAnimation(transaction);
            transaction.add(containerViewId, fragment, tag);
            if (stackUp) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();

            return fragment;
        }

        /**
         * The arguments are enter, exit, pop-enter and pop-exit, and 0 means no animation. So only
         * the entering fragment and the one leaving on back are animated, and SLIDE_IN_RIGHT
         * mirrors SLIDE_IN_LEFT. NO_ANIMATION matches no case and leaves the transaction
         * unchanged.
         */
        private void doAnimation(FragmentTransaction transaction) {
            switch (animation) {
                case SLIDE_IN_LEFT:
                    transaction.setCustomAnimations(R.anim.slide_right, 0, 0, R.anim.slide_left);
                    break;
                case SLIDE_IN_RIGHT:
                    transaction.setCustomAnimations(R.anim.slide_left, 0, 0, R.anim.slide_right);
                    break;
            }
        }
    }
}
