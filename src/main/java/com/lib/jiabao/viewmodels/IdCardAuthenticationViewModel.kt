package com.lib.jiabao.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.Constant
import com.lanlatro.httplib.utils.HAccountManager
import kotlinx.coroutines.launch

/**
 * Real-name check of the ID-card screen: result gets "success" when the server accepts the name and
 * number, else the server's message; loadingState gets 0 while the request runs and 1 after it.
 */
class IdCardAuthenticationViewModel : ViewModel() {

    /**
     * Set only when the request ends, after loading has gone to 1.
     */
    val result = MutableLiveData<String>()
    private val loading = MutableLiveData<Int>()

    fun loadingState(): LiveData<Int> = loading

    fun authentication(name: String, idCardNumber: String) {
        // Set on the calling thread before the coroutine starts, so 0 is seen before any answer.
        loading.value = 0
        viewModelScope.launch {
            // Every outcome gives the screen a text: "success", the server's msg, or the
            // exception's message.
            val answer = try {
                val response = BaseRepository().apiService.authentication(mapOf("name" to name, "id_card_number" to idCardNumber))
                if (response.code == Constant.SUCCESS) {
                    // Marks the account locally as authenticated, without another request.
                    HAccountManager.sharedInstance().authentication = "1"
                    "success"
                } else response.msg
            } catch (e: Exception) {
                // An exception without a message reports "网络异常".
                e.message ?: "网络异常"
            }
            // Loading ends before the result arrives, so a screen reacting to the result sees the
            // spinner already gone.
            loading.value = 1
            result.value = answer
        }
    }
}
