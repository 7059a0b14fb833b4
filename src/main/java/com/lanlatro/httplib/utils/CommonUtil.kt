package com.lanlatro.httplib.utils

import java.lang.reflect.ParameterizedType

object CommonUtil {

    /**
     * The class given as the first generic argument of the object's nearest generic superclass
     * (the ViewModel type of a BaseLifeCycleActivity/Fragment).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getClass(t: Any): Class<T> {
        var type = t.javaClass.genericSuperclass
        var cls: Class<*>? = t.javaClass
        // Walks up through plain superclasses until it reaches a parameterized one.
        while (type !is ParameterizedType) {
            cls = cls!!.superclass
            type = cls.genericSuperclass
        }
        // The first argument must be a plain class; a parameterized type fails the cast.
        return type.actualTypeArguments[0] as Class<T>
    }
}
