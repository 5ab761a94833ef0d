/*
 * Talks to the user-service REST API over OkHttp, using a production or staging host chosen at
 * construction. fetchEnsuredUser reads the current user, refreshing the stored token through
 * ApiSSO and retrying on HTTP 401. syncDeviceAndApp builds on it to create or update this device,
 * and then this app, under that user. Every write appends a server-provided self path to baseUrl
 * and sends the same Bearer and Useridtype headers. All requests run synchronously and block the
 * calling thread.
 */
package reise.idealo.library.account;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;

import java.net.HttpURLConnection;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Links;
import reise.idealo.library.account.model.Token;
import reise.idealo.library.account.model.ensureuser.Address;
import reise.idealo.library.account.model.ensureuser.App;
import reise.idealo.library.account.model.ensureuser.Device;
import reise.idealo.library.account.model.ensureuser.PhoneNumber;

public class ApiUserService {
    private static final String TAG = ApiUserService.class.getSimpleName();

    /**
     * Kept so that a token refresh inside fetchEnsuredUser goes to the SSO service of the same
     * environment.
     */
    private final boolean production;
    private MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json");

    /**
     * Host root without a version; fetchEnsuredUser appends its own versioned path, and the other
     * calls append self paths taken from server links.
     */
    public String baseUrl;
    public OkHttpClient client;

    public ApiUserService(OkHttpClient okHttpClient, boolean prod) {
        this.client = okHttpClient;
        this.production = prod;
        baseUrl = production ? "https://api.travel-portal.example/reise/userservice" : "https://api-stg.travel-portal.example/reise/userservice";
    }

    /**
     * Returns the parsed user, or null on any failure. numberOfRetries bounds the calls: each 401
     * causes a token refresh and a recursive call with the count lowered by one. Starting at 3, at
     * most three requests go out, and the call reached with 0 returns null. authToken is replaced
     * and saved only when the refreshed token is valid; otherwise the retry reuses the old token.
     */
    public EnsureUser fetchEnsuredUser(String authToken, WeakReference<Context> contextWeakReference, int numberOfRetries) {
        String url = baseUrl + "/v1.0.0/user/ensureuser";

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + authToken)
                .addHeader("Useridtype", "SSO")
                .method("GET", null)
                .build();

        try {
            // Thrown on purpose so that the catch below turns a used-up retry budget into a null
            // result.
            if (numberOfRetries == 0) throw new IOException("number of tries is 0");
            Response ensuredUserResponse = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (ensuredUserResponse == null) return null;
            new StringBuilder("getEnsuredUserResponse: ").append(ensuredUserResponse.toString());
            if (ensuredUserResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                String.valueOf(ensuredUserResponse.code());
                // Closed before the refresh and the recursive call, so this response's connection
                // is released while the retry runs.
                ensuredUserResponse.close();
                // The context may already have been collected; the retry still happens, but
                // without a refreshed token.
                Context context = contextWeakReference.get();
                if (context != null) {
                    String refreshToken = AccountHelper.getRefreshToken(context);
                    ApiSSO apiSSO = new ApiSSO(client, production);
                    Pair<Response, Token> newToken = apiSSO.refreshToken(refreshToken);
                    if (newToken.second != null && newToken.second.isTokenValid()) {
                        AccountHelper.saveToken(contextWeakReference.get(), newToken.second);
                        authToken = newToken.second.getAccessToken();
                    }
                }
                return fetchEnsuredUser(authToken, contextWeakReference, numberOfRetries -1);
            }
            // Any other non-2xx status falls through, is closed and yields null without a retry.
            if (ensuredUserResponse.isSuccessful()){
                ResponseBody body = ensuredUserResponse.body();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                EnsureUser ensureUser = gson.fromJson(body.string(), EnsureUser.class);
                Context context = contextWeakReference.get();
                // The user id is stored only while the context is still reachable; the user is
                // returned either way.
                if (context != null)
                    AccountHelper.saveSsoUid(contextWeakReference.get(), ensureUser.getUserId());
                return ensureUser;
            }
            ensuredUserResponse.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the editable profile fields as a PUT to the user's self link and returns true only for
     * a 2xx reply. Without links it returns false before any request is made. Exceptions are
     * caught and reported as false.
     */
    public final boolean putUser2(String accessToken, EnsureUser user) {
        new StringBuilder("putUser() called with: accessToken = [").append(accessToken).append("], user = [").append(user)
                .append("]");
        if (user.get_links() == null) return false;
        final String url = baseUrl + user.get_links().getSelf();

        JsonObject jsonObject = new JsonObject();
        // A null or empty email is sent as an explicit JSON null rather than as an empty string.
        if (user.getEmail() == null || user.getEmail().equals("")) {
            jsonObject.add("email", (JsonElement) null);
        } else {
            jsonObject.addProperty("email", user.getEmail());
        }
        jsonObject.addProperty("firstName", user.getFirstName());
        jsonObject.addProperty("lastName", user.getLastName());
        jsonObject.addProperty("sex", user.getSex());
        // A missing birth date is sent as the fixed value 1800-01-01 rather than being left out.
        if (user.getBirthDate() == null)
            jsonObject.addProperty("birthDate", "1800-01-01");
        else
            jsonObject.addProperty("birthDate", user.getBirthDate());
        jsonObject.addProperty("lastUpdated", user.getLastUpdated());

        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, jsonObject.toString());

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + accessToken)
                .addHeader("Useridtype", "SSO")
                .method("PUT", requestBody)
                .build();

