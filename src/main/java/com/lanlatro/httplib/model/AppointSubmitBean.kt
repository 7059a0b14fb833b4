package com.lanlatro.httplib.model

/**
 * desc   : 预约提交的一项
 */
class AppointSubmitBean
