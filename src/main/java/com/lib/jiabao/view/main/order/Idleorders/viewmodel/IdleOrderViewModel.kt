/*
 * Exposes the idle-goods order actions to the UI by passing each call to IdleRepository inside
 * initiateRequest, always with the shared loadState, so every request reports through one state
 * object. The repository is handed a MutableLiveData to fill, and screens observe those fields for
 * results. Several calls share the same field, so an observer sees only the most recent value
 * written there. getOssToken instead makes a fresh LiveData for each call and delivers the result
 * through a callback.
 */
package com.lib.jiabao.view.main.order.Idleorders.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.IdleDetailResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.SelfGoodsResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.view.main.order.Idleorders.repository.IdleRepository
import java.io.File

class IdleOrderViewModel : BaseViewModel<IdleRepository>(){
    /**
     * Written by both uploadImg1 and uploadOssImage, so one observer receives the result of either
     * upload path.
     */
    var uploadData=MutableLiveData<UploadImgResponse>()
    /**
     * Receives the results of pickUpGoods, changeGoodsStatus, delGoods, cancelRefund, agreeRefund,
     * rejectRefund and applyRefund alike; the value alone does not say which action produced it.
     */
    var data=MutableLiveData<Any>()
    /**
     * Shared by getSelfGoods, getSellOrder and getBuyOrder; if more than one runs, observers end
     * with whichever list the repository writes last.
     */
    var self_data=MutableLiveData<SelfGoodsResponse>()
    var idle_detail_data=MutableLiveData<IdleDetailResponse>()
    var ossTokenData=MutableLiveData<OssTokenResponse>()

    fun getSelfGoods(page:String,status:String){
        initiateRequest({ mRepository.getSelfGoods(page,status,self_data) }, loadState)
    }
    fun getSellOrder(page:String,status:String){
        initiateRequest({ mRepository.getSellOrder(page,status,self_data) }, loadState)
    }
    fun getBuyOrder(page:String,status:String){
        initiateRequest({ mRepository.getBuyOrder(page,status,self_data) }, loadState)
    }
    fun idleDetail(orderId:String,type:String){
        initiateRequest({ mRepository.idleDetail(orderId,type,idle_detail_data) }, loadState)
    }
    fun pickUpGoods(orderId:String,code:String){
        initiateRequest({ mRepository.pickUpGoods(orderId,code,data) }, loadState)
    }
    fun changeGoodsStatus(goodsId:String){
        initiateRequest({ mRepository.changeGoodsStatus(goodsId,data) }, loadState)
    }
    fun delGoods(goodsId:String){
        initiateRequest({ mRepository.delGoods(goodsId,data) }, loadState)
    }
    fun cancelRefund(goodsId:String){
        initiateRequest({ mRepository.cancelRefund(goodsId,data) }, loadState)
    }
    fun agreeRefund(orderId:String){
        initiateRequest({ mRepository.agreeRefund(orderId,data) }, loadState)
    }
    fun rejectRefund(orderId:String){
        initiateRequest({ mRepository.rejectRefund(orderId,data) }, loadState)
    }
    /**
     * The images arrive as a single string and are forwarded unchanged.
     */
    fun applyRefund(orderId:String,reason:String,desc:String,imgs:String){
        initiateRequest({ mRepository.applyRefund(orderId,reason,desc,imgs,data) }, loadState)
    }

    fun uploadImg1(file : File) {
        initiateRequest({ mRepository.uploadImg(file,uploadData) }, loadState)
    }

    /**
     * Each call observes its own LiveData, so block runs once with this call's token and never
     * with one left from an earlier call.
     */
    fun getOssToken(context: LifecycleOwner,type:String,block:(OssTokenResponse)->Unit) {
        val tokenData = MutableLiveData<OssTokenResponse>()
        initiateRequest({ mRepository.getOssToken(type,tokenData) }, loadState)
        // The observer is bound to the given owner, so block stops firing once that owner is
        // destroyed.
        tokenData.observe(context,Observer{
            block(it)
        })
    }

    /**
     * All the upload fields go to the repository exactly as given; this method does not check or
     * build any of them.
     */
    fun uploadOssImage(file: File,type:String,name:String,policy :String,OSSAccessKeyId:String,signature:String,key:String,callback:String,base_url:String,user_id:String) {
        initiateRequest({ mRepository.uploadOssImage(file,type,name,policy,OSSAccessKeyId,signature,key,callback,base_url,user_id,uploadData) }, loadState)
    }
}
