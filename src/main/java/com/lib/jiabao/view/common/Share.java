/*
 * Shows a bottom pop-up with a four-column grid of share channels, and posts a web-page share
 * through ShareSDK to the channel the user taps. The constructor binds the pop-up's layout, loads
 * channel names and icons from two resource arrays, and attaches the grid adapter. Each row's
 * click checks that the matching app is installed, calls share with the row's position and closes
 * the pop-up. setShareConten replaces the link used as both title link and page URL, so it must be
 * called before a channel is tapped. getRealFilePath is a separate Uri-to-path helper.
 */
package com.lib.jiabao.view.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lib.jiabao.R;
import com.lib.jiabao.ui.DarkPopWindow;
import com.lib.jiabao.util.AppExistTool;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseAdapter;
import com.lib.jiabao.view.base.BaseViewHolder;

import java.util.HashMap;

public class Share {

    @BindView(R.id.recyclerview_share_cannel)
    RecyclerView mRecyclerviewShareCannel;
    /**
     * Holds one icon resource per channel, index-aligned with mShareChannelNames. It needs at
     * least as many entries as there are names, because the row count comes from the names.
     */
    private final int[] mResIds;
    private final String[] mShareChannelNames;
    private Context mContext;

    private final DarkPopWindow mDarkPopWindow;
    private String link = "https://www.baidu.com";
    /**
     * Index-aligned with the grid rows and with the package names in ShareHolder's click switch.
     * share reads this array by position, so a row past index 3 would be out of range.
     */
    private String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    /**
     * The row count comes from the channel names. Each row is a ShareHolder whose setData and
     * click setup read the outer arrays at the row's position.
     */
    private RecyclerView.Adapter mAdapter = new BaseAdapter() {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.itemview_share, parent, false);
            return new ShareHolder(inflate);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

        }

        @Override
        public int getItemCount() {
            return mShareChannelNames.length;
        }
    };

    public void setShareConten(String string) {
        link = string;
    }

    public Share(Context context) {
        mContext = context;
        mDarkPopWindow = new DarkPopWindow(mContext);
        mDarkPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.share, null);
        // Binding must happen before the recycler view is used below; it also hooks tv_cancel to
        // onViewClicked.
        ButterKnife.bind(this, inflate);
        mDarkPopWindow.setContentView(inflate);
        // Both arrays are filled before setAdapter, because the adapter reads them as soon as the
        // grid lays out.
        mShareChannelNames = mContext.getResources().getStringArray(R.array.share_channel);
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.share_channel_picture);
        int length = obtainTypedArray.length();
        mResIds = new int[length];
        for (int i = 0; i < length; ++i) {
            mResIds[i] = obtainTypedArray.getResourceId(i,0);
        }
        // The TypedArray must be recycled once read; its ids are already copied into mResIds.
        obtainTypedArray.recycle();
        mRecyclerviewShareCannel.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerviewShareCannel.setAdapter(mAdapter);
        GridItemDecoration decoration = new GridItemDecoration();
        decoration.setTopAndBottom(20, 15);
        AppExistTool.isExist("com.sina.weibo");
        mRecyclerviewShareCannel.addItemDecoration(decoration);

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        mDarkPopWindow.dismiss();
    }

    public void showShare() {
        mDarkPopWindow.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * position indexes platforms, so it must be 0–3. The share is sent as a web page carrying both
     * a local logo bitmap and an image URL. The listener's callbacks are empty, so success, error
     * and cancel are all ignored.
     */
    public void share(int position) {
        final String name = platforms[position];
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("家宝兔");//分享标题
        sp.setTitleUrl(link);  //微信、QQ和QQ空间等平台，使用此参数设置标题的超链接
        sp.setText("回收知识");//分享内容
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_login_logo);
        sp.setImageData(bitmap);
        sp.setUrl(link);
        sp.setImageUrl("https://www.baidu.com/img/bd_logo1.png");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Looks up whichever platform the name selects, whatever the variable is called.
        Platform wechatMoments = ShareSDK.getPlatform(name);
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechatMoments.share(sp);
    }

    public class ShareHolder extends BaseViewHolder {
        @BindView(R.id.iv_share)
        ImageView mIvShare;
        @BindView(R.id.tv_share)
        TextView mTvShare;

        public ShareHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        @Override
        public void setData(int position) {
            mIvShare.setImageResource(mResIds[position]);
            mTvShare.setText(mShareChannelNames[position]);
        }

        @Override
        public void setClickAndFocusListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions 0 and 1 check the same package. Any position past 3 leaves the
                    // empty string, which is passed to isExist unchanged.
                    String s = "";
                    switch (position) {
                        case 0:
                            s = "com.tencent.mm";
                            break;
                        case 1:
                            s = "com.tencent.mm";
                            break;
                        case 2:
                            s = "com.tencent.mobileqq";
                            break;
                        case 3:
                            s = "com.sina.weibo";
                            break;
                    }
                    if (!AppExistTool.isExist(s)) {
                        ToastTools.showToast("你没有安装该应用");
                        return;
                    }
                    // Shares only after the install check passes, then closes the pop-up. When the
                    // app is missing, the pop-up stays open behind the toast.
                    share(position);
                    mDarkPopWindow.dismiss();
                }
            });
        }
    }

    /**
     * Returns uri.getPath() for a uri with no scheme or the file scheme, and the DATA column of
     * the first row for a content uri. It returns null for a null uri, any other scheme, a null or
     * empty cursor, or a missing column.
     */
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed on every path where the query returned one.
                cursor.close();
            }
        }
        return data;
    }



}
