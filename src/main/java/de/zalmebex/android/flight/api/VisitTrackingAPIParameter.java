/*
 * Gathers the values of one app visit and serializes them as JSON for the service registered under
 * "reiseAnalytics". Each field is an optional override: its getter returns a value that was set,
 * and otherwise derives one from the launch intent, the device, shared preferences or a fixed
 * default. Values that identify the user depend on login state and the SEND_USER_DATA permission,
 * with generated anonymous ids used in their place. toJsonString and toString resolve the device
 * id through a callback first, then call the getters; with consent and no overrides, this also
 * counts a visit and stores the first-visit date.
 */
package de.zalmebex.android.flight.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.utils.crm.CrmHelper;
import de.zalmebex.android.reise.models.Site;
import de.zalmebex.android.reise.utils.Util.Permission;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import reise.idealo.library.account.account_util.AccountHelper;

public class VisitTrackingAPIParameter extends APIParameter {
    /**
     * Held weakly so this object does not keep the activity alive. Most derived getters call
     * methods on activity.get() and so expect the activity to still be reachable when they run.
     */
    private final WeakReference<FragmentActivity> activity;

    private String appVersion;

    private String application;

    private String brand;

    private Integer campaignId;

    private String device;

    private String deviceId;

    private String deviceName;

    private String deviceType;

    private String documentVersion;

    private String entry;

    private String firstVisitDate;

    /**
     * Reached only through getId and setId; neither the JSON nor toString includes it.
     */
    private long id;

    private String locale;

    private Integer newZalmebexUser;

    private String operatingSystem;

    private String pid;

    private String product;

    private Integer productVisitCount;

    private String referrer;

    private String sessionId;

    private String site;

    private String sk;
    private String ssoUserId;

    private Long timestamp;
    private String userAgent;

    private String userServiceUserId;
    private String visitorId;
    /**
     * Lock for toString, which waits on it until the device-id callback has filled in the builder.
     */
    private Object monitor = new Object();

    /**
     * The user-identifying getters consult it for login state and the SEND_USER_DATA permission.
     */
    private final FlightUser user;

    public long getId() {
        return this.id;
    }

    public void setId(long $id) {
        this.id = $id;
    }

    /**
     * Each setter stores an override. The matching getter returns it when it is non-empty, or
     * non-null for numbers. The visitor, user-service and SSO ids, the new-user flag, the
     * first-visit date and the visit count are honored only with consent.
     */
    public void setSessionId(String $sessionId) {
        this.sessionId = $sessionId;
    }

    public void setVisitorId(String $visitorId) {
        this.visitorId = $visitorId;
    }

    public void setSsoUserId(String $ssoUserId) {
        this.ssoUserId = $ssoUserId;
    }

    public void setUserServiceUserId(String $userServiceUserId) {
        this.userServiceUserId = $userServiceUserId;
    }

    public void setDeviceId(String $deviceId) {
        this.deviceId = $deviceId;
    }

    public void setDeviceType(String $deviceType) {
        this.deviceType = $deviceType;
    }

    public void setDeviceName(String $deviceName) {
        this.deviceName = $deviceName;
    }

    public void setDevice(String $device) {
        this.device = $device;
    }

    public void setOperatingSystem(String $operatingSystem) {
        this.operatingSystem = $operatingSystem;
    }

    public void setUserAgent(String $userAgent) {
        this.userAgent = $userAgent;
    }

    public void setBrand(String $brand) {
        this.brand = $brand;
    }

    public void setProduct(String $product) {
        this.product = $product;
    }

    public void setApplication(String $application) {
        this.application = $application;
    }

    public void setAppVersion(String $appVersion) {
        this.appVersion = $appVersion;
    }

    public void setLocale(String $locale) {
        this.locale = $locale;
    }

    public void setNewZalmebexUser(Integer $newZalmebexUser) {
        this.newZalmebexUser = $newZalmebexUser;
    }

