/*
 * Opens a chooser of mail apps with a prefilled recipient, subject and HTML-derived body, and logs
 * instead of throwing when no activity can handle it.
 */
package app.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import androidx.core.text.HtmlCompat;
import app.locale.LocaleAwareScope;
import app.logging.Logger2;
import app.util2.AppUtils;

public final class EmailSender {

    public final LocaleAwareScope exceptionLogger;

    public EmailSender(LocaleAwareScope exceptionLogger) {
        this.exceptionLogger = exceptionLogger;
    }

    public final void sendEmail(Context context, String email, String subject, String text) {
        try {
            // The body is parsed as HTML, so tags become styled spans and plain text passes
            // through.
            Spanned message = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);

            // Setting this mailto intent as the selector limits the chooser to email apps, while
            // the ACTION_SEND intent still carries the extras.
            Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
            emailSelectorIntent.setData(Uri.parse("mailto:"));
            emailSelectorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // A null address becomes a single empty recipient instead of a null array element.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email == null ? "" : email });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            emailIntent.setSelector(emailSelectorIntent);

            Intent openInChooser = Intent.createChooser(emailIntent, null);
            // NEW_TASK lets the chooser start from a Context that is not an Activity.
            openInChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openInChooser);
        } catch (ActivityNotFoundException exception) {
            // The failure is written to both loggers and swallowed, so callers get no signal that
            // nothing opened.
            Logger2.log(AppUtils.getStackTraceString(exception));
            ((app.locale.ExceptionLogger) exceptionLogger).log(exception);
        }
    }
}
