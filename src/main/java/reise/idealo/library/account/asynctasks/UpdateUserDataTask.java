package reise.idealo.library.account.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.ensureuser.Address;
import reise.idealo.library.account.model.ensureuser.PhoneNumber;

/**
 * Pushes the locally held user to the server; the result is true only if the remote user was
 * fetched and every request that was attempted succeeded.
 */
public class UpdateUserDataTask extends AsyncTask<String, String, Boolean> {

    private ApiUserService userService;
    private Result listener;
    private EnsureUser user;
    private WeakReference<Context> context ;

    public UpdateUserDataTask(Result listener, ApiUserService userService, WeakReference<Context> context, EnsureUser user) {
        this.listener = listener;
        this.userService = userService;
        this.context = context;
        this.user = user;
    }

    /**
     * Fetches the remote user and sends the local user data to it.
     *
     * @param params [0]: the token
     * @return whether the requests were successful
     */
    @Override
    protected Boolean doInBackground(String... params) {
        String token = params[0];
        // Stays false if the remote user cannot be fetched; then nothing is sent.
        boolean success = false;

        // This is the object given to the constructor, so the setEmail and set_links calls below
        // also change the caller's user.
        EnsureUser localUser = user;
        EnsureUser remoteUser = userService.fetchEnsuredUser(token, context, 3);
        if (remoteUser != null) {
            // With no local user, this true is returned without sending anything.
            success = true;
            if (localUser != null) { // We have a local user and now send its information
                if (localUser.getEmail() == null) { // keep the remote email if there is no local one
                    localUser.setEmail(remoteUser.getEmail());
                }
                localUser.set_links(remoteUser.get_links()); // always take the links from the remote side
                // The user is put before the address and phone number, and each later step runs
                // only if everything before it succeeded, so the first failure ends the chain.
                success = userService.putUser2(token, localUser);

                if (success && localUser.hasAddress()) {

                    // the local address has no links yet, but the remote side has -> post it!
                    if (localUser.getAddresses().get_links() == null && remoteUser.getAddresses() != null && remoteUser.getAddresses().get_links() != null) {
                        success = userService.postAddress(token, localUser.getAddresses().getAddress(), remoteUser.getAddresses().get_links());
                    }
                    // otherwise update the existing address -> put it!
                    else {
                        // Reached when the local address already has links or the remote side has
                        // none; the put goes to the address's own links.
                        Address address = localUser.getAddresses().getAddress();
                        success = address.get_links() != null
                                && userService.sendRequest(token, Address.createAddressObject(address), address.get_links(), "put");
                    }
                }
                if (success && localUser.hasPhoneNumber()) {

                    // the local phone number has no links yet, but the remote side has -> post it!
                    if (localUser.getPhoneNumbers().get_links() == null && remoteUser.getPhoneNumbers().get_links() != null) {
                        success = userService.postPhoneNumber(token, localUser.getPhoneNumbers().getPhoneNumber(), remoteUser.getPhoneNumbers().get_links());
                    }
                    // otherwise update the existing phone number -> put it!
                    else {
                        // Reached when the local phone number already has links or the remote side
                        // has none; the put goes to the phone number's own links.
                        PhoneNumber phoneNumber = localUser.getPhoneNumbers().getPhoneNumber();
                        success = userService.sendRequest(token, ApiUserService.phoneNumberToJson(phoneNumber), phoneNumber.get_links(), "put");
                    }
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
