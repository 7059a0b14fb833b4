package com.lanlatro.httplib.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Runs one request in the ViewModel's scope; a failure to reach the server becomes NETWORK_ERROR,
 * any other failure ERROR with its message.
 */
fun ViewModel.initiateRequest(block: suspend () -> Unit, loadState: MutableLiveData<State>) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            loadState.postValue(State(StateType.NETWORK_ERROR, e.message ?: ""))
        } catch (e: Exception) {
            loadState.postValue(State(StateType.ERROR, e.message ?: ""))
        }
    }
}

/** The same, with the ViewModel passed first. */
@JvmName("initiateRequestIn")
fun initiateRequest(viewModel: ViewModel, block: suspend () -> Unit, loadState: MutableLiveData<State>) =
    viewModel.initiateRequest(block, loadState)

/**
 * Hands a response to its screen: on code 0 the data goes to liveData (and the message to extraData,
 * if given) and loadState gets SUCCESS (EMPTY for an empty list); otherwise loadState gets ERROR with
 * the server's message and its code as tip, and 403 (not logged in) also fires "login_out".
 * Every answer is delivered, also when several arrive together.
 */
fun <T> BaseResponse<out T>.dataConvert(
    loadState: MutableLiveData<State>,
    liveData: MutableLiveData<T>?,
    extraData: MutableLiveData<String>? = null
) {
    // Only code 0 counts as success here; unlike the Rx helper, 200 is shown as an error.
    if (code == Constant.SUCCESS) {
        // The data is delivered before the state, so the observer already holds it when SUCCESS
        // arrives.
        liveData?.deliver(data)
        extraData?.deliver(msg)
        // Only an empty Collection gives EMPTY; null data still gives SUCCESS.
        val empty = (data as? Collection<*>)?.isEmpty() == true
        loadState.deliver(State(if (empty) StateType.EMPTY else StateType.SUCCESS))
    } else {
        if (code == Constant.NOT_LOGIN) LiveDataBus.get().with("login_out").postValue(msg)
        loadState.deliver(State(StateType.ERROR, msg, code))
    }
}

/**
 * Sets the value on the main thread, each one in turn: unlike postValue, two answers that arrive
 * before the main thread runs are both delivered, not folded into the last one.
 */
private fun <T> MutableLiveData<T>.deliver(value: T?) {
    // On the main thread the value is set at once; from any other thread it is posted, one message
    // per value, in order.
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else Handler(Looper.getMainLooper()).post { setValue(value) }
}

/**
 * Java entry point; it passes no extraData.
 */
@JvmName("dataConvertOf")
fun <T> dataConvert(response: BaseResponse<out T>, loadState: MutableLiveData<State>, liveData: MutableLiveData<T>?) =
    response.dataConvert(loadState, liveData)
