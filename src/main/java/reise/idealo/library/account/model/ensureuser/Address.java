package reise.idealo.library.account.model.ensureuser;

import com.google.gson.JsonObject;

import reise.idealo.library.account.model.Links;

/**
 * One postal address of the user service's user, with the HAL link to itself.
 */
public class Address {
    private Links _links;
    private boolean isDefault;
    private String addressLine1;
    private String zip;
    private String city;
    private String country;
    private String countryCode;

    /**
     * The JSON body that the user service takes for a post or put of this address.
     */
    public static String createAddressObject(Address address) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isDefault", address.isDefault());
        jsonObject.addProperty("addressLine1", address.getAddressLine1());
        jsonObject.addProperty("zip", address.getZip());
        jsonObject.addProperty("city", address.getCity());
        jsonObject.addProperty("country", address.getCountry());
        jsonObject.addProperty("countryCode", address.getCountryCode());
        return jsonObject.toString();
    }

    public Links get_links() {
        return _links;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "Address{_links=" + _links + ", isDefault=" + isDefault + ", addressLine1='" + addressLine1 + "', zip='" + zip
                + "', city='" + city + "', country='" + country + "', countryCode='" + countryCode + "'}";
    }
}
