package com.lib.jiabao.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Hands a place to a map app on the device for navigation.
 */
public class MapCoordinateConvert {
    /**
     * Opens a geo: link of the place in whichever map app the user picks; the anchor is the view the
     * tap came from. Without a map app a toast says so.
     */
    public static void onClick(Context context, View anchor, String address, String longitude, String latitude) {
        // Latitude comes first, as geo: URIs require. The address is encoded so spaces and
        // brackets cannot break the label.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The bare intent is checked because a chooser always resolves, and starting an intent
        // with no handler throws.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showShort("未检测到地图应用");
            return;
        }
        // The chooser appears every time, even with a single map app.
        context.startActivity(Intent.createChooser(intent, "选择地图"));
    }
}
