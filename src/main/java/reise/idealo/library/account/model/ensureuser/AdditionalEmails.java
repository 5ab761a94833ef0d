package reise.idealo.library.account.model.ensureuser;

import reise.idealo.library.account.model.Links;

/**
 * The user service's AdditionalEmails entry of a user, kept as its link.
 */
public class AdditionalEmails {
    private Links _links;

    public Links get_links() {
        return _links;
    }
}
