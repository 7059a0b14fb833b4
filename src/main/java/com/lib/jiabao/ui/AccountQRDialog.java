/*
 * Shows the signed-in account's nickname, phone, avatar and a QR code built from the account id in
 * a full-width dialog with a close button. Every view is filled once in onCreate from the
 * HAccountManager singleton, together with the avatar string held in this dialog. setAvatar must
 * therefore be called before the dialog is first shown.
 */
package com.lib.jiabao.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.niv.NiceImageView;
import com.infrastructure.utils.SystemUtils;
import com.lib.jiabao.R;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.util.QRCodeUtil;

public class AccountQRDialog extends Dialog{
    private Context context;
    private String avatar;
    public AccountQRDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_qr);
        // The window attributes are changed after setContentView so that the dialog spans the
        // screen width and its height wraps its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        circularImageViewAvatar = findViewById(R.id.circularImageViewAvatar);
        TextView txtName = findViewById(R.id.txtName);
        ImageView imgCode = findViewById(R.id.imgCode);
        ImageView imgClose = findViewById(R.id.imgClose);
        TextView txtPhone = findViewById(R.id.txtPhone);
        // An empty nickname or phone leaves the layout's own text in that view.
        if(HAccountManager.sharedInstance().getNickname().length()>0){
            txtName.setText(HAccountManager.sharedInstance().getNickname());
        }
        if(HAccountManager.sharedInstance().getPhone().length()>0){
            txtPhone.setText(HAccountManager.sharedInstance().getPhone());
        }
        int userId = HAccountManager.sharedInstance().getId();
        // This is the only place the avatar field is read, so calling setAvatar after the dialog
        // has been created does not change the image shown.
        MyImageLoader.loadImage(circularImageViewAvatar.getContext(),avatar,circularImageViewAvatar);
        // An id of -1 skips the QR code, which leaves imgCode without a bitmap. Otherwise the code
        // is rendered 320 dp square, converted to pixels for this screen.
        if(userId!=-1){
            imgCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://www.qrcode-host.example/resources/share/index.html?userid="+userId
                    ,SystemUtils.dip2px(imgCode.getContext(),320), SystemUtils.dip2px(imgCode.getContext(),320)));
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    NiceImageView circularImageViewAvatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
