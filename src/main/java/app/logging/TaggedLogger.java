package app.logging;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

/** A custom logging client that prepends a tag to each message. */
public final class TaggedLogger
{
    /** The tag to prepend to messages. */
    public final String tag;

    /** The message prefix for this instance. */
    public final String prefix;

    /** The lowest log level for which messages are logged. */
    public final int minLevel;

    /**
     * Initializes this object.
     *
     * @param pTag     tag
     * @param pFactors factors to include in the message-prefix
     */
    public TaggedLogger(final String pTag, final String... pFactors)
    {

        // With no factors the prefix is empty, so messages are logged unchanged.
        if (pFactors.length == 0)
            this.prefix = "";

        else
        {
            final StringBuilder str = new StringBuilder();
            final int lim = pFactors.length;
            str.append('[');

            for (int i = 0; i < lim; i++)
            {
                final String factor = pFactors[i];

                // Length above 1 means a factor already follows '[', so a comma goes before every
                // factor but the first. For example, "a","b" gives "[a,b] ". An empty first factor
                // adds nothing, so "","b" gives "[b] ".
                if (str.length() > 1)
                    str.append(",");

                str.append(factor);

            }
            this.prefix = str.append("] ").toString();

        }
        this.tag = pTag;
        // Throws IllegalArgumentException for tags over 23 characters. A null tag throws
        // NullPointerException here.
        Preconditions.checkArgument(pTag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", pTag, 23);

        // Finds the lowest level that Log.isLoggable allows for this tag. If none is allowed,
        // minLevel ends at ASSERT + 1 and debug and verbose never log. The level is read once, so
        // later changes to the tag's log level are not picked up.
        int level = Log.VERBOSE;

        while (level <= Log.ASSERT && !Log.isLoggable(tag, level))
        {
            ++level;
        }
        this.minLevel = level;

    }

    /**
     * Logs a message for debugging purposes.
     *
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     */
    public void debug(final String pTextFormat, final Object... pArguments)
    {

        // Only debug and verbose check minLevel. Warnings and errors always reach Log.
        if (minLevel <= Log.DEBUG)
            Log.d(tag, formatMessage(pTextFormat, pArguments));

    }

    /**
     * Logs an error that occurred.
     *
     * @param pExcep the exception
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     */
    public void errorWithException(final String pTextFormat, final Exception pExcep, final Object... pArguments)
    {
        Log.e(tag, formatMessage(pTextFormat, pArguments), pExcep);

    }

    /**
     * Logs an error that occurred.
     *
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     */
    public void error(final String pTextFormat, final Object... pArguments)
    {
        Log.e(tag, formatMessage(pTextFormat, pArguments));

    }

    /**
     * Formats a message.
     *
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     * @return
     *         the formatted message
     */
    public String formatMessage(final String pTextFormat, final Object... pArguments)
    {
        // With no arguments the text is used as is, so a '%' in it is not parsed as a format
        // specifier. Locale.US keeps the number format the same on every device.
        final String msg = pArguments.length > 0 ? String.format(Locale.US, pTextFormat, pArguments) : pTextFormat;
        return prefix.concat(msg);

    }

    /**
     * Logs a message for verbose logging.
     *
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     */
    public void verbose(final String pTextFormat, final Object... pArguments)
    {

        if (minLevel <= Log.VERBOSE)
            Log.v(tag, formatMessage(pTextFormat, pArguments));

    }

    /**
     * Logs a warning.
     *
     * @param pTextFormat
     *                    the text
     * @param pArguments
     *                    arguments for the text
     */
    public void warning(final String pTextFormat, final Object... pArguments)
    {
        Log.w(tag, formatMessage(pTextFormat, pArguments));

    }
}
