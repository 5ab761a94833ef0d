/*
 * Logs in with email and password through ApiSSO on a background thread. The task must be executed
 * with the email first and the password second, and the pair of MyResponse and Token returned by
 * login is handed unchanged to the Result listener on the UI thread.
 */
package reise.idealo.library.account.asynctasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.model.Token;
import reise.idealo.library.utils.MyResponse;

/**
 * Does the login with email and password and delivers the answer, which is a Token
 */
public class LoginTask extends AsyncTask<String, String, Pair<MyResponse, Token>> {
    private ApiSSO api;
    private Result listener;

    public LoginTask(Result listener, ApiSSO apiSso) {
        this.listener = listener;
        api = apiSso;
    }

    @Override
    protected Pair<MyResponse, Token> doInBackground(String... params) {
        String email = params[0];
        // Argument order matters: swapping the two sends the password as the email.
        String password = params[1];

        return api.login(email, password);
    }

    @Override
    protected void onPostExecute(Pair<MyResponse, Token> result) {
        listener.gotLoginResult(result);
    }

    /**
     * Callback function for LoginTask
     */
    public interface Result {
        void gotLoginResult(Pair<MyResponse, Token> myResponse);
    }
}
