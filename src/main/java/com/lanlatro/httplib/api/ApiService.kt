/*
 * Declares the app's remote HTTP calls as one Retrofit interface, so the networking layer never
 * builds URLs or request bodies by hand. Most calls are form-encoded POSTs whose fields come from
 * a string map. A few use other shapes: GET with query maps, a JSON body, multipart parts, or a
 * DELETE that carries a form body. Each call is a suspend function, and the converter parses its
 * reply into BaseResponse wrapping the payload type. Paths starting with "/" resolve from the host
 * root, paths without it resolve under the base URL's path, and full URLs replace the base URL for
 * that call.
 */
package com.lanlatro.httplib.api

import com.lanlatro.httplib.model.AppealDetailResponse
import com.lanlatro.httplib.model.AppointCategoryResponse
import com.lanlatro.httplib.model.AppointSubmitResponse
import com.lanlatro.httplib.model.AreaResponse
import com.lanlatro.httplib.model.BankListBean
import com.lanlatro.httplib.model.BaseResponse
import com.lanlatro.httplib.model.BindCardResponse
import com.lanlatro.httplib.model.CameraResponse
import com.lanlatro.httplib.model.CarbonTravelResponse
import com.lanlatro.httplib.model.CardResponse
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lanlatro.httplib.model.ExchangeRecordResponse
import com.lanlatro.httplib.model.GetCityResponse
import com.lanlatro.httplib.model.GoodsBannerResponse
import com.lanlatro.httplib.model.GoodsUrlResponse
import com.lanlatro.httplib.model.GreenMoneyRecordResponse
import com.lanlatro.httplib.model.GrowUpResponse
import com.lanlatro.httplib.model.HeaderBanner
import com.lanlatro.httplib.model.HomeCategoryListResponse
import com.lanlatro.httplib.model.HomeGoodsResponse
import com.lanlatro.httplib.model.HomeResponse
import com.lanlatro.httplib.model.IdleDetailResponse
import com.lanlatro.httplib.model.KnowLedgeResponse
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lanlatro.httplib.model.LargeResultResponse
import com.lanlatro.httplib.model.LocationPointInfoResponse
import com.lanlatro.httplib.model.MIdleResponse
import com.lanlatro.httplib.model.MemberApplyListResponse
import com.lanlatro.httplib.model.MessageNumResponse
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.OrgQrcodeResponse
import com.lanlatro.httplib.model.OrganazationTypeResponse
import com.lanlatro.httplib.model.OrganizationFrameResponse
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.PayResponse
import com.lanlatro.httplib.model.QueryBlockResponse
import com.lanlatro.httplib.model.RatingBarItemResponse
import com.lanlatro.httplib.model.ReasonItemResponse
import com.lanlatro.httplib.model.RoughWeightResponse
import com.lanlatro.httplib.model.ScanUserInfoResponse
import com.lanlatro.httplib.model.SelectDepartResponse
import com.lanlatro.httplib.model.SelfGoodsResponse
import com.lanlatro.httplib.model.ServiceAreaResponse
import com.lanlatro.httplib.model.SignInResponse
import com.lanlatro.httplib.model.SiteListResponse
import com.lanlatro.httplib.model.TagMessageResponse
import com.lanlatro.httplib.model.TextileTimeResponse
import com.lanlatro.httplib.model.ThrowDataStatisticsResponse
import com.lanlatro.httplib.model.TokenResponse
import com.lanlatro.httplib.model.UpdateData
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.model.VipUserInfoResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lanlatro.httplib.model.WeatherResponse
import com.lanlatro.httplib.model.WithDrawalReviewResponse
import com.lanlatro.httplib.model.address.AddressLabelResponse
import com.lanlatro.httplib.model.address.AddressResponse
import com.lanlatro.httplib.model.address.SearchAreaResponse
import com.lanlatro.httplib.model.aside.AsideCategoryResponse
import com.lanlatro.httplib.model.aside.AsideDetailResponse
import com.lanlatro.httplib.model.aside.AsideListResponse
import com.lanlatro.httplib.model.aside.AsideSellerResponse
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.model.login.WeLoginResponse
import com.lanlatro.httplib.model.order.AppointDetailResponse
import com.lanlatro.httplib.model.order.AppointOrderResponse
import com.lanlatro.httplib.model.order.LargeDetailResponse
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lanlatro.httplib.model.order.RecycleResponse
import com.lanlatro.httplib.model.order.SelfDetailResponse
import com.lanlatro.httplib.model.order.SelfOrderResponse
import com.lanlatro.httplib.model.splash.GoodIdResponse
import com.lanlatro.httplib.model.splash.SplashResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Retrofit.create builds the working implementation, and each call must run inside a coroutine. A
 * FieldMap or QueryMap that holds a null value makes Retrofit throw IllegalArgumentException
 * before sending, even where the declared type allows null, so callers must drop null entries
 * first. Headers passed to smsLogin are added to that request only. getUnReadInfo and
 * getTabMessage post to the same "/customer/message/tab-bar" path but parse the reply into
 * different types. Calls typed BaseResponse<Any> return a payload that is not given a model type
 * here.
 */
