/*
 * Section-title search item holding a country, a description and a short description, with a fixed
 * id of 27000 that is shown in toString and mixed into hashCode.
 */
package app.suggester;

import app.navigation3.HashUtils;
import app.network.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class Title extends SearchItem {
    public final String country;
    public final String description;
    public final String shortDescription;

    public Title(String str, String str2, String str3) {
        this.country = str;
        this.description = str2;
        this.shortDescription = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Title)) {
            return false;
        }
        Title title = (Title) obj;
        // Only description is compared null-safely; country and shortDescription are dereferenced
        // directly, so they are expected to be non-null.
        return this.country.equals(title.country) && Intrinsics.areEqual(this.description, title.description) && this.shortDescription.equals(title.shortDescription);
    }

    public final int hashCode() {
        int i;
        // Every Title starts from the same seed, 27000 times 31, before country, then description
        // (or 0), then shortDescription are folded in.
        int b = HashUtils.addHash(Integer.hashCode(27000) * 31, 31, this.country);
        String str = this.description;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        return this.shortDescription.hashCode() + ((b + i) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Title(id=");
        sb.append(27000);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", shortDescription=");
        return Utils2.appendStringChar(sb, this.shortDescription, ')');
    }
}
