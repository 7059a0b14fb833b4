/*
 * Sends organization, department, member-approval, QR-code and delivery-statistics requests to the
 * server and returns their results through LiveData. Each suspend method builds a mutable map of
 * nullable string parameters and passes it to the apiService endpoint of the same name, which
 * comes from BaseRepository. It then hands the response to dataConvert along with the caller's
 * LiveData. All requests share the one loadState given to the constructor, so a single observer
 * sees the load state of every call made through this instance. None of the methods depends on
 * another having run first.
 */
package com.allavik.sort.app.ui.mine.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.MemberApplyListResponse
import com.lanlatro.httplib.model.OrgQrcodeResponse
import com.lanlatro.httplib.model.OrganazationTypeResponse
import com.lanlatro.httplib.model.OrganizationFrameResponse
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lanlatro.httplib.model.SelectDepartResponse
import com.lanlatro.httplib.model.ThrowDataStatisticsResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.dataConvert
import com.lanlatro.httplib.utils.State

/**
 * 组织管理信息 数据仓库
 */
class OrganizationRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    /**
     * 获取当前登录客户的所有组织框架信息
     * @param liveData
     */
    suspend fun queryOrganizationList(liveData: MutableLiveData<OrganizationListResponse>) {
        // The map stays empty, but it still goes through the same map-taking call shape as every
        // other endpoint here.
        val map = mutableMapOf<String, String?>()
        val apiResponse = apiService.queryOrganizationList(map)
        // Each method ends with this same step. The shared loadState and the caller's liveData
        // both go to dataConvert, so two calls that use one repository write to the same loadState
        // object.
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 添加公司保存/编辑保存
     * @param id
     * @param name
     * @param typeInfo
     * @param code
     * @param province
     * @param city
     * @param district
     * @param address
     * @param liveData
     */
    suspend fun saveOrganizationInfo(
        id: String?, name: String?, typeInfo: String?, code: String?,
        province: String?,
        city: String?, district: String?, address: String?, liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // TextUtils.isEmpty is true for both null and "", so in either case the orgId key is left
        // out entirely. For example, id = "" sends no orgId, while id = "42" sends orgId = "42".
        // This is the only parameter here that is dropped when empty; the others are stored even
        // when they are null.
        if (!TextUtils.isEmpty(id)) {
            //编辑需要传组织id
            map["orgId"] = id
        }
        // Unlike orgId, these keys are always put, even when their value is null. The map then
        // holds the key with a null value, and how that is sent depends on apiService.
        map["name"] = name
        map["typeInfo"] = typeInfo
        map["code"] = code
        map["province"] = province
        map["city"] = city
        map["district"] = district
        map["address"] = address
        map["district"] = district
        map["address"] = address
        val apiResponse = apiService.saveOrganizationInfo(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 获得所有企业分类标签列表
     * @param liveData
     */
    suspend fun queryOrganizationType(liveData: MutableLiveData<OrganazationTypeResponse>) {
        val map = mutableMapOf<String, String?>()
        val apiResponse =
            apiService.queryOrganizationType(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 查询企业部门层级框架结构，首次进来查询一级部门、然后用户点进去一级部门之后查子部门
     * @param orgId
     * @param parentDeptId
     * @param liveData
     */
    suspend fun getOrganizationFrameworkList(
        orgId: String?, parentDeptId: String?,
        liveData: MutableLiveData<OrganizationFrameResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        // Both keys are always present. A null parentDeptId stays in the map as a key with a null
        // value, so this method does not tell top-level queries apart from child queries; the
        // caller does that by the value it passes.
        map["orgId"] = orgId
        map["parentDeptId"] = parentDeptId
        val apiResponse =
            apiService.getOrganizationFrameworkList(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 更改部门名称
     * @param name
     * @param deptId
     * @param orgId
     * @param liveData
     */
    suspend fun updateDepartName(
        name: String?,
        deptId: String?,
        orgId: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // The request is keyed by deptId and orgId together, and name carries the new value. No
        // argument is checked for null or emptiness before sending.
        map["name"] = name
        map["deptId"] = deptId
        map["orgId"] = orgId
        val apiResponse =
            apiService.updateDepartName(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 为部门添加人员
     * @param orgId
     * @param deptId
     * @param customerId
     * @param liveData
     */
    suspend fun updateDepartMember(
        orgId: String?, deptId: String?, customerId: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // These keys match the ones in deleteDepartMember, so adding and removing a member use the
        // same parameter shape and differ only in the endpoint called.
        map["orgId"] = orgId
        map["deptId"] = deptId
        map["customerId"] = customerId
        val apiResponse =
            apiService.updateDepartMember(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 删除部门人员
     * @param orgId
     * @param deptId
     * @param customerId
     * @param liveData
     */
    suspend fun deleteDepartMember(
        orgId: String?, deptId: String?, customerId: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // This uses the same three keys as updateDepartMember. If a key is renamed in one of the
        // two methods, the other usually needs the same change.
        map["orgId"] = orgId
        map["deptId"] = deptId
        map["customerId"] = customerId
        val apiResponse =
            apiService.deleteDepartMember(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 生成组织或部门二维码
     * @param orgId
     * @param deptId
     * @param liveData
     */
    suspend fun crateQrCodeInfo(
        orgId: String?, deptId: String?,
        liveData: MutableLiveData<OrgQrcodeResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        // orgId and deptId are both put whether or not they are null, so an organization-level
        // request still sends a deptId key.
        map["orgId"] = orgId
        map["deptId"] = deptId
        val apiResponse = apiService.crateQrCodeInfo(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 部门成员添加待审核用户列表
     * @param orgId
     * @param liveData
     */
    suspend fun memberApplyList(orgId: String?, liveData: MutableLiveData<MemberApplyListResponse>) {
        val map = mutableMapOf<String, String?>()
        // The only parameter is orgId, whereas addExistBusinessList below sends no parameters at
        // all.
        map["orgId"] = orgId
        val apiResponse = apiService.memberApplyList(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 部门成员添加待审核老用户列表
     * @param liveData
     */
    suspend fun addExistBusinessList(liveData: MutableLiveData<MemberApplyListResponse>) {
        val map = mutableMapOf<String, String?>()
        val apiResponse = apiService.addExistBusinessList(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 审核新用户是否能加入部门
     * @param logId
     * @param updateType 1,同意 2，拒绝
     * @param liveData
     */
    suspend fun addMemberApproval(
        logId: String?, updateType: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // The logId argument is sent under the key logIdListStr. addExistBusinessApproval sends
        // its argument under logId instead, so the two approval endpoints differ in key name, and
        // the methods cannot share one map builder without changing the request.
        map["logIdListStr"] = logId
        // updateType is forwarded unchecked. By the doc comment, "1" means approve and "2" means
        // reject; any other string still goes to the server.
        map["updateType"] = updateType
        val apiResponse = apiService.addMemberApproval(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 审核老用户是否能加入部门
     * @param logId
     * @param updateType 1,同意 2，拒绝
     * @param liveData
     */
    suspend fun addExistBusinessApproval(
        logId: String?, updateType: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        // This key is logId, not logIdListStr as in addMemberApproval.
        map["logId"] = logId
        map["updateType"] = updateType
        val apiResponse = apiService.addExistBusinessApproval(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 手动添加被收货企业
     * @param orgId 第三方企业对应用户orgId
     * @param paramJsonStr 第三方客户 [ { "customerId":"","name":"", "phone":"", "departCode":"xxxxx用户唯一(部门)编码", "address":"", "coordinate":"", "serviceStartTime": 1598940441156 , "serviceEndTime": 1598940441156, "positionName":"职位名称","department":"部门名称","logsCategory":"1" } ]
     * @param liveData
     */
    suspend fun addPhoneDepartInfo(
        orgId: String?, paramJsonStr: String?,
        liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        map["orgId"] = orgId
        // paramJsonStr is passed through as one string, without being parsed or validated here.
        // The caller must serialize the whole JSON array in the format given in the doc comment.
        map["paramJsonStr"] = paramJsonStr
        val apiResponse = apiService.addPhoneDepartInfo(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 部门下面添加子部门
     * @param name
     * @param orgId
     * @param parentDeptId
     * @param liveData
     */
    suspend fun addSubDepartInfo(
        name: String?, orgId: String?,
        parentDeptId: String?, liveData: MutableLiveData<Any>
    ) {
        val map = mutableMapOf<String, String?>()
        map["name"] = name
        map["orgId"] = orgId
        map["parentDeptId"] = parentDeptId
        val apiResponse = apiService.addSubDepartInfo(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 通过部门id查询归属人，如果用户是部门管理员，需要先选择被收货企业的归属人
     * @param orgId
     * @param deptId
     * @param liveData
     */
    suspend fun queryDepartById(
        orgId: String?, deptId: String?,
        liveData: MutableLiveData<SelectDepartResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        map["orgId"] = orgId
        map["deptId"] = deptId
        val apiResponse = apiService.queryDepartById(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 扫码加入组织或部门
     * @param ecsCode 二维码加密字符串携带固定数据格式：{"orgId":"","deptId":"", "customerId":"","qrNumber":1001}
     * @param liveData
     */
    suspend fun scanAddMember(ecsCode: String?, liveData: MutableLiveData<Any>) {
        val map = mutableMapOf<String, String?>()
        // ecsCode is passed on exactly as scanned; nothing in this method decodes or checks it.
        map["ecsCode"] = ecsCode
        val apiResponse = apiService.scanAddMember(map)
        apiResponse.dataConvert(loadState, liveData)
    }

    /**
     * 根据组织或者部门id查询
     * @param dateType 时间类型 0:今日 1：本周 2：本月 3：起始结束时间
     * @param startDate 起始时间 选择了 dateType为3以后才会有
     * @param endDate 结束时间 选择了 dateType为3以后才会有
     * @param orgId
     * @param liveData
     */
    suspend fun throwDataStatistics(
        orgId: String?, startDate: String?, endDate: String?,
        dateType: String?, liveData: MutableLiveData<ThrowDataStatisticsResponse>
    ) {
        val map = mutableMapOf<String, String?>()
        map["orgId"] = orgId
        // The check is an exact string comparison. Only dateType "3" adds startDate and endDate;
        // "1" with dates supplied drops them, and "03" or null also skips them.
        if (dateType == "3") {
            map["startDate"] = startDate
            map["endDate"] = endDate
        }
        // dateType is always put, even when it is null, so a null dateType sends neither date and
        // a dateType key with a null value.
        map["dateType"] = dateType
        val apiResponse = apiService.throwDataStatistics(map)
        apiResponse.dataConvert(loadState, liveData)
    }
}
