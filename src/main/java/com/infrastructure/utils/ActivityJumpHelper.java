package com.infrastructure.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts a screen by its class from an activity or a fragment.
 */
public class ActivityJumpHelper {

    public static void startActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void startActivity(Fragment fragment, Class<?> target) {
        // requireContext throws when the fragment is not attached.
        fragment.startActivity(new Intent(fragment.requireContext(), target));
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static void startActivityForResult(Fragment fragment, Class<?> target, int requestCode) {
        // Started through the fragment so the result returns to the fragment and not only to its
        // activity.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), target), requestCode);
    }
}
