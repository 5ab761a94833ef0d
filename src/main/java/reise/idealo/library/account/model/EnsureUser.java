/*
 * Carries a user's profile: contact and personal data, locale, registration flags, timestamps and
 * nested groups for addresses, emails, phone numbers, newsletters, payment info and devices. Plain
 * getters and setters fill and read most fields, and a few methods derive values from them.
 * getUserId takes the id from the self link. getBirthDate hides a placeholder date. Some getters
 * for nested groups build an empty object when none is set, but they differ in whether they keep
 * it. toString prints every field exactly as stored.
 */
package reise.idealo.library.account.model;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import reise.idealo.library.account.model.ensureuser.AdditionalEmails;
import reise.idealo.library.account.model.ensureuser.Addresses;
import reise.idealo.library.account.model.ensureuser.Devices;
import reise.idealo.library.account.model.ensureuser.Newsletters;
import reise.idealo.library.account.model.ensureuser.PCISavedPaymentInfo;
import reise.idealo.library.account.model.ensureuser.PhoneNumbers;

public class EnsureUser {
    /**
     * getBirthDate tests against the same literal rather than this constant, so the two must stay
     * equal for the placeholder to read as null.
     */
    public static final String BIRTHDAY_NULL_VALUE_WORKAROUND = "1800-01-01";
    /**
     * Codes meant for the sex field; setSex does not check that the value is one of them.
     */
    public static final String FEMALE = "f";
    public static final String MALE = "m";
    private Addresses addresses;
    private AdditionalEmails additionalEmails;
    private int age;
    private String birthDate;
    private String countryCode;
    private String created;
    private String currency;
    private String email;
    private String firstName;
    private boolean isRegistered;
    private String language;
    private String lastName;
    private String lastUpdated;
    private PhoneNumbers phoneNumbers;
    private String sex;
    private String trackingAllowed;
    private Links _links;
    /**
     * Starts at 1, not 0, so an object that never had setId called reports id 1.
     */
    private int id = 1;
    private Newsletters newsletters;
    private PCISavedPaymentInfo PCISavedPaymentInfo;
    private Devices devices;

    /**
     * Returns everything after the first "/user/" in the self link, including any later path
     * segments. For "/api/user/42", indexOf gives 4, plus 6 is 10, so the result is "42". Without
     * the marker, indexOf gives -1 and the substring starts at index 5. A missing _links or self
     * link throws NullPointerException.
     */
    public String getUserId() {
        String _self = get_links().getSelf();
        int startIndex = _self.indexOf("/user/") + "/user/".length();
        return _self.substring(startIndex);
    }

    /**
     * Both checks are needed: a non-null Addresses container can still hold no address.
     */
    public boolean hasAddress() {
        return this.addresses != null && this.addresses.getAddress() != null;
    }

    /**
     * Reads the field directly rather than getPhoneNumbers, so an unset field gives false without
     * building an empty object.
     */
    public boolean hasPhoneNumber() {
        return this.phoneNumbers != null && !this.phoneNumbers.getPhoneNumberString().isEmpty();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Links get_links() {
        return this._links;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthDate() {
        // the placeholder date stands for an unset birthday
        if ("1800-01-01".equals(this.birthDate)) {
            return null;
        }
        return this.birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Formats in the DateTime's own time zone, so 5 March 1990 is stored as "1990-03-05". A null
     * argument clears the field, which getBirthDate then returns as null.
     */
    public void setBirthDate(DateTime birthDate) {
        if (birthDate != null) {
            this.birthDate = DateTimeFormat.forPattern("yyyy-MM-dd").print(birthDate);
        } else {
            this.birthDate = null;
        }
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isRegistered() {
        return this.isRegistered;
    }

    public void setRegistered(boolean registered) {
        this.isRegistered = registered;
    }

    public String getTrackingAllowed() {
        return this.trackingAllowed;
    }

    public void setTrackingAllowed(String trackingAllowed) {
        this.trackingAllowed = trackingAllowed;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLastUpdated() {
        return this.lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Addresses getAddresses() {
        return this.addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }

    /**
     * Stores the empty object it creates, so changes the caller makes to the result are kept and
     * show up in toString.
     */
    public AdditionalEmails getAdditionalEmails() {
        if (this.additionalEmails == null) {
            this.additionalEmails = new AdditionalEmails();
        }
        return this.additionalEmails;
    }

    public void setAdditionalEmails(AdditionalEmails additionalEmails) {
        this.additionalEmails = additionalEmails;
    }

    /**
     * Unlike getAdditionalEmails and getNewsletters, the empty object is not stored. Changes to it
     * are lost unless passed back through setPhoneNumbers.
     */
    public PhoneNumbers getPhoneNumbers() {
        return this.phoneNumbers == null ? new PhoneNumbers() : this.phoneNumbers;
    }

    public void setPhoneNumbers(PhoneNumbers phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * Creates the Newsletters object once and stores it, so repeated calls return the same
     * instance.
     */
    public Newsletters getNewsletters() {
        if (this.newsletters == null) {
            this.newsletters = new Newsletters();
        }
        return this.newsletters;
    }

    public void setNewsletters(Newsletters newsletters) {
        this.newsletters = newsletters;
    }

    public PCISavedPaymentInfo getPCISavedPaymentInfo() {
        return this.PCISavedPaymentInfo;
    }

    public void setPCISavedPaymentInfo(PCISavedPaymentInfo PCISavedPaymentInfo) {
        this.PCISavedPaymentInfo = PCISavedPaymentInfo;
    }

    /**
     * There is no setter and no default, so this returns null unless the field was filled by other
     * means.
     */
    public Devices getDevices() {
        return this.devices;
    }

    /**
     * Prints the raw birthDate, so the placeholder appears here even though getBirthDate reports
     * it as null.
     */
    public String toString() {
        return "EnsureUser{id=" + this.id + ", _links=" + this._links + ", email='" + this.email + "', firstName='" + this.firstName + "', lastName='" + this.lastName + "', birthDate='" + this.birthDate + "', age=" + this.age + ", sex='" + this.sex + "', language='" + this.language + "', countryCode='" + this.countryCode + "', currency='" + this.currency + "', isRegistered=" + this.isRegistered + ", trackingAllowed='" + this.trackingAllowed + "', created='" + this.created + "', lastUpdated='" + this.lastUpdated + "', addresses=" + this.addresses + ", additionalEmails=" + this.additionalEmails + ", phoneNumbers=" + this.phoneNumbers + ", newsletters=" + this.newsletters + ", PCISavedPaymentInfo=" + this.PCISavedPaymentInfo + ", devices=" + this.devices + '}';
    }
}
