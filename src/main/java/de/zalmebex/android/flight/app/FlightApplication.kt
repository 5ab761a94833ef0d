package de.zalmebex.android.flight.app

import android.content.ComponentCallbacks
import app.callbacks.CallbackProvider
import app.di.FlightComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import library.version.MultiHolder

/**
 * The application object named in the manifest. It extends the older generation's
 * FlightApplication, so FlightApplication.get() there returns this same instance. Activities,
 * fragments and services are injected through the component built in onCreate.
 */
class FlightApplication : de.zalmebex.android.flight.FlightApplication(), CallbackProvider, HasAndroidInjector {

    lateinit var component: FlightComponent

    val appComponent: FlightComponent
        get() = component

    override fun onCreate() {
        super.onCreate()
        component = createComponent()
    }

    /**
     * The one place where the component is built, with this application as both application
     * arguments.
     */
    private fun createComponent(): FlightComponent =
        TODO("issue 5: build FlightComponent with its modules")

    override fun getCallbacks(): MultiHolder = component.androidInjector()

    override fun androidInjector(): AndroidInjector<Any> =
        AndroidInjector { target -> getCallbacks().unregister(target as ComponentCallbacks) }
}
