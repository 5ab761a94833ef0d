/*
 * Builds two lookup tables once, when the class is initialised. The kept table maps each
 * AuthenticationFlow ordinal to a case number, with 1 for LOGIN and 2 for REGISTER. The second
 * table is sized from TermsLinkType and filled by fixed position. Each entry is written in its own
 * try block, so a constant that is missing at run time leaves 0 in that slot instead of failing
 * initialisation.
 */
package app.selretra.handlers;

import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import app.ui.listeners.TermsLinkType;

public abstract class AuthenticationFlowSwitchMap {
    /**
     * Indexed by AuthenticationFlow ordinal: LOGIN gives 1, REGISTER gives 2, and any other
     * constant gives 0.
     */
    public static final int[] $SwitchMap$de$zalmebex$android$core$ui$selretra$models$AuthenticationFlow;

    static {
        // The array is sized from values(), so every ordinal of the enum is a valid index.
        int[] iArr = new int[AuthenticationFlow.values().length];
        // If LOGIN does not exist at run time, NoSuchFieldError is swallowed and its slot keeps 0.
        try {
            iArr[AuthenticationFlow.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AuthenticationFlow.REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after both entries have been tried.
        $SwitchMap$de$zalmebex$android$core$ui$selretra$models$AuthenticationFlow = iArr;

        // Document type mapping; built but not kept
        int[] documentCases = new int[TermsLinkType.values().length];
        try {
            // Entries are written by fixed position, not by ordinal. TermsLinkType needs at least
            // seven values, because ArrayIndexOutOfBoundsException is not caught and would fail
            // static initialization.
            documentCases[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The read of TERMS is the only step in this block that can raise NoSuchFieldError;
            // the array store does not depend on it.
            TermsLinkType type = TermsLinkType.TERMS;
            documentCases[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TermsLinkType type = TermsLinkType.TERMS;
            documentCases[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TermsLinkType type = TermsLinkType.TERMS;
            documentCases[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TermsLinkType type = TermsLinkType.TERMS;
            documentCases[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            TermsLinkType type = TermsLinkType.TERMS;
            documentCases[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            TermsLinkType type = TermsLinkType.TERMS;
            // The last write fills index 6 with 7, so positions 0 to 6 hold 1 to 7.
            documentCases[6] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
