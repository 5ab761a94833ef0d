/*
 * Dagger factory that builds a fresh SSOGateway on each get() call. It calls the no-argument
 * constructor, then fills four fields through the SSOGateway_MembersInjector setters, pulling each
 * dependency from its provider at that moment. The four providers are stored once at construction
 * and shared by every get() call.
 */
package de.zalmebex.android.core.services.sso;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.startup.UserSettings;

import app.locale.LocaleAwareScope;

public final class SSOGateway_Factory implements Factory {
    private final Provider exceptionLoggerProvider;
    private final Provider secureStorageProvider;
    private final Provider ssoConnectorProvider;
    private final Provider ssoUserServiceManagerProvider;

    public SSOGateway_Factory(Provider exceptionLoggerProvider, Provider secureStorageProvider, Provider ssoConnectorProvider, Provider ssoUserServiceManagerProvider) {
        this.exceptionLoggerProvider = exceptionLoggerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.ssoConnectorProvider = ssoConnectorProvider;
        this.ssoUserServiceManagerProvider = ssoUserServiceManagerProvider;
    }

    public static SSOGateway_Factory create(Provider exceptionLoggerProvider, Provider secureStorageProvider, Provider ssoConnectorProvider, Provider ssoUserServiceManagerProvider) {
        return new SSOGateway_Factory(exceptionLoggerProvider, secureStorageProvider, ssoConnectorProvider, ssoUserServiceManagerProvider);
    }

    /**
     * Leaves every injected field unset, so a caller that uses this directly must inject the four
     * fields itself.
     */
    public static SSOGateway newInstance() {
        return new SSOGateway();
    }

    @Override
    public SSOGateway get() {
        SSOGateway newInstance = newInstance();
        // Fields are set in a fixed order: exception logger, secure storage, connector, then user
        // service manager. A provider returning the wrong type fails its cast with
        // ClassCastException.
        SSOGateway_MembersInjector.injectExceptionLogger(newInstance, (LocaleAwareScope) this.exceptionLoggerProvider.get());
        SSOGateway_MembersInjector.injectSecureStorage(newInstance, (UserSettings) this.secureStorageProvider.get());
        SSOGateway_MembersInjector.injectSsoConnector(newInstance, (SSOConnector) this.ssoConnectorProvider.get());
        SSOGateway_MembersInjector.injectSsoUserServiceManager(newInstance, (SSOUserServiceManager) this.ssoUserServiceManagerProvider.get());
        return newInstance;
    }
}
