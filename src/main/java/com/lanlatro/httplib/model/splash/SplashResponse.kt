package com.lanlatro.httplib.model.splash

/**
 * desc   : 闪屏广告
 */
class SplashResponse
