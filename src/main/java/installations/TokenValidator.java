package installations;

import Z.a;

import android.text.TextUtils;

import q3.b_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    /**
     * A one-hour margin, so a token is refreshed before it actually expires.
     */
    public static final long EXPIRATION_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Whole-string match: 'A' then 38 letters, digits, underscores or hyphens.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;
    public final a clock;

    public TokenValidator(a clock) {
        this.clock = clock;
    }

    /**
     * True for a null or empty token, or when f + e falls within an hour from now; e.g. 10000 <
     * 7000 + 3600.
     */
    public final boolean needsRefresh(b_2 installationResponse) {
        return TextUtils.isEmpty(installationResponse.c) ||
                installationResponse.f
                        + installationResponse.e
                        < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        + EXPIRATION_SECONDS;
    }
}
