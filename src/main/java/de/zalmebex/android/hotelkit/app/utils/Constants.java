/*
 * Holds shared constant values: place-type and meal strings, deep-link scheme and parameter names,
 * request codes, search limits, store package names with their market and web fallbacks, feature
 * tag IDs, and three int tables. Util reads some of them directly: GERMANY to pick star drawables,
 * and the first package-name triple when opening the store or app.
 */
package de.zalmebex.android.hotelkit.app.utils;

import java.util.Arrays;
import java.util.List;

public class Constants {
  /**
   * Util.updateStarsSingular tests this with equals, so only this exact spelling and case selects
   * the alternate star drawables; a null country never matches.
   */
  public static final String GERMANY = "Deutschland";

  public static final String TYPE_CITY = "city";
  public static final String TYPE_REGION = "region";
  public static final String TYPE_DISTRICT = "district";
  public static final String TYPE_COUNTRY = "country";
  public static final String TYPE_AIRPORT = "airport";
  public static final String TYPE_HOTEL = "hotel";
  public static final String TYPE_HOTEL_V2 = "accommodation";

  public static final String TYPE_AREA = "area";

  public static final String DEEPLINK_SCHEME_HOTEL = "idealohotel";
  public static final String DEEPLINK_SCHEME_HOTEL_CAMEL_CASE = "zalmebexHotel";
  public static final String DEEPLINK_SCHEME_FLIGHT = "idealoflight";
  public static final String DEEPLINK_SCHEME_FLIGHT_CAMEL_CASE = "zalmebexFlight";
  public static final String DEEPLINK_CHECK_IN = "arrival";
  public static final String DEEPLINK_CHECK_OUT = "departure";
  public static final String DEEPLINK_ROOMS = "rooms";
  public static final String DEEPLINK_ADULTS = "adults";
  public static final String DEEPLINK_CHILDREN_AGE = "childrenAge";
  public static final String DEEPLINK_CHILDREN = "children";
  public static final String DEEPLINK_CITY_NAME = "cityName";
  public static final String DEEPLINK_CITY_ID = "cityId";
  public static final String DEEPLINK_COUNTRY_NAME = "countryName";
  public static final String DEEPLINK_COUNTRY_CODE = "countryCode";
  public static final String DEEPLINK_HOME = "home";

  public static final String REGION_TYPE_ISLAND = "island";

  public static final String MEAL_BREAKFAST_OLD = "breakfastIncluded";
  public static final String MEAL_BREAKFAST = "breakfast";
  public static final String MEAL_ALL_INCLUSIVE = "allinclusive";
  public static final String MEAL_HALF_BOARD = "halfboard";
  public static final String MEAL_FULL_BOARD = "fullboard";
  public static final String MEAL_NO_MEAL = "nomeal";


  public static final int DISTRICT_CATEGORY_ID = 938;

  public static final String TEST_ENVIRONMENT = "bpmtesting";

  /**
   * The four codes are distinct, so a returned result can be told apart by its code alone; a new
   * code must not reuse one of these values.
   */
  public static final int PICK_LOCATION_REQUEST = 1001;
  public static final int PICK_DATE_REQUEST = 1002;
  public static final int PICK_PASSENGERS_REQUEST = 1003;
  public static final int PICK_DATE_REQUEST_BOOKMARK = 1004;

  /**
   * Stored as a float in meters; an int distance from Util.findDistanceInMeters is widened to
   * float when compared with it.
   */
  public static final float DISTANCE_LIMIT_TO_SHOW_IN_METERS = 5000;

  /**
   * SimpleDateFormat pattern: a two-digit day, a dot and a space, then the month abbreviated in
   * the formatter's locale; for example, the 5th of March in an English locale gives "05. Mar".
   */
  public static final String FORMAT_SEARCH_FORM_DATES = "dd. MMM";

  public static final String HTTP = "http";
  public static final String HTTPS = "https";

  public static final int APP_DEFAULT_DATE_RANGE = 6;

  public static final int NEARBY_SEARCH_RADIUS = 50;
  public static final int NEARBY_SEARCH_LIMIT = 20;
  public static final int RATING_MIN_VALUE = 60;
  public static final int MIN_NUMBER_HOTELS_TO_IGNORE_NEARBY = 30;

  /**
   * Package name, market address and web address form the triple that Util.openShoppingAppOrMarket
   * passes to Util.openAppOrMarket. They are tried in that order: launch the installed app, then
   * open the store app, then open the browser.
   */
  public static final String ZALMEBEX_PACKAGE_NAME = "de.zalmebex.android";
  public static final String ACTION_ZALMEBEX_MARKET = "market://details?id=de.zalmebex.android";
  public static final String ACTION_ZALMEBEX_WEB = "https://play.google.com/store/apps/details?id=de.zalmebex.android";

  /**
   * Same triple shape for a second app, in the argument order Util.openAppOrMarket expects.
   */
  public static final String FLIGHT_PACKAGE_NAME = "de.zalmebex.android.flight";
  public static final String ACTION_FLIGHT_MARKET = "market://details?id=de.zalmebex.android.flight";
  public static final String ACTION_FLIGHT_WEB = "https://play.google.com/store/apps/details?id=de.zalmebex.android.flight";

  public static final int DEFAULT_GOOGLE_ANALYTICS_SAMPLE_RATE = 100;

  //detail view: tag icons
  public static final int FEATURE_WELLNESS = 702;
  public static final int FEATURE_FAMILY = 704;
  public static final int FEATURE_ENVIRONMENT = 830;
  public static final int FEATURE_ROMANTIC = 707;
  public static final int FEATURE_DESIGN = 697;
  public static final int FEATURE_LUXURY = 653;
  /**
   * Arrays.asList gives a fixed-size list: set works, but add or remove throws
   * UnsupportedOperationException. contains compares boxed Integers with equals, so an int tag id
   * matches after autoboxing.
   */
  public static final List<Integer> iconicTagIDs = Arrays.asList(FEATURE_WELLNESS, FEATURE_FAMILY, FEATURE_ENVIRONMENT ,FEATURE_ROMANTIC, FEATURE_DESIGN, FEATURE_LUXURY);

  /**
   * Builds a new array on every call, so a caller that changes its elements does not affect later
   * calls. The int[] shape matches Util.generateString, which XORs each value with 0x81 before
   * decoding.
   */
  public static int[] basePictureUrl() {
    return new int[]{233,245,245,241,242,187,174,174,226,175,232,229,228,224,237,238,175,239,228,
        245,174,233,238,245,228,237,174,233,238,245,228,237,174,232,236,224,230,228,242,174,233,238,245,228,237,242};
  }

  /**
   * Same shape as basePictureUrl and a new array per call; all three tables share their first 21
   * values and differ only after that.
   */
  public static int[] baseShoplogoUrl() {
    return new int[]{233,245,245,241,242,187,174,174,226,175,232,229,228,224,237,238,175,239,228,
        245,174,227,232,237,229,228,243,174,233,238,245,228,237,242,233,238,241,242,174};
  }

  /**
   * This table is an exact prefix of the one from basePictureUrl, which is 13 values longer.
   */
  public static int[] detailsGalleryUrl() {
    return new int[]{233,245,245,241,242,187,174,174,226,175,232,229,228,224,237,238,175,239,228,
        245,174,233,238,245,228,237,174,233,238,245,228,237};
  }
}
