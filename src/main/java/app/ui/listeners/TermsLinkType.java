package app.ui.listeners;

/**
 * Which link of the terms-of-use texts was clicked (TermsOfUseLinkHandler, TermsOfUseListener).
 */
public enum TermsLinkType {
    TERMS,
    COOKIES,
    PROFILES,
    EMAIL_AND_PUSH,
    CONSENT,
    REVOKE,
    BENEFITS
}
