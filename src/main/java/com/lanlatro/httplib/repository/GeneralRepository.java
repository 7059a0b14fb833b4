/*
 * A lazily created, process-wide repository that sets up the shared HttpClientHelper with the shop
 * API base URL from ServerHost.
 */
package com.lanlatro.httplib.repository;

import com.lanlatro.httplib.net.ServerHost;
import android.content.Context;

import com.lanlatro.httplib.net.HttpClientHelper;

public class GeneralRepository {

    private static GeneralRepository INSTANCE;
    HttpClientHelper clientHelper;
    private Context mContext;


    /**
     * The check is not synchronized. Only the first caller's Context is kept, and later Contexts
     * are ignored.
     */
    public static GeneralRepository getInstance(Context mContext) {
        if (INSTANCE == null) {
            INSTANCE = new GeneralRepository(mContext);
        }
        return INSTANCE;
    }

    private GeneralRepository(Context mContext) {
        this.mContext = mContext;
        // The base URL is fixed at construction, and all later calls reuse this one client helper.
        clientHelper = HttpClientHelper.getInstance(mContext, ServerHost.url("https://apis.shop.example"));
    }
}
