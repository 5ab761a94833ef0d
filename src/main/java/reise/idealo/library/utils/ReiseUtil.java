package reise.idealo.library.utils;

import android.app.ProgressDialog;
import android.content.Context;

import de.zalmebex.android.reise.utils.Util;

/**
 * The account library's helpers: those of the app's Util, and the progress dialog of its screens.
 */
public class ReiseUtil extends Util {

    /**
     * A spinner dialog with the given message that the user cannot cancel; the caller shows it.
     */
    public static ProgressDialog createProgressDialog(Context context, int messageResId) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
