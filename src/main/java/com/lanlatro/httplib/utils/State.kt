package com.lanlatro.httplib.utils

/**
 * The load state a ViewModel reports to its screen; tip carries the server's code on ERROR.
 */
data class State(var code: StateType, var message: String = "", var tip: Int = 0)

/**
 * TIP and LOADING are set by callers; dataConvert uses only SUCCESS, EMPTY and ERROR.
 */
enum class StateType {
    SUCCESS, LOADING, ERROR, NETWORK_ERROR, TIP, EMPTY
}
