/*
 * Connects organization-management screens to OrganizationRepository. Each public method wraps one
 * repository call in initiateRequest, together with the inherited loadState, and passes along the
 * matching MutableLiveData field of this class. That field is the only link between a call and the
 * data it concerns, so a screen reads outcomes from the fields rather than from return values.
 * Both approval methods share approvalData. No other state is kept between calls.
 */
package com.lib.jiabao.view.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.MemberApplyListResponse
import com.lanlatro.httplib.model.OrgQrcodeResponse
import com.lanlatro.httplib.model.OrganazationTypeResponse
import com.lanlatro.httplib.model.OrganizationFrameResponse
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lanlatro.httplib.model.SelectDepartResponse
import com.lanlatro.httplib.model.ThrowDataStatisticsResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.OrganizationRepository

/**
 * mRepository and loadState are inherited from BaseViewModel, and the type argument fixes
 * mRepository as an OrganizationRepository.
 */
class OrganizationViewModel : BaseViewModel<OrganizationRepository>() {

    /**
     * The LiveData fields are var and each method reads them when it runs, so replacing one after
     * a screen has begun observing leaves that observer attached to an object later calls no
     * longer use.
     */
    var queryData: MutableLiveData<OrganizationListResponse> =
        MutableLiveData<OrganizationListResponse>()
    /**
     * Several fields, this one included, are typed Any, so their observers get no payload type
     * from this class.
     */
    var saveData: MutableLiveData<Any> = MutableLiveData()
    var queryTypeData: MutableLiveData<OrganazationTypeResponse> =
        MutableLiveData<OrganazationTypeResponse>()
    var frameworkData: MutableLiveData<OrganizationFrameResponse> =
        MutableLiveData<OrganizationFrameResponse>()
    var updateDepartNameData: MutableLiveData<Any> = MutableLiveData()
    var updateMemberData: MutableLiveData<Any> = MutableLiveData()
    var deleteMemberData: MutableLiveData<Any> = MutableLiveData()
    var throwData: MutableLiveData<ThrowDataStatisticsResponse> =
        MutableLiveData<ThrowDataStatisticsResponse>()
    var qrCodeData: MutableLiveData<OrgQrcodeResponse> = MutableLiveData<OrgQrcodeResponse>()
    var memberApplyData: MutableLiveData<MemberApplyListResponse> =
        MutableLiveData<MemberApplyListResponse>()
    /**
     * It has the same response type as memberApplyData but is a separate field, so the
     * existing-business list and the member-apply list never overwrite each other.
     */
    var addBusinessMsgData: MutableLiveData<MemberApplyListResponse> =
        MutableLiveData<MemberApplyListResponse>()
    /**
     * Both addMemberApproval and addExistBusinessApproval pass this field, so its observer cannot
     * tell from the field alone which approval a value belongs to.
     */
    var approvalData: MutableLiveData<Any> = MutableLiveData()
    var addSubDepartData: MutableLiveData<Any> = MutableLiveData()
    var selectDepartData: MutableLiveData<SelectDepartResponse> =
        MutableLiveData<SelectDepartResponse>()
    var addPhoneDepartData: MutableLiveData<Any> = MutableLiveData()
    var scanAddMemberData: MutableLiveData<Any> = MutableLiveData()

    fun queryOrganizationList() = initiateRequest({ mRepository.queryOrganizationList(queryData) }, loadState)
    /**
     * All eight parameters are Strings forwarded by position, so passing two of them in the wrong
     * order still compiles.
     */
    fun saveOrganizationInfo(
        id: String, name: String, typeInfo: String, code: String, province: String,
        city: String, district: String, address: String
    ) = initiateRequest({
        mRepository.saveOrganizationInfo(
            id,
            name,
            typeInfo,
            code,
            province,
            city,
            district,
            address,
            saveData
        )
    }, loadState)

    fun queryOrganizationType() = initiateRequest({ mRepository.queryOrganizationType(queryTypeData) }, loadState)
    fun getOrganizationFrameworkList(orgId: String, parentDeptId: String) =
        initiateRequest({ mRepository.getOrganizationFrameworkList(orgId, parentDeptId, frameworkData) }, loadState)

    fun updateDepartName(name: String, deptId: String, orgId: String) = initiateRequest({
          mRepository.updateDepartName(
              name,
              deptId,
              orgId,
              updateDepartNameData
          )
      }, loadState)

      /**
       * Updating and deleting a member take the same three identifiers but write to different
       * fields, updateMemberData and deleteMemberData.
       */
      fun updateDepartMember(orgId:String,deptId:String,customerId:String) = initiateRequest({
          mRepository.updateDepartMember(orgId,deptId,customerId,updateMemberData)
      }, loadState)

      fun deleteDepartMember(orgId:String,deptId:String,customerId:String) = initiateRequest({
          mRepository.deleteDepartMember(orgId,deptId,customerId,deleteMemberData)
      }, loadState)

      fun crateQrCodeInfo(orgId:String,deptId:String) = initiateRequest({
          mRepository.crateQrCodeInfo(orgId,deptId,qrCodeData)
      }, loadState)

      /**
       * paramJsonStr is forwarded exactly as given, because this class neither builds nor checks
       * the JSON.
       */
      fun addPhoneDepartInfo(orgId:String,paramJsonStr:String) = initiateRequest({
          mRepository.addPhoneDepartInfo(orgId,paramJsonStr,addPhoneDepartData)
      }, loadState)

      fun scanAddMember(ecsCode:String) = initiateRequest({
          mRepository.scanAddMember(ecsCode,scanAddMemberData)
      }, loadState)

      fun memberApplyList(orgId:String) = initiateRequest({
          mRepository.memberApplyList(orgId,memberApplyData)
      }, loadState)

      fun addExistBusinessList() = initiateRequest({
          mRepository.addExistBusinessList(addBusinessMsgData)
      }, loadState)

      /**
       * updateType is forwarded unchecked, and the repository decides which values it accepts.
       */
      fun addMemberApproval(logId:String,updateType:String) = initiateRequest({
          mRepository.addMemberApproval(logId,updateType, approvalData)
      }, loadState)

      fun addExistBusinessApproval(logId:String,updateType:String) = initiateRequest({
          mRepository.addExistBusinessApproval(logId,updateType, approvalData)
      }, loadState)

      fun addSubDepartInfo(
          name: String,
          orgId: String,
          parentDeptId: String
      ) = initiateRequest({
          mRepository.addSubDepartInfo(
              name,
              orgId,
              parentDeptId,
              addSubDepartData
          )
      }, loadState)

      fun queryDepartById(orgId: String, deptId: String) = initiateRequest({
          mRepository.queryDepartById(
              orgId,
              deptId,
              selectDepartData
          )
      }, loadState)
      /**
       * The dates and dateType are plain Strings passed through without parsing, so their format
       * is set by the repository and its endpoint, not here.
       */
      fun throwDataStatistics(orgId:String,startDate:String,endDate:String,dateType:String) = initiateRequest({
          mRepository.throwDataStatistics(orgId,startDate,endDate,dateType,throwData)
      },loadState)
}
