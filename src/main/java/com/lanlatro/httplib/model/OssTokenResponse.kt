/*
 * Mutable holder of upload signing values, including the policy, signature and target dir.
 */
package com.lanlatro.httplib.model

class OssTokenResponse(var oss_access_key_id: String, var host: String, var policy: String, var signature: String, var dir: String, var callback: String)