    public void setFirstVisitDate(String $firstVisitDate) {
        this.firstVisitDate = $firstVisitDate;
    }

    public void setProductVisitCount(Integer $productVisitCount) {
        this.productVisitCount = $productVisitCount;
    }

    public void setCampaignId(Integer $campaignId) {
        this.campaignId = $campaignId;
    }

    public void setReferrer(String $referrer) {
        this.referrer = $referrer;
    }

    public void setEntry(String $entry) {
        this.entry = $entry;
    }

    public void setPid(String $pid) {
        this.pid = $pid;
    }

    public void setSk(String $sk) {
        this.sk = $sk;
    }

    public void setSite(String $site) {
        this.site = $site;
    }

    public void setDocumentVersion(String $documentVersion) {
        this.documentVersion = $documentVersion;
    }

    public void setTimestamp(Long $timestamp) {
        this.timestamp = $timestamp;
    }

    public VisitTrackingAPIParameter(FragmentActivity $activity, FlightUser $user, APIServices apiServices, Session $session) {
        super(apiServices.get("reiseAnalytics"), $session);
        this.activity = new WeakReference<>($activity);
        this.user = $user;
    }

    public String getSessionId() {
        // Falls back to the id of the session handed to the constructor when no non-empty override
        // exists.
        if (!StringUtils.isEmpty(this.sessionId))
            return this.sessionId;
        return this.session.getId();
    }

    public String getVisitorId() {
        Context $context = this.activity.get();
        // With consent, a non-empty override wins, then the install id. Without consent, the
        // result comes from Util.generateAnonymousUUID instead.
        if (this.user.allows($context, Permission.SEND_USER_DATA)) {
            if (!StringUtils.isEmpty(this.visitorId))
                return this.visitorId;
            return Util.installId(this.activity.get(), this.user);
        }
        return Util.generateAnonymousUUID();
    }

    public String getUserServiceUserId() {
        Context $context = this.activity.get();
        // Logged-out users get an empty string rather than null, so toJsonString still writes the
        // "ssoUserId" key.
        if (!this.user.isLoggedIn($context))
            return "";
        if (this.user.allows($context, Permission.SEND_USER_DATA)) {
            if (!StringUtils.isEmpty(this.userServiceUserId))
                return this.userServiceUserId;
            // With consent and no override, the raw SSO uid from AccountHelper is returned
            // unhashed, unlike in getSSOUserId.
            return AccountHelper.getSsoUid(this.activity.get());
        }
        return Util.generateAnonymousUUID();
    }

    public String getContactKey() {
        Context $context = this.activity.get();
        // The key is read from the default shared preferences. When it is absent, null is returned
        // and the "contactKey" entry is left out of both the JSON and toString.
        String $contactKey = PreferenceManager.getDefaultSharedPreferences($context).getString("contactKey", null);
        if ($contactKey != null) {
            if (this.user.allows($context, Permission.SEND_USER_DATA))
                return $contactKey;
            return Util.generateAnonymousUUID();
        }
        return null;
    }

    public String getSSOUserId() {
        Context $context = this.activity.get();
        // Logged-out users yield null, so zalmebexSsoUserId is omitted.
        if (!this.user.isLoggedIn($context))
            return null;
        try {
            // Hashes the SSO uid as UTF-8 bytes with SHA-256 and hex-encodes the digest via
            // CrmHelper. The result is cached in ssoUserId even without consent, but it is
            // returned only with consent.
            if (StringUtils.isEmpty(this.ssoUserId))
                this.ssoUserId = CrmHelper.bytesToHex(MessageDigest.getInstance("SHA-256").digest(AccountHelper.getSsoUid($context).getBytes(StandardCharsets.UTF_8)));
            if (this.user.allows($context, Permission.SEND_USER_DATA))
                return this.ssoUserId;
            // Without consent an anonymous id is sent with an "a_" prefix instead of being dropped.
            return "a_" + Util.generateAnonymousUUID();
        } catch (NoSuchAlgorithmException $e) {
            $e.printStackTrace();
            // If SHA-256 is unavailable, the fallback id carries no "a_" prefix, unlike on the
            // no-consent path.
            return Util.generateAnonymousUUID();
        }
    }

