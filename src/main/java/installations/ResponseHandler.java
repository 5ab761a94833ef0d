/*
 * Callback pair for a persisted installation entry or an error; each implementation decides what
 * its boolean return means.
 */
package installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface ResponseHandler {
    boolean handleResponse(PersistedInstallationEntry installationResponse);

    boolean handleError(Exception exc);
}
