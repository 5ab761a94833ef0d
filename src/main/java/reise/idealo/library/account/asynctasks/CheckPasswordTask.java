/*
 * Runs a password check through ApiSSO off the main thread and hands the result to a listener. The
 * task is executed with the password as its first argument, doInBackground passes it to
 * checkPassword, and onPostExecute delivers the pair of MyResponse and PasswordValidation to
 * Result on the UI thread.
 */
package reise.idealo.library.account.asynctasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.model.PasswordValidation;
import reise.idealo.library.utils.MyResponse;

/**
 * Checks, if the password is valid, according to password rules
 */
public class CheckPasswordTask extends AsyncTask<String, String, Pair<MyResponse, PasswordValidation>> {

    private ApiSSO api;
    private Result listener;

    public CheckPasswordTask(Result listener, ApiSSO api) {
        this.listener = listener;
        this.api = api;
    }

    @Override
    protected Pair<MyResponse, PasswordValidation> doInBackground(String... params) {
        // Only the first argument is read; executing with no arguments throws an index error here
        // before any request is made.
        String password = params[0];

        return api.checkPassword(password);
    }

    @Override
    protected void onPostExecute(Pair<MyResponse, PasswordValidation> result) {
        listener.gotCheckPasswordResult(result);
    }

    /**
     * Callback function for CheckPasswordTask
     */
    public interface Result {
        void gotCheckPasswordResult(Pair<MyResponse, PasswordValidation> validation);
    }
}
