/*
 * Serves three separate roles keyed on one optional Context. It loads emoji metadata for
 * EmojiCompat on a background thread, assembles the provider graph of a TransportComponent, and
 * reads and writes named values in a private preferences file. Only the two-argument constructor
 * sets the context. After the no-argument constructor it stays null, so the wiring method throws
 * IllegalStateException and the preference methods throw NullPointerException. Preference reads
 * and writes lock on the instance, so through one object a read never overlaps a write.
 */
package app.startup

import kotlin.reflect.KProperty

import javax.inject.Provider

import android.content.Context

import androidx.emoji2.text.EmojiCompat

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import com.google.android.datatransport.runtime.TransportRuntime_Factory
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory

import emoji.NamedThreadFactory

import tasks.LoaderTask

import transport.TransportComponent

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StartupInitializer() : EmojiCompat.MetadataRepoLoader {

    var context: Context? = null

    // Mode 1 keeps the application context instead of the given one.
    constructor(context: Context, mode: Int) : this() {
        when (mode) {
            // Any mode other than 1, including 0, keeps the given context as is.
            1 -> this.context = context.applicationContext
            else -> this.context = context
        }
    }

    override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {

            val threadFactory = NamedThreadFactory("EmojiCompatInitializer")

            // With core size 0, maximum 1 and an unbounded deque, the first execute starts a
            // single worker because none is running, and later tasks queue behind it instead of
            // adding threads.
            val threadPool =
                ThreadPoolExecutor(
                    0, 1,
                    15L, TimeUnit.SECONDS,
                    LinkedBlockingDeque<Runnable>(),
                    threadFactory
                )
            // This call needs a positive keep-alive, which the 15 seconds satisfies; an idle
            // worker exits after 15 seconds, so the pool holds no thread once loading is done.
            threadPool.allowCoreThreadTimeOut(true)
            // The task is handed this instance, the callback and the pool, and load returns
            // without waiting for it.
            threadPool.execute(LoaderTask(this, callback, threadPool, 4))

    }

    // Wires the providers of the transport component by hand.
    fun createDependencies(): TransportComponent {
        // Throws IllegalStateException naming the Context class when no context was set.
        val ctx = checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
        val component = TransportComponent()
        // DoubleCheck providers build their object once and cache it; the factories left unwrapped
        // create a fresh object on each get.
        component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create())
        val contextFactory = InstanceFactory.create(ctx)
        component.contextProvider = contextFactory
        val clockFactory = CreationContextFactory_Factory.create(contextFactory, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create())
        component.backendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextFactory, clockFactory))
        // Later steps read the component's fields back, so each field must be assigned before it
        // is read: context first, then schema, store and finally the runtime.
        val contextProvider = component.contextProvider
        component.schemaProvider = SchemaManager_Factory.create(contextProvider.of(), EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create())
        val databaseProvider = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(contextProvider.of()))
        val schemaProvider = component.schemaProvider
        // Because the store is cached, the scheduler, uploader and work initializer below all
        // share one event store.
        component.storeProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), schemaProvider.of(), databaseProvider))
        val storeProvider = component.storeProvider
        val clock = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create())
        val appContextProvider = component.contextProvider
        val serviceFactory = SchedulingModule_WorkSchedulerFactory.create(appContextProvider.of(), storeProvider.of(), clock, TimeModule_UptimeClockFactory.create())
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val scheduler = DefaultScheduler_Factory.create(executorProvider.of(), backendRegistryProvider.of(), serviceFactory, storeProvider.of(), storeProvider.of())
        val uploader = Uploader_Factory.create(
            appContextProvider.of(), backendRegistryProvider.of(), storeProvider.of(), serviceFactory,
            executorProvider.of(), storeProvider.of(), TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), storeProvider.of()
        )
        val initializer = WorkInitializer_Factory.create(executorProvider.of(), storeProvider.of(), serviceFactory, storeProvider.of())
        // The runtime is cached and is the last field set, after the scheduler, uploader and work
        // initializer exist.
        component.runtimeProvider = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), scheduler.of(), uploader, initializer))
        return component
    }

    /**
     * Reads the whole preferences file and takes the entry named after the property, so the result
     * has whatever type was last stored under that name.
     */
    fun getValue(property: KProperty<*>): Any? {
        // Returns null when no entry has the property's name. Locking on this pairs reads with
        // setValue.
        synchronized(this) { return context!!.getSharedPreferences("secure_storage", Context.MODE_PRIVATE).all?.get(property.name)

        }
    }

    fun setValue(value: Any?, property: KProperty<*>) {
        synchronized(this) {
            val sharedPreferences = context!!.getSharedPreferences("secure_storage", Context.MODE_PRIVATE).edit()

            // Only String, Int, Float, Boolean and Long are stored. Null or any other type, such
            // as a Double of 3.0, removes the entry, and a later getValue then returns null.
            when (value) {
                is String -> sharedPreferences.putString(property.name, value)
                is Int -> sharedPreferences.putInt(property.name, value)
                is Float -> sharedPreferences.putFloat(property.name, value)
                is Boolean -> sharedPreferences.putBoolean(property.name, value)
                is Long -> sharedPreferences.putLong(property.name, value)
                else -> sharedPreferences.remove(property.name)
            }
            // apply changes the in-memory preferences at once and writes to disk in the
            // background, so a following getValue already sees the new value.
            sharedPreferences.apply()
        }
    }

    // The generated wiring hands one provider on under each type that its object has.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Provider<*>.of(): Provider<T> = this as Provider<T>
}
