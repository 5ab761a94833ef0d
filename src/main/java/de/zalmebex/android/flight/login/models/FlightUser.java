/*
 * Wraps an account-library EnsureUser and forwards every overridden getter and setter to it, so
 * the wrapper and the wrapped user show the same profile, address, phone, newsletter, payment and
 * device data. Only the account email lives on the wrapper. The extra names (extra email, date of
 * birth, gender, address data) call the overridden methods and add no state. Consent and login
 * checks never read the user: they query app preferences and the stored auth token through the
 * given Context, so every instance answers them alike.
 */
package de.zalmebex.android.flight.login.models;

import android.content.Context;

import de.zalmebex.android.reise.utils.Util;

import java.util.List;

import org.joda.time.DateTime;

import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Links;
import reise.idealo.library.account.model.ensureuser.AdditionalEmails;
import reise.idealo.library.account.model.ensureuser.Address;
import reise.idealo.library.account.model.ensureuser.Addresses;
import reise.idealo.library.account.model.ensureuser.Devices;
import reise.idealo.library.account.model.ensureuser.Newsletters;
import reise.idealo.library.account.model.ensureuser.PCISavedPaymentInfo;
import reise.idealo.library.account.model.ensureuser.PhoneNumber;
import reise.idealo.library.account.model.ensureuser.PhoneNumbers;

public class FlightUser extends EnsureUser {

    /**
     * The source of all forwarded data; it must be non-null, because each forwarding call
     * dereferences it.
     */
    private final EnsureUser user;
    /**
     * Held only here and never written to the wrapped user; it is null until set and is included
     * in toString.
     */
    private String accountEmail;

    public FlightUser(final EnsureUser user) {
        this.user = user;
    }

    @Override
    public String getUserId() {
        return user.getUserId();
    }

    /**
     * Gives the same answer as hasAddress, which asks the wrapped user.
     */
    public boolean hasAddressData() { return hasAddress(); }

    @Override
    public boolean hasAddress() { return user.hasAddress(); }

