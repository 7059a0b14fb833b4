/*
 * Shared response codes, the token key, API host names without a scheme, and H5 base URLs with a
 * scheme, one per test, pre-release and production environment.
 */
package com.lanlatro.httplib.utils

object Constant {
     const val NOT_LOGIN = 403   // 未登录
     const val SUCCESS = 0       // 请求成功
     const val TOKEN = "token"  //Token key
     const val TEST_ENV = "api.test-env.example"  //测试服务器域名
     const val PRE_ENV = "api.pre-env.example" //预发域名
     const val PRO_ENV = "api.prod-env.example" //正式域名

    //H5域名(测试)
    const val TEST_H5_ENV = "http://h5.test-env.example"

    //H5域名(预发)
    const val PRE_H5_ENV = "http://h5.pre-env.example"

    //H5域名(正式)
    const val PRO_H5_ENV = "http://h5.prod-env.example"
}
