/*
 * Exposes four camera-related requests to the UI, each wrapping a CameraRepository call in
 * initiateRequest with this view model and its loadState. Results are not returned: the repository
 * is given a LiveData to fill, so the outcome reaches observers of data, ossTokenData or
 * uploadData. uploadOssImage takes its policy, key and signature values as plain arguments from
 * the caller.
 */
package com.lib.jiabao.view.main.business.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.view.main.business.repository.CameraRepository

import java.io.File

class CameraViewModel : BaseViewModel<CameraRepository>() {

    /**
     * Shared by backUpCameraImage and feedbackOssImage, so an observer cannot tell which of the
     * two requests produced a value.
     */
    var data = MutableLiveData<Any>()
    var uploadData = MutableLiveData<UploadImgResponse>()
    var ossTokenData = MutableLiveData<OssTokenResponse>()
    fun backUpCameraImage(file: File, id: String, categoryName: String) = initiateRequest(
        this,
        { mRepository.backUpCameraImage(file, id, categoryName, data) },
        loadState
    )

    fun getOssToken(type: String) = initiateRequest(
        this,
        { mRepository.getOssToken(type, ossTokenData) },
        loadState
    )

    fun uploadOssImage(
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
    ) = initiateRequest(
        this,
        { mRepository.uploadOssImage(file, type, name, policy, OSSAccessKeyId, signature, key, callback, base_url, user_id,uploadData) },
        loadState
    )

    fun feedbackOssImage(
        picture_url: String,
        category_name: String,
    ) = initiateRequest(
        this,
        { mRepository.feedbackOssImage(picture_url, category_name, data) },
        loadState
    )
}
