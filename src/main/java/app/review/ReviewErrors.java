package app.review;

import java.util.HashMap;

/**
 * The error codes of the in-app review flow.
 * <pre><code>
 * -1   - PLAY_STORE_NOT_FOUND
 * -2   - INVALID_REQUEST
 * -100 - INTERNAL_ERROR
 * </code></pre>
 */
public abstract class ReviewErrors
{

    /** A mapping from error-code to name. */
    public static final HashMap<Integer, String> namesByCode;

    /** A mapping from error-code to human-readable message. */
    public static final HashMap<Integer, String> messagesByCode;

    /**
     * Both maps are filled once when the class loads. A code that is not listed gives null from
     * get.
     */
    static

    {

        final HashMap<Integer, String> messages = new HashMap<>();
        // Keys must stay the same in both maps and match the codes in the class comment.
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        messages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        messages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        messagesByCode = messages;

        final HashMap<Integer, String> names = new HashMap<>();
        names.put(-1, "PLAY_STORE_NOT_FOUND");
        names.put(-2, "INVALID_REQUEST");
        names.put(-100, "INTERNAL_ERROR");
        namesByCode = names;

    }
}
