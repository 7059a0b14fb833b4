/*
 * Declares Retrofit endpoints that each return an RxJava Observable of a response model; Retrofit
 * builds the implementation. With Retrofit's Rx adapter nothing is sent until the Observable is
 * subscribed, and each subscription makes its own request. All but two methods post a string map
 * as form fields to a fixed path, and every fixed path starts with a slash, so it resolves from
 * the root of the base URL's host. One login call also sends two headers. The two exceptions are
 * an image upload that posts multipart parts to a caller-given URL and a category list fetched by
 * GET with no arguments.
 */
package com.lanlatro.httplib.api;

import com.lanlatro.httplib.model.AddBankCardBean;
import com.lanlatro.httplib.model.AddBigLeftBean;
import com.lanlatro.httplib.model.AddressBean;
import com.lanlatro.httplib.model.AvatarBean;
import com.lanlatro.httplib.model.BalanceBean;
import com.lanlatro.httplib.model.BankListBean;
import com.lanlatro.httplib.model.BannerBean;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.BigShopBean;
import com.lanlatro.httplib.model.BulkSubscribeBean;
import com.lanlatro.httplib.model.BuryingBean;
import com.lanlatro.httplib.model.CateGoryBean;
import com.lanlatro.httplib.model.CateGoryDetailBean;
import com.lanlatro.httplib.model.CategroyLargeBean;
import com.lanlatro.httplib.model.CidPushBean;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.GreenMoneyRecordBean;
import com.lanlatro.httplib.model.KnowledgeBean;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeOrderTimeBean;
import com.lanlatro.httplib.model.LargeWasteOrderListBean;
import com.lanlatro.httplib.model.LittleKnowledgeBean;
import com.lanlatro.httplib.model.MessageListBean;
import com.lanlatro.httplib.model.MyBankCardBean;
import com.lanlatro.httplib.model.MyHousingEstateBean;
import com.lanlatro.httplib.model.MyRecyleAddressBean;
import com.lanlatro.httplib.model.NormalWasteOrderListBean;
import com.lanlatro.httplib.model.OssTokenBean;
import com.lanlatro.httplib.model.PhoneQuickLoginBean;
import com.lanlatro.httplib.model.PickupPinBean;
import com.lanlatro.httplib.model.RecommendBean;
import com.lanlatro.httplib.model.RightBean;
import com.lanlatro.httplib.model.SelfRecyclerBean;
import com.lanlatro.httplib.model.SelfRecyclingDetailBean;
import com.lanlatro.httplib.model.SplashBean;
import com.lanlatro.httplib.model.TokenBean;
import com.lanlatro.httplib.model.UnReadMsgNumberBean;
import com.lanlatro.httplib.model.UserAvatarBean;
import com.lanlatro.httplib.model.VerificationCodeBean;
import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.lanlatro.httplib.model.WasteSmallListBean;
import com.lanlatro.httplib.model.WechatStringBean;
import com.lanlatro.httplib.model.WithDrawInfoResponse;
import com.lanlatro.httplib.model.WithDrawTypeListBean;
import com.lanlatro.httplib.model.address.SearchVillageBean;
import com.lanlatro.httplib.model.company.LargeOrderDetailsBean;
import com.lanlatro.httplib.model.company.MallBean;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.lanlatro.httplib.model.splash.AliBindBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The Rx endpoints HttpClientHelper calls, one per helper method (form POSTs of the sorted parameter map).
 * Paths are those of the ApiService twins where one exists, else named after the helper's description.
 */
public interface UserApi {

    /**
     * Retrofit rejects a null map, or a null key or value inside it, with IllegalArgumentException
     * when it builds the request; this holds for every map parameter here. Entries are URL-encoded
     * into the body as key=value pairs joined by ampersands.
     */
    @FormUrlEncoded
    @POST("/customer/user/login")
    Observable<PhoneQuickLoginBean> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/message/verify-code")
    Observable<VerificationCodeBean> verifyCode(@FieldMap Map<String, String> params);

