package format;

import android.content.Context;

import app.locale.LocaleHelper;

import java.text.NumberFormat;

/**
 * Writes numbers as text of the app's language.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(Context context, int number) {
        return NumberFormat.getIntegerInstance(LocaleHelper.resolveLocale(context)).format(number);
    }
}