        try (Response putUserResponse = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            new StringBuilder("putUserResponse: ").append(putUserResponse.toString());
            if (putUserResponse.isSuccessful()) return true;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The address, phone and link methods all delegate to sendRequest with a lower-case method
     * name; the address is serialized by Address.createAddressObject first.
     */
    public final boolean postAddress(String accessToken, Address address, Links link) {
        return sendRequest(accessToken, Address.createAddressObject(address), link, "post");
    }

    /**
     * deleteLink and removeLink both send a DELETE with no body to the link's self path.
     */
    public final boolean deleteLink(String accessToken, Links link) {
        return sendRequest(accessToken, null, link, "delete");
    }

    public final boolean postPhoneNumber(String accessToken, PhoneNumber number, Links link) {
        return sendRequest(accessToken, phoneNumberToJson(number), link, "post");
    }



    public final boolean removeLink(String accessToken, Links link) {
        return sendRequest(accessToken, null, link, "delete");
    }

    public static String phoneNumberToJson(PhoneNumber phoneNumber) {
        //{"number":"yourphonenumber"}
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("number", phoneNumber.getNumber());
        return jsonObject.toString();
    }


    /**
     * Makes the server's device and app entries match the local ones. If a server device matches
     * by Device.sameDevices, its links are copied and it is updated by PUT; otherwise the device
     * is POSTed to the devices collection link. The user is then fetched again, because the POST
     * reply is never read, so the new device's links come only from the server. The results of put
     * and post are ignored, and a failed fetch ends the sync early.
     */
    public final void syncDeviceAndApp(Context context, String accessToken, String signature) {

        EnsureUser ensureUser = fetchEnsuredUser(accessToken, new WeakReference<>(context), 3);

        if (ensureUser == null) return;

        Device localDevice = Device.createLocalDevice(context);
        App localApp = App.createLocalApp(context, signature);

        new StringBuilder("localDevice = ").append(localDevice.toString());
        new StringBuilder("localApp = ").append(localApp.toString());

        //check ensured user if one of the links is matching to the localDevice
        Device feDevice = null;
        for (Device device : ensureUser.getDevices().get_embedded()) {
            if (Device.sameDevices(device, localDevice)){
                localDevice.set_links(device.get_links());
                break;
            }
        }

        if (localDevice.get_links() != null) putDevice(accessToken, localDevice);
        else postDevice(accessToken, localDevice, ensureUser.getDevices().get_links());

        //check again if the device has added correctly
        ensureUser = fetchEnsuredUser(accessToken, new WeakReference<>(context), 3);

        if (ensureUser == null) return;

        for (Device device : ensureUser.getDevices().get_embedded()) {
            if (Device.sameDevices(device, localDevice)){
                feDevice = device;
                break;
            }
        }

        //add app to device
        if (feDevice != null) {
            // Apps are matched against the list on the devices collection, while a new app is
            // posted to the matched device's own apps link.
            for (App app : ensureUser.getDevices().getApps()) {
                if (App.sameApps(app, localApp)){
                    localApp.set_links(app.get_links());
                    break;
                }
            }

            if (localApp.get_links() != null) putApp(accessToken, localApp);
            else postApp(accessToken, localApp, feDevice.getApps().get_links());
        }
    }


    private void postDevice(String accessToken, Device localDevice, Links link) {
        sendRequest(accessToken, Device.createDeviceObject(localDevice), link, "post");
    }

    private void putDevice(String accessToken, Device localDevice) {
        sendRequest(accessToken, Device.createDeviceObject(localDevice), localDevice.get_links(), "put");
    }

    private void postApp(String accessToken, App localapp, Links link) {
        sendRequest(accessToken, App.createAppObject(localapp), link, "post");
    }

    private void putApp(String accessToken, App localApp) {
        sendRequest(accessToken, App.createAppObject(localApp), localApp.get_links(), "put");
    }

    /**
     * Builds one authenticated request for the link's self path and returns true only for a 2xx
     * reply. Method names are matched case-sensitively: put and post send the content as a JSON
     * body, and delete sends no body. Any other name returns false without a network call.
     * Exceptions yield false.
     */
    public boolean sendRequest(String accessToken, String content, Links link, String method) {
        new StringBuilder("action() called with: accessToken = [").append(accessToken).append("], content = [").append(content)
                .append("], link = [").append(link).append("], type = [").append(method).append("]");
        final String url = baseUrl + link.getSelf();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Authorization", "Bearer " + accessToken);
        builder.addHeader("Useridtype", "SSO");

        switch (method) {
            case "put":
                RequestBody putBody = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, content);
                builder.method("PUT", putBody);
                break;

            case "post":
                RequestBody postBody = RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, content);
                builder.method("POST", postBody);
                break;

            case "delete":
                builder.delete();
                break;

            default:
                return false;
        }

        final Request request = builder.build();

        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            new StringBuilder().append(method).append("Response: ").append(response.toString());
            if (response.isSuccessful()) return true;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
