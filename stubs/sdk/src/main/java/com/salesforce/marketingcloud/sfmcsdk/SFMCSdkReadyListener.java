/* Stand-in for the Marketing Cloud SDK's ready callback (see SFMCSdk). */
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
