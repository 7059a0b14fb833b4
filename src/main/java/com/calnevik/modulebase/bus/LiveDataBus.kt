/*
 * Keeps one LiveData channel per event name in a single process-wide instance, which callers fetch
 * with with() and then set or observe. Each observer is wrapped in Fresh, which compares a
 * per-channel count that setValue raises with the count it took at registration, so it passes on
 * only values set after registering.
 */
package com.calnevik.modulebase.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide events by name (e.g. "login_out"). An observer gets only values set after it registers,
 * so a screen opened later does not replay an old event.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData<Any?>>()

    /**
     * Every type asked for under one key gets the same channel. The cast is unchecked, so a
     * mismatched type fails only when an observer reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    private class BusLiveData<T> : MutableLiveData<T>() {
        var version = 0
        private val wrappers = HashMap<Observer<in T>, Fresh<T>>()

        // The count rises before dispatch, so each wrapper already sees the new number when it is
        // called.
        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val wrapper = Fresh(this, observer)
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        override fun observeForever(observer: Observer<in T>) {
            val wrapper = Fresh(this, observer)
            wrappers[observer] = wrapper
            super.observeForever(wrapper)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) {
                super.removeObserver(wrapper)
            } else {
                // LiveData removes the wrapper itself when an owner is destroyed, so this branch
                // drops that wrapper's map entry by identity.
                wrappers.values.removeAll { it === observer }
                super.removeObserver(observer)
            }
        }
    }

    /** Passes on only values newer than the registration. */
    private class Fresh<T>(private val data: BusLiveData<T>, private val observer: Observer<in T>) : Observer<T> {
        private var seen = data.version

        override fun onChanged(t: T) {
            if (data.version > seen) {
                seen = data.version
                observer.onChanged(t)
            }
        }
    }

    companion object {
        private val INSTANCE = LiveDataBus()

        @JvmStatic
        fun get() = INSTANCE
    }
}
