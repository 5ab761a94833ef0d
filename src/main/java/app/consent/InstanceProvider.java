/*
 * Dagger factory that builds one of three kinds of object from two injected providers, with
 * factoryId choosing which. Every branch constructs a new object on each get() call and reads
 * dependencyA before dependencyB. Id 1 builds a Migrator, id 2 builds a DealsFilterViewModel, and
 * 0 or any other value builds a ServiceComponent with its scope, error hook, repository and
 * database provider filled in.
 */
package app.consent;

import app.flight.deals.PririDexRepository;
import app.data.AppDatabaseProvider;
import app.lambda.CallbackDispatcher;
import app.network.NetworkMonitor;
import app.nearby.ErrorHandlerState;
import flight.deals.DealsFilterViewModel;
import app.locale.LocaleAwareScope;
import app.flight.lambda.FlightSettings;
import app.migration.Migrator;
import heartbeat.SharedUtils;

public final class InstanceProvider implements dagger.internal.Factory {
    public final int factoryId;
    public final javax.inject.Provider dependencyA;
    public final javax.inject.Provider dependencyB;

    /**
     * This constructor always sets factoryId to 2, so get() on such an instance yields a
     * DealsFilterViewModel.
     */
    public InstanceProvider(SharedUtils sharedUtils, javax.inject.Provider dependencyA, javax.inject.Provider dependencyB) {
        this.factoryId = 2;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
    }

    @Override
    public final Object get() {
        int i = this.factoryId;
        javax.inject.Provider factory = this.dependencyB;
        javax.inject.Provider factory2 = this.dependencyA;

        switch (i) {
            case 0: {
                ServiceComponent component = new ServiceComponent();
                // The scope is derived from the component's own background context, so it is
                // created before any other field is set.
                component.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(component.getCurrentBackgroundContext());
                // Dispatcher variant 8 is the only difference from the default branch, which uses
                // 12.
                component.errorHook = new CallbackDispatcher(component, 8);
                component.repository = (LocaleAwareScope) factory2.get();
                // Assigned last; DatabaseQueryLambda throws on a null dbHandler, so the component
                // can only run database work once this line has run.
                component.dbHandler = (AppDatabaseProvider) factory.get();
                return component;
            }
            case 1: {
                FlightSettings repository = (FlightSettings) factory2.get();
                // The Migrator receives only the database provider from dependencyB.
                return new Migrator((AppDatabaseProvider) factory.get());
            }
            case 2: {
                PririDexRepository dealsFilterViewModel = (PririDexRepository) factory2.get();
                NetworkMonitor networkMonitor = (NetworkMonitor) factory.get();
                // Fails fast, naming flightRepo or networkActivityManager, if either provider
                // yields null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dealsFilterViewModel, "flightRepo");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkMonitor, "networkActivityManager");
                return new DealsFilterViewModel(dealsFilterViewModel, networkMonitor);
            }
            default: {
                ServiceComponent component = new ServiceComponent();
                component.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(component.getCurrentBackgroundContext());
                component.errorHook = new CallbackDispatcher(component, 12);
                component.repository = (LocaleAwareScope) factory2.get();
                component.dbHandler = (AppDatabaseProvider) factory.get();
                return component;
            }
        }
    }

    /**
     * Any int is accepted; values other than 0, 1 and 2 reach the default branch and build a
     * ServiceComponent.
     */
    public InstanceProvider(javax.inject.Provider dependencyA, javax.inject.Provider dependencyB, int i) {
        this.factoryId = i;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
    }
}
