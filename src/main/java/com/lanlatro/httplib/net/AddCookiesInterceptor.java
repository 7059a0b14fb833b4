/*
 * An OkHttp interceptor that sends every request whose URL does not contain one of four
 * whitelisted prefixes to a host supplied by ServerHost. It keeps the scheme, port, path and
 * query. Whitelisted requests go through unchanged. No cookies are read or written.
 */
package com.lanlatro.httplib.net;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 替换请求host的拦截器
 */
public class AddCookiesInterceptor implements Interceptor {

    private static Context mContext;
    //host白名单
    private List<String> list = new ArrayList<>();

    /**
     * Keeps only the application context, so the stored reference does not hold on to an Activity.
     */
    public AddCookiesInterceptor(Context context){
        this.mContext = context.getApplicationContext();
        // The list is a new instance field, so this check is always true at construction and the
        // four prefixes are added once per interceptor.
        if (list.isEmpty()){
            list.add("https://wis.qq.com");
            list.add("https://media-bucket.oss.example");
            list.add("https://dev-bucket.oss-internal.example");
            list.add("https://main-bucket.oss.example");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl originalHttpUrl = request.url();

        HttpUrl newurl;
        if (!getWhiteList(originalHttpUrl.toString())) {//不包含白名单的就替换掉host
            HttpUrl.Builder httpBuilder = originalHttpUrl.newBuilder();
            newurl = httpBuilder.scheme(originalHttpUrl.scheme())//协议
                    .host(getBaseUrlData())//域名
                    .build();
        } else {//白名单内的保持原url
            newurl = originalHttpUrl;
        }
        return chain.proceed(builder.url(newurl).build());


    }

    /**
     * Matches substrings anywhere in the full URL text, so a whitelisted prefix appearing in a
     * query string also counts as a match.
     */
    private Boolean getWhiteList(String httpUrl) {
        for (String str : list) {
            if (httpUrl.contains(str)) {
                return true;
            }
        }
        return false;
    }

    private String getBaseUrlData() {
        return ServerHost.host("apis.shop.example");
    }
}
