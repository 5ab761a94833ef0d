package de.zalmebex.android.core.services.sso;

import B4.a;

public final class SSOSocialLoginHelper_MembersInjector implements a {
    private final B6.a ssoGatewayProvider;

    public SSOSocialLoginHelper_MembersInjector(B6.a ssoGatewayProvider) {
        this.ssoGatewayProvider = ssoGatewayProvider;
    }

    public static a create(B6.a ssoGatewayProvider) {
        return new SSOSocialLoginHelper_MembersInjector(ssoGatewayProvider);
    }

    /**
     * Plain assignment that overwrites any earlier gateway and stores null unchanged.
     */
    public static void injectSsoGateway(SSOSocialLoginHelper sSOSocialLoginHelper, SSOGateway sSOGateway) {
        sSOSocialLoginHelper.ssoGateway = sSOGateway;
    }

    /**
     * Entry point for Object callers; any other type throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((SSOSocialLoginHelper) o);
    }

    public void injectMembers(SSOSocialLoginHelper sSOSocialLoginHelper) {
        injectSsoGateway(sSOSocialLoginHelper, (SSOGateway) this.ssoGatewayProvider.get());
    }
}
