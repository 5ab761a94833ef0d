package reise.idealo.library.account.model.ensureuser;

import java.util.ArrayList;

import reise.idealo.library.account.model.Links;

/**
 * The user's address collection: the link to post new addresses to and the embedded addresses.
 */
public class Addresses {
    private Links _links;
    private ArrayList<Address> _embedded = new ArrayList<>();

    public Links get_links() {
        return _links;
    }

    public ArrayList<Address> get_embedded() {
        if (_embedded == null) {
            _embedded = new ArrayList<>();
        }
        return _embedded;
    }

    /**
     * The main address is the one marked as default, else the first one; null when there is none.
     */
    public Address getAddress() {
        for (Address address : get_embedded()) {
            if (address.isDefault()) {
                return address;
            }
        }
        return get_embedded().isEmpty() ? null : get_embedded().get(0);
    }

    /**
     * Puts the address first, in place of the current main address; null removes the main address.
     */
    public void setMainAddress(Address address) {
        Address main = getAddress();
        if (main != null) {
            get_embedded().remove(main);
        }
        if (address != null) {
            get_embedded().add(0, address);
        }
    }

    @Override
    public String toString() {
        return "Addresses{_links=" + _links + ", _embedded=" + _embedded + '}';
    }
}
