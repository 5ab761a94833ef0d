/*
 * Turns JSON into library records using a shared map of known licenses. Variant 0 looks up one
 * license id in the map and returns null when it is absent. Any other variant parses one library
 * object and resolves its license ids through a variant-0 instance over the same map. Unmatched
 * ids are dropped, and the remaining licenses are gathered in a HashSet. Developers and funding
 * come from DbUtil.forEachObject with the JsonObjectMapper instances, and organization and scm
 * stay null when their objects are absent.
 */
package app.license;

import D6.CollectionsKt__IterablesKt;
import D6.CollectionsKt___CollectionsKt;
import D6.EmptyList;
import D6.MapsKt__MapsJVMKt;

import M4.DbUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LibraryParser extends Lambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    /**
     * Keyed by license id and read at call time, so ids added to it after parsing are not seen by
     * libraries that were already parsed.
     */
    public final LinkedHashMap map;

    public LibraryParser(LinkedHashMap linkedHashMap, int i) {
        super(1);
        this.variant = i;
        this.map = linkedHashMap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    String str = (String) obj;
                    Intrinsics.checkNotNullParameter(str, "$this$forEachString");
                    // An unknown id yields null rather than an exception, and the library branch
                    // filters these nulls out.
                    return (R3.License) this.map.get(str);
                }
                default: {
                    JSONObject jSONObject = (JSONObject) obj;
                    Intrinsics.checkNotNullParameter(jSONObject, "$this$forEachObject");
                    JSONArray licenseIds = jSONObject.optJSONArray("licenses");
                    // A fresh lookup function over the same map, so both variants see the same
                    // license entries.
                    LibraryParser licenseLookup = new LibraryParser(this.map, 0);
                    Object licenseList;
                    // A missing licenses array gives an empty list and therefore an empty license
                    // set.
                    if (licenseIds == null) {
                        licenseList = EmptyList.INSTANCE;
                    } else {
                        ArrayList arrayList = new ArrayList();
                        int length = licenseIds.length();
                        for (int i = 0; i < length; i++) {
                            String string = licenseIds.getString(i);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(il)");
                            arrayList.add(licenseLookup.invoke(string));
                        }
                        licenseList = arrayList;
                    }
                    // Drops license ids that have no matching license entry
                    ArrayList licenses = new ArrayList();
                    for (R3.License license : (Iterable<R3.License>) licenseList) {
                        if (license != null) {
                            licenses.add(license);
                        }
                    }
                    // The HashSet is sized for the filtered count, and the same map entry listed
                    // twice is kept once. With ["MIT","X","MIT"] and only MIT in the map, the list
                    // is [L, null, L], the filtered list is [L, L] and the set is {L}.
                    int capacity = MapsKt__MapsJVMKt.mapCapacity(CollectionsKt__IterablesKt.collectionSizeOrDefault(licenses, 12));
                    HashSet licenseSet = new HashSet(capacity);
                    CollectionsKt___CollectionsKt.toCollection(licenses, licenseSet);
                    List developers = DbUtil.forEachObject(jSONObject.optJSONArray("developers"), JsonObjectMapper.organisationMapper);
                    JSONObject organizationJson = jSONObject.optJSONObject("organization");
                    R3.Scm scm = null;
                    R3.Organization organization;
                    // Once an organization object exists its name is required, and a missing name
                    // throws JSONException. The url falls back to optString's empty string.
                    if (organizationJson != null) {
                        String orgName = organizationJson.getString("name");
                        Intrinsics.checkNotNullExpressionValue(orgName, "it.getString(\"name\")");
                        String orgUrl = organizationJson.optString("url");
                        organization = new R3.Organization(orgName, orgUrl);
                    } else {
                        organization = null;
                    }
                    JSONObject scmJson = jSONObject.optJSONObject("scm");
                    // All three scm fields use optString, so an scm object with any subset of
                    // these keys is accepted.
                    if (scmJson != null) {
                        String connection = scmJson.optString("connection");
                        String developerConnection = scmJson.optString("developerConnection");
                        String scmUrl = scmJson.optString("url");
                        scm = new R3.Scm(connection, developerConnection, scmUrl);
                    }
                    // Converting to a set drops funding entries that are equal to one already
                    // collected.
                    Set funding = CollectionsKt___CollectionsKt.toSet((Iterable) DbUtil.forEachObject(jSONObject.optJSONArray("funding"), JsonObjectMapper.linkMapper));
                    // uniqueId and name are required. If either is missing, getString throws and
                    // rethrow passes the JSONException out, so no Library is built for that
                    // object.
                    String uniqueId = jSONObject.getString("uniqueId");
                    Intrinsics.checkNotNullExpressionValue(uniqueId, "getString(\"uniqueId\")");
                    String artifactVersion = jSONObject.optString("artifactVersion");
                    String name = jSONObject.getString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "getString(\"name\")");
                    String description = jSONObject.optString("description");
                    String website = jSONObject.optString("website");
                    String tag = jSONObject.optString("tag");
                    return new R3.Library(uniqueId, artifactVersion, name, description, website, developers, organization, scm, licenseSet, funding, tag);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
