package com.lanlatro.httplib.model

/**
 * desc   : 版本更新
 */
class UpdateData
