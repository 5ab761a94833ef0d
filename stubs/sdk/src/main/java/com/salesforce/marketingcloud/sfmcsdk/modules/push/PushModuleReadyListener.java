/* Stand-in for the Marketing Cloud push module's ready callback (see SFMCSdk). */
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface pushModule);
}
