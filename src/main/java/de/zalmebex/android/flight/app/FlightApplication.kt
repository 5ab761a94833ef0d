package de.zalmebex.android.flight.app

import android.content.ComponentCallbacks
import app.callbacks.CallbackProvider
import app.coroutines.CoroutineLauncher
import app.di.FlightComponent
import app.intent.LinkHelper
import app.launcher.ActionRunnable
import app.search.results.ChartAxisUtils
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import heartbeat.SharedUtils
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
        // The activity tracker registers itself for every activity's resume (its screen view).
        component.dataSourceManagerProvider.get()
        // The install referrer, looked up on the first start of an installation.
        ActionRunnable(this, 12).run()
    }

    /**
     * The one place where the component is built, with this application as both application
     * arguments. The module slots only need an instance of their type: the bindings never read a
     * module's members (they null-check some of them), so one instance of each type serves all.
     */
    private fun createComponent(): FlightComponent {
        val shared = SharedUtils(28)
        val launcher = CoroutineLauncher()
        val links = LinkHelper()
        val module = Any()
        return FlightComponent(
            launcher, shared, module, shared, links, module, module, module, module, module, module, module,
            module, ChartAxisUtils(), module, module, shared, shared, module, shared, module, module, launcher,
            launcher, links, module, module, shared, links, launcher, shared, module, shared, this, this
        )
    }

    override fun getCallbacks(): MultiHolder = component.androidInjector()

    override fun androidInjector(): AndroidInjector<Any> =
        AndroidInjector { target -> getCallbacks().unregister(target as ComponentCallbacks) }
}
