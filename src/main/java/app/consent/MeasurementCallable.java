package app.consent;

import measurement.ConsentDecision;
import measurement.ConsentResult;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentValueRecord;
import measurement.AppInfo;
import measurement.MeasurementDatabase;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.MeasurementStore;
import measurement.ServiceWrapper;
import app.locale.DbUtil;
import app.search2.FlightTypeMapper;
import app.storage.StorageHelper;
import androidx.room.RoomSQLiteQuery;
import app.comfort.ComfortClass;
import heartbeat.SharedUtils;

import android.database.Cursor;
import android.os.Bundle;
import androidx.room.util.CursorUtil;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.measurement.zzns;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs one of four tasks chosen by classId. The types of owner and argument depend on that task,
 * and each branch casts them without checking.
 */
public final class MeasurementCallable implements Callable {
    // Selects which task call() runs.
    public final int classId;
    /**
     * Case 0 expects a SearchDao, cases 1 and 2 a ServiceWrapper, and the default case a
     * MeasurementService.
     */
    public final Object owner;
    /**
     * Case 0 expects a RoomSQLiteQuery, cases 1 and the default an AppInfo, and case 2 a String.
     */
    public final Object argument;

    public MeasurementCallable(int classId, Object object, Object object2) {
        this.classId = classId;
        this.owner = object;
        this.argument = object2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.classId) {
            case 0:
                // The cursor is closed in the finally block even when mapping a row throws, so a
                // failing row does not leak it.
                Cursor cursor = DbUtil.query((AppDatabase_Impl) ((SearchDao) this.owner).database, (RoomSQLiteQuery) this.argument, false);
                try {
                    // Column indexes are looked up by name once before the loop, so a missing
                    // column fails before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfInfants");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "flightType");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "comfortClass");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportStartIata");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportArrivalIata");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportStartIata");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportArrivalIata");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "isCheapestOfferDirectFlight");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "tinyId");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkedAt");
                    // The list is presized to the row count; an empty result returns an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(columnIndexOrThrow);
                        int i2 = cursor.getInt(columnIndexOrThrow2);
                        int i3 = cursor.getInt(columnIndexOrThrow3);
                        FlightType.Companion.getClass();
                        FlightType flightType = FlightTypeMapper.toFlightType(cursor.getInt(columnIndexOrThrow4));
                        ComfortClass.Companion.getClass();
                        ComfortClass comfortClass = SharedUtils.toComfortClass(cursor.getInt(columnIndexOrThrow5));
                        String string = cursor.getString(columnIndexOrThrow6);
                        String string2 = cursor.getString(columnIndexOrThrow7);
                        // outboundStartDate is the only date that must be present. A null value
                        // aborts the whole query, and no partial list is returned.
                        Date date = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8)));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String string3 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                        String string4 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        // The return airports and returnStartDate may be null and are passed
                        // through as null.
                        Search search2 = new Search(i, i2, i3, flightType, comfortClass, string, string2, date, string3, string4, SharedUtils.toDate(cursor.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow11))));
                        search2.id = cursor.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow12));
                        // cheapestPrice is read without a null check, unlike referencePrice and
                        // lastHistoryPrice, which stay null when absent.
                        search2.cheapestPrice = cursor.getDouble(columnIndexOrThrow13);
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        search2.isCheapestOfferDirectFlight = cursor.getInt(columnIndexOrThrow14) != 0;
                        search2.tinyId = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                        search2.isSaved = cursor.getInt(columnIndexOrThrow16) != 0;
                        search2.isCompleted = cursor.getInt(columnIndexOrThrow17) != 0;
                        search2.createdAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow18) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow18)));
                        search2.updatedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow19) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow19)));
                        search2.priceAlertId = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                        search2.referencePrice = cursor.isNull(columnIndexOrThrow21) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow21));
                        search2.lastHistoryPrice = cursor.isNull(columnIndexOrThrow22) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow22));
                        search2.historyPriceUpdatedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow23) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow23)));
                        search2.bookmarkedAt = SharedUtils.toDate(cursor.isNull(columnIndexOrThrow24) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow24)));
                        arrayList.add(search2);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            case 1:
                ServiceWrapper serviceWrapper = (ServiceWrapper) this.owner;
                serviceWrapper.service.ensureInitialized();
                String str = ((AppInfo) this.argument).appId;
                MeasurementService measurementService = serviceWrapper.service;
                // This branch must run on the measurement worker thread after initialization; both
                // checks come before any store is read.
                measurementService.zzl().checkOnWorkerThread();
                measurementService.checkInitialized();
                // The bundle stays null, and the result carries no bundle, unless the zzns.zza()
                // check passes and a config exists for this app.
                Bundle bundle = null;
                if (zzns.zza()) {
                    MeasurementDatabase measurementDatabase = measurementService.database;
                    MeasurementService.checkComponent(measurementDatabase);
                    if (measurementDatabase.getConfig(str) != null) {
                        Bundle bundle2 = new Bundle();
                        ConsentSettings consentSettings = measurementService.getConsentSettings(str);
                        Bundle bundle3 = new Bundle();
                        for (Map.Entry entry : consentSettings.consents.entrySet()) {
                            Boolean bool = (Boolean) entry.getValue();
                            if (bool != null) {
                                // Consent types with a null value are left out rather than written
                                // as denied.
                                bundle3.putString(((ConsentType) entry.getKey()).key, bool.booleanValue() ? "granted" : "denied");
                            }
                        }
                        bundle2.putAll(bundle3);
                        ConsentDecision consentDecision = measurementService.buildConsentDecision(str, measurementService.loadConsent(str), consentSettings, new StorageHelper(19));
                        // This throws a NullPointerException if no decision was built.
                        consentDecision.getClass();
                        Bundle bundle4 = new Bundle();
                        for (Map.Entry<ConsentType, Boolean> entry2 : consentDecision.consents.entrySet()) {
                            Boolean value = entry2.getValue();
                            if (value != null) {
                                bundle4.putString(entry2.getKey().key, true != value.booleanValue() ? "denied" : "granted");
                            }
                        }
                        Boolean bool2 = consentDecision.isDmaRegion;
                        if (bool2 != null) {
                            bundle4.putString("is_dma_region", bool2.toString());
                        }
                        String str2 = consentDecision.cpsDisplayString;
                        if (str2 != null) {
                            bundle4.putString("cps_display_str", str2);
                        }
                        // The decision bundle is merged after the settings bundle, so for the same
                        // key the decision's value overwrites the setting.
                        bundle2.putAll(bundle4);
                        // z_2 means denied and starts true, so ad_personalization stays denied
                        // when the preferences already deny personalization.
                        boolean z_2 = true;
                        MeasurementPreferences measurementPreferences = measurementService.preferences;
                        MeasurementService.checkComponent(measurementPreferences);
                        if (!measurementPreferences.isPersonalizationDenied(str)) {
                            MeasurementStore measurementStore = measurementService.store;
                            MeasurementService.checkComponent(measurementStore);
                            // An "_npa" user property, when present, takes precedence over the
                            // database consent.
                            ConsentValueRecord S = measurementStore.getUserProperty(str, "_npa");
                            if (S != null) {
                                Long l = 1L;
                                // Only a value equal to the Long 1 counts as denied; any other
                                // value grants.
                                z_2 = S.value.equals(l);
                            } else {
                                z_2 = !measurementDatabase.isGranted(str, ConsentType.AD_PERSONALIZATION);
                            }
                        }
                        // This key is written last and replaces any ad_personalization entry from
                        // the earlier bundles.
                        bundle2.putString("ad_personalization", z_2 ? "denied" : "granted");
                        bundle = bundle2;
                    }
                }
                return new ConsentResult(bundle);
            case 2:
                ServiceWrapper serviceWrapper2 = (ServiceWrapper) this.owner;
                serviceWrapper2.service.ensureInitialized();
                MeasurementStore measurementStore2 = serviceWrapper2.service.store;
                MeasurementService.checkComponent(measurementStore2);
                // Returns whatever the store holds for the given key; this branch does no consent
                // check.
                return measurementStore2.getEntries((String) this.argument);
            default:
                AppInfo appInfo = (AppInfo) this.argument;
                String str3 = appInfo.appId;
                I_2.j(str3);
                MeasurementService measurementService2 = (MeasurementService) this.owner;
                ConsentSettings consentSettings3 = measurementService2.getConsentSettings(str3);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                String appInstanceId;
                // The id is resolved only when both the stored settings and the consent carried by
                // appInfo grant analytics storage; if either denies it, null is returned.
                if (consentSettings3.isGranted(consentType) && ConsentSettings.parse(100, appInfo.consent).isGranted(consentType)) {
                    appInstanceId = measurementService2.resolveIdentity(appInfo).getAppInstanceId();
                } else {
                    measurementService2.zzj().infoLog.log("Analytics storage consent denied. Returning null app instance id");
                    appInstanceId = null;
                }
                return appInstanceId;
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // The case 0 statement is released only when this object is finalized, not at the end of
        // call(), so it stays open until then.
        switch (this.classId) {
            case 0:
                // Releases the query held by the search lookup.
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