interface ApiService {

    /**
     * 拿到微信的 openid
     */
    @FormUrlEncoded
    @POST("/common/wechat/one-string")
    suspend fun getWeChatString(@FieldMap map: Map<String, String?>): BaseResponse<WeLoginResponse>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/customer/user/wx-login")
    suspend fun wxLogin(@FieldMap map: Map<String, String?>): BaseResponse<LoginResponse>

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("/common/message/verify-code")
    suspend fun getSmsCode(@FieldMap map: Map<String, String?>): BaseResponse<SmsCodeResponse>

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("/common/sms/send")
    suspend fun getGraphSms(@FieldMap map: Map<String, String?>): BaseResponse<SmsCodeResponse>

    /**
     * 短信登录
     */
    @FormUrlEncoded
    @POST("/customer/user/verify-login")
    suspend fun smsLogin(@Header("equipment") equipment: String, @Header("ip_address") ipAddress: String, @FieldMap map: Map<String, String?>): BaseResponse<LoginResponse>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/customer/user/bind-phone")
    suspend fun bindPhone(@FieldMap map: Map<String, String?>): BaseResponse<LoginResponse>

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/customer/user/one-click-login")
    suspend fun oneKeyLogin(@FieldMap map: Map<String, String?>): BaseResponse<LoginResponse>

    /**
     * 获取天气信息
     */
    @FormUrlEncoded
    @POST("https://wis.qq.com/weather/common")
    suspend fun getWeather(@FieldMap map: Map<String, String?>): BaseResponse<WeatherResponse>

    /**
     * 修改 token
     */
    @FormUrlEncoded
    @POST("/customer/user/modify-token")
    suspend fun getUrl(@FieldMap postRequest: Map<String, String?>): BaseResponse<TokenResponse>

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("customer/user/information")
    suspend fun getVipInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<VipUserInfoResponse>

    /**
     * 绑定附近站点
     */
    @FormUrlEncoded
    @POST("/customer/user/bind-position")
    suspend fun bindNearPoint(@FieldMap map: Map<String, String?>): BaseResponse<Any>

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("/customer/big-order/index")
    suspend fun getHome(@FieldMap map: Map<String, String?>): BaseResponse<HomeResponse>

    /**
     * 首页商品
     */
    @FormUrlEncoded
    @POST("/customer/weimob/goods-list")
    suspend fun getHomeGoods(@FieldMap map: Map<String, String?>): BaseResponse<HomeGoodsResponse>

    /**
     * 知识列表
     */
    @FormUrlEncoded
    @POST("/customer/homepage/new-knowledge-list")
    suspend fun getKnowledgeList(@FieldMap map: Map<String, String?>): BaseResponse<KnowLedgeResponse>


    /**
     *  版本更新
     */
    @FormUrlEncoded
    @POST("/common/version/update")
    suspend fun versionUpdate(@FieldMap map: Map<String, String?>): BaseResponse<UpdateData>

    /**
     *  广告（启动页）
     */
    @FormUrlEncoded
    @POST("/customer/homepage/advertising-list")
    suspend fun advertInfo(@FieldMap map: Map<String, String?>): BaseResponse<SplashResponse>

    /**
     *  推送cid
     */
    @FormUrlEncoded
    @POST("/customer/user/push-cid")
    suspend fun pushCid(@FieldMap map: Map<String, String?>): BaseResponse<Any>

    /**
     *  注册推送 token，参数以请求体发送
     */
    @POST("/message/push/register")
    suspend fun sendYMToken(@Body map: Map<String, String?>): BaseResponse<Any>

    /**
     *  推送设备信息
     */
    @FormUrlEncoded
    @POST("/customer/user/push-device-info")
    suspend fun updateDeviceInfo(@FieldMap map: Map<String, String?>): BaseResponse<Any>

    /**
     *  报废回收
     */
    @FormUrlEncoded
    @POST("/common/category/waste-list")
    suspend fun getGoodsList(@FieldMap map: Map<String, String?>): BaseResponse<WasteTypeAndPriceResponse>

    /**
     *  地址标签
     */
    @FormUrlEncoded
    @POST("/customer/address/address-lable-list")
    suspend fun addressLabel(@FieldMap postRequest: Map<String, String?>): BaseResponse<AddressLabelResponse>

