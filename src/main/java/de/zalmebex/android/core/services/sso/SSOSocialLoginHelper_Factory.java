/*
 * Dagger factory that creates a new SSOSocialLoginHelper on each get() call and sets its single
 * gateway field from the stored provider, via SSOSocialLoginHelper_MembersInjector.
 */
package de.zalmebex.android.core.services.sso;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SSOSocialLoginHelper_Factory implements Factory {
    private final Provider ssoGatewayProvider;

    public SSOSocialLoginHelper_Factory(Provider ssoGatewayProvider) {
        this.ssoGatewayProvider = ssoGatewayProvider;
    }

    public static SSOSocialLoginHelper_Factory create(Provider ssoGatewayProvider) {
        return new SSOSocialLoginHelper_Factory(ssoGatewayProvider);
    }

    /**
     * Returns a helper whose gateway field is still unset.
     */
    public static SSOSocialLoginHelper newInstance() {
        return new SSOSocialLoginHelper();
    }

    @Override
    public SSOSocialLoginHelper get() {
        SSOSocialLoginHelper newInstance = newInstance();
        // The provider is queried again on every get() call.
        SSOSocialLoginHelper_MembersInjector.injectSsoGateway(newInstance, (SSOGateway) this.ssoGatewayProvider.get());
        return newInstance;
    }
}
