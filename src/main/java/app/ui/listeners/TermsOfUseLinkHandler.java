/*
 * Works as a one-argument Kotlin function that is called with the clicked link's string. The type
 * number fixed at construction picks which TermsLinkType goes, along with that string, to the
 * view's terms-of-use listener. It always returns Unit, so callers get nothing back.
 */
package app.ui.listeners;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView;

/**
 * Handler for link clicks in the TermsOfUse view.
 */
public final class TermsOfUseLinkHandler extends Lambda implements Function1 {
    public final int type;
    public final TermsOfUseView view;

    /**
     * The arity of 1 given to Lambda matches the single argument that invoke takes. Types map as 0
     * TERMS, 1 COOKIES, 2 PROFILES, 3 EMAIL_AND_PUSH, 4 CONSENT and 5 REVOKE, and any other value,
     * negatives included, maps to BENEFITS.
     */
    public TermsOfUseLinkHandler(TermsOfUseView termsOfUseView, int i) {
        super(1);
        this.type = i;
        this.view = termsOfUseView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String or null. Any other type throws ClassCastException here,
        // before a listener is looked up.
        String str = (String) obj;
        switch (type) {
            case 0:
                // The listener is fetched on each click rather than kept, so a listener set or
                // replaced after construction is the one called. If none is set, the click is
                // dropped silently.
                TermsOfUseListener termsOfUseListener = view.getTermsOfUseListener();
                if (termsOfUseListener != null) {
                    termsOfUseListener.onTermsLinkClicked(TermsLinkType.TERMS, str);
                }
                return Unit.INSTANCE;
            case 1:
                TermsOfUseListener termsOfUseListener2 = view.getTermsOfUseListener();
                if (termsOfUseListener2 != null) {
                    termsOfUseListener2.onTermsLinkClicked(TermsLinkType.COOKIES, str);
                }
                return Unit.INSTANCE;
            case 2:
                TermsOfUseListener termsOfUseListener3 = view.getTermsOfUseListener();
                if (termsOfUseListener3 != null) {
                    termsOfUseListener3.onTermsLinkClicked(TermsLinkType.PROFILES, str);
                }
                return Unit.INSTANCE;
            case 3:
                TermsOfUseListener termsOfUseListener4 = view.getTermsOfUseListener();
                if (termsOfUseListener4 != null) {
                    termsOfUseListener4.onTermsLinkClicked(TermsLinkType.EMAIL_AND_PUSH, str);
                }
                return Unit.INSTANCE;
            case 4:
                TermsOfUseListener termsOfUseListener5 = view.getTermsOfUseListener();
                if (termsOfUseListener5 != null) {
                    termsOfUseListener5.onTermsLinkClicked(TermsLinkType.CONSENT, str);
                }
                return Unit.INSTANCE;
            case 5:
                TermsOfUseListener termsOfUseListener6 = view.getTermsOfUseListener();
                if (termsOfUseListener6 != null) {
                    termsOfUseListener6.onTermsLinkClicked(TermsLinkType.REVOKE, str);
                }
                return Unit.INSTANCE;
            default:
                TermsOfUseListener termsOfUseListener7 = view.getTermsOfUseListener();
                if (termsOfUseListener7 != null) {
                    termsOfUseListener7.onTermsLinkClicked(TermsLinkType.BENEFITS, str);
                }
                return Unit.INSTANCE;
        }
    }
}
