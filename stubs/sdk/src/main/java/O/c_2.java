/*
 * Stand-in for Firebase Authentication's recaptcha helper (the SDK's short name, as the app's copied code names it):
 * f holds the configuration (zzafj), c(tenant, forceRefresh, action) fetches a token. A sign-in service is not
 * rebuilt: no token can be had here, so the task fails.
 */
package O;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;

public class c_2 {
    public Object f;

    public Task c(String tenant, Boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("No Recaptcha Enterprise token for tenant " + tenant));
    }
}
