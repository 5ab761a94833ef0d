/*
 * Replaces the server-side address and phone number of a user with the ones held locally. In the
 * background it fetches the remote user with the token, deletes the remote address and phone
 * number, puts the local user with the remote email and links, then posts the local address and
 * phone number to the remote collection links. The combined outcome of these requests is reported
 * as one Boolean to the Result listener on the UI thread.
 */
package reise.idealo.library.account.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.model.EnsureUser;

public class UpdateUserFromDatabaseTask extends AsyncTask<String, String, Boolean> {

    private ApiUserService userService;
    private Result listener;
    /**
     * Local user whose data replaces the remote one; when null, only the removals run.
     */
    private EnsureUser user;
    private WeakReference<Context> context ;

    public UpdateUserFromDatabaseTask(Result listener, ApiUserService userService, WeakReference<Context> context, EnsureUser user) {
        this.listener = listener;
        this.userService = userService;
        this.context = context;
        this.user = user;
    }

    /**
     * Fetches the remote user, removes its address and phone number and sends the local user data instead.
     *
     * @param params [0]: the token
     * @return whether the requests were successful
     */
    @Override
    protected Boolean doInBackground(String... params) {
        String token = params[0];
        boolean success = false;

        EnsureUser localUser = user;
        EnsureUser remoteUser = userService.fetchEnsuredUser(token, context, 3);
        // If the fetch returns null, nothing is sent and the result stays false.
        if (remoteUser != null) {
            success = true;
            if (remoteUser.hasAddress()) {
                success = userService.removeLink(token, remoteUser.getAddresses().getAddress().get_links());
            }
            if (remoteUser.hasPhoneNumber()) {
                // removeLink is called before the && so the phone number is removed even after the
                // address removal failed, while that failure is still kept in success.
                success = userService.removeLink(token, remoteUser.getPhoneNumbers().getPhoneNumber().get_links()) && success;
            }
            if (localUser != null) { // We have a local user and now send its information
                // The local email is always replaced by the remote one before the put.
                localUser.setEmail(remoteUser.getEmail());
                localUser.set_links(remoteUser.get_links()); // always take the links from the remote side
                success = userService.putUser2(token, localUser) && success;

                // Each post runs only while every earlier request has succeeded, so one failure
                // skips the rest.
                if (success && localUser.hasAddress()) {
                    success = remoteUser.getAddresses() != null
                            && userService.postAddress(token, localUser.getAddresses().getAddress(), remoteUser.getAddresses().get_links());
                }
                if (success && localUser.hasPhoneNumber()) {
                    success = userService.postPhoneNumber(token, localUser.getPhoneNumbers().getPhoneNumber(), remoteUser.getPhoneNumbers().get_links());
                }
            }
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.gotUpdateUserDataTaskResult(result);
    }

    public interface Result {
        void gotUpdateUserDataTaskResult(Boolean success);
    }
}
