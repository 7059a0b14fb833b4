package com.lanlatro.httplib.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * The ViewModel's coroutine scope (cancelled when the ViewModel is cleared), read from Java because
 * the build does not expose lifecycle-ktx's Kotlin extensions to Kotlin sources.
 */
public class RequestScope {

    public static CoroutineScope of(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
