/*
 * Injects four dependencies into an SSOGateway that already exists, by direct field assignment.
 * SSOGateway_Factory also calls the static setters, so both paths assign the fields the same way.
 * injectMembers asks each provider for one value per call, so injecting the same gateway twice
 * overwrites the earlier values with whatever the providers return then.
 */
package de.zalmebex.android.core.services.sso;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.startup.UserSettings;

import app.locale.LocaleAwareScope;

public final class SSOGateway_MembersInjector implements MembersInjector {
    private final Provider exceptionLoggerProvider;
    private final Provider secureStorageProvider;
    private final Provider ssoConnectorProvider;
    private final Provider ssoUserServiceManagerProvider;

    public SSOGateway_MembersInjector(Provider exceptionLoggerProvider, Provider secureStorageProvider, Provider ssoConnectorProvider, Provider ssoUserServiceManagerProvider) {
        this.exceptionLoggerProvider = exceptionLoggerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.ssoConnectorProvider = ssoConnectorProvider;
        this.ssoUserServiceManagerProvider = ssoUserServiceManagerProvider;
    }

    public static MembersInjector create(Provider exceptionLoggerProvider, Provider secureStorageProvider, Provider ssoConnectorProvider, Provider ssoUserServiceManagerProvider) {
        return new SSOGateway_MembersInjector(exceptionLoggerProvider, secureStorageProvider, ssoConnectorProvider, ssoUserServiceManagerProvider);
    }

    /**
     * Each setter writes the gateway's field directly, so those fields must stay accessible from
     * this package, and a null value is stored as it is.
     */
    public static void injectExceptionLogger(SSOGateway sSOGateway, LocaleAwareScope localeAwareScope) {
        sSOGateway.exceptionLogger = localeAwareScope;
    }

    public static void injectSecureStorage(SSOGateway sSOGateway, UserSettings userSettings) {
        sSOGateway.secureStorage = userSettings;
    }

    public static void injectSsoConnector(SSOGateway sSOGateway, SSOConnector sSOConnector) {
        sSOGateway.ssoConnector = sSOConnector;
    }

    public static void injectSsoUserServiceManager(SSOGateway sSOGateway, SSOUserServiceManager sSOUserServiceManager) {
        sSOGateway.ssoUserServiceManager = sSOUserServiceManager;
    }

    /**
     * Untyped entry point for the MembersInjector interface; an argument that is not an SSOGateway
     * fails the cast with ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((SSOGateway) o);
    }

    public void injectMembers(SSOGateway sSOGateway) {
        // Same order as SSOGateway_Factory.get(): logger, storage, connector, user service
        // manager.
        injectExceptionLogger(sSOGateway, (LocaleAwareScope) this.exceptionLoggerProvider.get());
        injectSecureStorage(sSOGateway, (UserSettings) this.secureStorageProvider.get());
        injectSsoConnector(sSOGateway, (SSOConnector) this.ssoConnectorProvider.get());
        injectSsoUserServiceManager(sSOGateway, (SSOUserServiceManager) this.ssoUserServiceManagerProvider.get());
    }
}
