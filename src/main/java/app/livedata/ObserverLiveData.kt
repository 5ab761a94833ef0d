package app.livedata

import androidx.collection.c_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.y_2
import p.f_2

class ObserverLiveData : MutableLiveData<Any?>() {
    @JvmField
    var observers = f_2()

    @JvmField
    val wrappers = c_2<ObserverWrapper>(0)

    /**
     * Each registration is wrapped, and the wrapper is kept in wrappers so a later removal can
     * find it by the original observer.
     */
    override fun e(owner: y_2, observer: Observer) {
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.e(owner, wrapper)
    }

    override fun f(observer: Observer) {
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.f(wrapper)
    }

    override fun g() {
        val iterator = observers.iterator()
        if (iterator.hasNext()) {
            // Any registered entry fails the cast to the expected observer type.
            (iterator.next() as Map.Entry<*, *>).value!!.javaClass
            throw ClassCastException()
        }
    }

    override fun h() {
        val iterator = observers.iterator()
        if (iterator.hasNext()) {
            // Any registered entry fails the cast to the expected observer type.
            (iterator.next() as Map.Entry<*, *>).value!!.javaClass
            throw ClassCastException()
        }
    }

    override fun i(observer: Observer) {
        // The argument may be a wrapper itself. Otherwise the first wrapper whose observer equals
        // it is removed, so an observer registered twice needs two removals.
        if (wrappers.remove(observer)) {
            super.i(observer)
            return
        }

        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.observer == observer) {
                iterator.remove()
                super.i(it)
                break
            }
        }
    }

    override fun j(value: Any?) {
        // Every wrapper is flagged pending before the superclass publishes the value.
        for (wrapper in wrappers) {
            wrapper.pending = true
        }
        super.j(value)
    }
}
