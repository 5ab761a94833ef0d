/*
 * Stand-in for the Salesforce Marketing Cloud SDK (not served on Maven Central). One SDK object per process
 * holds the contact identity and the push module, so a run can read what was registered.
 */
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

public final class SFMCSdk {
    private static final SFMCSdk instance = new SFMCSdk();

    private final Identity identity = new Identity();
    private final PushModuleInterface pushModule = new PushModuleInterface();

    private SFMCSdk() {
    }

    /** Hands the SDK to the listener at once. */
    public static void requestSdk(SFMCSdkReadyListener listener) {
        listener.ready(instance);
    }

    public Identity getIdentity() {
        return identity;
    }

    /** Hands the push module to the listener at once. */
    public void mp(PushModuleReadyListener listener) {
        listener.ready(pushModule);
    }
}
