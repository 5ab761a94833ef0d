package reise.idealo.library.account.model.ensureuser;

import reise.idealo.library.account.model.Links;

/**
 * The user service's PCISavedPaymentInfo entry of a user, kept as its link.
 */
public class PCISavedPaymentInfo {
    private Links _links;

    public Links get_links() {
        return _links;
    }
}
