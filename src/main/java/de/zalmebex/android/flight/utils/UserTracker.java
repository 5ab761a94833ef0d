package de.zalmebex.android.flight.utils;

/**
 * Interface for all user tracking services.
 * <p>
 * Hint: Do only use this interface and don't call methods on the Tracker Instances directly.
 * This makes sure all tracking services are always up to date and you don't need to touch too many classes when adding a new call
 */
public interface UserTracker {

    public void onStartSession();

    public void onStopSession();

    public void trackPageView(final ITrackingItem trackingItem);

    public void trackEvent(final ITrackingItem trackingItem);

    /**
     * All arguments are positional and there is no named grouping. Swapping category, name or
     * label still compiles but reports under the wrong field.
     */
    public void trackTiming(String category, long value, String name, String label);

    void setCustomDimension(int index, String value);

    void trackRevenue(String orderId, String productCategory, String partnerCode, double grossAmount, String currencyCode);
}
