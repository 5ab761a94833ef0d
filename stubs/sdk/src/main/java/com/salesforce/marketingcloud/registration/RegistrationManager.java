/* Stand-in for the Marketing Cloud registration manager (see SFMCSdk): a device id made once per process. */
package com.salesforce.marketingcloud.registration;

import java.util.UUID;

public final class RegistrationManager {
    private final String deviceId = UUID.randomUUID().toString();

    public String getDeviceId() {
        return deviceId;
    }
}
