/*
 * Registers a new account through ApiSSO in the background and passes the resulting pair of
 * MyResponse and RegistrationResponse to a listener on the UI thread. The task takes three strings
 * in fixed order: email, password, then the confirmation password, all forwarded to register
 * unchanged.
 */
package reise.idealo.library.account.asynctasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.model.RegistrationResponse;
import reise.idealo.library.utils.MyResponse;

public class RegistrationTask extends AsyncTask<String, String, Pair<MyResponse, RegistrationResponse>> {
    private ApiSSO api;
    private Result listener;

    public RegistrationTask(Result listener, ApiSSO api) {
        this.listener = listener;
        this.api = api;
    }

    @Override
    protected Pair<MyResponse, RegistrationResponse> doInBackground(String... params) {
        String email = params[0];
        String password = params[1];
        // A third argument is required; with fewer, this lookup throws before register is called.
        String confirmPassword = params[2];

        return api.register(email, password, confirmPassword);
    }

    @Override
    protected void onPostExecute(Pair<MyResponse, RegistrationResponse> response) {
        // Implementers of this task's own Result receive the registration pair through
        // gotLoginResult, which is separate from LoginTask.Result.
        listener.gotLoginResult(response);
    }

    /**
     * Callback function for RegistrationTask
     */
    public interface Result {
        void gotLoginResult(Pair<MyResponse, RegistrationResponse> myResponse);
    }
}
