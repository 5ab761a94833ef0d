/*
 * Finishes a token task from a persisted installation entry. A registered entry whose token the
 * validator does not flag for refresh becomes an InstallationTokenResult. Every other entry
 * returns false without touching the task, and any error fails the task and returns true.
 */
package installations;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Completes the task only for a registered entry whose token does not yet need a refresh.
 */
public final class TokenResultListener implements ResponseHandler {
    public final TokenValidator validator;
    public final TaskCompletionSource<InstallationTokenResult> taskSource;

    public TokenResultListener(TokenValidator tokenValidator, TaskCompletionSource<InstallationTokenResult> taskCompletionSource) {
        this.validator = tokenValidator;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean handleResponse(PersistedInstallationEntry installationResponse) {
        if (!installationResponse.isRegistered() || this.validator.needsRefresh(installationResponse)) {
            return false;
        }
        String token = installationResponse.getAuthToken();
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        // The expiry field gets the entry's expiresInSecs, a lifetime, and the creation field gets
        // its creation time in epoch seconds, both copied unchanged.
        InstallationTokenResult authToken = InstallationTokenResult.builder().setToken(token)
                .setTokenExpirationTimestamp(installationResponse.getExpiresInSecs())
                .setTokenCreationTimestamp(installationResponse.getTokenCreationEpochInSecs()).build();
        // setResult, unlike the trySetException in handleError, throws if the task is already
        // complete, so each task must see at most one qualifying entry here.
        this.taskSource.setResult(authToken);
        return true;
    }

    @Override
    public final boolean handleError(Exception exc) {
        this.taskSource.trySetException(exc);
        return true;
    }
}
