package reise.idealo.library.account.model.ensureuser;

import reise.idealo.library.account.model.Links;

/**
 * One phone number of the user service's user, with the HAL link to itself.
 */
public class PhoneNumber {
    private Links _links;
    private String number;

    public Links get_links() {
        return _links;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "PhoneNumber{_links=" + _links + ", number='" + number + "'}";
    }
}
