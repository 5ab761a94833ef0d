/* Stand-in for the Marketing Cloud contact identity (see SFMCSdk): the profile id and its attributes. */
package com.salesforce.marketingcloud.sfmcsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Identity {
    public volatile String profileId;
    public final Map<String, String> profileAttributes = new LinkedHashMap<>();

    public void setProfileId(String id) {
        profileId = id;
    }

    public synchronized void setProfileAttribute(String key, String value) {
        profileAttributes.put(key, value);
    }
}
