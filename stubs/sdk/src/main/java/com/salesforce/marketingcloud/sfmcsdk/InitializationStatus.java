/* Stand-in for the Marketing Cloud SDK's initialization status (see SFMCSdk). */
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {
}
