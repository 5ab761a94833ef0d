/*
 * Holds remote app configuration in three parts: app behaviour flags and timeouts, rating-prompt
 * settings, and an analytics sample rate. The outer class only exposes the three parts. Each part
 * is a non-static inner class, so ordinary code can create one only through an enclosing
 * HotelConfig instance. Nothing here assigns the fields, so they keep their defaults unless filled
 * from outside, and the getters return the stored values and references unchanged.
 */
package de.zalmebex.android.hotelkit.models;

import java.util.ArrayList;
import java.util.Arrays;

public class HotelConfig
{
    private AppConfiguration appConfiguration;
    private AppRater appRater;
    private GoogleAnalyticsConfig googleAnalytics;


    public AppConfiguration getAppConfiguration()
    {
        return appConfiguration;
    }


    public AppRater getAppRater()
    {
        return appRater;
    }


    public GoogleAnalyticsConfig getGoogleAnalytics()
    {
        return googleAnalytics;
    }


    @Override
    public String toString()
    {
        return "HotelConfig{" +
                "appConfiguration=" + appConfiguration +
                ", appRater=" + appRater +
                ", googleAnalytics=" + googleAnalytics +
                '}';
    }


    /**
     * Only sampleRate is held here; no range check is made on it, so callers get whatever number
     * was stored.
     */
    public class GoogleAnalyticsConfig
    {
        private int sampleRate;


        public int getSampleRate()
        {
            return this.sampleRate;
        }


        @Override
        public String toString()
        {
            return "GoogleAnalyticsConfig{" + "sampleRate=" + sampleRate + '}';
        }
    }


    public class AppRater
    {
        /**
         * show is an int flag read two ways: getShow returns the raw number and isShow reduces it
         * to a boolean.
         */
        private int show;
        private String screen;
        private int screenCount;
        private int screenDelaySeconds;
        private int userAbortedDelayDays;
        private int userRatedDelayDays;
        /**
         * resetOnUpgrade has no boolean view, so callers compare the raw int themselves.
         */
        private int resetOnUpgrade;


        public int getUserRatedDelayDays()
        {
            return this.userRatedDelayDays;
        }


        public int getResetOnUpgrade()
        {
            return this.resetOnUpgrade;
        }


        public int getScreenDelaySeconds()
        {
            return this.screenDelaySeconds;
        }


        public String getScreen()
        {
            return this.screen;
        }


        public int getScreenCount()
        {
            return this.screenCount;
        }


        public int getUserAbortedDelayDays()
        {
            return this.userAbortedDelayDays;
        }


        public int getShow()
        {
            return this.show;
        }


        /**
         * True only for exactly 1. Example: show = 1 gives true, while show = 0, 2 or -1 all give
         * false.
         */
        public boolean isShow()
        {
            return this.show == 1;
        }


        @Override
        public String toString()
        {
            return "AppRater{" + "show=" + show +
                    ", screen='" + screen + '\'' +
                    ", screenCount=" + screenCount +
                    ", screenDelaySeconds=" + screenDelaySeconds +
                    ", userAbortedDelayDays=" + userAbortedDelayDays +
                    ", userRatedDelayDays=" + userRatedDelayDays +
                    ", resetOnUpgrade=" + resetOnUpgrade +
                    '}';
        }
    }


    /**
     * Timeouts, feature flags for shop offers and direct booking, and two shop id collections.
     */
    public class AppConfiguration
    {
        private int timeoutSearch;
        private int timeoutLeadout;
        private boolean shopOffersEnabled;
        private boolean directBookingEnabled;
        private boolean directBookingV3Enabled;
        private boolean onDbAbortRedirectToShop;
        /**
         * The enabled shops are a boxed Integer list while shopIds is a primitive array, so a
         * membership test uses contains on one and a loop over the other.
         */
        private ArrayList<Integer> directBookingShopsEnabled;
        private int[] shopIds;


        /**
         * Returns the stored list itself, or null if it was never set; changes by the caller alter
         * this configuration.
         */
        public ArrayList<Integer> getDirectBookingShopsEnabled()
        {
            return this.directBookingShopsEnabled;
        }


        public int[] getShopIds()
        {
            return this.shopIds;
        }


        public int getTimeoutLeadout()
        {
            return this.timeoutLeadout;
        }


        public int getTimeoutSearch()
        {
            return this.timeoutSearch;
        }


        public boolean isDirectBookingEnabled()
        {
            return directBookingEnabled;
        }


        public boolean isDirectBookingV3Enabled()
        {
            return directBookingV3Enabled;
        }


        public boolean isOnDbAbortRedirectToShop()
        {
            return onDbAbortRedirectToShop;
        }


        public boolean isShopOffersEnabled()
        {
            return shopOffersEnabled;
        }


        /**
         * shopIds goes through Arrays.toString so its values print, while the list prints through
         * its own toString.
         */
        @Override
        public String toString()
        {
            return "AppConfiguration{" + "timeoutSearch=" + timeoutSearch +
                    ", timeoutLeadout=" + timeoutLeadout +
                    ", shopOffersEnabled=" + shopOffersEnabled +
                    ", directBookingEnabled=" + directBookingEnabled +
                    ", directBookingV3Enabled=" + directBookingV3Enabled +
                    ", onDbAbortRedirectToShop=" + onDbAbortRedirectToShop +
                    ", directBookingShopsEnabled=" + directBookingShopsEnabled +
                    ", shopIds=" + Arrays.toString(shopIds) + '}';
        }
    }
}
