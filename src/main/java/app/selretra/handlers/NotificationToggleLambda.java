/*
 * A one-argument function that applies a notification switch change. The stored index picks the
 * channel: 0 is travel deals, anything else is price drops. For the chosen channel it writes the
 * boolean to UserSettings, tracks an on or off event, then passes the same flag to the app
 * controller under the matching push type.
 */
package app.selretra.handlers;

import app.account.TrackingEvent;
import app.auth2.AccountViewModel;
import app.marketing.AppController;
import app.push.PushType;
import app.startup.UserSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationToggleLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * 0 selects travel deals; any other value selects price drops.
     */
    public final int switchIndex;
    public final AccountViewModel viewModel;

    public NotificationToggleLambda(AccountViewModel accountViewModel, int i) {
        // Arity 1 matches Function1.
        super(1);
        this.switchIndex = i;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Unit invoke(Boolean object) {
        TrackingEvent trackingEvent;
        Boolean bool;
        switch (this.switchIndex) {
            case 0: {
                bool = object;
                // Unboxing here throws on a null Boolean before anything is saved.
                boolean enabled = bool.booleanValue();
                AccountViewModel note = viewModel;
                UserSettings userSettings = note.accountGateway;
                // The setting is written first, so it stays saved even if the tracking or
                // controller call after it fails.
                userSettings.travelDealsPushEnabled.setValue(bool, UserSettings.properties[14]);

                // true gives the ON event and false gives the OFF event.
                if (enabled) {
                    trackingEvent = TrackingEvent.NOTIFICATIONS_DEALS_OFFERS_ON;
                } else {
                    trackingEvent = TrackingEvent.NOTIFICATIONS_DEALS_OFFERS_OFF;
                }
                note.eventTracker.track(trackingEvent);
                note.appController.saveNotificationEnabledStatus(PushType.TRAVEL_DEALS_PUSH, enabled);

                return Unit.INSTANCE;
            }

            default: {
                bool = object;
                boolean enabled = bool.booleanValue();
                AccountViewModel note = viewModel;
                UserSettings userSettings = note.accountGateway;
                // Same order as the travel deals branch: save, track, then notify the controller,
                // this time under the price drop type.
                userSettings.priceDropPushEnabled.setValue(bool, UserSettings.properties[17]);

                if (enabled) {
                    trackingEvent = TrackingEvent.NOTIFICATIONS_PRICE_DROPS_ON;
                } else {
                    trackingEvent = TrackingEvent.NOTIFICATIONS_PRICE_DROPS_OFF;
                }
                note.eventTracker.track(trackingEvent);
                note.appController.saveNotificationEnabledStatus(PushType.PRICE_DROP_PUSH, enabled);

                return Unit.INSTANCE;
            }
        }
    }
}
