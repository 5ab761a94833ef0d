package app.appconfig;

import app.tabs.DealsTabsViewModel;
import app.viewmodel.StateViewModel;

import dagger.internal.Factory;

import startup.StartupViewModel;

import ui.fragment.FragmentViewModel;

/**
 * FlightComponent's view models that its app module provides without dependencies: kind 0 the
 * start-up view model, 3 the screen state view model (the calendar screens' events), 4 the shown
 * screen of the bottom navigation (BaseFragment), 5 the deals tabs' state. Kinds 1 and 2
 * (region and preferences) are bound again further down the map by the SSO account factory, which
 * builds RegionViewModel with its dependencies; the later entry wins, so they are never asked for.
 */
public final class AppModuleFactory implements Factory {
    public final int kind;

    public AppModuleFactory(Object module, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new StartupViewModel();
            case 3:
                return new StateViewModel();
            case 4:
                return new FragmentViewModel();
            case 5:
                return new DealsTabsViewModel();
            default:
                throw new AssertionError(kind);
        }
    }
}
