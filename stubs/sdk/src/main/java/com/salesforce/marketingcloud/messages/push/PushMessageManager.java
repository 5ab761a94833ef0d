/*
 * Stand-in for the Marketing Cloud push message manager (see SFMCSdk): keeps the push token and the
 * messages handed to it. Every push that is not one of the app's own price-alert pushes (data key
 * "alertId") counts as a Marketing Cloud push.
 */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public final class PushMessageManager {
    public volatile String pushToken;
    public final List<RemoteMessage> handledMessages = new ArrayList<>();

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return !message.getData().containsKey("alertId");
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public synchronized void handleMessage(RemoteMessage message) {
        handledMessages.add(message);
    }
}
