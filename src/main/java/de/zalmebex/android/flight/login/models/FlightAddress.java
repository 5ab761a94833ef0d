/*
 * Adapts a library Address so that reads and writes of links, default flag, address line, zip,
 * city, country and country code go to a wrapped Address given at construction. The Address state
 * this class inherits is never written by these overrides. The int id and account email are kept
 * only on the wrapper. The street, postal code and city name aliases call the overridden methods,
 * so both names reach the same wrapped value, and any other holder of the wrapped Address sees the
 * change.
 */
package de.zalmebex.android.flight.login.models;

import reise.idealo.library.account.model.Links;
import reise.idealo.library.account.model.ensureuser.Address;

/**
 * Address model that delegates to a wrapped {@link Address}.
 */
public class FlightAddress extends Address {

    /**
     * Must be non-null, because every overridden accessor dereferences it and a null throws
     * NullPointerException on first use.
     */
    private final Address address;
    /**
     * Stays on the wrapper and is not forwarded to the wrapped Address; it is 0 until setId is
     * called.
     */
    private int id;
    /**
     * Null until setAccountEmail is called; like id, it is never copied into the wrapped Address.
     */
    private String accountEmail;

    public FlightAddress(final Address address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAccountEmail(String email) {
        accountEmail = email;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    @Override
    public void set_links(final Links _links) {
        address.set_links(_links);
    }

    @Override
    public Links get_links() {
        return address.get_links();
    }

    @Override
    public void setDefault(final boolean _default) {
        address.setDefault(_default);
    }

    @Override
    public boolean isDefault() {
        return address.isDefault();
    }

    @Override
    public void setAddressLine1(final String addressLine1) {
        address.setAddressLine1(addressLine1);
    }

    @Override
    public String getAddressLine1() {
        return address.getAddressLine1();
    }

    /**
     * Goes through the overridden setAddressLine1, so it writes the wrapped Address and not the
     * inherited state.
     */
    public void setStreet(final String v) { setAddressLine1(v); }

    public String getStreet() { return getAddressLine1(); }

    @Override
    public void setZip(String zip) {
        address.setZip(zip);
    }

    @Override
    public String getZip() {
        return address.getZip();
    }

    /**
     * The postal code and the zip are one value: after setPostalCode("10115"), getZip() returns
     * "10115" from the wrapped Address.
     */
    public void setPostalCode(final String v) { setZip(v); }

    public String getPostalCode() { return getZip(); }

    @Override
    public void setCity(final String city) {
        address.setCity(city);
    }

    @Override
    public String getCity() {
        return address.getCity();
    }

    /**
     * Same pattern for the city: both names read and write the wrapped city.
     */
    public void setCityName(final String v) { setCity(v); }

    public String getCityName() { return getCity(); }

    @Override
    public void setCountry(final String country) {
        address.setCountry(country);
    }

    @Override
    public String getCountry() {
        return address.getCountry();
    }

    @Override
    public void setCountryCode(final String countryCode) {
        address.setCountryCode(countryCode);
    }

    @Override
    public String getCountryCode() {
        return address.getCountryCode();
    }

}
