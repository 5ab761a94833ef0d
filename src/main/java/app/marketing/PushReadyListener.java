/*
 * Carries one Firebase RemoteMessage through the marketing SDK's readiness callbacks. The
 * SDK-level ready passes a new listener holding the same message to sdk.mp, and the push-module
 * ready hands the message to the push message manager's handleMessage.
 */
package app.marketing;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import kotlin.jvm.internal.Intrinsics;

public final class PushReadyListener implements SFMCSdkReadyListener, PushModuleReadyListener {
    public final RemoteMessage remoteMessage;

    public PushReadyListener(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    @Override
    public void ready(SFMCSdk sFMCSdk) {
        Intrinsics.checkNotNullParameter(sFMCSdk, "sdk");
        sFMCSdk.mp(new PushReadyListener(this.remoteMessage));
    }

    @Override
    public void ready(PushModuleInterface pushModuleInterface) {
        // Both ready methods throw if their argument is null, before the message is used.
        Intrinsics.checkNotNullParameter(pushModuleInterface, "it");
        pushModuleInterface.getPushMessageManager().handleMessage(this.remoteMessage);
    }
}
