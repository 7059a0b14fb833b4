/*
 * Turns typed arguments from the app into string parameter maps and hands each one, with the
 * caller's IResponseCallBack, to the matching HttpClientHelper method. No method returns a value,
 * so results reach callers only through that callback. Most methods build a fresh TreeMap, so
 * calls share no parameter state and keys iterate in ascending order. The only state the request
 * methods share is the helper that the constructor fetches once for a Context and a host built by
 * ServerHost.url. A few methods skip the map: uploadImage and getCateGoryLargeList pass arguments
 * directly, and putBulkSubscribe and addLargeOrder forward the caller's own map.
 */
package com.lanlatro.httplib.repository;

import com.lanlatro.httplib.net.ServerHost;
import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.httplib.UserLocalData;
import com.lanlatro.httplib.net.HttpClientHelper;
import com.lanlatro.httplib.net.IResponseCallBack;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class UserRepository {
    private UserLocalData mUserLocalData;
    /**
     * Package-private, so classes in the same package can reach the helper directly. Only the
     * constructor assigns it, and every request method below calls through it.
     */
    HttpClientHelper clientHelper;
    /**
     * Holds the most recently built repository; getInstance overwrites it on every call before
     * returning it.
     */
    private static UserRepository INSTANCE;

    /**
     * Constructs a new repository on every call and stores it in INSTANCE, so two calls give two
     * distinct objects, each fetching its helper again through HttpClientHelper.getInstance. A
     * caller that wants one shared repository must keep the returned reference itself.
     */
    public static UserRepository getInstance(Context mContext, UserLocalData userLocalData) {
        INSTANCE = new UserRepository(mContext, userLocalData);
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to create one. It stores the local-data object and
     * fetches the HTTP helper once for this instance.
     */
    private UserRepository(Context mContext, UserLocalData userLocalData) {
        this.mUserLocalData = userLocalData;
        // Every request method calls through this reference. If HttpClientHelper.getInstance
        // returned null here, each of them would throw NullPointerException on first use.
        clientHelper = HttpClientHelper.getInstance(mContext, ServerHost.url("https://api.example"));
    }

    /**
     * Sends the credentials under login and passwd, and a TreeMap iterates them in that order
     * because "login" sorts first. A null argument is kept as a null value, since TreeMap rejects
     * only null keys and every key here is a literal.
     */
    public void login(String login, String pwd, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("login", login);
        map.put("passwd", pwd);
        clientHelper.login(map, callBack);
    }

    /**
     * Only the phone key is sent; nothing else is added at this layer.
     */
    public void verifyCode(String phone, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("phone", phone);
        clientHelper.verifyCode(map, callBack);
    }

    /**
     * An empty map keeps the same map-plus-callback shape as the other calls while adding no
     * parameters here.
     */
    public void modifyToken(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.modifyToken(map, callBack);
    }

    /**
     * Only verify_code and phone go into the map. equipment and ipAddress travel to the helper as
     * separate arguments, so they are not part of the parameter map.
     */
    public void verifyLogin(String equipment, String ipAddress, String verify_code, String phone, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("verify_code", verify_code);
        map.put("phone", phone);
        clientHelper.verifyLogin(equipment, ipAddress, map, callBack);
    }

    /**
     * Sends an empty map, so the request carries no parameters from this layer.
     */
    public void getUserInformation(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getUserInformation(map, callBack);
    }

    /**
     * Both identifiers are put even when null, each becoming a null value under its key.
     */
    public void wxLogin(String wx_openid, String wx_unionid, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("wx_openid", wx_openid);
        map.put("wx_unionid", wx_unionid);
        clientHelper.wxLogin(map, callBack);
    }

    /**
     * Empty map, same pattern as getUserInformation.
     */
    public void getWeChatString(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getWeChatString(map, callBack);
    }

    /**
     * The page key is added only for a non-null, non-empty page. Page "2" yields {page=2}, while
     * null or "" yields an empty map with page left out entirely.
     */
    public void getWasteList(String page, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        if (page != null && !TextUtils.equals(page, "")) {
            map.put("page", page);
        }
        clientHelper.getWasteList(map, callBack);
    }

    /**
     * @param page        分页参数
     * @param status      大件回收状态 0:已发布 1:即将上门 4:已完成 -1:已取消 不传显示所有状态。
     * @param customer_id
     * @param callBack
     */
    public void getBulkList(String customer_id, String page, String status, IResponseCallBack callBack) {
        // All three keys are put unconditionally, so a null status is still sent as a key with a
        // null value rather than being left out the way getWasteList leaves out page.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("status", status);
        map.put("page", page);
        map.put("customer_id", customer_id);
        clientHelper.getBulkList(map, callBack);
    }

    /**
     * 获取自助回收列表
     *
     * @param page        分页参数
     * @param status      自助回收状态 0:待取件 1:待交付 2:已完成 -1:已取消
     * @param customer_id
     * @param callBack
     */
    public void getSelfRecyclingList(String customer_id, String page, String status, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("status", status);
        map.put("page", page);
        // The customer id goes under customerId here, while getBulkList and the order methods use
        // customer_id. Renaming either key changes what the request carries.
        map.put("customerId", customer_id);
        clientHelper.getSelfRecyclingList(map, callBack);
    }

    /**
     * Empty map; the helper alone decides the request.
     */
    public void getTabBar(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getTabBar(map, callBack);
    }

    /**
     * Empty map; the balance request takes no parameters from this layer.
     */
    public void getMyBalance(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getMyBalance(map, callBack);
    }

    /**
     * The callback comes first in this signature, unlike the other methods, so callers must pass
     * the arguments in this order.
     */
    public void withdrawAccountChange(IResponseCallBack callBack, String platform) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("platform", platform);
        clientHelper.withdrawAccountChange(map, callBack);
    }

    /**
     * Empty map, same shape as getMyBalance.
     */
    public void aliBind(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.aliBind(map, callBack);
    }

    /**
     * The data string goes under the camel-case key authInfo rather than the snake-case style most
     * other keys use.
     */
    public void aliAuth(String data, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("authInfo", data);
        clientHelper.aliAuth(map, callBack);
    }

    /**
     * @param amount     绿币数量
     * @param locate_info 路由定位信息(北京 38)
     * @param callBack
     */
    public void getWithDrawInfo(String amount, String locate_info, IResponseCallBack callBack) {
        // Both strings are put as given, including null, so any formatting of the amount or
        // location is the caller's job.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("amount", amount);
        map.put("locate_info", locate_info);
        clientHelper.getWithDrawInfo(map, callBack);
    }

    public void verifyPassword(String data, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // The string is put unchanged under pay_password.
        map.put("pay_password", data);
        clientHelper.verifyPassword(map, callBack);
    }

    /**
     * Empty map; no filter is sent for the bank list.
     */
    public void getBankList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getBankList(map, callBack);
    }

    /**
     * Three keys are put unconditionally. The TreeMap orders them bank_id, bank_number, cardholder
     * regardless of insertion order.
     */
    public void addBankCard(String bank_id, String bank_number, String cardholder, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("cardholder", cardholder);
        map.put("bank_id", bank_id);
        map.put("bank_number", bank_number);
        clientHelper.addBankCard(map, callBack);
    }

    /**
     * platform is an int and becomes its decimal string, so 3 is sent as "3".
     */
    public void addWithdrawType(int platform, String cardholder, String number, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("platform", platform + "");
        map.put("cardholder", cardholder);
        map.put("number", number);
        clientHelper.addWithdrawType(map, callBack);
    }

    /**
     * Same shape as addWithdrawType, but keyed by the record id: id 12 is sent as "12" in place of
     * platform.
     */
    public void modifyWithdrawType(int id, String cardholder, String number, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id + "");
        map.put("cardholder", cardholder);
        map.put("number", number);
        clientHelper.modifyWithdrawType(map, callBack);
    }

    /**
     * All four keys are put even when their values are null.
     */
    public void bindWx(String wx_openid, String wx_unionid, String nickname, String phone, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("wx_openid", wx_openid);
        map.put("wx_unionid", wx_unionid);
        map.put("nickname", nickname);
        map.put("phone", phone);
        clientHelper.bindWx(map, callBack);
    }

    /**
     * Coordinates are strings and are passed through unparsed, so the caller decides their format
     * and precision.
     */
    public void getRecyclingPoint(String longitude, String latitude, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        clientHelper.getRecyclingPoint(map, callBack);
    }

    /**
     * Same two coordinate keys as getRecyclingPoint, sent to a different helper method.
     */
    public void getMallPoint(String longitude, String latitude, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        clientHelper.getMallPoint(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getWasteSmallList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getWasteSmallList(map, callBack);
    }

    /**
     * Paging is fixed at page "1" and page_num "6", so every call asks for the same first page and
     * callers cannot choose another.
     */
    public void getKnowLedgeList(IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("page", "1");
        map.put("page_num", "6");
        clientHelper.getKnowLedgeList(map, callBack);
    }

    /**
     * Empty map, as for the other parameterless list requests.
     */
    public void getBannerList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getBannerList(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getActivityInfo(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getActivityInfo(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getVisitingPeriodList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getVisitingPeriodList(map, callBack);
    }

    /**
     * 预约上门回收
     *
     * @param options
     * @param callBack
     */
    public void putBulkSubscribe(Map<String, String> options, IResponseCallBack callBack) {
        // The caller's map is passed through as-is, with no TreeMap built here, so that map's own
        // type decides key order and this method adds and checks no keys.
        clientHelper.putBulkSubscribe(options, callBack);
    }

    /**
     * 获取订阅小区列表
     *
     * @param page
     * @param page_num
     * @param callBack
     */
    public void getVillageList(String page, String page_num, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // page follows the same non-null, non-empty rule as getWasteList, but page_num is always
        // put, even when null.
        if (page != null && !TextUtils.equals(page, "")) {
            map.put("page", page);
        }
        map.put("page_num", page_num);
        clientHelper.getVillageList(map, callBack);
    }

    /**
     * 获取左侧品类列表
     *
     * @param parent_id 父级品类ID 如取小区品类传 0 返回当前品类列表，有子集项的为true
     * @param callBack
     */
    public void getLeftCategoryList(String parent_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // parent_id is sent as given; the doc says "0" selects the top-level categories.
        map.put("parent_id", parent_id);
        clientHelper.getLeftCategoryList(map, callBack);
    }

    /**
     * 获取右侧品类列表
     *
     * @param parent_id 父级品类ID 如取大件品类传 父级品类ID 返回当前品类列表
     * @param callBack
     */
    public void getRightCategoryList(String parent_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Same single-key shape as getLeftCategoryList, sent to the right-side helper method.
        map.put("parent_id", parent_id);
        clientHelper.getRightCategoryList(map, callBack);
    }

    /**
     * 获取大件回收详情
     *
     * @param customer_id
     * @param serial
     * @param callBack
     */
    public void getBulkDetail(String customer_id, String serial, IResponseCallBack callBack) {
        // Both keys are always put; together they identify one order.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("customer_id", customer_id);
        map.put("serial", serial);
        clientHelper.getBulkDetail(map, callBack);
    }

    /**
     * 取消大件回收
     *
     * @param serial
     * @param callBack
     */
    public void cancelBulk(String serial, IResponseCallBack callBack) {
        // Only the order serial is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        clientHelper.cancelBulk(map, callBack);
    }

    /**
     * 获取自助回收详情
     *
     * @param serial
     * @param callBack
     */
    public void getSelfDetail(String serial, IResponseCallBack callBack) {
        // Only the serial is sent, mirroring cancelBulk.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        clientHelper.getSelfDetail(map, callBack);
    }

    /**
     * @param serial
     * @param callBack
     */
    public void cancelSelfRecycling(String serial, IResponseCallBack callBack) {
        // Only the serial is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        clientHelper.cancelSelfRecycling(map, callBack);
    }

    /**
     * Only the serial is sent, with the same shape as getSelfDetail.
     */
    public void getBulkPickup(String serial, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        clientHelper.getBulkPickup(map, callBack);
    }

    /**
     * 修改上门时间
     *
     * @param visiting_day
     * @param visiting_period
     * @param serial
     * @param callBack
     */
    public void setBulkModifyTime(String visiting_day, String visiting_period, String serial, IResponseCallBack callBack) {
        // All three strings are put unconditionally, so a null day or period is still sent as a
        // key with a null value.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("visiting_day", visiting_day);
        map.put("visiting_period", visiting_period);
        map.put("serial", serial);
        clientHelper.setBulkModifyTime(map, callBack);
    }

    /**
     * 获取地址列表
     *
     * @param callBack
     */
    public void getAdressList(IResponseCallBack callBack) {
        // Empty map; the address list takes no parameters from this layer.
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getAdressList(map, callBack);
    }

    /**
     * 删除地址
     *
     * @param id
     * @param callBack
     */
    public void deleteAdress(String id, IResponseCallBack callBack) {
        // Only the address id is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id);
        clientHelper.deleteAdress(map, callBack);
    }

    /**
     * 设置默认地址
     *
     * @param id
     * @param callBack
     */
    public void setDefaultAdress(String id, IResponseCallBack callBack) {
        // Same id-only shape as deleteAdress, sent to a different helper method.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id);
        clientHelper.setDefaultAdress(map, callBack);
    }

    /**
     * 绑定小区
     *
     * @param block_id
     * @param callBack
     */
    public void bindBlock(String block_id, IResponseCallBack callBack) {
        // Only block_id is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("block_id", block_id);
        clientHelper.bindBlock(map, callBack);
    }

    /**
     * 添加地址
     *
     * @param block_id
     * @param name
     * @param gender
     * @param phone
     * @param address
     * @param floor
     * @param callBack
     */
    public void addBlock(String block_id, String name, int gender, String phone, String address, String floor, String longitude, String latitude, IResponseCallBack callBack) {
        // gender is an int sent as its decimal string, so 1 becomes "1". longitude and latitude
        // are strings passed unchanged, and every key is put even when its value is null.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("block_id", block_id);
        map.put("name", name);
        map.put("gender", gender + "");
        map.put("phone", phone);
        map.put("address", address);
        map.put("floor", floor);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        clientHelper.addBlock(map, callBack);
    }

    /**
     * 更新地址
     *
     * @param id
     * @param block_id
     * @param name
     * @param gender
     * @param phone
     * @param address
     * @param floor
     * @param callBack
     */
    public void updateBlock(String id, String block_id, String name, int gender, String phone, String address, String floor, String longitude, String latitude, IResponseCallBack callBack) {
        // Identical to addBlock, plus the id key that names the address record being updated.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id);
        map.put("block_id", block_id);
        map.put("name", name);
        map.put("gender", gender + "");
        map.put("phone", phone);
        map.put("address", address);
        map.put("floor", floor);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        clientHelper.updateBlock(map, callBack);
    }

    /**
     * 获取小区列表
     *
     * @param name
     * @param callBack
     */
    public void getAllBlock(String name, String page_num, String page, IResponseCallBack callBack) {
        // The argument order is name, page_num, page, so swapping the two paging strings would
        // send each under the other's key.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("name", name);
        map.put("page_num", page_num);
        map.put("page", page);
        clientHelper.getAllBlock(map, callBack);
    }

    public void searchBlock(String block, String province, String city, String area, String page_num, String page, IResponseCallBack callBack) {
        // The area argument is sent under the key district, not under a key named after the
        // parameter.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("block", block);
        map.put("province", province);
        map.put("city", city);
        map.put("district", area);
        map.put("page_num", page_num);
        map.put("page", page);
        clientHelper.searchBlock(map, callBack);
    }


    /**
     * @param type       所属类型(0:全部 1:系统消息 2:绿币消息 3:大回收消息 4:积分消息)
     * @param page
     * @param page_num
     * @param callBack
     */
    public void getMessageList(int type, String page_num, String page, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Type 0 means all messages per the doc, and then the type key is left out; type 2 yields
        // type="2". page_num and page are always put, and page_num comes first in the signature.
        if (type != 0) {
            map.put("type", type + "");
        }
        map.put("page_num", page_num);
        map.put("page", page);
        clientHelper.getMessageList(map, callBack);
    }

    public void getGreenExchange(String date, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // The date string is sent as given; no parsing happens here.
        map.put("date", date);
        clientHelper.getGreenExchange(map, callBack);
    }

    /**
     * Empty map; the mark-all-read request takes no parameters from this layer.
     */
    public void oneClickRead(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.oneClickRead(map, callBack);
    }

    /**
     * Empty map; this reads the current push setting.
     */
    public void getCidPush(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getCidPush(map, callBack);
    }

    public void setCidPush(String status, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Sends the status string unchanged and pairs with getCidPush.
        map.put("status", status);
        clientHelper.setCidPush(map, callBack);
    }

    /**
     * gender is a String here, while addBlock and updateBlock take an int.
     */
    public void modifyGender(String gender, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("gender", gender);
        clientHelper.modifyGender(map, callBack);
    }

    /**
     * Only the nickname key is sent.
     */
    public void modifyNickName(String nickname, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("nickname", nickname);
        clientHelper.modifyNickName(map, callBack);
    }

    /**
     * age is a String and is sent unconverted.
     */
    public void modifyAge(String age, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("age", age);
        clientHelper.modifyAge(map, callBack);
    }

    /**
     * type is sent as given under the type key.
     */
    public void getOssToken(String type, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("type", type);
        clientHelper.getOssToken(map, callBack);
    }

    /**
     * 上传图片
     *
     * @param file         文件
     * @param name         文件名
     * @param policy
     * @param OSSAccessKeyId
     * @param signature
     * @param key
     * @param callback
     * @param callBack
     */
    public void uploadImage(File file, String name, String policy, String OSSAccessKeyId, String signature, String key, String callback, String type, String base_url, String user_id, IResponseCallBack callBack) {
        // No map is built: all eleven arguments go to the helper in the same order. The String
        // callback and the IResponseCallBack callBack are distinct values that must not be
        // swapped, and the caller must supply policy, signature and key itself.
        clientHelper.uploadImage(file, name, policy, OSSAccessKeyId, signature, key, callback, type, base_url, user_id, callBack);
    }

    /**
     * 更换头像
     *
     * @param avatar
     * @param callBack
     */
    public void modifyAvatar(String avatar, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("avatar", avatar);
        // Only the avatar string is sent; this method does not upload a file itself.
        clientHelper.modifyAvatar(map, callBack);
    }

    /**
     * 退出登录
     *
     * @param callBack
     */
    public void exitLogin(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // Sends the request only; this method does not touch mUserLocalData or any other state in
        // this class.
        clientHelper.exitLogin(map, callBack);
    }

    public void modifyPassword(String phone, String old_passwd, String passwd, IResponseCallBack callBack) {
        // All three keys are put unconditionally, with the old and new passwords under separate
        // keys.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("phone", phone);
        map.put("old_passwd", old_passwd);
        map.put("passwd", passwd);
        clientHelper.modifyPassword(map, callBack);
    }

    public void modifyPhone(String phone, String verify_code, String oldphone, IResponseCallBack callBack) {
        // The new number goes under phone and the previous one under oldphone, together with the
        // verification code.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("phone", phone);
        map.put("verify_code", verify_code);
        map.put("oldphone", oldphone);
        clientHelper.modifyPhone(map, callBack);
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param callBack
     */
    public void feedBack(String content, IResponseCallBack callBack) {
        // Only the content key is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("content", content);
        clientHelper.feedBack(map, callBack);
    }

    /**
     * 收益记录
     */
    public void getAccountRecord(int year, int month, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Exactly one key is sent. Month 0 selects the whole year, sending year as a decimal
        // string. Otherwise month carries the year and month joined by a hyphen with no zero
        // padding, so month 3 of year Y gives "Y-3" and month 11 gives "Y-11".
        if(month == 0) {
            map.put("year", String.valueOf(year));
        } else {
            map.put("month", year + "-" + month);
        }
        clientHelper.getAccountRecord(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getMyBankCard(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getMyBankCard(map, callBack);
    }

    /**
     * 验证是否设置支付密码
     *
     * @param callBack
     */
    public void getPayPassWord(IResponseCallBack callBack) {
        // Empty map; the response, not a parameter, tells whether a payment password exists.
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getPayPassWord(map, callBack);
    }

    /**
     * 申请提现
     *
     * @param id           提现id
     * @param amount       提现金额
     * @param pay_password 提现密码
     * @param callBack
     */
    public void withDraw(String platform, String id, String amount, String pay_password, String locate_info, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id);
        map.put("amount", amount);
        map.put("pay_password", pay_password);
        map.put("platform", platform);
        // locate_info is added only when non-empty, because TextUtils.isEmpty is true for both
        // null and "". The other four keys, including platform, are always put.
        if(!TextUtils.isEmpty(locate_info)) map.put("locate_info", locate_info);
        clientHelper.withDraw(map, callBack);
    }

    /**
     * Empty map; this lists the withdrawal types added through addWithdrawType.
     */
    public void withDrawTypeList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.withDrawTypeList(map, callBack);
    }

    /**
     * 校验验证码
     *
     * @param phone    电话
     * @param veriftcode 验证码
     * @param callBack
     */
    public void checkoutCode(String phone, String veriftcode, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("phone", phone);
        // The code is sent under the key veriftcode, not verify_code as in verifyLogin and
        // setPayPassWord, so the two keys are not interchangeable.
        map.put("veriftcode", veriftcode);
        clientHelper.checkoutCode(map, callBack);
    }

    /**
     * 设置钱包密码
     */
    public void setPayPassWord(String pay_password, String verify_code, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Both keys are put unconditionally.
        map.put("pay_password", pay_password);
        map.put("verify_code", verify_code);
        clientHelper.setPayPassWord(map, callBack);
    }

    /**
     * 删除银行卡
     *
     * @param id
     * @param callBack
     */
    public void deleteBankCard(String id, IResponseCallBack callBack) {
        // Only the card id is sent.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", id);
        clientHelper.deleteBankCard(map, callBack);
    }

    /**
     * 信用点自动登录
     *
     * @param callBack
     */
    public void creditAutoLogin(IResponseCallBack callBack) {
        // Empty map; no parameters from this layer.
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.creditAutoLogin(map, callBack);
    }

    /**
     * @param status     垃圾小知识接口 0:获取新闻列表 1:获取垃圾小知识分类 2:获取虚拟币矿工列表
     * @param callBack
     */
    public void getLittleKnowLedgeList(int status, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // The int is always sent, so 0 goes out as "0", unlike getMessageList, which omits type 0.
        map.put("status", status + "");
        clientHelper.getLittleKnowLedgeList(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getCategoryList(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getCategoryList(map, callBack);
    }

    /**
     * @param type_id  垃圾小知识分类ID 获取所属垃圾小知识列表
     * @param callBack
     */
    public void getCategoryDetail(int type_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // The int id becomes its decimal string and is always sent, zero included.
        map.put("type_id", type_id + "");
        clientHelper.getCategoryDetail(map, callBack);
    }

    /**
     * @param type_id   垃圾树品类ID
     * @param parent_id 垃圾树品类父ID
     * @param level     垃圾树品类父级 1:一级 2:二级
     * @param callBack
     */
    public void getCategoryNewList(int type_id, int parent_id, int level, IResponseCallBack callBack) {
        // All three ints are sent as decimal strings, zeros included.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("type_id", type_id + "");
        map.put("parent_id", parent_id + "");
        map.put("level", level + "");
        clientHelper.getCategoryNewList(map, callBack);
    }

    /**
     * @param sketch   关键字 模糊搜索品类名字
     * @param callBack
     */
    public void getCategoryNewList(String sketch, IResponseCallBack callBack) {
        // Calls the same helper method as the int overload but with only sketch, so that method
        // receives either the three tree keys or the search key, never both from one call.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("sketch", sketch);
        clientHelper.getCategoryNewList(map, callBack);
    }

    /**
     * Empty map; no parameters from this layer.
     */
    public void getCategoryRecommend(IResponseCallBack callBack) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        clientHelper.getCategoryRecommend(map, callBack);
    }

    /**
     * 预约上门回收
     *
     * @param options
     * @param callBack
     */
    public void addLargeOrder(Map<String, String> options, IResponseCallBack callBack) {
        // Passes the caller's map through unchanged, like putBulkSubscribe, but to a different
        // helper method.
        clientHelper.addLargeOrder(options, callBack);
    }

    /**
     * 大件回收-立即支付
     *
     * @param serial      订单号
     * @param customer_id 客户ID
     * @param pay_pwd     钱包密码
     * @param callBack
     */
    public void bigGreenPay(String serial, String customer_id, String pay_pwd, IResponseCallBack callBack) {
        // Three keys are always put, with the wallet password under pay_pwd rather than
        // pay_password.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        map.put("customer_id", customer_id);
        map.put("pay_pwd", pay_pwd);
        clientHelper.bigGreenPay(map, callBack);
    }

    /**
     * @param serial
     * @param customer_id
     * @param pay_platform
     * @param callBack
     */
    public void bigThirdPay(String serial, String customer_id, String pay_platform, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        map.put("customer_id", customer_id);
        map.put("pay_platform", pay_platform);
        // is_green is fixed at "0" on every call here, while bigGreenPay sends no such key.
        map.put("is_green", "0");
        clientHelper.bigThirdPay(map, callBack);
    }


    /**
     * 获取推广知识列表
     *
     * @param type_id
     * @param callBack
     */
    public void netKnowlegeList(int type_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // The int id becomes its decimal string.
        map.put("type_id", type_id + "");
        clientHelper.netKnowlegeList(map, callBack);
    }

    /**
     * 获取推广知识详情
     *
     * @param id
     * @param callBack
     */
    public void netKnowlegeDetail(int id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Only the id is sent, as a decimal string.
        map.put("id", id + "");
        clientHelper.netKnowlegeDetail(map, callBack);
    }

    /**
     * 推广知识每次点击
     * @param id
     * @param customer_id
     * @param callBack
     */
    public void netKnowledgeClick(int id, int customer_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // Both ints are converted to decimal strings, so id 5 and customer 9 send "5" and "9".
        map.put("id", id + "");
        map.put("customer_id", customer_id + "");
        clientHelper.netKnowledgeClick(map, callBack);
    }

    /**
     * 大件回收 提交订阅 修改订阅
     *
     * @param serial
     * @param customer_id
     * @param status
     * @param callBack
     */
    public void modifyLargeOrder(String serial, String customer_id, String status, String subscribe_time, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("serial", serial);
        map.put("customer_id", customer_id);
        // status and subscribe_time are left out only when null. An empty string is still sent,
        // unlike the page checks elsewhere, so pass null to omit a field.
        if (status != null) {
            map.put("status", status);
        }
        if (subscribe_time != null) {
            map.put("subscribe_time", subscribe_time);
        }
        clientHelper.modifyLargeOrder(map, callBack);
    }

    public void getCateGoryLargeList(IResponseCallBack callBack) {
        // Only the callback is passed; this call sends no parameter map at all.
        clientHelper.getCateGoryLargeList(callBack);
    }

    public void getLargeOrderList(String page, String customer_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // customer_id is always put, while page follows the non-empty rule used by getWasteList.
        map.put("customer_id", customer_id);
        if (page != null && !TextUtils.equals(page, "")) {
            map.put("page", page);
        }
        clientHelper.getLargeOrderList(map, callBack);
    }

    public void getLargeOrderDetail(String customer_id, String serial, IResponseCallBack callBack) {
        // Both keys are always put, with the same shape as getBulkDetail but sent to the
        // large-order helper method.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("customer_id", customer_id);
        map.put("serial", serial);
        clientHelper.getLargeOrderDetail(map, callBack);
    }

    public void getLargeOrderTimeList(String customer_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<String, String>();
        // the argument is sent to the server as block_id
        map.put("block_id", customer_id);
        clientHelper.getLargeOrderTimeList(map, callBack);
    }

    /**
     * @param type     货币类型 1:绿币 2:积分 3:信用点 4:M币 5:绿可币
     * @param callBack
     */
    public void getExchangeRate(String type, IResponseCallBack callBack) {
        // type is sent as given; the doc lists the accepted values.
        Map<String, String> map = new TreeMap<>();
        map.put("type", type);
        clientHelper.getExchangeRate(map, callBack);
    }

    /**
     * 获取信用点token
     * @param customer_id
     * @param callBack
     */
    public void getToken(String customer_id, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<>();
        map.put("customer_id", customer_id);
        // login_source is fixed at "2" on every call, so only customer_id varies.
        map.put("login_source", "2");
        clientHelper.getToken(map, callBack);
    }

    public void addLog(String token, String tag, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<>();
        // Both strings are put unconditionally.
        map.put("token", token);
        map.put("tag", tag);
        clientHelper.addLog(map, callBack);
    }

    public void addDownload(IResponseCallBack callBack) {
        // Empty map; no parameters from this layer.
        TreeMap<String, String> map = new TreeMap<>();
        clientHelper.addDownload(map, callBack);
    }

    /**
     * 身份验证
     * @param name
     * @param idCard
     * @param callBack
     */
    public void authentication(String name, String idCard, IResponseCallBack callBack) {
        Map<String, String> map = new TreeMap<>();
        map.put("name", name);
        // The idCard argument is sent under id_card_number, together with the name.
        map.put("id_card_number", idCard);
        clientHelper.authentication(map, callBack);
    }
}
