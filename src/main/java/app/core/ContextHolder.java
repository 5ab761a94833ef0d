package app.core;

import androidx.lifecycle.MutableLiveData;

import app.format.FormatFactory;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

import stringres.FlightSegmentBuilder;

import tracking.Tracker;

/**
 * The graph's holder binding (E4.c_2 in FlightComponent): kind 0 holds an instance, the map form
 * (kind 1) holds the view-model map, kind 2 is the view-model factory over such a map holder,
 * kind 3 hands on another binding's value, kind 4 is a FormatFactory over a LocaleHelper binding,
 * kind 5 a FlightSegmentBuilder over a FormatFactory binding, kind 6 the search form's event
 * LiveData (FlightSearchFormViewModel's routeEvents).
 */
public final class ContextHolder implements Factory {
    public final Object instance;
    public final int kind;

    public ContextHolder(Object instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }

    public ContextHolder(Map map) {
        this(map, 1);
    }

    /** Kind 3: hands on what the module's binding provides (the AppController of the marketing module). */
    public ContextHolder(Object module, Provider provider) {
        this(provider, 3);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
            case 1:
                return instance;
            case 2:
                return new Tracker((Map) ((ContextHolder) instance).instance);
            case 3:
                return ((Provider) instance).get();
            case 4:
                return new FormatFactory(SafeProvider.getLocaleHelper(((SafeProvider) instance).module));
            case 5:
                return new FlightSegmentBuilder((FormatFactory) ((Provider) instance).get());
            case 6:
                return new MutableLiveData();
            default:
                throw new AssertionError(kind);
        }
    }
}
