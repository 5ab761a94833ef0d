/*
 * Builds a PririDexViewModel, a PririDexRepository or a MainViewModel from three injected
 * providers, chosen by providerId. Each branch of get() first pulls all three dependencies, then
 * null-checks each one, then constructs the object, so a null dependency throws before anything is
 * built. Every call creates a new object, and nothing is cached in this class. The
 * PririDexRepository built by case 1 has the type that case 0 reads from its first dependency.
 */
package app.di;

import javax.inject.Provider;


import app.priridex.DealsPager;
import app.priridex.DealsService;
import app.intent.LinkHelper;
import app.network.NetworkMonitor;
import app.flight.lambda.FlightSettings;
import app.shell.MainViewModel;

import app.notifications.NotificationManager2;

import app.migration.Migrator;

import app.config.RemoteConfigService;

import flight.deals.PririDexViewModel;

// Builds one of three objects from its three dependencies, chosen by providerId.
public final class SingletonProvider implements Provider {
   /**
    * 0 builds a PririDexViewModel, 1 a PririDexRepository, and any other value a
    * MainViewModel. The meaning of each dependency slot depends on this id.
    */
   public final int providerId;
   /**
    * Read by every branch. Its expected type is PririDexRepository, DealsService or
    * NotificationManager2, by providerId.
    */
   public final Provider dependency1;
   /**
    * Expected to supply a RemoteConfigService, a DealsPager or a Migrator, by providerId.
    */
   public final Provider dependency2;
   /**
    * Expected to supply a NetworkMonitor, a RemoteConfigService or a FlightSettings, by
    * providerId.
    */
   public final Provider dependency3;

	public SingletonProvider(Object owner, Provider dependency1, Provider dependency2, Provider dependency3, int providerId) {
	          this.providerId = providerId;
			   this.dependency1 = dependency1;
			   this.dependency2 = dependency2;
			   this.dependency3 = dependency3;
	}

	@Override
	public final Object get() {
	           switch (providerId) {
	               case 0: {
	                   app.flight.deals.PririDexRepository flightRepo = (app.flight.deals.PririDexRepository) dependency1.get();
	                   RemoteConfigService remoteConfigService = (RemoteConfigService) dependency2.get();
	                   NetworkMonitor networkActivityManager = (NetworkMonitor) dependency3.get();

	                   // The checks run only after all three get calls, so each provider is still
	                   // invoked even when an earlier one returned null.
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightRepo, "flightRepo");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkActivityManager, "networkActivityManager");

	                   return new PririDexViewModel(flightRepo, remoteConfigService, networkActivityManager);
	               }
	               case 1: {
	                   DealsService dealsService = (DealsService) dependency1.get();
	                   DealsPager paginationLoader = (DealsPager) dependency2.get();
	                   RemoteConfigService remoteConfigService = (RemoteConfigService) dependency3.get();

	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dealsService, "dealsService");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paginationLoader, "paginationLoader");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigService, "remoteConfigService");
	                   // The long from remote config is narrowed to int, which keeps its low 32
	                   // bits: 20 stays 20, while 4294967297 would become 1.
	                   int dealsInCategoryCount = (int) remoteConfigService.remoteConfig.getLong("dealsInCategoryCount");
	                   // A new LinkHelper is created for each repository built.
	                   return new app.flight.deals.PririDexRepository(dealsService, paginationLoader, dealsInCategoryCount, new LinkHelper());
	               }
	               default:
	                   // Reached for providerId 2 and for any value other than 0 and 1.
	                   NotificationManager2 notificationManager = (NotificationManager2) dependency1.get();
	                   Migrator migrator = (Migrator) dependency2.get();
	                   FlightSettings flightAppSettings = (FlightSettings) dependency3.get();
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(migrator, "migrator");
	                   kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flightAppSettings, "flightAppSettings");

	                   return new MainViewModel(notificationManager, migrator, flightAppSettings);
	           }
	}
}
