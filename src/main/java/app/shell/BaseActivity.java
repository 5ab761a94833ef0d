package app.shell;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;

import app.callbacks.CallbackProvider;
import app.consent.ConsentRequestHandler;
import app.locale.LocaleOverride;
import app.navigation3.HashUtils;

import androidx.appcompat.app.AppCompatActivity;

import library.version.MultiHolder;

import kotlin.jvm.internal.Intrinsics;

import tracking.Tracker;

import ui.fragment.ContentGridSpacing;
import ui.fragment.NavControllerFinder;

/**
 * Base activity that applies the locale override, injects its dependencies
 * and creates the ViewModel provider from the injected factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements ContentGridSpacing, NavControllerFinder, CallbackProvider {
    /**
     * Null until assigned; each getter below throws rather than returning null, so reads must wait
     * until injection has run.
     */
    public MultiHolder injector;
    public Tracker factory;
    public ConsentRequestHandler viewModelProvider;

    /**
     * Re-applies the locale override after the configuration override.
     *
     * @param overrideConfiguration The configuration to apply
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Runs after the superclass call, so the locale helper sees the override configuration
        // already applied.
        super.applyOverrideConfiguration(overrideConfiguration);
        LocaleOverride.applyStoredLocale(this);
    }

    /**
     * Attaches the base context wrapped with the locale override.
     *
     * @param base The base context
     */
    @Override
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // The wrapped context becomes the base context, so the locale override is in place before
        // onCreate.
        super.attachBaseContext(LocaleOverride.applyStoredLocale(base));
    }

    @Override
    public final MultiHolder getCallbacks() {
        MultiHolder holder = injector;
        if (holder != null)
            return holder;
        Intrinsics.throwUninitializedPropertyAccessException("injector");
        // Only reached if the call above returns; throw null then raises a NullPointerException,
        // and it keeps the method from ending without a return.
        throw null;
    }

    /**
     * Injects the dependencies, creates the ViewModel provider and then
     * applies the locale override.
     *
     * @param savedInstanceState Saved instance state, if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and the superclass onCreate both happen inside initDependencies, and the
        // locale is applied again only after both.
        initDependencies(savedInstanceState);
        LocaleOverride.applyStoredLocale(this);
    }

    /**
     * The injected factory also builds the view models asked for without one (by viewModels()).
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return getFactory();
    }

    /**
     * Helper for fetching a reference to the injected {@link Tracker}.
     */
    public final Tracker getFactory() {
        Tracker factory = this.factory;
        if (factory != null)
            return factory;
        Intrinsics.throwUninitializedPropertyAccessException("factory");
        throw null;
    }

    /**
     * Helper for fetching the {@link ConsentRequestHandler} created in {@link #onCreate(Bundle)}.
     */
    public final ConsentRequestHandler getViewModelProvider() {
        ConsentRequestHandler provider = viewModelProvider;
        if (provider != null)
            return provider;
        Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
        throw null;
    }

    /**
     * The application must implement CallbackProvider, or this throws a RuntimeException naming
     * both classes. The ViewModel provider exists only after this method has returned.
     */
    public final void initDependencies(Bundle savedInstanceState) {
        Application application = getApplication();
        // The application has to provide the injector for this activity
        if (!(application instanceof CallbackProvider)) {
            String msg = HashUtils.concat(application.getClass().getCanonicalName(), " does not implement ",
                    CallbackProvider.class.getCanonicalName());
            throw new RuntimeException(msg);
        }

        MultiHolder injector = ((CallbackProvider) application).getCallbacks();
        injector.unregister(this);

        // The superclass onCreate runs after the injector call and before the view model store is
        // read.
        super.onCreate(savedInstanceState);
        ViewModelStore viewModelStore = getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");

        Tracker factory = getFactory();
        // getFactory throws here if the factory field is still null at this point.
        viewModelProvider = new ConsentRequestHandler(viewModelStore, factory, 0);
    }
}