    public void getDeviceId(Consumer<String> $consumer) {
        // The first lookup goes through Util.deviceId. doOnSuccess stores the id before the
        // consumer sees it, so later calls take the Single.just branch.
        if (StringUtils.isEmpty(this.deviceId)) {
            Util.deviceId(this.activity.get(), this.user)
                    .doOnSuccess($deviceId -> this.deviceId = $deviceId)
                    .subscribe($consumer);
            return;
        }
        // Single.just emits on subscribe, so here the consumer runs on the calling thread before
        // this method returns.
        Single.just(this.deviceId).subscribe($consumer);
    }

    public String getDeviceType() {
        if (!StringUtils.isEmpty(this.deviceType))
            return this.deviceType;
        // The derived value is "tablet" or "phone", depending on the reise Util.isTablet check of
        // the activity.
        return de.zalmebex.android.reise.utils.Util.isTablet(this.activity.get()) ? "tablet" : "phone";
    }

    public String getDeviceName() {
        if (!StringUtils.isEmpty(this.deviceName))
            return this.deviceName;
        return de.zalmebex.android.reise.utils.Util.deviceName();
    }

    public String getDevice() {
        if (!StringUtils.isEmpty(this.device))
            return this.device;
        return "android";
    }

    public String getOperatingSystem() {
        if (!StringUtils.isEmpty(this.operatingSystem))
            return this.operatingSystem;
        return Util.operatingSystem();
    }

    public String getUserAgent() {
        if (!StringUtils.isEmpty(this.userAgent))
            return this.userAgent;
        return Util.createUserAgent(this.activity.get());
    }

    public String getBrand() {
        if (!StringUtils.isEmpty(this.brand))
            return this.brand;
        return "examplebrand";
    }

    public String getProduct() {
        if (!StringUtils.isEmpty(this.product))
            return this.product;
        return "flight";
    }

    public String getApplication() {
        if (!StringUtils.isEmpty(this.application))
            return this.application;
        return "app";
    }

    public String getAppVersion() {
        if (!StringUtils.isEmpty(this.appVersion))
            return this.appVersion;
        return de.zalmebex.android.reise.utils.Util.appVersionName(this.activity.get(), true);
    }

    public String getLocale() {
        if (!StringUtils.isEmpty(this.locale))
            return this.locale;
        return Locale.getDefault().toString();
    }

    public int getNewZalmebexUser() {
        Context $context = this.activity.get();
        // With consent, an override wins; otherwise newZalmebexUser inspects the stored visit
        // count and the installed packages. Without consent the answer is always 1.
        if (this.user.allows($context, Permission.SEND_USER_DATA)) {
            if (this.newZalmebexUser != null)
                return this.newZalmebexUser;
            PackageManager $packageManager = this.activity.get().getPackageManager();
            return newZalmebexUser(this.activity.get().getSharedPreferences("flight_visit", Context.MODE_PRIVATE), $packageManager);
        }
        return 1;
    }

