package app.ui.listeners;

/**
 * Interface to handle terms of use interactions.
 */
public interface TermsOfUseListener {
    /**
     * Called when a terms of use link is clicked
     *
     * @param type The type of terms link clicked
     * @param url  The URL to open
     */
    void onTermsLinkClicked(TermsLinkType type, String url);

    /**
     * Receives the new checked state of the consent option.
     */
    void onConsentChanged(boolean isChecked);
}
