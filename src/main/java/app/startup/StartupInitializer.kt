package app.startup

import common.LoadCallback
import kotlin.reflect.KProperty

import android.content.Context

import di.Providers

import emoji.MetadataLoader
import emoji.NamedThreadFactory

import factories.CompositeFactory
import factories.DependencyFactory

import scheduling.EventScheduler

import tasks.LoaderTask

import transport.ClockProvider
import transport.ExecutorModule
import transport.ServiceFactory
import transport.TransportComponent

import upload.EventUploader
import upload.UploadInitializer

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The context is required by createDependencies, getValue and setValue, which fail when it was
 * never set. Only load works without it.
 */
class StartupInitializer() : MetadataLoader {

    var context: Context? = null

    // Mode 1 keeps the application context instead of the given one.
    constructor(context: Context, mode: Int) : this() {
        when (mode) {
            1 -> this.context = context.applicationContext
            else -> this.context = context
        }
    }

    override fun load(callback: LoadCallback) {

            val threadFactory = NamedThreadFactory("EmojiCompatInitializer")

            // Core size 0, at most 1 thread and an unbounded deque mean tasks run one at a time on
            // a single worker. Extra tasks wait in the queue and are never rejected.
            val threadPool =
                ThreadPoolExecutor(
                    0, 1,
                    15L, TimeUnit.SECONDS,
                    LinkedBlockingDeque<Runnable>(),
                    threadFactory
                )
            // Lets the idle worker end after 15 seconds, so no thread stays alive once loading is
            // done.
            threadPool.allowCoreThreadTimeOut(true)
            threadPool.execute(LoaderTask(this, callback, threadPool, 4))

    }

    // Wires the providers of the transport component by hand.
    fun createDependencies(): TransportComponent {
        // Throws IllegalStateException naming Context before any provider is built if no context
        // was set.
        val ctx = checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
        val component = TransportComponent()
        component.executorProvider = Providers.cached(ExecutorModule.INSTANCE)
        val contextFactory = DependencyFactory(ctx, 3)
        component.contextProvider = contextFactory
        val clockFactory = DependencyFactory(contextFactory, 0)
        component.backendRegistryProvider = Providers.cached(CompositeFactory(contextFactory, clockFactory, 0))
        // Providers are read back from the component after being assigned, so the factories below
        // share those exact instances. Keep each assignment before the read.
        val contextProvider = component.contextProvider
        component.schemaProvider = DependencyFactory(contextProvider, 2)
        val databaseProvider = Providers.cached(DependencyFactory(contextProvider, 1))
        val schemaProvider = component.schemaProvider
        // This one store provider is passed several times to the scheduler, uploader and
        // initializer, so they all use the same store.
        val storeProvider = Providers.cached(CompositeFactory(schemaProvider, databaseProvider, 1))
        component.storeProvider = storeProvider
        val clock = ClockProvider(1)
        val appContextProvider = component.contextProvider
        val serviceFactory = ServiceFactory(appContextProvider, storeProvider, clock, 1)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val scheduler = EventScheduler(executorProvider, backendRegistryProvider, serviceFactory, storeProvider, storeProvider)
        val uploader = EventUploader(
            appContextProvider, backendRegistryProvider, storeProvider, serviceFactory,
            executorProvider, storeProvider, storeProvider
        )
        val initializer = UploadInitializer(executorProvider, storeProvider, serviceFactory, storeProvider)
        component.runtimeProvider = Providers.cached(ServiceFactory(scheduler, uploader, initializer, 0))
        return component
    }

    fun getValue(property: KProperty<*>): Any? {
        // Mode 0 is MODE_PRIVATE. Returns null when no entry has the property's name. Locking on
        // this pairs reads with setValue.
        synchronized(this) { return context!!.getSharedPreferences("secure_storage", 0).all?.get(property.name)

        }
    }

    fun setValue(value: Any?, property: KProperty<*>) {
        synchronized(this) {
            val sharedPreferences = context!!.getSharedPreferences("secure_storage", 0).edit()

            // Only String, Int, Float, Boolean and Long are stored. Null or any other type removes
            // the key, so setting null clears the value.
            when (value) {
                is String -> sharedPreferences.putString(property.name, value)
                is Int -> sharedPreferences.putInt(property.name, value)
                is Float -> sharedPreferences.putFloat(property.name, value)
                is Boolean -> sharedPreferences.putBoolean(property.name, value)
                is Long -> sharedPreferences.putLong(property.name, value)
                else -> sharedPreferences.remove(property.name)
            }
            // apply writes to disk asynchronously but updates the in-memory map at once, so a
            // following getValue sees the new value.
            sharedPreferences.apply()
        }
    }
}
