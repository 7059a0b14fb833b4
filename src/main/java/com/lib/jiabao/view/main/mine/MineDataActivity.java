/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, age, bound phone and
 * identity verification state. Values are read from HAccountManager when the screen is created,
 * and the verification flag is re-read on every resume. Row clicks arrive through onViewClicked,
 * which opens a bottom picker popup, the nickname dialog or another screen; edits go to
 * MineDataPresenter, and the public update and exitSuccess methods write results into
 * HAccountManager and the views. The fields gender, choicePosition and type carry a picker's
 * choice across that asynchronous gap, so each reader must run after the matching confirm handler
 * has set its field.
 */
package com.lib.jiabao.view.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.lanlatro.httplib.UserLocalData;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lanlatro.niv.NiceImageView;
import com.hjq.permissions.XXPermissions;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.SystemUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.modules.authentication.IdCardAuthenticationNavActivity;
import com.lib.jiabao.presenter.main.mine.MineDataPresenter;
import com.lib.jiabao.ui.CustomDialog;
import com.lib.jiabao.ui.EditTextDialog;
import com.lib.jiabao.util.GlideEngine;
import com.lib.jiabao.util.MyImageLoader;
import com.lib.jiabao.util.permissions.PermissionInterceptor;
import com.lib.jiabao.view.base.BaseActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RequiresPresenter(MineDataPresenter.class)
public class MineDataActivity extends BaseActivity<MineDataPresenter> {

