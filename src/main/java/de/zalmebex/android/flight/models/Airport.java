/*
 * An airport record filled from JSON by Gson, with Lombok getters, setters and toString, used as
 * both a selectable item and a sortable suggestion. A City is created lazily when only its name or
 * id is set. There are two metro fields: metrocode is a flag read from "isMetroCode", and metro is
 * a string that setMetroCode and getMetroCode convert.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Airport implements Selectable, Suggestion {

    /**
     * Used only for ordering in compareTo; equals and hashCode ignore it.
     */
    private int orderIndex;
    private long id;
    private String iata;
    private String name;
    private double latitude;
    private double longitude;
    private City city;
    private String countryName;
    private String countryCode;
    private int popularity;

    @SerializedName("isMetroCode")
    private int metrocode;

    private String metro;

    private boolean selected = true;
    private boolean enabled = true;

    private AirportType type;

    @Override
    public String getName(final Context context) {
        return name;
    }

    public String getName() {
        // Never returns null, since a missing name becomes "", unlike getName(Context), which
        // returns the raw field.
        return this.name == null ? "" : this.name;
    }

    /**
     * Airports sort by ascending orderIndex, so 3 against 7 gives -4; any non-Airport suggestion
     * makes this airport come first with -1.
     */
    @Override
    public int compareTo(final Suggestion that) {
        if (that instanceof Airport) {
            return this.orderIndex - ((Airport) that).orderIndex;
        }

        return -1;
    }

    /**
     * True only when the flag equals 1; every other value counts as false.
     */
    public boolean isMetroCode() {
        return this.metrocode == 1;
    }

    public void setMetroCode(final int metroCode) {
        this.metro = String.valueOf(metroCode);
    }

    /**
     * metro must be non-null here. Only a one-character string is parsed: setMetroCode(7) stores
     * "7" and reads back 7, while setMetroCode(12) or setMetroCode(-3) store two characters and
     * read back 0.
     */
    public int getMetroCode() {
        if (this.metro.length() == 1) {  // string being a single number
            return Integer.valueOf(this.metro);
        }

        return 0;
    }

    /**
     * Creates an empty City on first use, so a name can be stored without a prior setCity(City).
     */
    public void setCityName(final String cityName) {
        if (city == null) {
            city = new City();
        }

        city.setName(cityName);
    }

    /**
     * Returns "" only when no City exists; a City without a name returns whatever its getName
     * gives.
     */
    public String getCityName() {
        return city == null ? "" : city.getName();
    }

    public void setCityId(final int cityId) {
        if (city == null) {
            city = new City();
        }

        this.city.setId(cityId);
    }

    public void setCity(final String cityName) {
        setCityName(cityName);
    }

    public void setCity(final City city) {
        this.city = city;
    }

    /**
     * Compares every field except orderIndex and requires the exact same class; hashCode uses the
     * same fields, so the two stay consistent. Because selected and enabled are included, toggling
     * them changes both equality and hash, which matters for airports held in hash-based sets or
     * used as map keys.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        final Airport that = (Airport) obj;
        return new EqualsBuilder()
                .append(this.id, that.id)
                .append(this.iata, that.iata)
                .append(this.name, that.name)
                .append(this.latitude, that.latitude)
                .append(this.longitude, that.longitude)
                .append(this.city, that.city)
                .append(this.countryName, that.countryName)
                .append(this.countryCode, that.countryCode)
                .append(this.popularity, that.popularity)
                .append(this.metrocode, that.metrocode)
                .append(this.metro, that.metro)
                .append(this.selected, that.selected)
                .append(this.enabled, that.enabled)
                .append(this.type, that.type)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(id)
                .append(iata)
                .append(name)
                .append(latitude)
                .append(longitude)
                .append(city)
                .append(countryName)
                .append(countryCode)
                .append(popularity)
                .append(metrocode)
                .append(metro)
                .append(selected)
                .append(enabled)
                .append(type)
                .toHashCode();
    }

}
