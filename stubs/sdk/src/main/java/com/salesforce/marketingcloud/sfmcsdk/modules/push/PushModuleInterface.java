/* Stand-in for the Marketing Cloud push module (see SFMCSdk): its message and registration managers. */
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

public final class PushModuleInterface {
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager = new RegistrationManager();

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }
}
