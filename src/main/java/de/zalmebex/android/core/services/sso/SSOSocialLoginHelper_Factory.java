package de.zalmebex.android.core.services.sso;

import B6.a;

import E4.b_2;

public final class SSOSocialLoginHelper_Factory implements b_2 {
    private final a ssoGatewayProvider;

    public SSOSocialLoginHelper_Factory(a ssoGatewayProvider) {
        this.ssoGatewayProvider = ssoGatewayProvider;
    }

    public static SSOSocialLoginHelper_Factory create(a ssoGatewayProvider) {
        return new SSOSocialLoginHelper_Factory(ssoGatewayProvider);
    }

    /**
     * Bare instance; ssoGateway stays unset until injected.
     */
    public static SSOSocialLoginHelper newInstance() {
        return new SSOSocialLoginHelper();
    }

    @Override
    public SSOSocialLoginHelper get() {
        // Each call builds a new helper; whether its gateway is shared depends only on the
        // provider.
        SSOSocialLoginHelper newInstance = newInstance();
        SSOSocialLoginHelper_MembersInjector.injectSsoGateway(newInstance, (SSOGateway) this.ssoGatewayProvider.get());
        return newInstance;
    }
}
