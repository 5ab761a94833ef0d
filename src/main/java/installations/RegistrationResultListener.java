/*
 * A ResponseHandler that returns true only after it has tried to finish the task with the entry's
 * installation id. Any other entry state, and every error, yields false and leaves the task
 * untouched.
 */
package installations;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Resolves the task with the installation id when the entry is unregistered, registered or errored.
 */
public final class RegistrationResultListener implements ResponseHandler {
    public final TaskCompletionSource<String> taskSource;

    public RegistrationResultListener(TaskCompletionSource<String> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final boolean handleResponse(PersistedInstallationEntry installationResponse) {
        if (!installationResponse.isUnregistered() && !installationResponse.isRegistered() && !installationResponse.isErrored()) {
            return false;
        }
        // trySetResult leaves a task that is already complete unchanged instead of throwing, so a
        // second qualifying response does not throw.
        this.taskSource.trySetResult(installationResponse.getFirebaseInstallationId());
        return true;
    }

    @Override
    public final boolean handleError(Exception exc) {
        return false;
    }
}
