package reise.idealo.library.account.model.ensureuser;

import java.util.ArrayList;

import reise.idealo.library.account.model.Links;

/**
 * The user's phone number collection: the link to post new numbers to and the embedded numbers.
 * The first number is the main one.
 */
public class PhoneNumbers {
    private Links _links;
    private ArrayList<PhoneNumber> _embedded = new ArrayList<>();

    public Links get_links() {
        return _links;
    }

    public ArrayList<PhoneNumber> get_embedded() {
        if (_embedded == null) {
            _embedded = new ArrayList<>();
        }
        return _embedded;
    }

    public PhoneNumber getPhoneNumber() {
        return get_embedded().isEmpty() ? null : get_embedded().get(0);
    }

    public void setMainPhoneNumber(PhoneNumber phoneNumber) {
        if (!get_embedded().isEmpty()) {
            get_embedded().remove(0);
        }
        if (phoneNumber != null) {
            get_embedded().add(0, phoneNumber);
        }
    }

    /**
     * The main number as text, "" when there is none.
     */
    public String getPhoneNumberString() {
        PhoneNumber phoneNumber = getPhoneNumber();
        return phoneNumber == null || phoneNumber.getNumber() == null ? "" : phoneNumber.getNumber();
    }

    @Override
    public String toString() {
        return "PhoneNumbers{_links=" + _links + ", _embedded=" + _embedded + '}';
    }
}
