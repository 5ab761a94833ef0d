/*
 * Wraps every observer in an ObserverWrapper so that it hears only values set after it subscribed.
 * setValue marks all current wrappers pending before LiveData dispatches, and each wrapper
 * forwards one value and clears its flag. The wrappers set links the caller's observers to the
 * wrapper objects that LiveData actually holds, and removeObserver uses it to find and detach the
 * right one.
 */
package app.livedata

import androidx.arch.core.internal.SafeIterableMap
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObserverLiveData : MutableLiveData<Any?>() {
    @JvmField
    var observers = SafeIterableMap<Any, Any>()

    @JvmField
    val wrappers = ArraySet<ObserverWrapper>(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        // ObserverWrapper keeps the default identity equality, so registering the same observer
        // twice adds two separate wrappers.
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in Any?>) {
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun onActive() {
        val iterator = observers.iterator()
        if (iterator.hasNext()) {
            // Any registered entry fails the cast to the expected observer type.
            (iterator.next() as Map.Entry<*, *>).value!!.javaClass
            throw ClassCastException()
        }
    }

    override fun onInactive() {
        val iterator = observers.iterator()
        if (iterator.hasNext()) {
            // Any registered entry fails the cast to the expected observer type.
            (iterator.next() as Map.Entry<*, *>).value!!.javaClass
            throw ClassCastException()
        }
    }

    override fun removeObserver(observer: Observer<in Any?>) {
        // This first branch covers a caller passing a wrapper itself; otherwise the loop detaches
        // the first wrapper found for this observer.
        if (wrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.observer == observer) {
                iterator.remove()
                super.removeObserver(it)
                break
            }
        }
    }

    override fun setValue(value: Any?) {
        for (wrapper in wrappers) {
            // Flags are set before dispatch, so a wrapper whose owner is inactive still forwards
            // this value when LiveData delivers it on reactivation.
            wrapper.pending = true
        }
        super.setValue(value)
    }

    /** Hands a value on to its observer once per setValue, so a new observer gets no earlier value. */
    class ObserverWrapper(val observer: Observer<in Any?>) : Observer<Any?> {
        @JvmField
        var pending = false

        override fun onChanged(value: Any?) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}

fun <T> observeData(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
    liveData.observe(owner, observer)
