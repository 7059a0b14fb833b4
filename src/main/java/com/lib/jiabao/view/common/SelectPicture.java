/*
 * Lets the user pick a picture from the gallery or take one with the camera, through a dialog
 * built once in the constructor, and can then crop it. Each action starts with
 * startActivityForResult on the activity given to the constructor. That activity must handle
 * results under PHOTO_REQUEST_GALLERY, PHOTO_REQUEST_CAREMA and PHOTO_REQUEST_CROP_CODE, and the
 * permission result under REQUEST_CODE_GET_CAMERA_PERMISSION. After a camera result, the photo is
 * read from getCameraFile, which holds the file the latest capture was told to write.
 */
package com.lib.jiabao.view.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.lib.jiabao.engine.MainApplication;

import java.io.File;

public class SelectPicture {
    public static final int PHOTO_REQUEST_CAREMA = 70;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 497;// 从相册中选择

    /**
     * Dialog rows in order: index 0 leads to gallery() and index 1 to camera() in the listener
     * below.
     */
    private CharSequence[] items = {"相册", "照相机"};
    private Activity mActivity;
    private Dialog mDialog;
    public static final int PHOTO_REQUEST_CROP_CODE = 287;//图片剪裁回调

    /**
     * 拍照权限请求码
     */
    public static final int REQUEST_CODE_GET_CAMERA_PERMISSION = 424;

    private File mReceiptFile;

    public SelectPicture(Activity activity) {
        mActivity = activity;
        DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // 相册
                    gallery();
                } else if (item == 1) {
                    // 照相机
                    camera();
                }
            }
        };
        // Back presses and outside touches do not close the dialog, so only a row or the negative
        // button closes it.
        mDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setItems(items, mListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        dialog.dismiss();
                    }
                }).create();

        // 背景变暗
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        mActivity.getResources().getDisplayMetrics();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 动态设置setFlag
        lp.dimAmount = 0.7f;
        mDialog.getWindow().setAttributes(lp);
    }

    public void show() {
        mDialog.show();
    }

    /**
     * 从相册获取图片
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 拍照
     */
    public void camera() {
        // Without the camera permission, this only asks for it and returns. Nothing here retries,
        // so the capture starts only on a later camera() call.
        if (!selfPermissionGranted(Manifest.permission.CAMERA)) {
            Toast.makeText(mActivity, "需要获取拍照权限才能拍照", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_GET_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage, the intent carries no output uri, and mReceiptFile
        // keeps its previous value, so getCameraFile does not point at this capture.
        if (hasSdcard()) {
            // The millisecond timestamp gives each capture a new name, so the delete below matters
            // only if two captures start in the same millisecond.
            mReceiptFile = new File(MainApplication.sharedInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
            if (mReceiptFile.exists()) {
                mReceiptFile.delete();
            }
            // A FileProvider uri of that file, so the capture lands in it on every Android version.
            Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mReceiptFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        mActivity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    public File getCameraFile() {
        return mReceiptFile;
    }

    public void dismss() {
        mDialog.dismiss();
    }

    /**
     * 判断是否已获得权限
     */
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays 0 if the package lookup fails, which sends the check to the PermissionChecker
            // branch below.
            int targetSdkVersion = 0;
            try {
                targetSdkVersion = mActivity.getPackageManager()
                        .getPackageInfo(mActivity.getPackageName(), 0).applicationInfo.targetSdkVersion;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = mActivity.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use
                // PermissionChecker
                result = PermissionChecker.checkSelfPermission(mActivity, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * 图片剪切
     */
    public void startImageZoom(Uri uri) {
        // This crop action is not part of the public SDK, so on a device with no handler
        // startActivityForResult throws ActivityNotFoundException. The 3:2 frame matches the
        // 300×200 output, and return-data asks for the cropped bitmap in the result extras rather
        // than in a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 3); // 裁剪框比例
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300); // 输出图片大小
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        // Lets the crop app read the source uri, such as the FileProvider uri made in camera().
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, PHOTO_REQUEST_CROP_CODE);
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only or missing card returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
