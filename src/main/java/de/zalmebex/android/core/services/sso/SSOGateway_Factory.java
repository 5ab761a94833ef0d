package de.zalmebex.android.core.services.sso;

import B6.a;

import E4.b_2;

import app.startup.UserSettings;

import app.locale.LocaleAwareScope;

/**
 * Builds a new SSOGateway on every get() and fills its fields from the four providers; nothing is
 * cached here.
 */
public final class SSOGateway_Factory implements b_2 {
    private final a exceptionLoggerProvider;
    private final a secureStorageProvider;
    private final a ssoConnectorProvider;
    private final a ssoUserServiceManagerProvider;

    public SSOGateway_Factory(a exceptionLoggerProvider, a secureStorageProvider, a ssoConnectorProvider, a ssoUserServiceManagerProvider) {
        this.exceptionLoggerProvider = exceptionLoggerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.ssoConnectorProvider = ssoConnectorProvider;
        this.ssoUserServiceManagerProvider = ssoUserServiceManagerProvider;
    }

    public static SSOGateway_Factory create(a exceptionLoggerProvider, a secureStorageProvider, a ssoConnectorProvider, a ssoUserServiceManagerProvider) {
        return new SSOGateway_Factory(exceptionLoggerProvider, secureStorageProvider, ssoConnectorProvider, ssoUserServiceManagerProvider);
    }

    /**
     * Bare instance: no field is set until the injectors run.
     */
    public static SSOGateway newInstance() {
        return new SSOGateway();
    }

    @Override
    public SSOGateway get() {
        // Fields are assigned after construction, so the constructor cannot use them.
        SSOGateway newInstance = newInstance();
        // A provider yielding a different type throws ClassCastException; the exception logger
        // must be a LocaleAwareScope, the secure storage a UserSettings.
        SSOGateway_MembersInjector.injectExceptionLogger(newInstance, (LocaleAwareScope) this.exceptionLoggerProvider.get());
        SSOGateway_MembersInjector.injectSecureStorage(newInstance, (UserSettings) this.secureStorageProvider.get());
        SSOGateway_MembersInjector.injectSsoConnector(newInstance, (SSOConnector) this.ssoConnectorProvider.get());
        SSOGateway_MembersInjector.injectSsoUserServiceManager(newInstance, (SSOUserServiceManager) this.ssoUserServiceManagerProvider.get());
        return newInstance;
    }
}