    public String getFirstVisitDate() {
        Context $context = this.activity.get();
        if (this.user.allows($context, Permission.SEND_USER_DATA)) {
            if (!StringUtils.isEmpty(this.firstVisitDate))
                return this.firstVisitDate;
            // firstVisit stores the current time on first use, so with consent the reported date
            // stays fixed on later visits.
            return firstVisit(this.activity.get().getSharedPreferences("flight_visit", Context.MODE_PRIVATE));
        }
        // Without consent, today's date is reported in yyyy-MM-dd form and nothing is stored.
        return DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now());
    }

    public int getProductVisitCount() {
        Context $context = this.activity.get();
        if (this.user.allows($context, Permission.SEND_USER_DATA)) {
            if (this.productVisitCount != null)
                return this.productVisitCount;
            // Each derived call increments and stores the count, and toString calls this getter
            // too. Without consent, 0 is returned and nothing is stored.
            return countVisits(this.activity.get().getSharedPreferences("flight_visit", Context.MODE_PRIVATE));
        }
        return 0;
    }

    public int getCampaignId() {
        // Lookup order is the override, then the "idcamp" extra, then the "idcamp" query parameter
        // of the intent data, else 0. For example, a launch URI with ?idcamp=42 yields 42.
        if (this.campaignId != null)
            return this.campaignId;
        Intent $intent = this.activity.get().getIntent();
        if ($intent != null) {
            if ($intent.getExtras() != null) {
                String $idCamp = $intent.getExtras().getString("idcamp");
                if ($idCamp != null)
                    try {
                        // The assignment caches the parsed value, so later calls return it without
                        // reading the intent again.
                        return this.campaignId = Integer.valueOf($idCamp);
                    } catch (NumberFormatException numberFormatException) {}
            }
            // An unparsable extra falls through to here, whereas an unparsable query parameter
            // ends the lookup with 0.
            if ($intent.getData() != null) {
                String $idCamp = $intent.getData().getQueryParameter("idcamp");
                if ($idCamp != null)
                    try {
                        return this.campaignId = Integer.valueOf($idCamp);
                    } catch (NumberFormatException numberFormatException) {
                        return 0;
                    }
            }
        }
        return 0;
    }

    public String getReferrer() {
        if (!StringUtils.isEmpty(this.referrer))
            return this.referrer;
        // The referrer is the full data URI string of the launching intent, or an empty string
        // when there is none.
        String $dataString = this.activity.get().getIntent().getDataString();
        return ($dataString != null) ? $dataString : "";
    }

    public String getEntry() {
        Intent $intent = this.activity.get().getIntent();
        // Order is the override, then the "deeplink" extra, then the data URI's host: "search"
        // maps to "/Results" and any other host to "/Start". An intent without data yields an
        // empty string.
        if (!StringUtils.isEmpty(this.entry))
            return this.entry;
        if ($intent != null && $intent.getExtras() != null && $intent.getExtras().getString("deeplink") != null)
            return $intent.getExtras().getString("deeplink");
        if ($intent != null) {
            Uri $data = $intent.getData();
            if ($data != null) {
                if ("search".equals($data.getHost()))
                    return "/Results";
                return "/Start";
            }
        }
        return "";
    }

    public String getPid() {
        if (!StringUtils.isEmpty(this.pid))
            return this.pid;
        // Both pid here and sk below come only from the data URI's query parameters and default to
        // an empty string.
        Uri $data = this.activity.get().getIntent().getData();
        if ($data != null) {
            String $pid = $data.getQueryParameter("pid");
            if ($pid != null)
                return $pid;
        }
        return "";
    }

    public String getSk() {
        if (!StringUtils.isEmpty(this.sk))
            return this.sk;
        Uri $data = this.activity.get().getIntent().getData();
        if ($data != null) {
            String $sk = $data.getQueryParameter("sk");
            if ($sk != null)
                return $sk;
        }
        return "";
    }

    @Override
    public String getSite() {
        if (!StringUtils.isEmpty(this.site))
            return this.site;
        // The fallback site's country is lower-cased and mapped: "GB" becomes "uk", "US" becomes
        // "com", and others pass through, so "DE" becomes "de". A null country yields an empty
        // string.
        String $site = Site.fallback(Locale.getDefault()).getCountry();
        if ($site == null)
            return "";
        $site = $site.toLowerCase(Locale.ROOT);
        if ("gb".equals($site)) {
            $site = "uk";
        } else if ("us".equals($site)) {
            $site = "com";
        }
        return $site;
    }

    public String getDocumentVersion() {
        if (!StringUtils.isEmpty(this.documentVersion))
            return this.documentVersion;
        return "1.1.0";
    }

    /**
     * Only toString reports the timestamp; toJsonString leaves it out.
     */
    public long getTimestamp() {
        if (this.timestamp != null)
            return this.timestamp;
        return DateTime.now().getMillis();
    }


    @Override
    public String url() {
        StringBuilder $builder = new StringBuilder();
        buildUrl($builder);
        return $builder.toString();
    }

    /**
     * Hands the JSON to $consumer from inside the device-id callback, so it arrives on whichever
     * thread runs that callback. Every other value is read from the getters at that moment.
     */
    void toJsonString(Consumer<String> $consumer) {
        getDeviceId($deviceId -> {
            // The document holds sessionId and documentVersion at top level, plus four nested
            // objects: user, device, product and trafficSource.
            JsonObject $object = new JsonObject();
            $object.addProperty("sessionId", getSessionId());
            JsonObject $jsonUser = new JsonObject();
            $jsonUser.addProperty("visitorId", getVisitorId());
            $jsonUser.addProperty("ssoUserId", getUserServiceUserId());
            if (getSSOUserId() != null)
                $jsonUser.addProperty("zalmebexSsoUserId", getSSOUserId());
            if (getContactKey() != null)
                $jsonUser.addProperty("contactKey", getContactKey());
            $object.add("user", $jsonUser);
            JsonObject $jsonDevice = new JsonObject();
            $jsonDevice.addProperty("deviceId", $deviceId);
            $jsonDevice.addProperty("deviceType", getDeviceType());
            $jsonDevice.addProperty("deviceName", getDeviceName());
            $jsonDevice.addProperty("device", getDevice());
            $jsonDevice.addProperty("operatingSystem", getOperatingSystem());
            $jsonDevice.addProperty("userAgent", getUserAgent());
            $object.add("device", $jsonDevice);
            JsonObject $jsonProduct = new JsonObject();
            $jsonProduct.addProperty("brand", getBrand());
            $jsonProduct.addProperty("product", getProduct());
            $jsonProduct.addProperty("application", getApplication());
            $jsonProduct.addProperty("appVersion", getAppVersion());
            $jsonProduct.addProperty("locale", getLocale());
            // Must stay before productVisitCount when both are derived: getNewZalmebexUser reads
            // "k10" while it is still 0 on the first visit, and getProductVisitCount increments
            // it. Swapping them would report a first visit as not new.
            $jsonProduct.addProperty("newZalmebexUser", Integer.valueOf(getNewZalmebexUser()));
            $jsonProduct.addProperty("firstVisitDate", getFirstVisitDate());
            $jsonProduct.addProperty("productVisitCount", Integer.valueOf(getProductVisitCount()));
            $object.add("product", $jsonProduct);
            JsonObject $jsonTrafficSource = new JsonObject();
            $jsonTrafficSource.addProperty("campaignId", Integer.valueOf(getCampaignId()));
            $jsonTrafficSource.addProperty("referrer", getReferrer());
            $jsonTrafficSource.addProperty("entry", getEntry());
            $jsonTrafficSource.addProperty("pid", getPid());
            $jsonTrafficSource.addProperty("sk", getSk());
            $jsonTrafficSource.addProperty("site", getSite());
            $object.add("trafficSource", $jsonTrafficSource);
            $object.addProperty("documentVersion", getDocumentVersion());
            $consumer.accept($object.toString());
        });
    }

    // A user counts as new (1) only when no visit was counted yet and none of the sibling apps is installed.
    private int newZalmebexUser(SharedPreferences $preferences, PackageManager $packageManager) {
        if ($preferences.getInt("k10", 0) == 0) {
            try {
                // getPackageInfo throws NameNotFoundException when a package is not installed, so
                // the innermost catch is reached only if neither package is found.
                $packageManager.getPackageInfo("de.zalmebex.android", 0);
                return 0;
            } catch (android.content.pm.PackageManager.NameNotFoundException $e) {
                try {
                    $packageManager.getPackageInfo("de.zalmebex.android.hotel", 0);
                    return 0;
                } catch (android.content.pm.PackageManager.NameNotFoundException $ee) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private String firstVisit(SharedPreferences $preferences) {
        // Reads "k11" with the current time as the default, so on the very first call the
        // timestamp is now and is then persisted. After that, the stored value is reused.
        long $firstVisitTimestamp = $preferences.getLong("k11", System.currentTimeMillis());
        if (!$preferences.contains("k11")) {
            SharedPreferences.Editor $edit = $preferences.edit();
            if ($edit != null) {
                $edit.putLong("k11", $firstVisitTimestamp);
                $edit.apply();
            }
        }
        // Only the day is kept, in yyyy-MM-dd form, using the default time zone that DateTime
        // applies.
        return DateTimeFormat.forPattern("yyyy-MM-dd").print(new DateTime($firstVisitTimestamp));
    }

    private int countVisits(SharedPreferences $preferences) {
        // Reads, increments and stores the counter, then returns the new value. A missing or
        // stored 0 becomes 1, and a stored 4 becomes 5.
        int productVisitCount = $preferences.getInt("k10", 0);
        productVisitCount++;
        SharedPreferences.Editor $edit = $preferences.edit();
        if ($edit != null) {
            $edit.putInt("k10", productVisitCount);
            // apply updates the in-memory preferences at once, so a following getInt already sees
            // the new count.
            $edit.apply();
        }
        return productVisitCount;
    }

    @Override
    public String toString() {
        // Collects the same values as toJsonString plus the timestamp, but returns synchronously
        // by blocking until the device-id callback has run.
        ToStringBuilder $tsb = new ToStringBuilder(this);
        // A one-element array lets the lambda flip the flag, since captured locals must be
        // effectively final.
        final boolean[] $done = {false};
        // The lock is held while subscribing. A synchronous callback re-enters it on the same
        // thread, while a callback on another thread blocks until wait releases the lock.
        synchronized (this.monitor) {
            try {
                getDeviceId($deviceId -> {
                    $tsb.append("sessionId", getSessionId())
                            .append("visitorId", getVisitorId())
                            .append("ssoUserId", getUserServiceUserId());
                    if (getSSOUserId() != null)
                        $tsb.append("zalmebexSsoUserId", getSSOUserId());
                    if (getContactKey() != null)
                        $tsb.append("contactKey", getContactKey());
                    $tsb.append("deviceId", $deviceId)
                            .append("deviceType", getDeviceType())
                            .append("deviceName", getDeviceName())
                            .append("device", getDevice())
                            .append("operatingSystem", getOperatingSystem())
                            .append("userAgent", getUserAgent())
                            .append("brand", getBrand())
                            .append("product", getProduct())
                            .append("application", getApplication())
                            .append("appVersion", getAppVersion())
                            .append("locale", getLocale())
                            .append("newZalmebexUser", getNewZalmebexUser())
                            .append("firstVisitDate", getFirstVisitDate())
                            .append("productVisitCount", getProductVisitCount())
                            .append("campaignId", getCampaignId())
                            .append("referrer", getReferrer())
                            .append("entry", getEntry())
                            .append("pid", getPid())
                            .append("sk", getSk())
                            .append("site", getSite())
                            .append("documentVersion", getDocumentVersion())
                            .append("timestamp", getTimestamp());
                    // Setting the flag under the lock and then notifying wakes the waiting caller.
                    // The flag also guards against spurious wakeups.
                    synchronized (this.monitor) {
                        $done[0] = true;
                        this.monitor.notify();
                    }
                });
                try {
                    // If the callback already ran synchronously, the flag is set and no wait
                    // happens.
                    while (!$done[0])
                        this.monitor.wait();
                } catch (InterruptedException interruptedException) {}
            } catch (Exception exception) {
                // Ignored; whatever was collected so far is returned.
            }
            return $tsb.toString();
        }
    }
}
