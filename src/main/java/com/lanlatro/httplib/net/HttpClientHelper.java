/*
 * Wraps the backend's login, wallet, recycling-order, address, message and article endpoints
 * behind callback-style methods. The constructor builds one OkHttp client and one Retrofit
 * instance for the given base URL. Every request made through them is logged at BASIC level and
 * passes through AddCookiesInterceptor. A network interceptor then rebuilds it through
 * EncryptionUtil and adds a "token" header read from stored preferences, plus the device language.
 * Each public method forwards its map to UserApi, passes the typed Observable through the shared
 * helper's map step, and hands it with the callback to RetrofitClient.request, some with the
 * stored context and some without. Nothing is returned, so results reach callers only through
 * IResponseCallBack, and a token saved after construction applies to later calls without
 * rebuilding the helper.
 */
package com.lanlatro.httplib.net;

import android.content.Context;

import com.lanlatro.httplib.api.GeneralApi;
import com.lanlatro.httplib.api.UserApi;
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
import com.lanlatro.httplib.utils.EncryptionUtil;
import com.lanlatro.httplib.utils.SpEditor;

import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance owns its own OkHttpClient, and with it a separate connection pool and dispatcher.
 * Creating many helpers therefore means many clients. The constructor sets the fields, and the
 * methods here only read them.
 */
public class HttpClientHelper {
    /**
     * Retrofit-generated implementation of the endpoint interface; every request method in this
     * class goes through it.
     */
    UserApi userApi;
    /**
     * Created from the same Retrofit instance as userApi, so it shares the base URL, client,
     * converter and interceptors.
     */
    GeneralApi generalApi;
    /**
     * Handed to RetrofitClient.request by most methods; the rest call the overload that takes no
     * context.
     */
    Context mContext;
    /**
     * One mapping helper shared by all calls on this instance; every Observable from UserApi goes
     * through its map before RetrofitClient.request receives it.
     */
    MagicBoxObservableCallHelper helper = new MagicBoxObservableCallHelper();

