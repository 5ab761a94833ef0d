/*
 * Wraps an AlertDialog builder so that a message dialog, with an optional title and two buttons,
 * can be set up in a constructor and shown later. show builds and displays the dialog and keeps it
 * for cancel and dismiss.
 */
package reise.idealo.library.account.account_util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SimpleErrorMessageDialog implements DialogInterface {

    private final AlertDialog.Builder builder;
    /**
     * Set only by show, so cancel and dismiss need an earlier show call; a second show replaces it
     * with a new dialog.
     */
    private AlertDialog dialog;

    public SimpleErrorMessageDialog(Context context, String message) {
        builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
    }

    public SimpleErrorMessageDialog(Context context, String title, String message) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
    }

    public SimpleErrorMessageDialog(Context context, String title, String message, String positiveBtnText, OnClickListener positiveClick, String negativeBtnText, OnClickListener negativeClick) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtnText, positiveClick);
        builder.setNegativeButton(negativeBtnText, negativeClick);
    }

    /**
     * Changes only the builder, so it affects only dialogs shown afterwards.
     */
    public final SimpleErrorMessageDialog setCancelable(boolean b) {
        builder.setCancelable(b);
        return this;
    }

    public final SimpleErrorMessageDialog show() {
        dialog = builder.show();
        return this;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
