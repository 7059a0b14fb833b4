package com.lanlatro.httplib.api;

/**
 * The shop endpoints of GeneralRepository; the app calls none of them yet.
 */
public interface GeneralApi {
}