    /**
     * modify-token parses TokenBean; getToken near the end is a different route under /burying
     * that parses BuryingBean.
     */
    @FormUrlEncoded
    @POST("/customer/user/modify-token")
    Observable<TokenBean> modifyToken(@FieldMap Map<String, String> params);

    /**
     * equipment and ip_address go out as request headers beside the form fields. Retrofit drops a
     * header whose value is null instead of failing, unlike a null inside the map.
     */
    @FormUrlEncoded
    @POST("/customer/user/verify-login")
    Observable<PhoneQuickLoginBean> verifyLogin(@Header("equipment") String equipment, @Header("ip_address") String ipAddress, @FieldMap Map<String, String> params);

    /**
     * login, verifyLogin, this call and wxLogin all parse into PhoneQuickLoginBean, so a change to
     * that model changes how all four replies are read.
     */
    @FormUrlEncoded
    @POST("/customer/user/information")
    Observable<PhoneQuickLoginBean> getUserInformation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/wx-login")
    Observable<PhoneQuickLoginBean> wxLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/wechat/one-string")
    Observable<WechatStringBean> getWeChatString(@FieldMap Map<String, String> params);

    /**
     * getBulkList posts to big-order/list and parses LargeWasteOrderListBean, while
     * getLargeOrderList posts to big-order/order-list and parses LargeOrderBean; the two routes
     * and models differ.
     */
    @FormUrlEncoded
    @POST("/customer/order/waste-list")
    Observable<NormalWasteOrderListBean> getWasteList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/list")
    Observable<LargeWasteOrderListBean> getBulkList(@FieldMap Map<String, String> params);

