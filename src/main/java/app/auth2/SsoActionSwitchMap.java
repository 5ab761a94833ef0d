/*
 * Lookup table that turns an SSOAction ordinal into the case number SsoResultHandler branches on.
 * Any ordinal not set here maps to 0, and no branch in that handler handles 0.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

public abstract class SsoActionSwitchMap {
    // Maps each SSOAction ordinal to its case number: REGISTER is 1, LOGIN is 2.
    public static final int[] $SwitchMap$de$zalmebex$android$core$services$sso$SSOSocialLoginHelper$SSOAction;

    static {
        // The array has one slot per SSOAction constant, and each slot defaults to 0.
        int[] cases = new int[SSOSocialLoginHelper.SSOAction.values().length];
        try {
            // If the enum has no such constant at run time, the NoSuchFieldError is swallowed and
            // the slot stays 0, so class initialisation still succeeds.
            cases[SSOSocialLoginHelper.SSOAction.REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SSOSocialLoginHelper.SSOAction.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$zalmebex$android$core$services$sso$SSOSocialLoginHelper$SSOAction = cases;
    }
}
