package reise.idealo.library.account;

import com.google.common.io.BaseEncoding;

/*
This class is used for creating basic auth string which encodes these
clientname:clientpassword
 */

public class SSOKeyConfig {

    /**
     * Returns a Basic header value for the client id and either the release or the staging secret.
     */
    public static String getBasicAuth(boolean isReleaseType) {
        byte[] bytes = ("<CLIENT_ID>:" + (isReleaseType ? "<CLIENT_SECRET_PROD>" : "<CLIENT_SECRET_STAGING>")).getBytes();
        return "Basic " + BaseEncoding.base64().encode(bytes, 0, bytes.length);
    }
}
