/*
 * Holds a user's account, token and push-preference values as delegated properties, each backed by
 * a StartupInitializer or a ConsentRequestHandler built from the same Context. Every getter and
 * setter passes its delegate the KProperty at a fixed index of the static properties array, so an
 * entry's position there must match the index its accessors use. The token expiry checks gather
 * stored inquiry dates, lifetimes and null-token flags and hand them, with the shared
 * expiryPolicy, to SharedUtils.isWithinTimeWindow. Boolean and count defaults come from
 * DefaultValueProvider suppliers, and date defaults come from UserDataLookup.
 */
package app.startup;

import kotlin.collections.CollectionsKt;

import app.account.AccountRepository;

import app.consent.ConsentRequestHandler;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import reflection.PropertyReferences;

import kotlin.reflect.KProperty;

import android.content.Context;

import app.locale.DbUtil;
import app.locale.LocaleHelper;

import heartbeat.SharedUtils;

import java.util.List;

public final class UserSettings {

  /**
   * Property descriptors in declaration order, 26 entries. Accessors index into it; for example,
   * properties[7] is accessToken, properties[10] is accessTokenInquiryDate and properties[25] is
   * flightSearchCount.
   */
  public static final KProperty[] properties;
  /**
   * A single SharedUtils built with 20 in the static block, shared by all instances and passed as
   * the policy to both expiry checks.
   */
  public static final SharedUtils expiryPolicy;
  public final Context context;
  public final LocaleHelper repository;
  public final StartupInitializer userName;
  private final StartupInitializer ssoUserId;
  /**
   * Boolean kept in secure_storage whose supplier, defaultTrueB, returns TRUE. It is read at index
   * 2 by isAnonymousUser2 and written there by setAnonymousUser.
   */
  public final ConsentRequestHandler anonymousUserFlag;
  private final StartupInitializer bearerToken;
  private final StartupInitializer bearerTokenExpiresInSeconds;
  private final StartupInitializer bearerTokenInquiryDate;
  private final ConsentRequestHandler loggedInSocial;
  private final StartupInitializer accessToken;
  private final StartupInitializer refreshToken;
  private final StartupInitializer accessTokenExpiresInSeconds;
  private final StartupInitializer accessTokenInquiryDate;
  private final ConsentRequestHandler loggedInAtLeastOnce;
  public final StartupInitializer contactKey;
  public final StartupInitializer contactKeyCreationDate;
  public final ConsentRequestHandler travelDealsPushEnabled;
  public final ConsentRequestHandler travelDealsPushOptInDate;
  public final ConsentRequestHandler travelDealsPushOptOutDate;
  public final ConsentRequestHandler priceDropPushEnabled;
  public final ConsentRequestHandler priceDropPushOptInDate;
  public final ConsentRequestHandler priceDropPushOptOutDate;
  public final ConsentRequestHandler priceAlertPushEnabled;
  public final ConsentRequestHandler priceAlertPushOptInDate;
  public final ConsentRequestHandler priceAlertPushOptOutDate;
  /**
   * Count kept in secure_storage whose supplier, defaultZeroB, returns 0. Its descriptor is the
   * last entry in properties.
   */
  public final ConsentRequestHandler flightSearchCount;

