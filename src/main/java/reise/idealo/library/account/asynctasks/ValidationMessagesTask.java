/*
 * Loads the validation messages from ApiSSO in the background and delivers them to a listener on
 * the UI thread. No execute arguments are read; getValidationMessages takes none, and its pair of
 * MyResponse and ValidationMessages is forwarded unchanged through gotValidationMessages.
 */
package reise.idealo.library.account.asynctasks;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.model.ValidationMessages;
import reise.idealo.library.utils.MyResponse;

/**
 * Get a set of potential messages displayed when the username and password is created
 */
public class ValidationMessagesTask extends AsyncTask<String, String, Pair<MyResponse, ValidationMessages>> {

    private ApiSSO api;
    private Result listener;

    public ValidationMessagesTask(Result listener, ApiSSO api) {
        this.listener = listener;
        this.api = api;
    }

    @Override
    protected Pair<MyResponse, ValidationMessages> doInBackground(String... params) {
        // Any strings passed to execute are ignored.
        return api.getValidationMessages();
    }

    @Override
    protected void onPostExecute(Pair<MyResponse, ValidationMessages> response) {
        listener.gotValidationMessages(response);
    }

    /**
     * Callback function for ValidationMessagesTask
     */
    public interface Result {
        void gotValidationMessages(Pair<MyResponse, ValidationMessages> validation);
    }
}
