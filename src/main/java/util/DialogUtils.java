package util;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import links.LinkedTextKt;

/**
 * The sign-in dialogs' helpers: the dialog shown over an activity, and a dialog text whose link
 * calls back with its URL.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** The dialog fragment currently shown by the activity, or null when there is none. */
    public static DialogFragment findDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Shows text (HTML) in textView; a tap on its link hands the link's URL to onLink. */
    public static void setClickableText(TextView textView, String text, Function1<? super String, ?> onLink) {
        LinkedTextKt.setLinkedText(textView, text, Collections.singletonList(onLink));
    }
}
