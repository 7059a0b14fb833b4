package com.lib.jiabao.event

/**
 * EventBus message posted after a successful login (LoginActivity posts code 110).
 */
class LoginEvent(val code: Int)
