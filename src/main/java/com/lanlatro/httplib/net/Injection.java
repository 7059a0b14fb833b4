/*
 * Builds the UserRepository for a context through UserRepository.getInstance, handing it the
 * UserLocalData instance for that same context.
 */
package com.lanlatro.httplib.net;

import android.content.Context;

import com.lanlatro.httplib.UserLocalData;
import com.lanlatro.httplib.repository.UserRepository;

/**
 * Hands the presenters their repository.
 */
public class Injection {

    public static UserRepository provideUserRepository(Context context) {
        return UserRepository.getInstance(context, UserLocalData.getInstance(context));
    }
}
