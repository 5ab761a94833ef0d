/*
 * When the push module becomes ready, gathers what a push registration needs and starts it. It
 * reads the device ID, builds a SubscriptionPush for each of three push topics from the owner's
 * stored enabled flags and opt-in or opt-out dates, and formats today's date. These values, with
 * the channel given at construction, go into a PushRegistrationBuilder, whose register call is
 * handed to CoroutineLauncher.launch on the owner's background scope.
 */
package app.marketing;

import app.coroutines.CoroutineLauncher;
import app.locale.LocaleHelper;
import app.startup.UserSettings;

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import de.zalmebex.android.flight.app.FlightApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class RegistrationReadyListener implements PushModuleReadyListener {
    public final AppController owner;
    public final String channel;

    public RegistrationReadyListener(AppController appController, String str) {
        this.owner = appController;
        this.channel = str;
    }

    @Override
    public final void ready(final PushModuleInterface pushModuleInterface) {
        Intrinsics.checkNotNullParameter(pushModuleInterface, "it");
        // str fills the date slot of each SubscriptionPush that does not apply: the second slot
        // when the push is enabled, the first when it is disabled.
        String str = "0000-00-00";
        final String deviceId = pushModuleInterface.getRegistrationManager().getDeviceId();
        // Throws right away if the registration manager gives a null device ID, before any
        // settings are read.
        Intrinsics.checkNotNullExpressionValue(deviceId, "getDeviceId(...)");
        AppController appController = this.owner;

        SubscriptionPush specialOfferPush;
        SubscriptionPush bargainPush;
        SubscriptionPush priceAlertPush;

        // An enabled push carries its opt-in date, a disabled one its opt-out date
        if (appController.getSecureStorage().isTravelDealsPushEnabled()){
            String inDate = (String)appController.getSecureStorage().travelDealsPushOptInDate.getValue(UserSettings.properties[15]);
            specialOfferPush = new SubscriptionPush(inDate, str);
        } else {
            String outDate = (String)this.owner.getSecureStorage().travelDealsPushOptOutDate.getValue(UserSettings.properties[16]);
            specialOfferPush = new SubscriptionPush(str, outDate);
        }
        String inDate;
        if (appController.getSecureStorage().isPriceDropPushEnabled() == true){
             inDate = (String)appController.getSecureStorage().travelDealsPushOptInDate.getValue(UserSettings.properties[15]);
            bargainPush = new SubscriptionPush(inDate, str);
        } else {
            String outDate = (String)this.owner.getSecureStorage().travelDealsPushOptOutDate.getValue(UserSettings.properties[16]);
            bargainPush = new SubscriptionPush(str, outDate);
        }
        String outDate;
        if (appController.getSecureStorage().isPriceAlertPushEnabled() == true){
             inDate = (String)appController.getSecureStorage().priceAlertPushOptInDate.getValue(UserSettings.properties[21]);
            priceAlertPush = new SubscriptionPush(inDate, str);
        } else {
            outDate = (String)this.owner.getSecureStorage().priceAlertPushOptOutDate.getValue(UserSettings.properties[22]);
            priceAlertPush = new SubscriptionPush(str, outDate);
        }

        FlightApplication application = appController.getFlightAppSettings().application;
        // The locale resolved from the application is used for formatting; the pattern gives a
        // four-digit year, a two-digit month and a two-digit day joined by hyphens.
        Locale lLocale = LocaleHelper.resolveLocale(application);
        String format = new SimpleDateFormat("yyyy-MM-dd", lLocale).format(new Date());
        CoroutineScope sCoroutineScope = this.owner.getBackgroundScope();
        final String str2 = this.channel;
        final SubscriptionPush specialOfferPush2 = specialOfferPush;
        final SubscriptionPush bargainPush2 = bargainPush;
        final SubscriptionPush priceAlertPush2 = priceAlertPush;
        final String str3 = format;
        // The builder receives every value up front, so the coroutine body only has to pass its
        // continuation to register.
        PushRegistrationBuilder registration = new PushRegistrationBuilder(appController, deviceId, str2, specialOfferPush2, bargainPush2, priceAlertPush2, str3);
        // EmptyCoroutineContext adds no elements, so the launch runs with the background scope's
        // own context.
        CoroutineLauncher.launch(sCoroutineScope, EmptyCoroutineContext.INSTANCE, (scope, continuation) -> registration.register(continuation));
    }
}
