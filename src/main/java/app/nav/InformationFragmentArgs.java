/*
 * Reads and holds the single required string argument handLuggageAirlineUrl for a navigation
 * destination, taken from a Bundle by fromBundle. The class also gives the argument value
 * semantics through equals, hashCode and toString.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class InformationFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static InformationFragmentArgs fromBundle(Bundle bundle) {
        InformationFragmentArgs informationFragmentArgs = new InformationFragmentArgs();
        // Hands the bundle this class's loader for any unparceling it does when values are read.
        bundle.setClassLoader(InformationFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null fail with different messages, so a parsed
        // instance always holds a non-null string; an instance made with the implicit constructor
        // has an empty map and returns null.
        if (bundle.containsKey("handLuggageAirlineUrl")) {
            String string = bundle.getString("handLuggageAirlineUrl");
            if (string != null) {
                informationFragmentArgs.arguments.put("handLuggageAirlineUrl", string);
                return informationFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"handLuggageAirlineUrl\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"handLuggageAirlineUrl\" is missing and does not have an android:defaultValue");
    }

    public final String getHandLuggageAirlineUrl() {
        return (String) this.arguments.get("handLuggageAirlineUrl");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            InformationFragmentArgs informationFragmentArgs = (InformationFragmentArgs) object;
            // Key presence is compared first, so an absent key and a key mapped to null count as
            // different even though both getters return null.
            if (this.arguments.containsKey("handLuggageAirlineUrl") != informationFragmentArgs.arguments.containsKey("handLuggageAirlineUrl")) {
                return false;
            }
            if (getHandLuggageAirlineUrl() != null) {
                if (getHandLuggageAirlineUrl().equals(informationFragmentArgs.getHandLuggageAirlineUrl())) {
                    return true;
                }
            } else if (informationFragmentArgs.getHandLuggageAirlineUrl() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds 31 to the URL's hash, with 0 used for null, so a null URL hashes to 31; equal
        // instances always get equal hashes.
        return (getHandLuggageAirlineUrl() != null ? getHandLuggageAirlineUrl().hashCode() : 0) + 31;
    }

    @Override
    public final String toString() {
        return "InformationFragmentArgs{handLuggageAirlineUrl=" + getHandLuggageAirlineUrl() + "}";
    }
}
