/*
 * Turns a navigation Bundle into the web view screen's two required string arguments, shopName and
 * url, and offers typed getters, value equality, hashing and a text form. fromBundle checks
 * shopName fully before looking at url, so a Bundle missing both reports only shopName.
 */
package app.deals.filter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class DealsWebViewFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static DealsWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DealsWebViewFragmentArgs dealsWebViewFragmentArgs = new DealsWebViewFragmentArgs();
        bundle.setClassLoader(DealsWebViewFragmentArgs.class.getClassLoader());
        // Each key must be present and non-null; absence and a null value raise
        // IllegalArgumentException with different messages.
        if (bundle.containsKey("shopName")) {
            // getString yields null both for a stored null and for a non-string value under the
            // key, and both are rejected below.
            String string = bundle.getString("shopName");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"shopName\" is marked as non-null but was passed a null value.");
            }
            // shopName is stored before url is checked, but on a url failure the partly filled
            // object is dropped along with the exception.
            dealsWebViewFragmentArgs.arguments.put("shopName", string);
            if (bundle.containsKey("url")) {
                String string2 = bundle.getString("url");
                if (string2 != null) {
                    dealsWebViewFragmentArgs.arguments.put("url", string2);
                    return dealsWebViewFragmentArgs;
                }
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"shopName\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getShopName() {
        return (String) this.arguments.get("shopName");
    }

    @NonNull
    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DealsWebViewFragmentArgs dealsWebViewFragmentArgs = (DealsWebViewFragmentArgs) obj;
        // Each argument is compared by key presence and then by value, shopName first and url
        // second; any mismatch returns false.
        if (this.arguments.containsKey("shopName") != dealsWebViewFragmentArgs.arguments.containsKey("shopName")) {
            return false;
        }
        if (getShopName() != null ? !getShopName().equals(dealsWebViewFragmentArgs.getShopName()) : dealsWebViewFragmentArgs.getShopName() != null) {
            return false;
        }
        if (this.arguments.containsKey("url") != dealsWebViewFragmentArgs.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(dealsWebViewFragmentArgs.getUrl()) : dealsWebViewFragmentArgs.getUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds both hashes with factor 31: shopName hash s and url hash u give (s + 31) * 31 + u,
        // so with both null the result is 961.
        return (((getShopName() != null ? this.getShopName().hashCode() : 0) + 31) * 31) + (getUrl() != null ? this.getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DealsWebViewFragmentArgs{shopName=" + getShopName() + ", url=" + getUrl() + "}";
    }
}
