/*
 * Carries the values of a visit event for tracking: referrer, device brand, first activity time,
 * visit counters and campaign attribution, with value equality and a text form. Three string
 * fields tolerate null in equals and hashCode, while six other reference fields are dereferenced
 * directly.
 */
package app.tracking2;

import app.network.Utils2;
import app.tracking3.TrackingPayload;

import app.navigation3.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VisitEvent implements TrackingPayload {

    public final String referrer;

    public final String mobileBrandName;

    public final Long firstActivityTimestamp;

    public final String ssoUUIDHash;

    public final boolean isNewUser;
    public final int visitCount;

    public final String migratedFrom;

    public final Integer campaignId;

    public final String pid;

    public final String sk;

    public final String site;

    /**
     * Nothing is checked here, but firstActivityTimestamp, ssoUUIDHash, campaignId, pid, sk and
     * site must be non-null before equals, hashCode or a hash-based collection uses the event, or
     * a NullPointerException follows.
     */
    public VisitEvent(String str, String str2, Long l10, String str3, boolean z10, int i10, String str4, Integer num, String str5, String str6, String str7) {
        this.referrer = str;
        this.mobileBrandName = str2;
        this.firstActivityTimestamp = l10;
        this.ssoUUIDHash = str3;
        this.isNewUser = z10;
        this.visitCount = i10;
        this.migratedFrom = str4;
        this.campaignId = num;
        this.pid = str5;
        this.sk = str6;
        this.site = str7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitEvent)) {
            return false;
        }
        VisitEvent visitEvent = (VisitEvent) obj;
        String str = visitEvent.referrer;
        String str2 = this.referrer;
        // Null-safe areEqual is used only for referrer, mobileBrandName and migratedFrom. The
        // other references call equals on this object's field, so a null on the other event just
        // yields false.
        if (!Intrinsics.areEqual(str2, str) || !Intrinsics.areEqual((Object) null, (Object) null) || !Intrinsics.areEqual(this.mobileBrandName, visitEvent.mobileBrandName) || !this.firstActivityTimestamp.equals(visitEvent.firstActivityTimestamp) || !this.ssoUUIDHash.equals(visitEvent.ssoUUIDHash) || this.isNewUser != visitEvent.isNewUser || this.visitCount != visitEvent.visitCount || !Intrinsics.areEqual(this.migratedFrom, visitEvent.migratedFrom) || !this.campaignId.equals(visitEvent.campaignId) || !this.pid.equals(visitEvent.pid) || !this.sk.equals(visitEvent.sk) || !this.site.equals(visitEvent.site)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.referrer;
        // Multiplying by 961 (31*31) leaves a zero slot between referrer and mobileBrandName,
        // matching the campUrl that toString always prints as null. A null referrer makes this
        // step 0.
        int i10 = (str == null ? 0 : str.hashCode()) * 961;
        String str2 = this.mobileBrandName;
        int i11 = (i10 + (str2 == null ? 0 : str2.hashCode())) * 31;
        // 1322077704 stands for the fixed app store value shown in toString
        int b10 = HashUtils.addHash(HashUtils.combine(((this.firstActivityTimestamp.hashCode() + i11) * 31 + 1322077704) * 31, 31, this.ssoUUIDHash), this.isNewUser, 31);
        int a10 = Utils2.sumScaleOffset(this.visitCount, b10, 31, 0);
        String str3 = this.migratedFrom;
        int i12 = (a10 + (str3 != null ? str3.hashCode() : 0)) * 31;
        // campaignId, pid and sk follow migratedFrom, and site's hash is added last without a
        // final multiply.
        int b11 = HashUtils.combine(HashUtils.combine((this.campaignId.hashCode() + i12) * 31, 31, this.pid), 31, this.sk);
        return this.site.hashCode() + b11;
    }

    @Override
    public final String toString() {
        // Prints two keys that have no backing field, campUrl as null and a constant appStore
        // value, alongside every stored field.
        StringBuilder sb2 = new StringBuilder("VisitEvent(referrer=");
        sb2.append(this.referrer);
        sb2.append(", campUrl=");
        sb2.append((String) null);
        sb2.append(", mobileBrandName=");
        sb2.append(this.mobileBrandName);
        sb2.append(", firstActivityTimestamp=");
        sb2.append(this.firstActivityTimestamp);
        sb2.append(", appStore=GoogleStore, ssoUUIDHash=");
        sb2.append(this.ssoUUIDHash);
        sb2.append(", isNewUser=");
        sb2.append(this.isNewUser);
        sb2.append(", visitCount=");
        sb2.append(this.visitCount);
        sb2.append(", migratedFrom=");
        sb2.append(this.migratedFrom);
        sb2.append(", campaignId=");
        sb2.append(this.campaignId);
        sb2.append(", pid=");
        sb2.append(this.pid);
        sb2.append(", sk=");
        sb2.append(this.sk);
        sb2.append(", site=");
        return Utils2.appendStringChar(sb2, this.site, ')');
    }
}
