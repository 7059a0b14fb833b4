/*
 * Sends camera-related requests through getApiService() and passes each result to dataConvert,
 * together with the shared loadState and a LiveData supplied by the caller. Three methods build
 * multipart form parts from a File plus text fields. getOssToken and feedbackOssImage send plain
 * string maps instead. Every method is suspend, so it must run inside a coroutine, and every call
 * on one instance reports through the same loadState.
 */
package com.lib.jiabao.view.main.business.repository

import androidx.lifecycle.MutableLiveData

import com.lanlatro.httplib.model.CameraResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 相机
 */
class CameraRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    /**
     * 上传识别结果
     */
    suspend fun backUpCameraImage(
        file: File,
        customerId: String,
        categoryName: String,
        liveData: MutableLiveData<Any>
    ) {
        // Only parts() of the built body reaches the API, so the FORM type set here is not sent.
        // The builder simply collects the parts in the order they are added.
        val mBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // OkHttp reads the file when the request is written, so a missing or unreadable file fails
        // during the call rather than here. The media type is fixed, whatever the image format.
        val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        mBuilder.addFormDataPart("customerId", customerId)
        mBuilder.addFormDataPart("categoryName", categoryName)
        mBuilder.addFormDataPart("file", file.name, fileRequestBody)
        // The API result, loadState and the caller's liveData all go to dataConvert, which
        // produces whatever the caller observes.
        dataConvert(
            getApiService().backUpCameraImage(mBuilder.build().parts()),
            loadState, liveData
        )
    }

    /**
     * 上传图片
     */
    suspend fun uploadCameraImage(
        file: File,
        customerId: String,
        liveData: MutableLiveData<CameraResponse>
    ) {
        // This is the same part layout as backUpCameraImage, without the categoryName field.
        val mBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        mBuilder.addFormDataPart("customerId", customerId)
        mBuilder.addFormDataPart("file", file.name, fileRequestBody)
        dataConvert(
            getApiService().uploadCameraImage(mBuilder.build().parts()),
            loadState, liveData
        )
    }

    /**
     * 获取Oss上传凭证
     */
    suspend fun getOssToken(
        type: String,
        liveData: MutableLiveData<OssTokenResponse>
    ) {
        dataConvert(
            getApiService().getOssToken(mutableMapOf(Pair("type", type))),
            loadState, liveData
        )
    }

    /**
     * 上传oss图片
     */
    suspend fun uploadOssImage(
        file: File,
        type: String,
        name: String,
        policy: String,
        OSSAccessKeyId: String,
        signature: String,
        key: String,
        callback: String,
        base_url: String,
        user_id: String,
        liveData: MutableLiveData<UploadImgResponse>
    ) {
        val mBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        mBuilder.addFormDataPart("name", name)
        mBuilder.addFormDataPart("policy", policy)
        mBuilder.addFormDataPart("OSSAccessKeyId", OSSAccessKeyId)
        mBuilder.addFormDataPart("signature", signature)
        mBuilder.addFormDataPart("key", key)
        mBuilder.addFormDataPart("callback", callback)
        // The fields prefixed with x: are passed through as extra variables. x:user_type is always
        // the constant "1".
        mBuilder.addFormDataPart("x:type", type)
        mBuilder.addFormDataPart("x:base_url", base_url)
        mBuilder.addFormDataPart("x:user_type", "1")
        mBuilder.addFormDataPart("x:user_id", user_id)
        // OSS form uploads ignore any field that comes after the file, so the file part must stay
        // last.
        mBuilder.addFormDataPart("file", file.name, fileRequestBody)
        dataConvert(
            getApiService().uploadOssImage(mBuilder.build().parts()),
            loadState, liveData
        )
    }

    /**
     * 回传识别结果
     */
    suspend fun feedbackOssImage(
        picture_url: String,
        category_name: String,
        liveData: MutableLiveData<Any>
    ) {
        // These fields go as a plain string map, not as multipart parts. user_type is fixed at
        // "1", the same value as x:user_type in uploadOssImage.
        val pMap = mutableMapOf<String, String>()
        pMap["picture_url"] = picture_url
        pMap["category_name"] = category_name
        pMap["user_type"] = "1"
        dataConvert(
            getApiService().feedbackOssImage(pMap),
            loadState, liveData
        )
    }
}
