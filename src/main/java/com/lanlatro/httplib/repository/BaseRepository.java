package com.lanlatro.httplib.repository;

import com.lanlatro.httplib.api.ApiService;
import com.lanlatro.httplib.net.ServerHost;
import com.lanlatro.httplib.utils.Constant;
import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lanlatro.httplib.utils.SpEditor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the coroutine repositories: the ApiService, sending the saved login token ("cookie") as the
 * "token" header like HttpClientHelper. Absolute URLs in ApiService (weather, OSS buckets) keep their host.
 */
public class BaseRepository {

    private ApiService apiService;

    public ApiService getApiService() {
        // Built once, on first use, and reused for every later call.
        if (apiService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // The OSS rewrite is an application interceptor, so it runs before the network
            // interceptor adds the headers.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(BaseRepository::toStandInBucket)
                    .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .addHeader(Constant.TOKEN, SpEditor.getInstance(SharedPreferenceHelper.appContext()).loadStringInfo("cookie"))
                            .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                            .build()))
                    .build();
            // ServerHost replaces the whole base URL. Absolute URLs in ApiService bypass it,
            // except the OSS ones rewritten below.
            apiService = new Retrofit.Builder()
                    .baseUrl(ServerHost.url("https://" + Constant.PRO_ENV))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * With the backend stand-in set (ServerHost), uploads to the OSS buckets (hosts ending in ".example")
     * go to it as well, under /oss/<bucket host>; otherwise the request is left alone.
     */
    private static okhttp3.Response toStandInBucket(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        // Passing "" makes the result non-empty only when the property is set.
        String server = ServerHost.url("");
        if (!server.isEmpty() && request.url().host().endsWith(".example")) {
            request = request.newBuilder().url(okhttp3.HttpUrl.get(server).newBuilder()
                    .addPathSegment("oss").addPathSegment(request.url().host())
                    .addEncodedPathSegments(request.url().encodedPath().substring(1))
                    .encodedQuery(request.url().encodedQuery()).build()).build();
        }
        return chain.proceed(request);
    }
}