    /**
     * Stricter than hasPhoneNumber: it is true only when phone numbers exist, getPhoneNumberString
     * is non-empty, and the phone number returned has a non-null, non-empty number. For example, a
     * non-empty string with a number of "" yields false.
     */
    public boolean hasPhoneNumberData() {
        PhoneNumbers phoneNumbers = getPhoneNumbers();
        if (phoneNumbers != null && !phoneNumbers.getPhoneNumberString().isEmpty()) {
            PhoneNumber phoneNumber = phoneNumbers.getPhoneNumber();
            return phoneNumber != null && phoneNumber.getNumber() != null && !phoneNumber.getNumber().isEmpty();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPhoneNumber() { return user.hasPhoneNumber(); }

    /**
     * Returns null when the wrapped user reports no phone number, without touching
     * getPhoneNumbers, so callers must handle null.
     */
    public PhoneNumber getPhoneNumber() {
        return user.hasPhoneNumber() ? user.getPhoneNumbers().getPhoneNumber() : null;
    }

    @Override
    public int getId() {
        return user.getId();
    }

    @Override
    public void setId(final int i) {
        user.setId(i);
    }

    @Override
    public Links get_links() {
        return user.get_links();
    }

    @Override
    public void set_links(final Links _links) {
        user.set_links(_links);
    }

    public void setAccountEmail(String email) {
        accountEmail = email;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    /**
     * Reads the same value as getEmail; the AdditionalEmails collection is separate and untouched.
     */
    public String getExtraEmail() {
        return getEmail();
    }

    @Override
    public String getEmail() {
        return user.getEmail();
    }

    /**
     * Writes through setEmail, so the extra email and the email are one field of the wrapped user.
     */
    public void setExtraEmail(String v) {
        setEmail(v);
    }

    @Override
    public void setEmail(final String email) {
        user.setEmail(email);
    }

    @Override
    public String getFirstName() {
        return user.getFirstName();
    }

    @Override
    public void setFirstName(String firstName) {
        user.setFirstName(firstName);
    }

    @Override
    public String getLastName() {
        return user.getLastName();
    }

    @Override
    public void setLastName(String lastName) {
        user.setLastName(lastName);
    }

    /**
     * An alias of getBirthDate that returns the wrapped user's string unchanged, with no
     * formatting.
     */
    public String getDateOfBirth() {
        return getBirthDate();
    }

    @Override
    public String getBirthDate() {
        return user.getBirthDate();
    }

    public void setDateOfBirth(final String dateOfBirth) {
        setBirthDate(dateOfBirth);
    }

    @Override
    public void setBirthDate(final String birthDate) {
        user.setBirthDate(birthDate);
    }

    /**
     * The DateTime overload also forwards unchanged; turning it into the stored birth date is up
     * to the wrapped user.
     */
    @Override
    public void setBirthDate(final DateTime birthDate) {
        user.setBirthDate(birthDate);
    }

    @Override
    public int getAge() {
        return user.getAge();
    }

    @Override
    public void setAge(final int age) {
        user.setAge(age);
    }

    /**
     * An alias of getSex that returns the same string.
     */
    public String getGender() {
        return getSex();
    }

    @Override
    public String getSex() {
        return user.getSex();
    }

    public void setGender(final String gender) {
        setSex(gender);
    }

    @Override
    public void setSex(String sex) {
        user.setSex(sex);
    }

    @Override
    public String getLanguage() {
        return user.getLanguage();
    }

    @Override
    public void setLanguage(String language) {
        user.setLanguage(language);
    }

    @Override
    public String getCountryCode() {
        return user.getCountryCode();
    }

    @Override
    public void setCountryCode(String countryCode) {
        user.setCountryCode(countryCode);
    }

    @Override
    public String getCurrency() {
        return user.getCurrency();
    }

    @Override
    public void setCurrency(String currency) {
        user.setCurrency(currency);
    }

    @Override
    public boolean isRegistered() {
        return user.isRegistered();
    }

    @Override
    public void setRegistered(final boolean isRegistered) {
        user.setRegistered(isRegistered);
    }

    @Override
    public String getTrackingAllowed() {
        return user.getTrackingAllowed();
    }

    @Override
    public void setTrackingAllowed(final String trackingAllowed) {
        user.setTrackingAllowed(trackingAllowed);
    }

    @Override
    public String getCreated() {
        return user.getCreated();
    }

    @Override
    public void setCreated(String created) {
        user.setCreated(created);
    }

    @Override
    public String getLastUpdated() {
        return user.getLastUpdated();
    }

    @Override
    public void setLastUpdated(String lastUpdated) {
        user.setLastUpdated(lastUpdated);
    }

    @Override
    public Addresses getAddresses() {
        return user.getAddresses();
    }

    /**
     * Builds a new Addresses that holds exactly the given list and a null main address, then
     * replaces the wrapped user's addresses with it. For example, passing two addresses leaves the
     * user with those two and no main address, whatever was set before. The clear acts only on the
     * new object's embedded collection.
     */
    public void setAddresses(final List<Address> addresses) {
        final Addresses as = new Addresses();
        as.setMainAddress(null);
        as.get_embedded().clear();
        as.get_embedded().addAll(addresses);

        setAddresses(as);
    }

    @Override
    public void setAddresses(final Addresses addresses) {
        user.setAddresses(addresses);
    }

    @Override
    public AdditionalEmails getAdditionalEmails() {
        return user.getAdditionalEmails();
    }

    @Override
    public void setAdditionalEmails(final AdditionalEmails additionalEmails) {
        user.setAdditionalEmails(additionalEmails);
    }

    @Override
    public PhoneNumbers getPhoneNumbers() {
        return user.getPhoneNumbers();
    }

    @Override
    public void setPhoneNumbers(final PhoneNumbers phoneNumbers) {
        user.setPhoneNumbers(phoneNumbers);
    }

    @Override
    public Newsletters getNewsletters() {
        return user.getNewsletters();
    }

    @Override
    public void setNewsletters(final Newsletters newsletters) {
        user.setNewsletters(newsletters);
    }

    @Override
    public PCISavedPaymentInfo getPCISavedPaymentInfo() {
        return user.getPCISavedPaymentInfo();
    }

    @Override
    public void setPCISavedPaymentInfo(final PCISavedPaymentInfo PCISavedPaymentInfo) {
        user.setPCISavedPaymentInfo(PCISavedPaymentInfo);
    }

    @Override
    public Devices getDevices() {
        return user.getDevices();
    }

    /**
     * Stores true for this permission in app preferences through Util; no field of this user
     * changes, so the setting is not tied to this user.
     */
    public void optIn(final Context context, final Util.Permission permission) {
        Util.setPreferenceEnabled(context, permission, true);
    }

    /**
     * Stores false for the same preference that optIn sets.
     */
    public void optOut(final Context context, final Util.Permission permission) {
        Util.setPreferenceEnabled(context, permission, false);
    }

    /**
     * Reads back the value that optIn or optOut last stored for the permission.
     */
    public boolean allows(final Context context, final Util.Permission permission) {
        return Util.isPreferenceEnabled(context, permission);
    }

    /**
     * True when AccountHelper finds an auth token for the Context; the wrapped user's registered
     * flag plays no part.
     */
    public boolean isLoggedIn(final Context context) {
        return AccountHelper.hasAuthToken(context);
    }

    @Override
    public String toString() {
        // Shows the wrapped user's own toString plus the account email held only on the wrapper.
        return "FlightUser(user=" + user + ", accountEmail=" + this.getAccountEmail() + ")";
    }

}