  static {
    ReflectionFactory factory = new ReflectionFactory();
    properties = new KProperty[] { factory.mutableProperty1(new MutablePropertyReference1Impl(UserSettings.class, "userName", "getUserName()Ljava/lang/String;", 0)), PropertyReferences.create(UserSettings.class, "ssoUserId", "getSsoUserId()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "isAnonymousUser", "isAnonymousUser()Z", factory), PropertyReferences.create(UserSettings.class, "bearerToken", "getBearerToken()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "bearerTokenExpiresInSeconds", "getBearerTokenExpiresInSeconds()Ljava/lang/Integer;", factory), PropertyReferences.create(UserSettings.class, "bearerTokenInquiryDate", "getBearerTokenInquiryDate()Ljava/lang/Long;", factory), PropertyReferences.create(UserSettings.class, "isLoggedInSocial", "isLoggedInSocial()Z", factory), PropertyReferences.create(UserSettings.class, "accessToken", "getAccessToken()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "refreshToken", "getRefreshToken()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "accessTokenExpiresInSeconds", "getAccessTokenExpiresInSeconds()Ljava/lang/Integer;", factory), PropertyReferences.create(UserSettings.class, "accessTokenInquiryDate", "getAccessTokenInquiryDate()Ljava/lang/Long;", factory), PropertyReferences.create(UserSettings.class, "loggedInAtLeastOnce", "getLoggedInAtLeastOnce()Z", factory), PropertyReferences.create(UserSettings.class, "contactKey", "getContactKey()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "contactKeyCreationDate", "getContactKeyCreationDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "travelDealsPushEnabled", "getTravelDealsPushEnabled()Z", factory), PropertyReferences.create(UserSettings.class, "travelDealsPushOptInDate", "getTravelDealsPushOptInDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "travelDealsPushOptOutDate", "getTravelDealsPushOptOutDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "priceDropPushEnabled", "getPriceDropPushEnabled()Z", factory), PropertyReferences.create(UserSettings.class, "priceDropPushOptInDate", "getPriceDropPushOptInDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "priceDropPushOptOutDate", "getPriceDropPushOptOutDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "priceAlertPushEnabled", "getPriceAlertPushEnabled()Z", factory), PropertyReferences.create(UserSettings.class, "priceAlertPushOptInDate", "getPriceAlertPushOptInDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "priceAlertPushOptOutDate", "getPriceAlertPushOptOutDate()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "priceAlertHistoryLastUpdatedMillis", "getPriceAlertHistoryLastUpdatedMillis()Ljava/lang/Long;", factory), PropertyReferences.create(UserSettings.class, "packageBookingPreferredStartAirportIata", "getPackageBookingPreferredStartAirportIata()Ljava/lang/String;", factory), PropertyReferences.create(UserSettings.class, "flightSearchCount", "getFlightSearchCount()I", factory) };
    expiryPolicy = new SharedUtils(20);
  }

