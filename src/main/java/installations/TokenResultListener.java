package installations;

import com.google.android.gms.tasks.TaskCompletionSource;

import installations.a;
import q3.b_2;

/**
 * Completes the task only for a status-4 response whose token does not yet need a refresh.
 */
public final class TokenResultListener implements ResponseHandler {
    public final TokenValidator validator;
    public final TaskCompletionSource<a> taskSource;

    public TokenResultListener(TokenValidator tokenValidator, TaskCompletionSource<a> taskCompletionSource) {
        this.validator = tokenValidator;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean handleResponse(b_2 installationResponse) {
        // Returning false leaves the response to other handlers and leaves the task unset.
        if (installationResponse.b != 4 || this.validator.needsRefresh(installationResponse)) {
            return false;
        }
        String token = installationResponse.c;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        a authToken = new a(token, installationResponse.e, installationResponse.f);
        // setResult throws if the task is already complete, unlike the try variant in handleError.
        this.taskSource.setResult(authToken);
        return true;
    }

    @Override
    public final boolean handleError(Exception exc) {
        // Any error completes the task if it is still open, and always counts as handled.
        this.taskSource.trySetException(exc);
        return true;
    }
}
