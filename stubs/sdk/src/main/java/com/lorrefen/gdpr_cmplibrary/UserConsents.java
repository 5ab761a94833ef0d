package com.lorrefen.gdpr_cmplibrary;

import org.json.JSONObject;

/**
 * Stand-in for the consent library's user consents: the consent uuid and the "userConsent" JSON
 * the consent server answered.
 */
public class UserConsents {
    public final String uuid;
    public final JSONObject json;

    public UserConsents(ErrorReporter errorReporter, String uuid, JSONObject json) throws ConsentLibException {
        this.uuid = uuid;
        this.json = json;
    }
}
