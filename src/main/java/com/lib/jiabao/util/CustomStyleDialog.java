/*
 * Builds and shows AlertDialogs from three layouts. Each dialog is centered, and after show() its
 * width is set to 80% of the display width. Callers pass a DialogOnClickCallBack whose no-op
 * defaults let them override only the button their dialog uses. Each static builder keeps its
 * dialog in a local variable. The getInstance singleton dismisses through its own mAlertDialog
 * field, and none of these builders set that field.
 */
package com.lib.jiabao.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lib.jiabao.R;

public class CustomStyleDialog {
    /**
     * Instances come only from the holder used by getInstance.
     */
    private CustomStyleDialog(){}

    /**
     * closeDialog does nothing while this is null.
     */
    private AlertDialog mAlertDialog;
    private OnClickCallBackListener onClickCallBackListener;
    private DialogOnClickCallBack mDialogOnClickCallBack;


    public interface OnClickCallBackListener {
        void dialogOnClick(String s);
    }

    /**
     * Empty labels keep the layout's own cancel and confirm text.
     */
    public static void defaultDialog(Context mContext,String title, String subtitle, DialogOnClickCallBack mDialogOnClickCallBack) {
        defaultDialog(mContext,title,subtitle,"","",mDialogOnClickCallBack);
    }
    /**
     * Confirm dismisses and then calls rightOnClick(), while cancel only dismisses. Back press and
     * outside touch are disabled, so the user must press a button.
     */
    public static void defaultDialog(Context mContext,String title, String subtitle,String leftText,String rightText, DialogOnClickCallBack mDialogOnClickCallBack) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_dialog, null);
        final AlertDialog mAlertDialog;
        TextView tvTitle =  dialogView.findViewById(R.id.tv_title);
        TextView tv_subtitle =  dialogView.findViewById(R.id.tv_subtitle);
        TextView tv_cancel =  dialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm =  dialogView.findViewById(R.id.tv_confirm);

        tvTitle.setText(title);
        tv_subtitle.setText(subtitle);
        if (!TextUtils.isEmpty(leftText)) {
            tv_cancel.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_confirm.setText(rightText);
        }
        mAlertDialog = new AlertDialog.Builder(mContext,R.style.widthMatchRectangleDialog).setView(dialogView).create();

        tv_cancel.setOnClickListener(view -> mAlertDialog.dismiss());
        tv_confirm.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            mDialogOnClickCallBack.rightOnClick();
        });

        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext,mAlertDialog,0.8f);
    }


    /**
     * Sets only the window width: the percentage times the default display width, e.g. 0.8 × 1080
     * = 864 px. If no window manager is returned, the width is 0.
     */
    private static void setWindowTransparency(Context mContext,AlertDialog mAlertDialog, float percentage) {//percentage为窗口所占屏幕宽度比例
        WindowManager manager =  (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        if (manager != null) {
            width = manager.getDefaultDisplay().getWidth(); // 当前屏幕宽度
        }
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = null;
        if (window != null) {
            mLayoutParams = window.getAttributes();
        }
        mLayoutParams.width = (int) (width *percentage ); // 宽度按比例占屏幕
        window.setAttributes(mLayoutParams);
    }


    /**
     * Rescan dismisses and calls leftOnClick, and confirm dismisses and passes the trimmed input
     * text to rightOnClick(String). The close icon, back press and outside touch only dismiss,
     * with no callback.
     */
    public static void scanQRInputPackageCodeDialog(Context mContext,DialogOnClickCallBack mDialogOnClickCallBack){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_scan_qr_package_code, null);
        EditText et_input_phone =  dialogView.findViewById(R.id.et_input_phone);
        TextView tv_cancel =  dialogView.findViewById(R.id.tv_rescan);
        TextView tv_confirm =  dialogView.findViewById(R.id.tv_confirm);
        ImageView iv_close =  dialogView.findViewById(com.calnevik.modulebase.R.id.close);

        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext,R.style.widthMatchRectangleDialog).setView(dialogView).create();
        tv_cancel.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            mDialogOnClickCallBack.leftOnClick();
        });
        iv_close.setOnClickListener(view -> mAlertDialog.dismiss());
        tv_confirm.setOnClickListener(view -> {
            mAlertDialog.dismiss();
            mDialogOnClickCallBack.rightOnClick(et_input_phone.getText().toString().trim());
        });
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext,mAlertDialog,0.8f);
    }

    /**
     * Shows information only: confirm and the close icon both just dismiss, so no callback is
     * taken.
     */
    public static void scanQRInputTipsDialog(Context mContext,String tips){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_scan_qr_tips, null);
        TextView tv_confirm =  dialogView.findViewById(R.id.tv_confirm);
        TextView tvTips =  dialogView.findViewById(R.id.tvTips);
        ImageView iv_close =  dialogView.findViewById(com.calnevik.modulebase.R.id.close);
        tvTips.setText(tips);
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext,R.style.widthMatchRectangleDialog).setView(dialogView).create();
        iv_close.setOnClickListener(view -> mAlertDialog.dismiss());
        tv_confirm.setOnClickListener(view -> mAlertDialog.dismiss());
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.show();
        setWindowTransparency(mContext,mAlertDialog,0.8f);
    }




    /**
     * With no abstract method this is not a functional interface, so callers cannot use a lambda
     * and must implement it as an anonymous class.
     */
    public interface DialogOnClickCallBack {
        default void leftOnClick(){};
        default void rightOnClick(){};
        default void rightOnClick(String phone){};
    }


    public void closeDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Holder idiom: the instance is created on the first access to CustomDialog, and JVM class
     * initialization makes that thread-safe.
     */
    public static CustomStyleDialog getInstance() {
        return CustomDialog.DIALOG;
    }

    private static class CustomDialog {
        private static final CustomStyleDialog DIALOG = new CustomStyleDialog();
    }
}
