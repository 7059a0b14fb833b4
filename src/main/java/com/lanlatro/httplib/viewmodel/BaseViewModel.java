/*
 * Creates the repository R by reflection, calling R's constructor that takes a MutableLiveData,
 * and passes it the load state the screen observes.
 */
package com.lanlatro.httplib.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlatro.httplib.utils.State;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the coroutine ViewModels: the load state the screen observes, and the repository R made
 * from its (MutableLiveData&lt;State&gt;) constructor with that same load state.
 */
public class BaseViewModel<R> extends ViewModel {

    private final MutableLiveData<State> loadState = new MutableLiveData<>();
    protected R mRepository;

    @SuppressWarnings("unchecked")
    public BaseViewModel() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != BaseViewModel.class) c = c.getSuperclass();
        Type type = c == null ? null : c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            // If R is not a plain class, such as a type variable, or if the subclass extends the
            // raw type, mRepository stays null.
            if (arg instanceof Class) {
                try {
                    // loadState is already set here, since field initializers run before the
                    // constructor body, so the repository reports through the same LiveData.
                    mRepository = (R) ((Class<?>) arg).getConstructor(MutableLiveData.class).newInstance(loadState);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + arg, e);
                }
            }
        }
    }

    public MutableLiveData<State> getLoadState() {
        return loadState;
    }
}
