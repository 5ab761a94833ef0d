/*
 * Shows the notification settings from an XML preference resource and reacts to its two switches,
 * one for deals offers and one for price drops. On each toggle, the listener first makes sure an
 * Analytics instance exists. That instance is either injected through setAnalytics or built lazily
 * from the fragment arguments. The listener then records an on or off event and sends the new
 * value for the matching notification type to CrmHelper.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.analytics.EventIndex;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.utils.FragmentOnTop;
import de.zalmebex.android.flight.utils.crm.CrmHelper;

public class NotificationsPreferencesFragment extends PreferenceFragment implements FragmentOnTop {

    private final String TAG = NotificationsPreferencesFragment.class.getSimpleName();

    public Analytics getAnalytics() {
        return this.analytics;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Stays null until setAnalytics sets it or a switch listener first needs it and calls
     * createAnalytics.
     */
    Analytics analytics;

    /**
     * With no arguments this returns a NotSending Analytics; otherwise it returns the object
     * stored under "k7", cast to Analytics.
     */
    private Analytics createAnalytics() {
        Bundle args = getArguments();

        if (args == null) {
            return new Analytics.NotSending();
        }
        return (Analytics) args.getSerializable("k7");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findPreference, because the switches below only exist once this resource
        // is loaded.
        addPreferencesFromResource(R.xml.settings_notifications);

        SwitchPreference deals = (SwitchPreference) findPreference(getString(R.string.pref_send_deals));
        // Returning true lets the switch keep the new value; the CRM update runs on every change,
        // with a new APIWrapper each time.
        deals.setOnPreferenceChangeListener((preference, newValue) -> {
            if (analytics == null) {
                analytics = createAnalytics();
            }
            // For a SwitchPreference, newValue is a Boolean, so this cast unboxes it.
            boolean active = (boolean) newValue;
            if (active) {
                analytics.trackEvent(EventIndex.SETTINGS_TURN_ON_DEALS_OFFERS);
            } else {
                analytics.trackEvent(EventIndex.SETTINGS_TURN_OFF_DEALS_OFFERS);
            }
            CrmHelper.updatePushPreferences(preference.getContext(), new APIWrapper(preference.getContext()), CrmHelper.NotificationType.TRAVEL_DEALS, active);
            return true;
        });

        SwitchPreference priceDrops = (SwitchPreference) findPreference(getString(R.string.pref_send_price_drops));
        // Same flow as the deals switch, but with the price-drop events and notification type.
        priceDrops.setOnPreferenceChangeListener((preference, newValue) -> {
            if (analytics == null) {
                analytics = createAnalytics();
            }
            boolean active = (boolean) newValue;
            if (active) {
                analytics.trackEvent(EventIndex.SETTINGS_TURN_ON_DEALS_PRICE_DROP);
            } else {
                analytics.trackEvent(EventIndex.SETTINGS_TURN_OFF_DEALS_PRICE_DROP);
            }
            CrmHelper.updatePushPreferences(preference.getContext(), new APIWrapper(preference.getContext()), CrmHelper.NotificationType.PRICE_DROP, active);
            return true;
        });
    }
}
