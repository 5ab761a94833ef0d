/*
 * Fetches the user record from ApiUserService in the background and reports it to a listener. The
 * token is the first execute argument, and onPostExecute forwards whatever fetchEnsuredUser
 * returned to gotEnsuredUser on the UI thread, with no null check, so the listener must handle an
 * empty result.
 */
package reise.idealo.library.account.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.model.EnsureUser;

public class EnsureUserTask extends AsyncTask<String, String, EnsureUser> {

    private ApiUserService userService;
    private Result listener;
    /**
     * Held weakly so a running task does not keep the Context from being garbage collected.
     */
    private WeakReference<Context> context;

    public EnsureUserTask(Result listener, ApiUserService userService, WeakReference<Context> context) {
        this.listener = listener;
        this.userService = userService;
        this.context = context;
    }

    @Override
    protected EnsureUser doInBackground(String... params) {
        String token = params[0];
        return userService.fetchEnsuredUser(token, context, 3);
    }

    @Override
    protected void onPostExecute(EnsureUser user) {
        listener.gotEnsuredUser(user);
    }

    public interface Result {
        void gotEnsuredUser(EnsureUser user);
    }
}
