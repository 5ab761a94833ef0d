/*
 * Asks ApiSSO about a username without blocking the main thread. The username is the first execute
 * argument, checkUsername runs in the background, and the resulting pair of MyResponse and
 * CheckUsername is passed to the Result listener when onPostExecute runs on the UI thread.
 */
package reise.idealo.library.account.asynctasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.model.CheckUsername;
import reise.idealo.library.utils.MyResponse;

/**
 * Checks, if the username is still available.
 */
public class CheckUsernameTask extends AsyncTask<String, String, Pair<MyResponse, CheckUsername>> {

    private ApiSSO api;
    private Result listener;

    public CheckUsernameTask(Result listener, ApiSSO api) {
        this.listener = listener;
        this.api = api;
    }

    @Override
    protected Pair<MyResponse, CheckUsername> doInBackground(String... params) {
        // Extra arguments are ignored, but at least one is required.
        String username = params[0];

        return api.checkUsername(username);
    }

    @Override
    protected void onPostExecute(Pair<MyResponse, CheckUsername> result) {
        listener.gotCheckUsernameResult(result);
    }

    /**
     * Callback function for CheckUsernameTask
     */
    public interface Result {
        void gotCheckUsernameResult(Pair<MyResponse, CheckUsername> validation);
    }
}
