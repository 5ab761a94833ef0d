/*
 * Decides whether a stored installation token must be refreshed, using a one-hour margin before
 * expiry. It also holds a pattern for 39-character ids that start with 'A' followed by 38 word
 * characters or hyphens.
 */
package installations;

import com.google.firebase.installations.time.Clock;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long EXPIRATION_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;
    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    /**
     * True for a null or empty token, or when creation + lifetime ends within the hour; e.g. 10000 <
     * 7000 + 3600.
     */
    public final boolean needsRefresh(PersistedInstallationEntry installationResponse) {
        // Now is read from System.currentTimeMillis and truncated to whole seconds. Example:
        // created at 1000 with a 7200-second lifetime, the token ends at 8200; at now 4000 the
        // test 8200 < 7600 is false, so no refresh is needed.
        return TextUtils.isEmpty(installationResponse.getAuthToken()) ||
                installationResponse.getTokenCreationEpochInSecs()
                        + installationResponse.getExpiresInSecs()
                        < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        + EXPIRATION_SECONDS;
    }
}