    /**
     * Builds and returns a new helper on every call; no instance is cached, so each call sets up a
     * fresh client and Retrofit as the constructor does.
     */
    public static HttpClientHelper getInstance(Context context,String url) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        return new HttpClientHelper(weakReference.get(),url);
    }

    /**
     * The url becomes Retrofit's base URL, so it must be absolute, and if it has a path that path
     * must end with a slash, or Retrofit throws IllegalArgumentException. The context is also
     * captured by AddCookiesInterceptor and by the network interceptor, which keep it for the
     * client's lifetime.
     */
    public HttpClientHelper(Context context,String url) {
        this.mContext = context;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // 请求体中含有密码、验证码等敏感信息，不记录请求体
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BASIC;
        // BASIC writes only the request line and the response status line with timing and body
        // size, and no headers. The logging interceptor is also an application interceptor, so it
        // runs before the network interceptor adds the token header.
        interceptor.setLevel(logLevel);
        // Write and read timeouts are 30 seconds each, while the connect timeout keeps OkHttp's
        // default. Application interceptors run in the order added, logging first and then
        // AddCookiesInterceptor. The network interceptor runs after both, just before the request
        // goes on the wire.
        OkHttpClient client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).addInterceptor(interceptor)
                .addInterceptor(new AddCookiesInterceptor(context))
                .addNetworkInterceptor(chain -> {
                    // As a network interceptor this runs once per actual network attempt,
                    // including follow-up requests OkHttp makes for redirects, so the header
                    // values are read fresh each time.
                    okhttp3.Request request = chain.request();
                    // The builder comes from EncryptionUtil rather than request.newBuilder(), and
                    // the two headers below are added to whatever builder it returns for this
                    // request.
                    okhttp3.Request.Builder builder = EncryptionUtil.newRequestBuilder(request);
                    // The value stored under "cookie" is read from preferences on every request
                    // and becomes the "token" header. If the lookup ever yields null, OkHttp's
                    // addHeader throws on the null value.
                    String cookie = SpEditor.getInstance(context).loadStringInfo("cookie");
                    // addHeader appends rather than replaces, so a "token" header already on the
                    // request would be sent alongside this one.
                    builder.addHeader("token", cookie);
                    // getLanguage sends only the language code without the region: "zh" for a
                    // zh_CN locale, "en" for en_US.
                    builder.addHeader("Accept-Language", Locale.getDefault().getLanguage());

                    okhttp3.Request newRequest = builder.build();
                    // The rebuilt request, not the original, is what proceeds, and the response
                    // comes back unchanged.
                    return chain.proceed(newRequest);
                }).build();
        // The Gson converter turns response bodies into the bean types UserApi declares, and the
        // RxJava2 adapter is what lets those methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        userApi = retrofit.create(UserApi.class);
        generalApi = retrofit.create(GeneralApi.class);
    }

    /**
     * 登录
     */
    public void login(Map<String, String> params, IResponseCallBack callBack) {
        // UserApi returns a cold Observable, so no request leaves the device here. The HTTP call
        // happens only once the mapped stream is subscribed, which this method leaves to
        // RetrofitClient.request.
        Observable<PhoneQuickLoginBean> login = userApi.login(params);
        // The params map goes through untouched; nothing is added here, so every field the
        // endpoint needs must already be in it.
        RetrofitClient.request(mContext, helper.map(login), callBack);
    }

    /**
     * 获取验证码
     */
    public void verifyCode(Map<String, String> params, IResponseCallBack callBack) {
        // The answer is parsed as VerificationCodeBean; the code the user then types goes out
        // later through checkoutCode or the login calls' maps.
        Observable<VerificationCodeBean> verificationCodeBeanObservable = userApi.verifyCode(params);
        RetrofitClient.request(mContext, helper.map(verificationCodeBeanObservable), callBack);
    }

    /**
     * 修改token key
     */
    public void modifyToken(Map<String, String> params, IResponseCallBack callBack) {
        // The answer is a TokenBean, but this method writes nothing to storage. The header sent on
        // later requests still comes from the "cookie" preference until something else updates it.
        Observable<TokenBean> tokenBeanObservable = userApi.modifyToken(params);
        RetrofitClient.request(mContext, helper.map(tokenBeanObservable), callBack);
    }

    /**
     * 验证登录
     */
    public void verifyLogin(String equipment,String ipAddress,Map<String, String> params, IResponseCallBack callBack) {
        // equipment and ipAddress go to UserApi as their own arguments rather than as map entries,
        // so how they are encoded is fixed by the UserApi declaration.
        Observable<PhoneQuickLoginBean> loginBeanObservable =
                userApi.verifyLogin(equipment,ipAddress,params);
        RetrofitClient.request(mContext, helper.map(loginBeanObservable), callBack);
    }

    /**
     * 获取用户信息
     */
    public void getUserInformation(Map<String, String> params, IResponseCallBack callBack) {
        Observable<PhoneQuickLoginBean> observable = userApi.getUserInformation(params);
        // Uses the RetrofitClient.request overload without a context, as do the order lists,
        // wallet calls, getPayPassWord and the final group of logging calls.
        RetrofitClient.request(helper.map(observable), callBack);

    }

    /**
     * 微信登录
     */
    public void wxLogin(Map<String, String> params, IResponseCallBack callBack) {
        // Shares PhoneQuickLoginBean with login, verifyLogin and getUserInformation, so one
        // handler can take any of these answers.
        Observable<PhoneQuickLoginBean> observable = userApi.wxLogin(params);
        RetrofitClient.request(mContext, helper.map(observable), callBack);
    }

    /**
     * 获取微信字符串
     */
    public void getWeChatString(Map<String, String> params, IResponseCallBack callBack) {
        // The string comes back as WechatStringBean; wxLogin and bindWx take their inputs only
        // through their maps.
        Observable<WechatStringBean> observable = userApi.getWeChatString(params);
        RetrofitClient.request(mContext, helper.map(observable), callBack);
    }


    /**
     * 普通订单列表
     */
    public void getWasteList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<NormalWasteOrderListBean> wasteList = userApi.getWasteList(params);
        // Context-free overload, like the other two order lists that follow.
        RetrofitClient.request(helper.map(wasteList), callBack);
    }

    /**
     * 获取大件订单列表
     */
    public void getBulkList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeWasteOrderListBean> bulkList = userApi.getBulkList(params);
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 获取自助回收订单列表
     */
    public void getSelfRecyclingList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<SelfRecyclerBean> bulkList = userApi.getSelfRecyclingList(params);
        // Self-recycling orders parse into SelfRecyclerBean; their details use a different bean,
        // SelfRecyclingDetailBean, in getSelfDetail.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 获取未读消息数量
     */
    public void getTabBar(Map<String, String> params, IResponseCallBack callBack) {
        Observable<UnReadMsgNumberBean> bulkList = userApi.getTabBar(params);
        // The unread count arrives as UnReadMsgNumberBean through the context-free overload.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 我的余额数据
     */
    public void getMyBalance(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BalanceBean> bulkList = userApi.getMyBalance(params);
        // Context-free, like the withdrawal-account and Alipay calls right after it.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 绑定提现账号
     */
    public void withdrawAccountChange(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.withdrawAccountChange(params);
        // Typed as BaseBean, the most general response bean used in this class.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 支付宝绑定
     */
    public void aliBind(Map<String, String> params, IResponseCallBack callBack) {
        Observable<AliBindBean> bulkList = userApi.aliBind(params);
        // aliBind and aliAuth both declare AliBindBean, so one parser handles either answer.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 支付宝授权
     */
    public void aliAuth(Map<String, String> params, IResponseCallBack callBack) {
        Observable<AliBindBean> bulkList = userApi.aliAuth(params);
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 提现信息
     */
    public void getWithDrawInfo(Map<String, String> params, IResponseCallBack callBack) {
        Observable<WithDrawInfoResponse> bulkList = userApi.getWithDrawInfo(params);
        // Withdrawal info parses into WithDrawInfoResponse, while the account list comes
        // separately from withDrawTypeList.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 验证密码
     */
    public void verifyPassword(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.verifyPassword(params);
        // The password travels in params. BASIC logging keeps it out of logs, because request
        // bodies are never written at that level.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 银行列表
     */
    public void getBankList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BankListBean> bulkList = userApi.getBankList(params);
        // From here on most methods pass mContext to RetrofitClient.request.
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(Map<String, String> params, IResponseCallBack callBack) {
        Observable<AddBankCardBean> bulkList = userApi.addBankCard(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 添加提现方式
     */
    public void addWithdrawType(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.addWithdrawType(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 修改默认账户
     */
    public void modifyWithdrawType(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyWithdrawType(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 绑定微信
     */
    public void bindWx(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.bindWx(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取回收点位置信息
     */
    public void getRecyclingPoint(Map<String, String> params, IResponseCallBack callBack) {
        Observable<NearbyCollectionPointsBean> bulkList = userApi.getRecyclingPoint(params);
        // getRecyclingPoint and getMallPoint share NearbyCollectionPointsBean, so the same handler
        // can read either answer.
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取商城中心位置信息
     */
    public void getMallPoint(Map<String, String> params, IResponseCallBack callBack) {
        Observable<NearbyCollectionPointsBean> bulkList = userApi.getMallPoint(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取信息列表
     */
    public void getWasteSmallList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<WasteSmallListBean> bulkList = userApi.getWasteSmallList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取文章列表
     */
    public void getKnowLedgeList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<KnowledgeBean> bulkList = userApi.getKnowLedgeList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取轮播图列表
     */
    public void getBannerList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BannerBean> bulkList = userApi.getBannerList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 活动信息
     */
    public void getActivityInfo(Map<String, String> params, IResponseCallBack callBack) {
        Observable<SplashBean> bulkList = userApi.getActivityInfo(params);
        // Activity info is parsed as SplashBean.
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 获取大件预约时间段列表
     */
    public void getVisitingPeriodList(Map<String, String> params, IResponseCallBack callBack) {
        // Time slots for bulky pickups arrive as BigShopBean; getLargeOrderTimeList further down
        // uses LargeOrderTimeBean instead.
        Observable<BigShopBean> bulkList = userApi.getVisitingPeriodList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 进行大件预约
     */
    public void putBulkSubscribe(Map<String, String> params, IResponseCallBack callBack) {
        // The booking answer is a BulkSubscribeBean.
        Observable<BulkSubscribeBean> bulkList = userApi.putBulkSubscribe(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取小区列表
     */
    public void getVillageList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<MyHousingEstateBean> bulkList = userApi.getVillageList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取一级分类列表
     */
    public void getLeftCategoryList(Map<String, String> params, IResponseCallBack callBack) {
        // First-level categories parse into AddBigLeftBean; the second level from
        // getRightCategoryList parses into RightBean.
        Observable<AddBigLeftBean> bulkList = userApi.getLeftCategoryList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取二级分类列表
     */
    public void getRightCategoryList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<RightBean> bulkList = userApi.getRightCategoryList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 大件回收详情
     */
    public void getBulkDetail(Map<String, String> params, IResponseCallBack callBack) {
        // Typed LargeOrderDetailsBean, unlike getLargeOrderDetail further down, which parses into
        // LargeOrderBean.
        Observable<LargeOrderDetailsBean> bulkList = userApi.getBulkDetail(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 大件取消回收
     */
    public void cancelBulk(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.cancelBulk(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 自助回收详情
     */
    public void getSelfDetail(Map<String, String> params, IResponseCallBack callBack) {
        Observable<SelfRecyclingDetailBean> bulkList = userApi.getSelfDetail(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 自助回收取消订单
     */
    public void cancelSelfRecycling(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.cancelSelfRecycling(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 查看取件码
     */
    public void getBulkPickup(Map<String, String> params, IResponseCallBack callBack) {
        // The pickup code comes back in a PickupPinBean.
        Observable<PickupPinBean> bulkList = userApi.getBulkPickup(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 用户修改预约时间
     */
    public void setBulkModifyTime(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.setBulkModifyTime(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取地址列表
     */
    public void getAdressList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<MyRecyleAddressBean> bulkList = userApi.getAdressList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 删除地址
     */
    public void deleteAdress(Map<String, String> params, IResponseCallBack callBack) {
        // The wrapper name deleteAdress maps to userApi.deleteAddress; setDefaultAdress likewise
        // calls setDefaultAddress.
        Observable<BaseBean> bulkList = userApi.deleteAddress(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 设置收货地址默认
     */
    public void setDefaultAdress(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.setDefaultAddress(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 绑定小区
     */
    public void bindBlock(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.bindBlock(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 添加小区
     */
    public void addBlock(Map<String, String> params, IResponseCallBack callBack) {
        // addBlock and updateBlock both parse into AddressBean.
        Observable<AddressBean> bulkList = userApi.addBlock(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 更新地址信息
     */
    public void updateBlock(Map<String, String> params, IResponseCallBack callBack) {
        Observable<AddressBean> bulkList = userApi.updateBlock(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取全部小区
     */
    public void getAllBlock(Map<String, String> params, IResponseCallBack callBack) {
        // getAllBlock and searchBlock share SearchVillageBean; any search term must be placed in
        // params by the caller.
        Observable<SearchVillageBean> bulkList = userApi.getAllBlock(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 搜索小区
     */
    public void searchBlock(Map<String, String> params, IResponseCallBack callBack) {
        Observable<SearchVillageBean> bulkList = userApi.searchBlock(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<MessageListBean> bulkList = userApi.getMessageList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 兑换明细
     */
    public void getGreenExchange(Map<String, String> params, IResponseCallBack callBack) {
        // Exchange records reuse MessageListBean, the same bean as the message list.
        Observable<MessageListBean> bulkList = userApi.getGreenExchange(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 一键读取消息
     */
    public void oneClickRead(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.oneClickRead(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取推送设置
     */
    public void getCidPush(Map<String, String> params, IResponseCallBack callBack) {
        // Reading and changing the push setting both answer with CidPushBean.
        Observable<CidPushBean> bulkList = userApi.getCidPush(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 修改推送设置
     */
    public void setCidPush(Map<String, String> params, IResponseCallBack callBack) {
        Observable<CidPushBean> bulkList = userApi.setCidPush(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }
    /**
     * 修改用户性别
     */
    public void modifyGender(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyGender(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 修改用户昵称
     */
    public void modifyNickName(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyNickName(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 修改年龄段
     */
    public void modifyAge(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyAge(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取OssToken
     */
    public void getOssToken(Map<String, String> params, IResponseCallBack callBack) {
        // The answer is an OssTokenBean. uploadImage takes the policy, signature, key and base_url
        // values it sends as separate arguments.
        Observable<OssTokenBean> bulkList = userApi.getOssToken(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 上传文件
     */
    public void uploadImage(File file, String name, String policy, String OSSAccessKeyId, String signature,
                            String key, String callback, String type, String base_url, String userId,
                            IResponseCallBack callBack) {
        //自己配置 MultipartBody
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The file's bytes are read when the request body is written, not here, so a missing or
        // unreadable file fails during the call rather than in this method.
        RequestBody bodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // OkHttp builds a text part from each String with getBytes, so name, policy and every
        // other value passed here must be non-null or building the part throws.
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("policy", policy);
        builder.addFormDataPart("OSSAccessKeyId", OSSAccessKeyId);
        builder.addFormDataPart("signature", signature);
        builder.addFormDataPart("key", key);
        builder.addFormDataPart("callback", callback);
        // The "x:"-prefixed fields carry values of the caller's own next to the signed upload
        // fields; base_url is sent here as a field and also routes the request below.
        builder.addFormDataPart("x:type", type);
        builder.addFormDataPart("x:base_url", base_url);
        // user_type is fixed to "1" whatever the arguments are.
        builder.addFormDataPart("x:user_type", "1");
        builder.addFormDataPart("x:user_id", userId);

        // The file part is added last, after every text field, and its filename comes from the
        // file on disk, not from the name argument.
        builder.addFormDataPart("file", file.getName(), bodyFile);
        // Only the built parts are passed on, so the boundary and type set on this builder are not
        // reused. The API method is expected to assemble its own multipart request from these
        // parts. The upload goes to the host the oss-token answer named (base_url).
        Observable<UserAvatarBean> observable = userApi.uploadImage2(base_url, builder.build().parts());
        // The answer parses into UserAvatarBean; storing the new avatar on the profile is a
        // separate call, modifyAvatar.
        RetrofitClient.request(mContext, helper.map(observable), callBack);
    }

    /**
     * 更新头像
     */
    public void modifyAvatar(Map<String, String> params, IResponseCallBack callBack) {
        // Profile avatar update answers with AvatarBean.
        Observable<AvatarBean> bulkList = userApi.modifyAvatar(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 退出登录
     */
    public void exitLogin(Map<String, String> params, IResponseCallBack callBack) {
        // Logging out here sends the request only; the stored "cookie" value read by the network
        // interceptor is not cleared by this method.
        Observable<BaseBean> bulkList = userApi.exitLogin(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 修改登录密码
     */
    public void modifyPassword(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyPassword(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 修改手机号
     */
    public void modifyPhone(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.modifyPhone(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 意见反馈
     */
    public void feedBack(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.feedBack(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 我的绿币记录
     */
    public void getAccountRecord(Map<String, String> params, IResponseCallBack callBack) {
        // Green-coin records come back as GreenMoneyRecordBean.
        Observable<GreenMoneyRecordBean> bulkList = userApi.getAccountRecord(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 我的银行卡
     */
    public void getMyBankCard(Map<String, String> params, IResponseCallBack callBack) {
        Observable<MyBankCardBean> bulkList = userApi.getMyBankCard(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取支付密码信息
     */
    public void getPayPassWord(Map<String, String> params, IResponseCallBack callBack) {
        Observable<DefaultResponse> bulkList = userApi.getPayPassWord(params);
        // Parsed as DefaultResponse through the context-free overload.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }

    /**
     * 提现
     */
    public void withDraw(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.withDraw(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取提现方式
     */
    public void withDrawTypeList(Map<String, String> params, IResponseCallBack callBack) {
        // Withdrawal types parse into WithDrawTypeListBean.
        Observable<WithDrawTypeListBean> bulkList = userApi.withDrawTypeList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 检验验证码
     */
    public void checkoutCode(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.checkoutCode(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 设置支付密码
     */
    public void setPayPassWord(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.setPayPassWord(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 删除银行卡
     */
    public void deleteBankCard(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.deleteBankCard(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 商城自动登录
     */
    public void creditAutoLogin(Map<String, String> params, IResponseCallBack callBack) {
        // The mall login answer is a MallBean.
        Observable<MallBean> bulkList = userApi.creditAutoLogin(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取小小百科分类数据
     */
    public void getLittleKnowLedgeList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LittleKnowledgeBean> bulkList = userApi.getLittleKnowLedgeList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取【回收百科】分类列表
     */
    public void getCategoryList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<CateGoryBean> bulkList = userApi.getCategoryList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取【回收百科】分类物品详情
     */
    public void getCategoryDetail(Map<String, String> params, IResponseCallBack callBack) {
        Observable<CateGoryDetailBean> bulkList = userApi.getCategoryDetail(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取【回收百科】分类列表（新）
     */
    public void getCategoryNewList(Map<String, String> params, IResponseCallBack callBack) {
        // The newer category list parses into WasteCateGoryBean, while getCategoryList answers
        // with CateGoryBean.
        Observable<WasteCateGoryBean> bulkList = userApi.getCategoryNewList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取【回收百科】推荐回收商
     */
    public void getCategoryRecommend(Map<String, String> params, IResponseCallBack callBack) {
        // Recommended recyclers arrive as RecommendBean.
        Observable<RecommendBean> bulkList = userApi.getCategoryRecommend(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 添加大件
     */
    public void addLargeOrder(Map<String, String> params, IResponseCallBack callBack) {
        // Creating, paying for, modifying, listing and reading bulky orders all declare
        // LargeOrderBean, so one bean type serves the whole order flow.
        Observable<LargeOrderBean> bulkList = userApi.addLargeOrder(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 立即付款
     */
    public void bigGreenPay(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderBean> bulkList = userApi.bigGreenPay(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 第三方支付
     */
    public void bigThirdPay(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderBean> bulkList = userApi.bigThirdPay(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取文章列表
     */
    public void netKnowlegeList(Map<String, String> params, IResponseCallBack callBack) {
        // netKnowlegeList and netKnowlegeDetail reuse KnowledgeBean, the same bean as
        // getKnowLedgeList.
        Observable<KnowledgeBean> bulkList = userApi.netKnowlegeList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 获取文章详情
     */
    public void netKnowlegeDetail(Map<String, String> params, IResponseCallBack callBack) {
        Observable<KnowledgeBean> bulkList = userApi.netKnowlegeDetail(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 文章点击
     */
    public void netKnowledgeClick(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> bulkList = userApi.netKnowledgeClick(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 修改订单
     */
    public void modifyLargeOrder(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderBean> bulkList = userApi.modifyLargeOrder(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 大件分类列表
     */
    public void getCateGoryLargeList(IResponseCallBack callBack) {
        // Sends no parameters at all; the UserApi method takes no arguments.
        Observable<CategroyLargeBean> bulkList = userApi.getCateGoryLargeList();
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }


    /**
     * 大件订单列表
     */
    public void getLargeOrderList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderBean> bulkList = userApi.getLargeOrderList(params);
        // Context-free overload, unlike the detail and time calls around it.
        RetrofitClient.request(helper.map(bulkList), callBack);
    }


    /**
     * 大件详情
     */
    public void getLargeOrderDetail(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderBean> bulkList = userApi.getLargeOrderDetail(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }

    /**
     * 大件时间
     */
    public void getLargeOrderTimeList(Map<String, String> params, IResponseCallBack callBack) {
        Observable<LargeOrderTimeBean> bulkList = userApi.getLargeOrderTimeList(params);
        RetrofitClient.request(mContext, helper.map(bulkList), callBack);
    }



    /**
     * 汇率
     */
    public void getExchangeRate(Map<String, String> params, IResponseCallBack callBack) {
        // getExchangeRate, getToken and addLog all declare BuryingBean and use the context-free
        // overload.
        Observable<BuryingBean> observable = userApi.getExchangeRate(params);
        RetrofitClient.request(helper.map(observable), callBack);
    }

    /**
     * 获取授权 Token
     */
    public void getToken(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BuryingBean> observable = userApi.getToken(params);
        RetrofitClient.request(helper.map(observable), callBack);
    }

    /**
     * 上传记录
     */
    public void addLog(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BuryingBean> observable = userApi.addLog(params);
        RetrofitClient.request(helper.map(observable), callBack);
    }

    /**
     * 上传下载记录
     */
    public void addDownload(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> observable = userApi.addDownload(params);
        // Unlike the calls around it, this one passes mContext.
        RetrofitClient.request(mContext, helper.map(observable), callBack);
    }

    /**
     * 身份认证
     */
    public void authentication(Map<String, String> params, IResponseCallBack callBack) {
        Observable<BaseBean> observable = userApi.authentication(params);
        // Context-free overload, the last of that group.
        RetrofitClient.request(helper.map(observable), callBack);
    }

}
