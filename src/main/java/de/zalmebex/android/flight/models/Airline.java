/*
 * A Gson-mapped airline with Lombok-generated accessors, equals, hashCode and toString; selected
 * and enabled start true.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.zalmebex.android.reise.models.Site;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class Airline implements Selectable, Serializable, Comparable<Airline> {

    private long id;
    private boolean selected = true;
    private boolean enabled = true;
    private String name;
    /**
     * Gson reads the JSON keys "code_airline_iata2" and "name_short" into code and shortName.
     */
    @SerializedName("code_airline_iata2")
    private String code;
    @SerializedName("name_short")
    private String shortName;
    private Alliance alliance;
    private double minPrice;

    @Override
    public String getName(final Context context) {
        return name;
    }

    /**
     * Sorting is locale sensitive.
     */
    @Override
    public int compareTo(@NonNull final Airline that) {
        // A new Collator is built per comparison for the locale Site.fallback gives for the device
        // default. Only name is compared, so equal names return 0 even when equals differs.
        final Collator collator = Collator.getInstance(Site.fallback(Locale.getDefault()));

        return collator.compare(this.name, that.name);
    }

}