    /**
     *  地址选择接口
     */
    @FormUrlEncoded
    @POST("/customer/address/bund-block")
    suspend fun bindBlock(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>


    /**
     *  提交订单
     * post param:
     * 'big_waste_data': '["1001部分标准零配件","1002灯具"]’
     * 'remark': f'',
     * 'big_data': json.dumps(user),
     * 'address_data': json.dumps(user)
     * ’sale_order_id': ”“
     */
    @FormUrlEncoded
    @POST("/customer/big-order/submit")
    suspend fun largeOrderSubmit(@FieldMap postRequest: Map<String, String>): BaseResponse<LargeResultResponse>

    /**
     *  大件订单列表
     */
    @FormUrlEncoded
    @POST("/customer/big-order/list")
    suspend fun largeRecycleList(@FieldMap postRequest: Map<String, String>): BaseResponse<LargeOrderResponse>

    /**
     *  大件前置信息 验证手机号，验证社区是否支持上门
     *  user = {
     * "phone": phone,
     *  }
     *  user = {
     * "address_msg": f'{user.get("gaode_data")} {user.get("detail_address")} {user.get("recycle_address")}',
     * "address": user.get("recycle_address"),
     * "address_id": user.get("recycle_id")
     * }
     *  address_data = f'[{json.dumps(user)}]'
     */
    @FormUrlEncoded
    @POST("/customer/big-order/pre-appointment")
    suspend fun largeRecyclerInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<LargeCategoryResponse>


    /**
     *  保存取消原因
     *  user = {
     *   'order_id': id,
     *   'reason': reason
     *  }
     */
    @FormUrlEncoded
    @POST("/customer/big-order/cancel")
    suspend fun cancelLargeRecycling(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     *  取消订单原因列表
     *  user = {
     *   'order_type': typ,
     *   'order_id': id,
     *   'order_sn': sn
     *  }
     */
    @FormUrlEncoded
    @POST("/customer/order/cancel-reason-list")
    suspend fun cancelReasonList(@FieldMap postRequest: Map<String, String>): BaseResponse<List<ReasonItemResponse>>

    /**
     *  订单列表
     *  user = {
     *          'type': 1,
     *           'page': '',
     *           'size': '',
     *       }
     */
    @FormUrlEncoded
    @POST("/customer/order/waste-list")
    suspend fun recycleList(@FieldMap postRequest: Map<String, String>): BaseResponse<RecycleResponse>

    /**
     *  地址列表
     *  user = {
     *                 'type': 1,
     *        }
     */
    @FormUrlEncoded
    @POST("/customer/order/address-list")
    suspend fun addressList(@FieldMap postRequest: Map<String, String?>): BaseResponse<AddressResponse>


    /**
     *  碳减排
     *  user = {}
     */
    @FormUrlEncoded
    @POST("/customer/order/carbon-travel")
    suspend fun getCarbonTravel(@FieldMap map: Map<String, String?>): BaseResponse<CarbonTravelResponse>


    /**
     *  地址添加修改
     *  user = {
     *                 'longitude': ’经度’,
     *                 'latitude': ‘纬度’,
     *                 'tag': '地址标签’,
     *                 'address': ‘地址’,
     *                 'block_name': ’小区名‘,
     *                 'house_number': '门牌号',
     *                 'contact_phone': ’联系手机号‘,
     *                 'recipient: ’收件人',
     *                 'id': '小区id，如果不为空字符串，则为修改，否则为新增'
     *        }
     */
    @FormUrlEncoded
    @POST("/customer/order/address-add-and-modify")
    suspend fun editAddress(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>


    /**
     *  删除地址
     *  user = {
     *                 'id': address_id,
     *        }
     */
    @FormUrlEncoded
    @POST("/customer/address/delete")
    suspend fun deleteAddress(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     *  获取未读信息
     */
    @FormUrlEncoded
    @POST("/customer/message/tab-bar")
    suspend fun getUnReadInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<MessageNumResponse>


    /**
     *  获取周边文胸回收站点
     *  user = {
     *                 'longitude': address_id,
     *                 'latitude': address_id,
     *        }
     */
    @FormUrlEncoded
    @POST("/customer/nearby/recycling-point-search")
    suspend fun getRecyclingPoint(@FieldMap postRequest: Map<String, String>): BaseResponse<SiteListResponse>


    /**
     *  获取周边积分兑换站点
     *  user = {
     *                 'longitude': address_id,
     *                 'latitude': address_id,
     *        }
     */
    @FormUrlEncoded
    @POST("/customer/nearby/mall-point")
    suspend fun getMallPoint(@FieldMap postRequest: Map<String, String>): BaseResponse<SiteListResponse>


    /**
     *  查询用户是否在服务区域内
     *  user = {
     *     "longitude": 经度',
     *      "latitude": 纬度,
     * }
     */
    @FormUrlEncoded
    @POST("/customer/address/customer-position")
    suspend fun queryServiceArea(@FieldMap postRequest: Map<String, String>): BaseResponse<ServiceAreaResponse>

    /**
     *  获取城市数据
     * user = {}
     */
    @FormUrlEncoded
    @POST("/customer/order/address-city")
    suspend fun getCity(@FieldMap postRequest: Map<String, String>): BaseResponse<List<GetCityResponse>>


    /**
     *  获取服务区块
     * user = {}
     */
    @FormUrlEncoded
    @POST("/common/address/all-service-district")
    suspend fun getServiceArea(@FieldMap postRequest: Map<String, String?>): BaseResponse<List<ServiceAreaResponse>>

    /**
     *  查询地址所在社区
     *
     * user = {
     *   'address': f'{user.get("gaode_data")} {user.get("detail_address")}',
     *   'longitude': user.get("longitude"),
     *   'latitude': user.get("latitude")
     *   }
     */
    @FormUrlEncoded
    @POST("/customer/order/check-service-address")
    suspend fun queryAddress(@FieldMap postRequest: Map<String, String?>): BaseResponse<QueryBlockResponse>

    /**
     *  检索地址搜索服务区域外
     *
     * user = {
     *   'city_id': user.get("city_code"),
     *   'address': user.get("address")
     *   }
     */
    @FormUrlEncoded
    @POST("/common/address/search-block")
    suspend fun searchBlock(@FieldMap map: Map<String, String?>): BaseResponse<SearchAreaResponse>

    /**
     *  大件订单详情
     *
     * user = {
     *      'id': 订单id
     * }
     */
    @FormUrlEncoded
    @POST("/customer/big-order/detail")
    suspend fun getLargeDetail(@FieldMap postRequest: Map<String, String>): BaseResponse<LargeDetailResponse>

    /**
     *  获取定位点信息
     */
    @FormUrlEncoded
    @POST("/customer/order/tool-info")
    suspend fun getLocationPoint(@FieldMap map: Map<String, String?>): BaseResponse<LocationPointInfoResponse>

    /**
     *  提交反馈图片
     */
    @FormUrlEncoded
    @POST("/common/upload/feedback")
    suspend fun feedbackOssImage(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     *  获取支付信息
     *
     * user = {
     *      'id': 订单id
     * }
     */
    @FormUrlEncoded
    @POST("/customer/big-order/pay")
    suspend fun getPayInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<PayResponse>

    /**
     *  获取支付密码
     */
    @FormUrlEncoded
    @POST("/customer/account/get-pay-password")
    suspend fun getPayPwd(@FieldMap postRequest: Map<String, String>): BaseResponse<PayResponse>

    /**
     *  服务区域
     *
     * user = {
     *      'province_code': '',
     *      'city_code': '',
     *      'district_code': ''
     * }
     *
     */
    @FormUrlEncoded
    @POST("/common/address/service-district")
    suspend fun getArea(@FieldMap map: Map<String, String?>): BaseResponse<List<AreaResponse>>

    /**
     *  获取首页列表
     *  user = {
     *              'principal_status': False,
     *              'confirm_status': False,
     *
     *      }
     */
    @FormUrlEncoded
    @POST("/common/category/cate-show-list")
    suspend fun homeCategoryList(@FieldMap map: Map<String, String?>): BaseResponse<HomeCategoryListResponse>

    /**
     * 获取默认地址
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/default-address")
    suspend fun getDefaultAddress(@FieldMap postRequest: Map<String, String?>): BaseResponse<AddressResponse.ListBean>


    /**
     *  添加闲置，获取预约时间
     *  user = {
     *              'longitude': user.get('longitude'),
     *              'latitude': user.get('latitude'),
     *
     *      }
     */

    @FormUrlEncoded
    @POST("/v3/broke/out-range")
    suspend fun getDeliverTime(@FieldMap postRequest: Map<String, String>): BaseResponse<TextileTimeResponse>


    /**
     *  获取商品详情，并提交
     * user = {
     *     'openid': 'xxx',
     *     'sku': 'sku'
     *  }
     */
    @FormUrlEncoded
    @POST("/customer/weimob/goods-detail")
    suspend fun getGoodsDetail(@FieldMap map: Map<String, String?>): BaseResponse<GoodsUrlResponse>

    /**
     *  获取商城地址
     * user = {
     *    "openid": "xxx",
     *    "city_code": "xxx"
     * }
     */
    @FormUrlEncoded
    @POST("/customer/weimob/index")
    suspend fun getMallURL(@FieldMap map: Map<String, String?>): BaseResponse<GoodsUrlResponse>

    /**
     *  提交订单，获取微信订单id
     * user = {
     *    "openid": "xxx",
     *    "item_template_id": "xxx"
     * }
     */
    @FormUrlEncoded
    @POST("customer/idle-sharing/submit-order")
    suspend fun orderSubmit(@FieldMap postRequest: Map<String, String?>): BaseResponse<PayResponse>

    /**
     * 获取banner
     * user = {
     *     'type': '1：碳链,2：闲置分享'
     * }
     * type 1 首页 2商城
     */
    @FormUrlEncoded
    @POST("/customer/appointment-order/item-banner")
    suspend fun getGoodsBanners(@FieldMap map: Map<String, String?>): BaseResponse<List<GoodsBannerResponse>>

    /**
     * 积分变化记录
     * user = {
     *     'type': '积分类型 1：积分转出 2：绿色币 ',
     *     'page': '',
     *      'size': '',
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/account/record")
    suspend fun greenBinRecord(@FieldMap postRequest: Map<String, String>): BaseResponse<GreenMoneyRecordResponse>

    /**
     * 积分商城兑换记录
     * user = {
     *     'page': '',
     *      'size': '',
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/nearby/mall-exchange-log")
    suspend fun exchangeList(@FieldMap postRequest: Map<String, String>): BaseResponse<ExchangeRecordResponse>


    /**
     * 线上积分兑换记录
     * user = {
     *     'page': '',
     *      'size': '',
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/weimob/exchange-log")
    suspend fun onLineList(@FieldMap postRequest: Map<String, String>): BaseResponse<ExchangeRecordResponse>


    /**
     * 我的绿币
     * user = {}
     */
    @FormUrlEncoded
    @POST("/customer/account/my-balance")
    suspend fun myGreenBin(@FieldMap postRequest: Map<String, String?>): BaseResponse<MyGreenResponse>

    /**
     * 获取回收明细，列表
     * user = {
     *     'key_word': '',
     *     'type': 3=回收订单 4=提现订单,
     *     'start_time': '开始时间',
     *     'end_time': '结束时间'
     *     'page': '',
     *     'size': ''
     * }
     */
    @FormUrlEncoded
    @POST("/customer/account/withdraw-log")
    suspend fun withdrawalReview(@FieldMap postRequest: Map<String, String?>): BaseResponse<WithDrawalReviewResponse>

    /**
     * 获取银行列表
     * user = {}
     */
    @FormUrlEncoded
    @POST("/common/category/bank-list")
    suspend fun getBankList(@FieldMap postRequest: Map<String, String?>): BaseResponse<BankListBean.DataBean>

    /**
     * 验证密码
     * user = {
     *  'pay_psw': ’xxx‘,
     * }
     */
    @FormUrlEncoded
    @POST("/customer/account/verify-psw")
    suspend fun verifyPassword(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>


    /**
     * 安全提现
     * user = {}
     */
    @FormUrlEncoded
    @POST("/customer/account/risk-withdraw")
    suspend fun safeWithdrawal(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 新增银行卡
     * user = {}
     */
    @FormUrlEncoded
    @POST("/customer/account/add-bankcard")
    suspend fun addBankCard(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 发起提现申诉
     * user = {  }
     */
    @FormUrlEncoded
    @POST("/customer/account/withdraw-appeal")
    suspend fun publishAppeal(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 申诉记录
     * user = {  }
     */
    @FormUrlEncoded
    @POST("/customer/account/appeal-log")
    suspend fun appealDetail(@FieldMap postRequest: Map<String, String?>): BaseResponse<List<AppealDetailResponse>>

    /**
     * 扫码获取的信息
     * user = {'code' : 拼接字符串
     * }
     */
    @FormUrlEncoded
    @POST("/customer/public/info")
    suspend fun getScanInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<ScanUserInfoResponse>

    /**
     * 绑定
     * user = {'department_id' : 归属组织的id,
     * 'code' : 拼接字符串
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/bind-org-save")
    suspend fun updateDepartMember(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>


    /**
     * 二维码获取组织信息
     * user = {'org_code' : 部门code,
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/org-dept-info")
    suspend fun scanGetMemberInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<DepartInfoResponse>

    /**
     * 重新注册，已有企业创建
     * user = {'association_id' : 'app原生participant_id',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/invited-save")
    suspend fun addExistBusinessApproval(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 重新注册，已有企业创建
     * user = {'association_id' : 'app原生participant_id',
     *  'page' : ,
     * }
     *
     */
    @FormUrlEncoded
    @POST("/customer/company/org-invited-list")
    suspend fun addExistBusinessList(@FieldMap postRequest: Map<String, String?>): BaseResponse<MemberApplyListResponse>

    /**
     * 申请绑定组织
     * user = {'code' : 部门编码}
     */
    @FormUrlEncoded
    @POST("/customer/company/phone-bind-org")
    suspend fun addPhoneDepartInfo(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 扫码加入组织
     */
    @FormUrlEncoded
    @POST("/customer/company/san-bind-org")
    suspend fun scanAddMember(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 更新组织申请信息
     * user = {
     *           'jurisdiction_no': '省机构代码'  string
     *           'faithful_name': '企业名称'  string
     *           'licence_no': '营业执照号'  string
     *           'community_code': '所在统筹域  string
     *           'contact_addr': '企业地址' string
     *           'participant_id': '企业id' string
     *           'capacity_no': '企业容器号' string
     *           'company_nature': '企业性质' int ncarrier_type
     *           'voucher_ids': '凭证id数组' list[int]
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/org-operate")
    suspend fun saveOrganizationInfo(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 机构类型列表
     * user = {
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/org-type-list")
    suspend fun queryOrganizationType(@FieldMap postRequest: Map<String, String?>): BaseResponse<OrganazationTypeResponse>


    /**
     * 部门状态，code
     * user = {
     *  orgId: 子机构id
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/dept-code-create")
    suspend fun crateQrCodeInfo(@FieldMap postRequest: Map<String, String?>): BaseResponse<OrgQrcodeResponse>


    /**
     * 根据部门id查询部门信息
     * user = {
     *      ”id“: 部门id
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/dept-info-tree")
    suspend fun queryDepartById(@FieldMap postRequest: Map<String, String?>): BaseResponse<SelectDepartResponse>

    /**
     * 人员加入审核列表
     * user = null
     */
    @FormUrlEncoded
    @POST("/customer/company/org-appeal-list")
    suspend fun memberApplyList(@FieldMap postRequest: Map<String, String?>): BaseResponse<MemberApplyListResponse>


    /**
     * 注册企业申请列表
     * user = null
     */
    @FormUrlEncoded
    @POST("/customer/company/list")
    suspend fun queryOrganizationList(@FieldMap postRequest: Map<String, String?>): BaseResponse<OrganizationListResponse>

    /**
     * 企业列表返回，子类
     * user = null
     */
    @FormUrlEncoded
    @POST("/customer/company/department-list")
    suspend fun getOrganizationFrameworkList(@FieldMap postRequest: Map<String, String?>): BaseResponse<OrganizationFrameResponse>

    /**
     * 修改部门名称
     * user = null
     */
    @FormUrlEncoded
    @POST("/customer/company/department-save-name")
    suspend fun updateDepartName(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 新增子部门
     */
    @FormUrlEncoded
    @POST("/customer/company/department-operate")
    suspend fun addSubDepartInfo(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 将成员从组织里移除
     * user = null
     */
    @FormUrlEncoded
    @POST("/customer/company/bind-org-del")
    suspend fun deleteDepartMember(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 签到
     * user = null
     */
    @FormUrlEncoded
    @POST("member/member/sign-in")
    suspend fun submitSignIn(@FieldMap postRequest: Map<String, String>): BaseResponse<SignInResponse>

    /**
     * 成长值信息
     */
    @FormUrlEncoded
    @POST("member/member/member-info")
    suspend fun getGrowUpInfo(@FieldMap postRequest: Map<String, String>): BaseResponse<GrowUpResponse>

    /**
     * 加入机构审批
     * user = {
     * id = “记录id”
     * status = “2通过  3未通过”
     * }
     */
    @FormUrlEncoded
    @POST("/customer/company/appeal-save")
    suspend fun addMemberApproval(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 投放数据统计
     */
    @FormUrlEncoded
    @POST("/customer/company/recycling-data-list")
    suspend fun throwDataStatistics(@FieldMap postRequest: Map<String, String?>): BaseResponse<ThrowDataStatisticsResponse>

    /**
     * 发起寄存
     * user = {
     * }
     */
    @FormUrlEncoded
    @POST("/customer/enterprise-trade/enterprise-order-add")
    suspend fun submitWeightData(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>


    /**
     * 纺织寄存
     * user = {
     * }
     */
    @FormUrlEncoded
    @POST("/v3/customer/textile-online/appointment")
    suspend fun submitTextileData(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 我的纺织订单
     * user = {
     *  "page" = "1"
     *  "size" = 10
     * }
     */
    @GET("/v2/order/recycling/warehouse/assistant-list")
    suspend fun selfRecycleList(@QueryMap postRequest: Map<String, String>): BaseResponse<SelfOrderResponse>

    /**
     * 订单详情
     * user = {
     *  "order_id" = "1"
     * }
     */
    @GET("/v2/order/recycling/warehouse/assistant-detail")
    suspend fun getSelfDetail(@QueryMap postRequest: Map<String, String>): BaseResponse<SelfDetailResponse>

    /**
     * 取消纺织订单
     * user = {
     *  "order_id" = "1"
     * }
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE",
        path = "/v2/order/recycling/warehouse/assistant-cancel", hasBody = true)
    suspend fun cancelSelfRecycling(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 获取毛重
     * user = {
     *  "order_id" = "1"
     *  "solidification" = "1" //打包方式 1 自然堆积，2 真空打包 ，3 自带塑料袋，4 太重无法称重
     *  "sum" = "" //总数量
     *  "number_of_bags" = 1 //称重包数
     *  "total_weight" = "" //总重量
     *  "category = "" //分类码
     *  "sub_category1/2/3 = "" //子类品
     *  "weighting_information"：
     *  [
     *  {'picture':{"name": "出库单", "url": '城市/100000_5d673b2286d3f'}}
     *
     *   ]
     * }
     */
    @FormUrlEncoded
    @POST("/v3/customer/textile-online/AppointmentWeight")
    suspend fun getRoughWeight(@FieldMap postRequest: Map<String, String>): BaseResponse<RoughWeightResponse>

    /**
     * 备份分类图片
     */
    @Multipart
    @POST("/ocr/file/recycle/api/saveCategoryPicture")
    suspend fun backUpCameraImage(@Part pictures: List<MultipartBody.Part>): BaseResponse<Any>

    /**
     * 获取token
     */
    @FormUrlEncoded
    @POST("/common/upload/oss-token")
    suspend fun getOssToken(@FieldMap postRequest: Map<String, String?>): BaseResponse<OssTokenResponse>

    /**
     * 上传oss图片到服务器
     * user = {
     *  'pictures': 图片文件
     *
     * }
     */
    @Multipart
    @POST("/ocr/file/recycle/api/initiateMultipartUpload")
    suspend fun uploadCameraImage(@Part pictures: List<MultipartBody.Part>): BaseResponse<CameraResponse>


    /**
     * 上传图片到服务器
     * user = {
     *  'pictures': 图片文件
     * }
     */
    @Multipart
    @POST("/common/upload/image")
    suspend fun uploadImage(@Part pictures: MultipartBody.Part): BaseResponse<UploadImgResponse>

    /**
     * 上传OSS图片
     * user = {
     *  'name': 图片文件
     *  'key' ："image/" + datetime("%Y%m%d", now()) + "/" + datetime("%s", now()) + ".jpeg"
     *  "policy" ： policy,
     *  "OSSAccessKeyId" ： ossAccessKeyId,
     *  "success_action_status" ： "200",
     *  "signature" ： signature,
     *  "file"： file">
     * }
     */
    @Multipart
    @POST("https://oss-bucket-a.example")
    suspend fun uploadOssImage(@Part pictures: List<MultipartBody.Part>): BaseResponse<UploadImgResponse>

    @Multipart
    @POST("https://oss-bucket-b.example")
    suspend fun uploadOssImage2(@Part pictures: List<MultipartBody.Part>): BaseResponse<UploadImgResponse>

    /**
     * This is the third variant of the OSS upload. It has the same part list and the same response
     * type as uploadOssImage and uploadOssImage2, and it posts to a third absolute host that
     * overrides the base URL. Each MultipartBody.Part in the list goes into the body as its own
     * section, in list order. Any signed fields, such as the policy and signature, must be built
     * for the host this method targets, because the form itself is sent unchanged.
     */
    @Multipart
    @POST("https://oss-bucket-c.example")
    suspend fun uploadOssImage3(@Part pictures: List<MultipartBody.Part>): BaseResponse<UploadImgResponse>

    /**
     * 获取闲置列表
     * user = {
     *     'key_word': '' , #Str
     *     'status ': '1=待支付 2=已完成 3=已退款',
     *     'start_time': '开始时间',
     *     'end_time': '结束时间'
     *     'page': '', #int
     *     'size': ''# int
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/app-my-idle")
    suspend fun getMyIdle(@FieldMap postRequest: Map<String, String>): BaseResponse<MIdleResponse>

    /**
     * 获取我发布的闲置商品
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/self-goods")
    suspend fun getSelfGoods(@FieldMap postRequest: Map<String, String>): BaseResponse<SelfGoodsResponse>

    /**
     * 获取闲置订单列表
     * user = {
     *     'purchased_status': '1 待付款 5 已完成',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/self-purchased")
    suspend fun getBuyOrder(@FieldMap postRequest: Map<String, String>): BaseResponse<SelfGoodsResponse>

    /**
     * 获取闲置订单列表
     * user = {
     *     'purchased_status': '1 待付款 5 已完成',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/self-sold")
    suspend fun getSellOrder(@FieldMap postRequest: Map<String, String>): BaseResponse<SelfGoodsResponse>

    /**
     * 获取闲置列表
     * user = {
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/goods-list")
    suspend fun getAsideHome(@FieldMap postRequest: Map<String, String?>): BaseResponse<AsideListResponse>

    /**
     * 获取闲置分类
     */
    @FormUrlEncoded
    @POST("customer/idle-sharing/goods-cate")
    suspend fun asideCategory(@FieldMap postRequest: Map<String, String>): BaseResponse<List<AsideCategoryResponse>>

    /**
     * 获取闲置banner
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/banner")
    suspend fun getBanners(@FieldMap postRequest: Map<String, String?>): BaseResponse<List<HeaderBanner>>

    /**
     * 获取详情
     * user = {
     *         'id : '', #Str
     *         'trace_code : '', #Str
     *
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/goods-detail")
    suspend fun asideDetail(@FieldMap postRequest: Map<String, String?>): BaseResponse<AsideDetailResponse>

    /**
     * 获取用户闲置列表
     * user = {
     *         'nickname : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/seller-homepage-goods")
    suspend fun sellHomeList(@FieldMap postRequest: Map<String, String?>): BaseResponse<AsideListResponse>

    /**
     * 获取用户闲置列表
     * user = {
     *         'user_id : '', #Str
     *         'nickname : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/seller-statistics")
    suspend fun asideSeller(@FieldMap postRequest: Map<String, String?>): BaseResponse<AsideSellerResponse>


    /**
     * 删除商品
     * user = {
     *         'goods_id : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/del-goods")
    suspend fun delGoods(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 发布闲置
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/add-goods")
    suspend fun publishAside(@FieldMap postRequest: Map<String, String?>): BaseResponse<GoodIdResponse>

    /**
     * 设置默认地址
     * user = {
     *         'id : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/address/block-default")
    suspend fun setDefaultAddress(@FieldMap postRequest: Map<String, String?>): BaseResponse<Any>

    /**
     * 提交评论
     * user = {
     *         'type : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/order/order-comment")
    suspend fun submitAssess(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 获取评价项
     * user = {
     *         'type : '', #Str
     * }
     */
    @FormUrlEncoded
    @POST("/customer/order/comment-item")
    suspend fun assessList(@FieldMap postRequest: Map<String, String>): BaseResponse<RatingBarItemResponse>

    /**
     * 评价详情
     * user = {
     *         'id : '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/order/order-comment-detail")
    suspend fun assessDetail(@FieldMap postRequest: Map<String, String>): BaseResponse<RatingBarItemResponse>

    /**
     * 订单状态
     * user = {
     *         'bag_sn : '', #Str
     *         'trace_code : '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/order-detail")
    suspend fun idleDetail(@FieldMap postRequest: Map<String, String>): BaseResponse<IdleDetailResponse>

    /**
     * 确认取货
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/pick-up-goods")
    suspend fun pickUpGoods(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 修改订单状态
     * user = {
     *          'order_id': '',#Str
     *          'purchased_status': '',#Str
     * }
     *
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/change-goods-status")
    suspend fun changeGoodsStatus(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 申请退款
     * user = {
     *          'order_id': '',
     *          'reason': '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/apply-refund")
    suspend fun applyRefund(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 退款同意
     * user = {
     *          'order_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/agree-refund")
    suspend fun agreeRefund(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 退款拒绝
     * user = {
     *          'order_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/reject-refund")
    suspend fun rejectRefund(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 取消退款
     * user = {
     *          'order_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/idle-sharing/cancel-refund")
    suspend fun cancelRefund(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * appoint列表
     * user = {
     *          'page': '',
     *          'size': '',
     *          'goods_template_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("/customer/appointment-order/list")
    suspend fun appointList(@FieldMap postRequest: Map<String, String>): BaseResponse<AppointOrderResponse>

    /**
     * appoint 详情
     * user = {
     *          'order_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("customer/appointment-order/detail")
    suspend fun appointDetail(@FieldMap postRequest: Map<String, String>): BaseResponse<AppointDetailResponse>

    /**
     * 提交预约订单
     */
    @FormUrlEncoded
    @POST("/customer/appointment-order/submit-third-edition")
    suspend fun appointSubmit(@FieldMap postRequest: Map<String, String>): BaseResponse<AppointSubmitResponse>

    /**
     * 取消订单
     * user = {
     *          'order_id': '',
     * }
     */
    @FormUrlEncoded
    @POST("/v2/order/customer/subscribe/cancel-order")
    suspend fun appointCancel(@FieldMap postRequest: Map<String, String>): BaseResponse<Any>

    /**
     * 预约分类列表
     */
    @FormUrlEncoded
    @POST("/customer/appointment-order/cate-list")
    suspend fun getCategoryList(@FieldMap postRequest: Map<String, String>): BaseResponse<List<AppointCategoryResponse>>

    /**
     * 获取消息栏信息
     */
    @FormUrlEncoded
    @POST("/customer/message/tab-bar")
    suspend fun getTabMessage(@FieldMap map: Map<String, String?>): BaseResponse<TagMessageResponse>

    /**
     * 绑定卡
     * user = {
     * 'order_id': 'id',
     * 'number': '不带分隔符',
     * }
     *
     */
    @FormUrlEncoded
    @POST("/customer/green-card/bind-green-card")
    suspend fun setBindCard(@FieldMap map: Map<String, String?>): BaseResponse<BindCardResponse>

    /**
     * 拿到已经绑定的卡
     * user = {}
     *
     */
    @FormUrlEncoded
    @POST("/customer/green-card/my-cards")
    suspend fun getBindCard(@FieldMap map: Map<String, String?>): BaseResponse<CardResponse>

    /**
     * 拿到卡信息
     * user = {}
     *
     */
    @FormUrlEncoded
    @POST("/customer/green-card/green-card-info")
    suspend fun getCardInfo(@FieldMap map: Map<String, String?>): BaseResponse<CardResponse>


    /**
     * 拿到所有的劵
     * user = {}
     *
     */
    @FormUrlEncoded
    @POST("customer/voucher-package/package-list")
    suspend fun couponList(@FieldMap map: Map<String, String?>): BaseResponse<CouponHistoryResponse>

    /**
     * 劵的使用记录
     * user = {}
     *
     */
    @FormUrlEncoded
    @POST("customer/voucher-package/record-list")
    suspend fun couponHistoryList(@FieldMap map: Map<String, String?>): BaseResponse<CouponHistoryResponse>

    /**
     *  实名认证（姓名 + 身份证号）
     */
    @FormUrlEncoded
    @POST("/customer/user/authentication")
    suspend fun authentication(@FieldMap map: Map<String, String>): BaseResponse<Any>
}
