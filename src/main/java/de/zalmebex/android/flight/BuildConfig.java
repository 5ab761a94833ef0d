package de.zalmebex.android.flight;

public final class BuildConfig
{
    public static final String APPLICATION_ID = "de.zalmebex.android.flight";
    
    public static final String BUILD_TYPE = "release";
    
    public static final boolean DEBUG = false;
    
    public static final String DISCOVERY_ENDPOINT = "https://discovery.travel.example/discover/production";
    
    public static final String DOMAIN = "api.travel.example";
    
    public static final String FLAVOR = "";
    
    public static final String PIN = "sha256/+6K6qGD6MjHO4cJ4z8jlcfUJJPFHaFKvLO49nbGcgCc=";
    
    public static final int VERSION_CODE = 177;
    
    public static final String VERSION_NAME = "3.2.10";
    
    public static final boolean isCRM = false;
}
