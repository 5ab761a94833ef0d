package installations;

import com.google.android.gms.tasks.TaskCompletionSource;

import q3.b_2;

/**
 * Resolves the task with field a of the response when the status is 3, 4 or 5.
 */
public final class RegistrationResultListener implements ResponseHandler {
    public final TaskCompletionSource<String> taskSource;

    public RegistrationResultListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean handleResponse(b_2 installationResponse) {
        int status = installationResponse.b;
        if (status != 3 && status != 4 && status != 5) {
            return false;
        }
        // On a repeat completion, trySetResult keeps the first result instead of throwing.
        this.taskSource.trySetResult(installationResponse.a);
        return true;
    }

    @Override
    public final boolean handleError(Exception exc) {
        // Errors are never taken here, so some other handler must deal with them.
        return false;
    }
}
