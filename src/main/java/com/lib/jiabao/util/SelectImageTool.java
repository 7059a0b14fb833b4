/*
 * Lets the host Activity pick an image from the gallery or camera, optionally passes it through
 * the system crop activity, and hands a File to the listener. The host must forward its permission
 * results to getRequestPermissionCallback and its activity results to getActivityResultCallback,
 * which route by the request codes below. The camera photo and the crop output share one temp
 * path, imageUri. A cropped image is decoded from there and saved to mSelectedFile before the
 * listener gets it. isCut decides whether camera or gallery images go to imageCut first.
 */
package com.lib.jiabao.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.IOException;

public class SelectImageTool {
    public interface OnSelectCompleteListener {
        void onSelectCompleted(File imgFile);
    }

    /**
     * These codes are sent with requestPermissions and startActivityForResult and matched again in
     * the two callbacks, so they must stay distinct.
     */
    public static final int REQUEST_CODE_GET_CAMERA_PERMISSION = 100;
    public static final int REQUEST_CODE_CAREMA = 101;
    public static final int REQUEST_CODE_GALLERY = 102;
    public static final int REQUEST_CODE_IMAGE_CUT_CODE = 103;

    public static final int REQUEST_CODE_GET_EXTERNAL_PERMISSION = 105;

    private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/temp.jpg";// 定义全局变量存放拍照后的相片
    /**
     * True by default, so images are cropped unless setCut(false) is called.
     */
    private boolean isCut = true;
    private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    private Uri uritempFile; // 定义全局变量，剪切后图片的Uri
    private OnSelectCompleteListener mOnSelectCompleteListener;
    private File mSelectedFile;
    /**
     * The activity is used to check permissions, start the picker, camera and crop activities,
     * query the content resolver and build FileProvider URIs.
     */
    private Activity mActivity;

    public SelectImageTool(Activity context) {
        mActivity = context;
        // The file handed to the listener for crop results; its name is used as
        // written.
        mSelectedFile = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "slected.jpg");
    }

    public void setOnSelectCompleteListener(OnSelectCompleteListener onSelectCompleteListener) {
        this.mOnSelectCompleteListener = onSelectCompleteListener;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void gallery() {
        // Only the write permission is checked, but write and read are requested together. After a
        // grant, getRequestPermissionCallback calls gallery again to open the picker.
        if (!selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_GET_EXTERNAL_PERMISSION);
        } else {
            // 打开GALLERY
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");// 相片类型
            mActivity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    public void camera() {
        if (!selfPermissionGranted(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_GET_CAMERA_PERMISSION);
        } else {
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no mounted storage, only a toast is shown and the camera does not start.
            if (hasSdcard()) {
                if (mSelectedFile.exists()) {
                    mSelectedFile.delete();
                    LogManager.getLogger().e("删除图片");
                }
                // The camera is told to write into the shared temp path through getUri, which is
                // where the REQUEST_CODE_CAREMA branch later finds the photo.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getUri(new File(imageUri.getPath())));
                intent.putExtra("return-data", false);
                mActivity.startActivityForResult(intent, REQUEST_CODE_CAREMA);
            } else {
                Toast.makeText(mActivity, "您的内存卡不可用，请检查内存卡是否正确安装",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void imageCut(Uri uri) {
        // 裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The crop activity is asked for a square 300 by 300 JPEG, since aspectX and aspectY are
        // equal.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);// 可裁剪
        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // The output goes to the same temp path. For a camera photo, the crop therefore overwrites
        // its own source file.
        Uri outputUri = getUri(new File(imageUri.getPath()));
        intent.putExtra("output", outputUri);
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and up the output URI is also placed in ClipData, so the read and write
            // grant flags below reach it.
            intent.setClipData(ClipData.newRawUri("output", outputUri));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        mActivity.startActivityForResult(intent, REQUEST_CODE_IMAGE_CUT_CODE);
    }


    /**
     * Uses the same decision as PermissionTool.selfPermissionGranted, but checks against
     * mActivity.
     */
    private boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int targetSdk = 0;
            try {
                final PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                        mActivity.getPackageName(), 0);
                targetSdk = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (targetSdk >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = mActivity.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(mActivity, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }

        return result;
    }


    /*
     * 判断sdcard是否被挂载
     */
    private static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as available; for example, a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void getRequestPermissionCallback(int requestCode,
                                             String[] permissions, int[] grantResults) {

        // The permission is checked again rather than read from grantResults. On success, camera()
        // or gallery() is retried so the user goes straight on; other request codes are ignored.
        if (requestCode == REQUEST_CODE_GET_CAMERA_PERMISSION) {
            if (!selfPermissionGranted(Manifest.permission.CAMERA)) {
                Toast.makeText(mActivity, "请在设置中允许应用获取拍照权限",
                        Toast.LENGTH_LONG).show();
            } else {
                camera();
            }
        } else if (requestCode == REQUEST_CODE_GET_EXTERNAL_PERMISSION) {
            if (!selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(mActivity, "请在设置中允许应用获取读写权限",
                        Toast.LENGTH_LONG).show();
            } else {
                gallery();
            }
        }
    }

    /**
     * A result other than RESULT_OK, such as a cancelled camera or crop, is ignored.
     */
    public void getActivityResultCallback(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Without a listener, a camera result is dropped.
        if (requestCode == REQUEST_CODE_CAREMA) {
            if (mOnSelectCompleteListener != null) {
                if (isCut) {
                    // Crops the temp file the camera was told to write to.
                    imageCut(getUri(new File(imageUri.getPath())));
                } else {
                    mOnSelectCompleteListener.onSelectCompleted(new File(imageUri.getPath()));
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (mOnSelectCompleteListener != null) {
                // A null data Intent is ignored, so the listener is not called.
                if (data != null) {
                    Uri uri = data.getData();
                    if (isCut) {
                        imageCut(uri);
                    } else {
                        // Without cropping, the file path is read from the MediaStore DATA column
                        // of the first row for the picked URI.
                        String[] pro = {MediaStore.Images.Media.DATA};
                        // 好像是android多媒体数据库的封装接口，具体的看Android文档
                        Cursor cursor = mActivity.getContentResolver().query(uri, pro, null, null, null);
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        String path = cursor.getString(cursor.getColumnIndex(pro[0]));
                        mOnSelectCompleteListener.onSelectCompleted(new File(path));
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CUT_CODE) {
            try {
                // Reads the crop output path given in imageCut; a null bitmap
                // leaves the listener uncalled.
                Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath());

                if (mOnSelectCompleteListener != null) {
                    // The previous cropped copy is removed first, so mSelectedFile holds only the
                    // latest crop. FileTool.saveBitmap may throw an IOException, which is caught
                    // below.
                    if (mSelectedFile.exists()) {
                        mSelectedFile.delete();
                    }
                    if (bitmap != null) {
                        FileTool.saveBitmap(bitmap, mSelectedFile);
                        mOnSelectCompleteListener.onSelectCompleted(mSelectedFile);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Uri getUri(File file) {
        Uri uri;
        // On API 24 and up, FileProvider needs a provider whose authority is the package name plus
        // ".provider". Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
