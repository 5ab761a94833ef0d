/*
 * Sets the gateway field of an existing SSOSocialLoginHelper. It takes the value from the stored
 * provider through injectMembers, or from the caller through the static setter, which
 * SSOSocialLoginHelper_Factory also uses.
 */
package de.zalmebex.android.core.services.sso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SSOSocialLoginHelper_MembersInjector implements MembersInjector {
    private final Provider ssoGatewayProvider;

    public SSOSocialLoginHelper_MembersInjector(Provider ssoGatewayProvider) {
        this.ssoGatewayProvider = ssoGatewayProvider;
    }

    public static MembersInjector create(Provider ssoGatewayProvider) {
        return new SSOSocialLoginHelper_MembersInjector(ssoGatewayProvider);
    }

    public static void injectSsoGateway(SSOSocialLoginHelper sSOSocialLoginHelper, SSOGateway sSOGateway) {
        sSOSocialLoginHelper.ssoGateway = sSOGateway;
    }

    /**
     * An argument that is not a helper fails this cast with ClassCastException before any field is
     * set.
     */
    public void injectMembers(Object o) {
        injectMembers((SSOSocialLoginHelper) o);
    }

    public void injectMembers(SSOSocialLoginHelper sSOSocialLoginHelper) {
        injectSsoGateway(sSOSocialLoginHelper, (SSOGateway) this.ssoGatewayProvider.get());
    }
}