    /**
     * One nickname dialog is reused for every edit; its positive button sends the typed text to
     * the presenter's modifyNickName and closes the dialog.
     */
    private EditTextDialog dialog;
    /**
     * Request code for the phone-rebinding screen; onActivityResult matches it to read the
     * returned "userPhone" extra.
     */
    private final int CODE_MOD_PHONE = 3;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.niceImageViewAvatar)
    NiceImageView niceImageViewAvatar;
    @BindView(R.id.rlayoutAvatar)
    LinearLayout rlayoutAvatar;
    @BindView(R.id.txtNickname)
    TextView txtNickname;
    @BindView(R.id.rlayoutNickname)
    LinearLayout rlayoutNickname;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.rlayoutGender)
    LinearLayout rlayoutGender;
    @BindView(R.id.txtAge)
    TextView txtAge;
    @BindView(R.id.rlayoutAge)
    LinearLayout rlayoutAge;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtExit)
    TextView txtExit;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.rl_phone)
    LinearLayout rlPhone;
    @BindView(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    /**
     * Index chosen in the gender picker, set by its confirm handler and read by updateGender; 0
     * and 1 select displayGender entries, the same mapping onCreate applies to the stored gender.
     */
    private int gender;
    /**
     * The picker index is what gets sent to the presenter, so the order of these entries fixes
     * what gender 0 and 1 mean.
     */
    String[] displayGender = {"女", "男"};
    /**
     * Index 0 is the gallery and 1 the camera, matching the branch in the avatar confirm handler
     * and the type check in checkMyPermission.
     */
    String[] displayPhoto = {"相册", "拍照"};
    /**
     * Age buckets; updateAge adds a suffix only to entries between the first and the last.
     */
    String[] displayAge = {"20以下", "20-35", "35-50", "50-65", "65以上"};
    /**
     * Current nickname, used to prefill the edit dialog; it stays empty, so the dialog opens
     * blank, when no nickname is stored.
     */
    private String name = "";
    // 0 = gallery, otherwise camera
    private int type;
    private CustomDialog permission_dialog;
    /**
     * Age picker index saved by the confirm handler and read later by updateAge to rebuild the
     * label.
     */
    private int choicePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // required view in it and throws if one is missing.
        setContentView(R.layout.activity_mine_data);
        unbinder = ButterKnife.bind(this);
        dialog = new EditTextDialog(context);
        dialog.setOnClickBottomListener(new EditTextDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String msg) {
                getPresenter().modifyNickName(msg);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        // Only a non-empty stored nickname replaces the empty default in name and the text view.
        if (HAccountManager.sharedInstance().getNickname().length() > 0) {
            name = HAccountManager.sharedInstance().getNickname();
            txtNickname.setText(name);
        }
        String avatarUrl = HAccountManager.sharedInstance().getAvatar();
        MyImageLoader.loadImage(context, avatarUrl, niceImageViewAvatar);
        // Stored gender 0 and 1 map to the two displayGender labels; any other value shows an
        // unknown label.
        if (HAccountManager.sharedInstance().getGender() == 0) {
            txtGender.setText("女");
        } else if (HAccountManager.sharedInstance().getGender() == 1) {
            txtGender.setText("男");
        } else {
            txtGender.setText("未知");
        }
        txtAge.setText(HAccountManager.sharedInstance().getAge());
        txtPhone.setText(HAccountManager.sharedInstance().getPhone());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so that returning from the verification screen shows the new state;
        // "1" marks the user verified, disables the row and hides its arrow, and any other value
        // re-enables it.
        if (SharedPreferenceHelper.getString("authentication").equals("1")) {
            tvAuthentication.setText("已认证");
            tvAuthentication.setTextColor(getResources().getColor(R.color.color_63DD77));
            llAuthentication.setEnabled(false);
            ivAuthentication.setVisibility(View.INVISIBLE);
        } else {
            tvAuthentication.setText("待认证");
            tvAuthentication.setTextColor(getResources().getColor(R.color.orange_ec));
            llAuthentication.setEnabled(true);
            ivAuthentication.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the account store, the name field used to prefill the dialog, and the text view in
     * step with the new nickname.
     */
    public void updateNickName(String nickname) {
        HAccountManager.sharedInstance().setNickname(nickname);
        name = nickname;
        txtNickname.setText(name);
    }

    /**
     * Handles the seven clickable rows registered by the binding class; the verification screen
     * starts with an empty argument, and the phone screen starts for a result under
     * CODE_MOD_PHONE.
     */
    @OnClick({R.id.rlayoutAvatar, R.id.rlayoutNickname, R.id.rlayoutGender, R.id.rlayoutAge, R.id.txtExit, R.id.rl_phone, R.id.ll_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_authentication:
                IdCardAuthenticationNavActivity.Companion.actionStart(this, "");
                break;
            case R.id.rl_phone:
                startActivityForResult(new Intent(this, ModBindPhoneActivity.class), CODE_MOD_PHONE);
                break;
            case R.id.rlayoutAvatar:
                setAvatarChoose();
                break;
            case R.id.rlayoutNickname:
                dialog.show();
                // Prefills the dialog with the current name so it is edited rather than retyped.
                dialog.setEditText(name);
                break;
            case R.id.rlayoutGender:
                setGenderChoose();
                break;
            case R.id.rlayoutAge:
                setAgeChoose();
                break;
            case R.id.txtExit:
                getPresenter().exitLogin();
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //保证与startActivityForResult的requestCode对应
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //通过对应的key值找到我们想要的数据
            String nickName = data.getExtras().getString("NICKNAME");//得到新Activity 关闭后返回的数据
            if (nickName != null && nickName.length() > 0) {
                txtNickname.setText(nickName);
            }
        } else if (requestCode == CODE_MOD_PHONE && resultCode == RESULT_OK) {
            String userPhone = data.getExtras().getString("userPhone");//得到新Activity 关闭后返回的数据
            if (userPhone != null && userPhone.length() > 0) {
                txtPhone.setText(userPhone);
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            updateImg(selectList);

        }
    }

    /**
     * Uses the compressed path of the first selected image; Luban leaves images under 100 KB
     * uncompressed, and on success the file goes to getOssToken with "1". An empty list does
     * nothing, and a compression error is ignored.
     */
    private void updateImg(List<LocalMedia> selectList) {
        if (selectList.size() > 0) {
            Luban.with(this).load(selectList.get(0).getCompressPath())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            getPresenter().getOssToken(file, "1");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }
    }

    /**
     * Persists and shows the index the gender confirm handler stored; the picker offers only the
     * two displayGender entries.
     */
    public void updateGender() {
        HAccountManager.sharedInstance().setGender(gender);
        txtGender.setText(displayGender[gender]);
    }

    /**
     * Example: position 2 stores and shows "35-50" with the suffix added, while position 0 or 4 is
     * used exactly as listed.
     */
    public void updateAge() {
        String age = displayAge[choicePosition];
        if (choicePosition == 0 || choicePosition == displayAge.length - 1) {
            HAccountManager.sharedInstance().setAge(age);
            txtAge.setText(age);
        } else {
            HAccountManager.sharedInstance().setAge(age + "岁");
            txtAge.setText(age + "岁");
        }
    }

    /**
     * Reloads the avatar from the URL currently in the account store, so it shows a new upload
     * once the store holds its URL.
     */
    public void setAvatar() {
        try {
            String avatarUrl = HAccountManager.sharedInstance().getAvatar();
            MyImageLoader.loadImage(context, avatarUrl, niceImageViewAvatar);
        } catch (Exception e) {

        }
    }

    /**
     * Dims the window, then shows a two-entry picker popup; confirm records the choice in type and
     * requests storage or camera permission, and the grant callback reads type to open the gallery
     * or the camera.
     */
    private void setAvatarChoose() {
        //设置背景颜色变暗
        SystemUtils.backgroundAlpha(this, 0.7);
        View rootView = SystemUtils.getParentPopuwindow(this, R.layout.popu_choose);
        TextView txtCancel = rootView.findViewById(R.id.txtCancel);
        TextView txtConfirm = rootView.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = rootView.findViewById(R.id.txtChooseTitle);
        NumberPickerView numberPicker = rootView.findViewById(R.id.number_picker);
        txtChooseTitle.setText(R.string.mine_label_choose_avatar);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener below, which restores the window
                // brightness before the permission request starts.
                SystemUtils.parentpopupWindow.dismiss();
                type = numberPicker.getValue();
                if (numberPicker.getValue() == 0) {
                    checkMyPermission("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限使用说明", "帮助您实现图片、文件等的读取和存储", "存储");
                } else {
                    checkMyPermission("android.permission.CAMERA", "相机权限使用说明", "实现您扫码、拍摄、录制视频等功能", "相机");
                }

            }
        });
        numberPicker.refreshByNewDisplayedValues(displayPhoto);
        // Whichever button closes the popup, this listener returns the window alpha from 0.7 to
        // 1.0.
        SystemUtils.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(MineDataActivity.this, 1.0);
            }
        });
    }

    /**
     * The parameter name shadows the nickname field, so only the explanation label is used here;
     * title, content and name go to the interceptor, and the callback opens the gallery for type 0
     * or the camera otherwise, and acts only when every requested permission is granted.
     */
    private void checkMyPermission(String Permission, String title, String content, String name) {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission)
                .interceptor(new PermissionInterceptor(title, content, name, false))
                .request((permissions, all) -> {
                    // 全部授予
                    if (all) {
                        if (type == 0) {
                            picture();
                        } else {
                            camera();
                        }
                    }
                });
    }

    /**
     * Gallery path: exactly one image, compressed at quality 90; the result returns under request
     * code 188.
     */
    private void picture() {// 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isZoomAnim(true)//图片列表点击是否使用缩放动画
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .cropCompressQuality(90)// 注意：音视频除外
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .compress(true)//压缩
                .selectionMode(1)//单选
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Camera path: one shot with cropping enabled and quality 70, returned under the same code 188
     * so onActivityResult handles both alike.
     */
    private void camera() {
// 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isZoomAnim(true)//图片列表点击是否使用缩放动画
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .cropCompressQuality(70)// 注意：音视频除外
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(true)
                .compress(true)//压缩
                .forResult(188);//结果回调onActivityResult code
    }

    private void setGenderChoose() {
        //设置背景颜色变暗
        SystemUtils.backgroundAlpha(this, 0.7);
        View rootView = SystemUtils.getParentPopuwindow(this, R.layout.popu_choose);
        TextView txtCancel = rootView.findViewById(R.id.txtCancel);
        TextView txtConfirm = rootView.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = rootView.findViewById(R.id.txtChooseTitle);
        NumberPickerView numberPicker = rootView.findViewById(R.id.number_picker);
        txtChooseTitle.setText(R.string.mine_label_choose_gender);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index must be stored before the presenter call because updateGender reads
                // this field; the value sent is the index as text, "0" or "1".
                gender = numberPicker.getValue();
                getPresenter().modifyGender(String.valueOf(gender));
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        numberPicker.refreshByNewDisplayedValues(displayGender);
        SystemUtils.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(MineDataActivity.this, 1.0);
            }
        });
    }

    private void setAgeChoose() {
        //设置背景颜色变暗
        SystemUtils.backgroundAlpha(this, 0.7);
        View rootView = SystemUtils.getParentPopuwindow(this, R.layout.popu_choose);
        TextView txtCancel = rootView.findViewById(R.id.txtCancel);
        TextView txtConfirm = rootView.findViewById(R.id.txtConfirm);
        TextView txtChooseTitle = rootView.findViewById(R.id.txtChooseTitle);
        NumberPickerView numberPicker = rootView.findViewById(R.id.number_picker);
        txtChooseTitle.setText(R.string.mine_label_choose_age);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.parentpopupWindow.dismiss();
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text, not the index, is sent to the presenter, while choicePosition is
                // kept so updateAge can rebuild the displayed label and add the suffix.
                choicePosition = numberPicker.getValue();
                String age = displayAge[choicePosition];
                if (age != null && age.length() > 0) {
                    getPresenter().modifyAge(age);
                    SystemUtils.parentpopupWindow.dismiss();
                }
            }
        });
        numberPicker.refreshByNewDisplayedValues(displayAge);
        SystemUtils.parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.backgroundAlpha(MineDataActivity.this, 1.0);
            }
        });
    }

    /**
     * Clears the account store and local user info, opens MainActivity, and finishes this screen
     * so it is removed from the back stack.
     */
    public void exitSuccess() {
        MineV2Fragment.Companion.quick();
        HAccountManager.sharedInstance().clearData();
        UserLocalData.getInstance(context).clearUserInfo();
        ActivityJumpHelper.startActivity(this, MainActivity.class);
        finish();
    }


    private void initVariables() {
    }
}
