package reise.idealo.library.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the sign-in service's token call.
 */
public class Token {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("sso_user_id")
    private String ssoUserId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public boolean isTokenValid() {
        return accessToken != null && !accessToken.isEmpty();
    }

    @Override
    public String toString() {
        return "Token{expiresIn=" + expiresIn + ", uuid='" + uuid + "', ssoUserId='" + ssoUserId + "'}";
    }
}