    /**
     * The /v2 prefix belongs to this path, not to the base URL. Because of the leading slash, a
     * base URL ending in /api/ loses that segment, and the request goes to /v2/order/... directly
     * under the host.
     */
    @FormUrlEncoded
    @POST("/v2/order/recycling/warehouse/assistant-list")
    Observable<SelfRecyclerBean> getSelfRecyclingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/message/tab-bar")
    Observable<UnReadMsgNumberBean> getTabBar(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/my-balance")
    Observable<BalanceBean> getMyBalance(@FieldMap Map<String, String> params);

    /**
     * With the body model as the Observable's type, a non-2xx status reaches onError as an
     * HttpException rather than arriving as a BaseBean.
     */
    @FormUrlEncoded
    @POST("/customer/account/withdraw-account-change")
    Observable<BaseBean> withdrawAccountChange(@FieldMap Map<String, String> params);

    /**
     * aliBind and aliAuth both parse into AliBindBean, so that one model must fit both replies.
     */
    @FormUrlEncoded
    @POST("/customer/account/ali-bind")
    Observable<AliBindBean> aliBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/ali-auth")
    Observable<AliBindBean> aliAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/withdraw-info")
    Observable<WithDrawInfoResponse> getWithDrawInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/verify-psw")
    Observable<BaseBean> verifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/bank-list")
    Observable<BankListBean> getBankList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/add-bankcard")
    Observable<AddBankCardBean> addBankCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/add-withdraw-type")
    Observable<BaseBean> addWithdrawType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/modify-withdraw-type")
    Observable<BaseBean> modifyWithdrawType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/bind-wx")
    Observable<BaseBean> bindWx(@FieldMap Map<String, String> params);

    /**
     * getRecyclingPoint and getMallPoint parse the same NearbyCollectionPointsBean, so both
     * replies are read through one model.
     */
    @FormUrlEncoded
    @POST("/customer/nearby/recycling-point-search")
    Observable<NearbyCollectionPointsBean> getRecyclingPoint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/nearby/mall-point")
    Observable<NearbyCollectionPointsBean> getMallPoint(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/homepage/waste-small-list")
    Observable<WasteSmallListBean> getWasteSmallList(@FieldMap Map<String, String> params);

    /**
     * getKnowLedgeList posts under /customer/homepage, and netKnowlegeList and netKnowlegeDetail
     * further down post under /customer/knowledge; all three parse KnowledgeBean.
     */
    @FormUrlEncoded
    @POST("/customer/homepage/knowledge-list")
    Observable<KnowledgeBean> getKnowLedgeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/homepage/banner-list")
    Observable<BannerBean> getBannerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/homepage/activity-info")
    Observable<SplashBean> getActivityInfo(@FieldMap Map<String, String> params);

    /**
     * The visiting-period reply parses into BigShopBean and the subscribe reply into
     * BulkSubscribeBean. No other method here uses either model.
     */
    @FormUrlEncoded
    @POST("/customer/big-order/visiting-period")
    Observable<BigShopBean> getVisitingPeriodList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/subscribe")
    Observable<BulkSubscribeBean> putBulkSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/address/block-list")
    Observable<MyHousingEstateBean> getVillageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/parent-list")
    Observable<AddBigLeftBean> getLeftCategoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/child-list")
    Observable<RightBean> getRightCategoryList(@FieldMap Map<String, String> params);

    /**
     * getBulkDetail reads big-order/detail into LargeOrderDetailsBean, while getLargeOrderDetail
     * reads big-order/order-detail into LargeOrderBean. The names are close, but the paths and
     * models are not.
     */
    @FormUrlEncoded
    @POST("/customer/big-order/detail")
    Observable<LargeOrderDetailsBean> getBulkDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/cancel")
    Observable<BaseBean> cancelBulk(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/warehouse/assistant-detail")
    Observable<SelfRecyclingDetailBean> getSelfDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/v2/order/recycling/warehouse/assistant-cancel")
    Observable<BaseBean> cancelSelfRecycling(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/pickup-code")
    Observable<PickupPinBean> getBulkPickup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/modify-time")
    Observable<BaseBean> setBulkModifyTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/address/list")
    Observable<MyRecyleAddressBean> getAdressList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/address/delete")
    Observable<BaseBean> deleteAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/address/block-default")
    Observable<BaseBean> setDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * Retrofit sends the path text exactly as written, so renaming the method leaves the route
     * alone, while editing this string changes it.
     */
    @FormUrlEncoded
    @POST("/customer/address/bund-block")
    Observable<BaseBean> bindBlock(@FieldMap Map<String, String> params);

    /**
     * addBlock and updateBlock both parse AddressBean, and getAllBlock and searchBlock both parse
     * SearchVillageBean.
     */
    @FormUrlEncoded
    @POST("/customer/address/add")
    Observable<AddressBean> addBlock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/address/update")
    Observable<AddressBean> updateBlock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/address/all-block")
    Observable<SearchVillageBean> getAllBlock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/address/search-block")
    Observable<SearchVillageBean> searchBlock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/message/list")
    Observable<MessageListBean> getMessageList(@FieldMap Map<String, String> params);

    /**
     * This reply parses into MessageListBean, the model getMessageList just above uses, so a
     * change to that model alters how both are read.
     */
    @FormUrlEncoded
    @POST("/customer/account/exchange-record")
    Observable<MessageListBean> getGreenExchange(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/message/read-all")
    Observable<BaseBean> oneClickRead(@FieldMap Map<String, String> params);

    /**
     * get-push and set-push both return CidPushBean, so the set call hands back the same model the
     * get call reads.
     */
    @FormUrlEncoded
    @POST("/customer/user/get-push")
    Observable<CidPushBean> getCidPush(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/set-push")
    Observable<CidPushBean> setCidPush(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/modify-gender")
    Observable<BaseBean> modifyGender(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/modify-nickname")
    Observable<BaseBean> modifyNickName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/modify-age")
    Observable<BaseBean> modifyAge(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/upload/oss-token")
    Observable<OssTokenBean> getOssToken(@FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<UserAvatarBean> uploadImage2(@Url String host, @Part List<MultipartBody.Part> parts);

    /**
     * The avatar change posts form fields again and parses AvatarBean, which is a different model
     * from the UserAvatarBean the upload returns.
     */
    @FormUrlEncoded
    @POST("/customer/user/modify-avatar")
    Observable<AvatarBean> modifyAvatar(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/logout")
    Observable<BaseBean> exitLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/modify-password")
    Observable<BaseBean> modifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/modify-phone")
    Observable<BaseBean> modifyPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/user/feedback")
    Observable<BaseBean> feedBack(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/record")
    Observable<GreenMoneyRecordBean> getAccountRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/my-bankcard")
    Observable<MyBankCardBean> getMyBankCard(@FieldMap Map<String, String> params);

    /**
     * This is the only method here whose reply model is DefaultResponse.
     */
    @FormUrlEncoded
    @POST("/customer/account/get-pay-password")
    Observable<DefaultResponse> getPayPassWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/withdraw")
    Observable<BaseBean> withDraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/withdraw-type-list")
    Observable<WithDrawTypeListBean> withDrawTypeList(@FieldMap Map<String, String> params);

    /**
     * check-code here and verify-code near the top are separate routes; the first returns BaseBean
     * and the second VerificationCodeBean.
     */
    @FormUrlEncoded
    @POST("/common/message/check-code")
    Observable<BaseBean> checkoutCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/set-pay-password")
    Observable<BaseBean> setPayPassWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/account/delete-bankcard")
    Observable<BaseBean> deleteBankCard(@FieldMap Map<String, String> params);

    /**
     * The mall auto-login reply parses into MallBean from the company model package.
     */
    @FormUrlEncoded
    @POST("/customer/mall/auto-login")
    Observable<MallBean> creditAutoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/knowledge/little-list")
    Observable<LittleKnowledgeBean> getLittleKnowLedgeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/knowledge-cate-list")
    Observable<CateGoryBean> getCategoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/knowledge-cate-detail")
    Observable<CateGoryDetailBean> getCategoryDetail(@FieldMap Map<String, String> params);

    /**
     * knowledge-search parses into WasteCateGoryBean, not the CateGoryBean of knowledge-cate-list,
     * so the two lists are read through different models.
     */
    @FormUrlEncoded
    @POST("/common/category/knowledge-search")
    Observable<WasteCateGoryBean> getCategoryNewList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/category/recommend-recycler")
    Observable<RecommendBean> getCategoryRecommend(@FieldMap Map<String, String> params);

    /**
     * add, green-pay, pay, modify, order-list and order-detail under big-order all parse into
     * LargeOrderBean, so the fields any of these six replies need are read through that one model.
     */
    @FormUrlEncoded
    @POST("/customer/big-order/add")
    Observable<LargeOrderBean> addLargeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/green-pay")
    Observable<LargeOrderBean> bigGreenPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/pay")
    Observable<LargeOrderBean> bigThirdPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/knowledge/list")
    Observable<KnowledgeBean> netKnowlegeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/knowledge/detail")
    Observable<KnowledgeBean> netKnowlegeDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/knowledge/click")
    Observable<BaseBean> netKnowledgeClick(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/modify")
    Observable<LargeOrderBean> modifyLargeOrder(@FieldMap Map<String, String> params);

    @GET("/common/category/big-list")
    Observable<CategroyLargeBean> getCateGoryLargeList();

    @FormUrlEncoded
    @POST("/customer/big-order/order-list")
    Observable<LargeOrderBean> getLargeOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/order-detail")
    Observable<LargeOrderBean> getLargeOrderDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/customer/big-order/time-list")
    Observable<LargeOrderTimeBean> getLargeOrderTimeList(@FieldMap Map<String, String> params);

    /**
     * The three /burying calls share BuryingBean. They sit outside the /customer and /common
     * prefixes but still resolve against the same host.
     */
    @FormUrlEncoded
    @POST("/burying/exchange-rate")
    Observable<BuryingBean> getExchangeRate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/burying/token")
    Observable<BuryingBean> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/burying/add-log")
    Observable<BuryingBean> addLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/common/version/add-download")
    Observable<BaseBean> addDownload(@FieldMap Map<String, String> params);

    /**
     * Like the other BaseBean calls, anything this reply carries is read only through the fields
     * BaseBean holds.
     */
    @FormUrlEncoded
    @POST("/customer/user/authentication")
    Observable<BaseBean> authentication(@FieldMap Map<String, String> params);
}
