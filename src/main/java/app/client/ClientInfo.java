/*
 * Immutable value object pairing an OS version with a device family, with equality, hashing and
 * text built from both strings. The constructor's Kotlin null checks reject null for either
 * argument, so every instance holds two non-null strings.
 */
package app.client;

import kotlin.jvm.internal.Intrinsics;

import app.navigation3.HashUtils;

public final class ClientInfo {

    public final String osVersion;

    public final String deviceFamily;

    public ClientInfo(String osVersion, String deviceFamily) {
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(deviceFamily, "deviceFamily");
        this.osVersion = osVersion;
        this.deviceFamily = deviceFamily;
    }

    /**
     * Two instances are equal when both strings match; the same reference returns true at once.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClientInfo) {
                ClientInfo clientInfo = (ClientInfo) obj;
                if (Intrinsics.areEqual(this.osVersion, clientInfo.osVersion) && Intrinsics.areEqual(this.deviceFamily, clientInfo.deviceFamily)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from a fixed seed and folds in each string with the usual multiply-by-31 step,
     * wrapping on int overflow; the null branches give 0 but cannot be reached after the
     * constructor checks.
     */
    @Override
    public final int hashCode() {
        String version = this.osVersion;
        int hashCode = (1561392086 * 31 + (version != null ? version.hashCode() : 0)) * 31;
        String family = this.deviceFamily;
        return hashCode + (family != null ? family.hashCode() : 0);
    }

    /**
     * The clientVersion part is fixed text in the prefix, not a field, so it is the same for every
     * instance and plays no part in equals.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClientInfo(clientVersion=5.3.13, osVersion=");
        sb.append(this.osVersion);
        sb.append(", deviceFamily=");
        return HashUtils.appendStrings(sb, this.deviceFamily, ")");
    }
}
