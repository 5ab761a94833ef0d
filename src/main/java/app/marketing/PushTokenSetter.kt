package app.marketing

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/** Hands a new Firebase push token to the Marketing Cloud push module once the SDK is ready. */
class PushTokenSetter(private val token: String) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        sdk.mp { it.pushMessageManager.setPushToken(token) }
    }
}
