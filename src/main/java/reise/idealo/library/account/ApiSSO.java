package reise.idealo.library.account;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import reise.idealo.library.account.model.CheckUsername;
import reise.idealo.library.account.model.PasswordValidation;
import reise.idealo.library.account.model.RegistrationResponse;
import reise.idealo.library.account.model.Token;
import reise.idealo.library.account.model.ValidationMessages;
import reise.idealo.library.utils.MyResponse;

/**
 * Calls the sign-in service through the shared OkHttp client: the OAuth token calls under the
 * client's Basic auth, and the check and register calls under the client's own bearer token.
 * Requests run synchronously, so call these methods off the main thread (the async tasks do).
 */
public class ApiSSO {
    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json");

    private final OkHttpClient client;
    private final boolean production;
    private final Gson gson = new GsonBuilder().registerTypeAdapter(ValidationMessages.class, new ValidationMessages()).create();

    public String baseUrl;

    public ApiSSO(OkHttpClient okHttpClient, boolean prod) {
        this.client = okHttpClient;
        this.production = prod;
        // As in ApiUserService, the prod flag picks the production host, otherwise staging.
        baseUrl = production ? "https://api.travel-portal.example/reise/sso" : "https://api-stg.travel-portal.example/reise/sso";
    }

    /**
     * Password grant: the user's tokens, or null with the status of a refused login.
     */
    public Pair<MyResponse, Token> login(String email, String password) {
        RequestBody body = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", email)
                .add("password", password)
                .build();
        return call(basicRequest("/oauth/token", body), Token.class);
    }

    /**
     * Refresh grant: the raw response, and the new tokens or null.
     */
    public Pair<Response, Token> refreshToken(String refreshToken) {
        RequestBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build();
        try (Response response = client.newCall(basicRequest("/oauth/token", body)).execute()) {
            Token token = response.isSuccessful() ? gson.fromJson(response.body().string(), Token.class) : null;
            return new Pair<>(response, token);
        } catch (IOException | RuntimeException e) {
            return new Pair<>(null, null);
        }
    }

    /**
     * Client-credentials grant: the app's own bearer token, which the check, register and CRM
     * calls take; both parts hold it, or are null when it was refused.
     */
    public Pair<Token, Token> getTokens() {
        Token token = clientToken();
        return new Pair<>(token, token);
    }

    public Pair<MyResponse, CheckUsername> checkUsername(String username) {
        JsonObject json = new JsonObject();
        json.addProperty("email", username);
        return bearerCall("/check/username", json, CheckUsername.class);
    }

    public Pair<MyResponse, PasswordValidation> checkPassword(String password) {
        JsonObject json = new JsonObject();
        json.addProperty("password", password);
        return bearerCall("/check/password", json, PasswordValidation.class);
    }

    /**
     * The password rule messages in the device's language.
     */
    public Pair<MyResponse, ValidationMessages> getValidationMessages() {
        JsonObject json = new JsonObject();
        json.addProperty("language", Locale.getDefault().getLanguage());
        return bearerCall("/check/password/messages", json, ValidationMessages.class);
    }

    /**
     * The service takes one password; the confirmation is checked by the form before.
     */
    public Pair<MyResponse, RegistrationResponse> register(String email, String password, String confirmPassword) {
        JsonObject json = new JsonObject();
        json.addProperty("username", email);
        json.addProperty("password", password);
        return bearerCall("/register", json, RegistrationResponse.class);
    }

    private Token clientToken() {
        RequestBody body = new FormBody.Builder().add("grant_type", "client_credentials").build();
        return call(basicRequest("/oauth/token", body), Token.class).second;
    }

    private Request basicRequest(String path, RequestBody body) {
        return new Request.Builder()
                .url(baseUrl + path)
                .addHeader("Authorization", SSOKeyConfig.getBasicAuth(production))
                .post(body)
                .build();
    }

    private <T> Pair<MyResponse, T> bearerCall(String path, JsonObject json, Class<T> type) {
        Token token = clientToken();
        if (token == null || !token.isTokenValid()) {
            return new Pair<>(new MyResponse(401, null), null);
        }
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .addHeader("Authorization", "Bearer " + token.getAccessToken())
                .addHeader("Accept", "application/zalmebex.sso.v1+json")
                .post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, json.toString()))
                .build();
        return call(request, type);
    }

    /**
     * The status and body, and the body parsed as the type when the status is a success.
     */
    private <T> Pair<MyResponse, T> call(Request request, Class<T> type) {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? null : responseBody.string();
            T result = response.isSuccessful() && body != null ? gson.fromJson(body, type) : null;
            return new Pair<>(new MyResponse(response.code(), body), result);
        } catch (IOException | RuntimeException e) {
            return new Pair<>(new MyResponse(0, e.getMessage()), null);
        }
    }
}