  /**
   * Builds every delegate from the one Context. The ConsentRequestHandler delegates also get a
   * storage name and a default supplier, while the StartupInitializer ones get only the flag 0.
   */
  public UserSettings(Context context, LocaleHelper repository, AccountRepository adIdProvider) {
    this.context = context;
    this.repository = repository;
    this.userName = new StartupInitializer(context, 0);
    this.ssoUserId = new StartupInitializer(context, 0);
    this.anonymousUserFlag = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultTrueB);
    this.bearerToken = new StartupInitializer(context, 0);
    this.bearerTokenExpiresInSeconds = new StartupInitializer(context, 0);
    this.bearerTokenInquiryDate = new StartupInitializer(context, 0);
    // Social-login flag in secure_storage whose supplier, defaultFalseE, returns FALSE.
    this.loggedInSocial = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultFalseE);
    this.accessToken = new StartupInitializer(context, 0);
    this.refreshToken = new StartupInitializer(context, 0);
    this.accessTokenExpiresInSeconds = new StartupInitializer(context, 0);
    this.accessTokenInquiryDate = new StartupInitializer(context, 0);
    // Unlike the other ConsentRequestHandler delegates, this one names flight_app_settings instead
    // of secure_storage, and its supplier, defaultFalseF, returns FALSE.
    this.loggedInAtLeastOnce = new ConsentRequestHandler(context, "flight_app_settings", DefaultValueProvider.defaultFalseF);
    this.contactKey = new StartupInitializer(context, 0);
    this.contactKeyCreationDate = new StartupInitializer(context, 0);
    this.travelDealsPushEnabled = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultTrueE);
    // The date suppliers receive this instance while it is still being built. They only read
    // settings.context when invoked, and context is assigned at the top of the constructor, so the
    // order is sound.
    this.travelDealsPushOptInDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 4));
    this.travelDealsPushOptOutDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 5));
    this.priceDropPushEnabled = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultTrueD);
    this.priceDropPushOptInDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 2));
    this.priceDropPushOptOutDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 3));
    this.priceAlertPushEnabled = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultTrueC);
    this.priceAlertPushOptInDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 0));
    this.priceAlertPushOptOutDate = new ConsentRequestHandler(context, "secure_storage", new UserDataLookup(this, 1));
    new StartupInitializer(context, 0);
    this.flightSearchCount = new ConsentRequestHandler(context, "secure_storage", DefaultValueProvider.defaultZeroB);
  }

  /**
   * Reads index 3 and casts it to String. Both getBearerToken and isBearerTokenExpired go through
   * here, so a change here affects both.
   */
  public final String getBearerToken2() {
    return (String) this.bearerToken.getValue(properties[3]);
  }

  /**
   * Reads the contact key at index 12; its creation date sits next to it at index 13.
   */
  public final String getContactKey2() {
    return (String) this.contactKey.getValue(properties[12]);
  }

  public final boolean isPriceAlertPushEnabled() {
    // Unboxing to boolean throws NullPointerException if getValue returns null. The default
    // supplier here always yields TRUE.
    return (boolean) this.priceAlertPushEnabled.getValue(properties[20]);
  }

  /**
   * Unboxes in the same way as isPriceAlertPushEnabled; here the default comes from defaultTrueD,
   * which returns TRUE.
   */
  public final boolean isPriceDropPushEnabled() {
    return (boolean) this.priceDropPushEnabled.getValue(properties[17]);
  }

  /**
   * Reads index 8. Both getRefreshToken and the second flag of isAccessTokenExpired depend on this
   * method.
   */
  public final String getRefreshToken2() {
    return (String) this.refreshToken.getValue(properties[8]);
  }

  /**
   * Reads index 14, whose supplier, defaultTrueE, returns TRUE, so a user with no stored choice
   * reads as enabled.
   */
  public final boolean isTravelDealsPushEnabled() {
    return (boolean) this.travelDealsPushEnabled.getValue(properties[14]);
  }

  /**
   * Gathers the access token's inquiry date (index 10), its lifetime in seconds (index 9), and two
   * flags that are true when the access token or the refresh token is null. It returns
   * SharedUtils.isWithinTimeWindow's answer for these under expiryPolicy without changing it. The
   * date or the lifetime may be null when nothing was stored, and they are passed on as they are.
   */
  public final boolean isAccessTokenExpired() {
    SharedUtils policy = expiryPolicy;
    Long startDate = (Long) this.accessTokenInquiryDate.getValue(properties[10]);
    Integer validForSeconds = (Integer) this.accessTokenExpiresInSeconds.getValue(properties[9]);
    // The flags come in this order: [accessToken == null, refreshToken == null]. For example, a
    // stored access token with no refresh token gives [false, true].
    List<Boolean> missingTokens = CollectionsKt.listOf(new Boolean[]{(String) this.accessToken.getValue(properties[7]) == null, this.getRefreshToken2() == null});
    return SharedUtils.isWithinTimeWindow(policy, startDate, validForSeconds, missingTokens);
  }

  public final boolean isAnonymousUser2() {
    return (boolean) this.anonymousUserFlag.getValue(properties[2]);
  }

  /**
   * Same shape as isAccessTokenExpired, using indices 5 and 4, but with a single flag: whether the
   * bearer token is null.
   */
  public final boolean isBearerTokenExpired() {
    SharedUtils policy = expiryPolicy;
    Long startDate = (Long) this.bearerTokenInquiryDate.getValue(properties[5]);
    Integer validForSeconds = (Integer) this.bearerTokenExpiresInSeconds.getValue(properties[4]);
    // A one-element list, so only the bearer token's presence counts here, unlike the two flags in
    // the access-token check.
    List<Boolean> missingTokens = DbUtil.listOf(this.getBearerToken2() == null);
    return SharedUtils.isWithinTimeWindow(policy, startDate, validForSeconds, missingTokens);
  }

  /**
   * Each setter writes through its delegate with the same index its getter reads. A mismatched
   * index would hand the delegate another property's descriptor.
   */
  public final void setAccessToken(String newToken) {
    this.accessToken.setValue(newToken, properties[7]);
  }

  public final void setAccessTokenExpiresInSeconds(Integer accessTokenExpiresInSeconds) {
    this.accessTokenExpiresInSeconds.setValue(accessTokenExpiresInSeconds, properties[9]);
  }

  /**
   * Stores the moment the access token was obtained; isAccessTokenExpired reads it back as its
   * start date.
   */
  public final void setAccessTokenInquiryDate(Long accessTokenInquiryDate) {
    this.accessTokenInquiryDate.setValue(accessTokenInquiryDate, properties[10]);
  }

  /**
   * Boxes the boolean into the delegate at index 2, the slot read by isAnonymousUser2.
   */
  public final void setAnonymousUser(boolean value) {
    this.anonymousUserFlag.setValue(value, properties[2]);
  }

  public final void setBearerToken(String newToken) {
    this.bearerToken.setValue(newToken, properties[3]);
  }

  public final void setBearerTokenExpiresInSeconds(Integer bearerTokenExpiresInSeconds) {
    this.bearerTokenExpiresInSeconds.setValue(bearerTokenExpiresInSeconds, properties[4]);
  }

  /**
   * Pairs with setBearerTokenExpiresInSeconds; isBearerTokenExpired combines both values.
   */
  public final void setBearerTokenInquiryDate(Long bearerTokenInquiryDate) {
    this.bearerTokenInquiryDate.setValue(bearerTokenInquiryDate, properties[5]);
  }

  public final void setRefreshToken(String refreshToken) {
    this.refreshToken.setValue(refreshToken, properties[8]);
  }

  public final void setSsoUserId(String ssoUserId) {
    this.ssoUserId.setValue(ssoUserId, properties[1]);
  }

  public final String getUserName() {
    return (String) this.userName.getValue(properties[0]);
  }

  public final void setUserName(String userName) {
    this.userName.setValue(userName, properties[0]);
  }

  public final String getSsoUserId() {
    return (String) this.ssoUserId.getValue(properties[1]);
  }

  /**
   * The public accessors from here on delegate to the *2 variants where one exists, so both names
   * read the same stored value.
   */
  public final boolean isAnonymousUser() {
    return isAnonymousUser2();
  }

  public final String getBearerToken() {
    return getBearerToken2();
  }

  public final Integer getBearerTokenExpiresInSeconds() {
    return (Integer) this.bearerTokenExpiresInSeconds.getValue(properties[4]);
  }

  public final Long getBearerTokenInquiryDate() {
    return (Long) this.bearerTokenInquiryDate.getValue(properties[5]);
  }

  /**
   * Reads index 6 and unboxes it; when nothing is stored, the supplier defaultFalseE gives FALSE.
   */
  public final boolean isLoggedInSocial() {
    return (boolean) this.loggedInSocial.getValue(properties[6]);
  }

  public final void setLoggedInSocial(boolean value) {
    this.loggedInSocial.setValue(value, properties[6]);
  }

  public final String getAccessToken() {
    return (String) this.accessToken.getValue(properties[7]);
  }

  public final String getRefreshToken() {
    return getRefreshToken2();
  }

  public final Integer getAccessTokenExpiresInSeconds() {
    return (Integer) this.accessTokenExpiresInSeconds.getValue(properties[9]);
  }

  public final Long getAccessTokenInquiryDate() {
    return (Long) this.accessTokenInquiryDate.getValue(properties[10]);
  }

  /**
   * Reads index 11 from the flight_app_settings delegate; when nothing is stored, the supplier
   * gives FALSE.
   */
  public final boolean getLoggedInAtLeastOnce() {
    return (boolean) this.loggedInAtLeastOnce.getValue(properties[11]);
  }

  public final void setLoggedInAtLeastOnce(boolean value) {
    this.loggedInAtLeastOnce.setValue(value, properties[11]);
  }
}
