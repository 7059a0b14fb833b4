/*
 * Lets the user set a quantity for each large-item category, attach photos and enter a floor
 * count, with a running price, then returns all of it to the calling activity. The presenter's
 * category response arrives in updateCategoryLargeList, which fills the category grid and stores
 * the per-floor rate. Quantity changes rebuild the picked list and item total, and floor edits
 * recompute the floor fee; both paths end in updatePrice. mSelectPath holds chosen image paths and
 * keeps a trailing empty string for the add tile while fewer than maxPictures are chosen.
 * Submitting needs at least one picked item; with no photos, backToSub returns the picked items as
 * JSON, the combined price, the floor text and an empty image list.
 */
package com.lib.jiabao.view.main.business;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanlatro.httplib.model.CategroyLargeBean;
import com.lanlatro.httplib.model.ItemModel;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lib.jiabao.R;
import com.lib.jiabao.adapter.ActualPicAdapter;
import com.lib.jiabao.adapter.LargeTypeAdapter;
import com.lib.jiabao.listener.OnLargeChangeListener;
import com.lib.jiabao.presenter.main.business.LargeTypePresenter;
import com.lib.jiabao.util.ArithUtil;
import com.lib.jiabao.util.GlideImageLoader;
import com.lib.jiabao.util.GsonUtil;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 大件选择类型
 *
 */

@RequiresPresenter(LargeTypePresenter.class)
public class LargeTypeActivity extends BaseActivity<LargeTypePresenter> {


    @BindView(R.id.big_titlebar)
    TitleBar bigTitlebar;
    @BindView(R.id.recycle_type)
    RecyclerView recycle_type;
    @BindView(R.id.recycle_pic)
    RecyclerView recycle_pic;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rg_elevator)
    RadioGroup rg_elevator;
    @BindView(R.id.floor_ll)
    LinearLayout floor_ll;
    @BindView(R.id.et_floor)
    EditText et_floor;
    @BindView(R.id.big_updata)
    TextView big_updata;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_big_pictures)
    TextView txtBigPictures;

    private LargeTypeAdapter adapter;
    /**
     * Backs the category grid. The adapter's listener passes an id that is used as a position in
     * this list.
     */
    private List<ItemModel> dataBeanList;
    /**
     * Per-floor fee rate from the category response; the floor field's number times this gives
     * floor_price.
     */
    private double floor_service;

    private ActualPicAdapter actualPicAdapter;
    /**
     * The entries of dataBeanList whose quantity is not zero, rebuilt on every change. Submit
     * refuses while it is empty, and backToSub serialises it.
     */
    private List<ItemModel> picBeanList;

    private double floor_price = 0; // 楼层费用
    private double big_price = 0; // 大件
    private static final int REQUEST_IMAGE = 2;
    /**
     * Chosen image paths, plus a trailing "" that stands for the add tile. NineGridAdapter and the
     * viewer config read this list, so when it is replaced, testTransferee must rebind them.
     */
    private List<String> mSelectPath;

    /**
     * Limit passed to the picker. When exactly this many paths are chosen, no add-tile placeholder
     * is appended.
     */
    private int maxPictures = 9; // 大件照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_type);
        // Views must be bound before initData, which uses the title bar and the recycler views.
        unbinder = ButterKnife.bind(this);
        initData();
        //加载大件分类列表数据
        getPresenter().getCateGoryLargeList();
        initView();
    }


    private void initView() {
        mSelectPath = new ArrayList<>();
        // Starts with only the placeholder, so the photo grid shows just the add tile.
        mSelectPath.add("");
        // transferee must exist before testTransferee, because grid clicks apply the config it
        // builds to this instance.
        transferee = Transferee.getDefault(this);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        testTransferee();
        recycle_pic.setNestedScrollingEnabled(false);
        recycle_type.setNestedScrollingEnabled(false);
        // Either choice clears the floor field, and the TextWatcher then resets floor_price to 0.
        // Only rb2 shows the floor input.
        rg_elevator.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        floor_ll.setVisibility(View.GONE);
                        et_floor.setText("");
                        break;
                    case R.id.rb2:
                        floor_ll.setVisibility(View.VISIBLE);
                        et_floor.setText("");
                        break;
                }
            }
        });
        et_floor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A value that is not a number (for example "." alone) is treated as zero floors.
                if (charSequence.toString() != null && !charSequence.toString().isEmpty()) {
                    double val;
                    try {
                        val = Double.parseDouble(charSequence.toString());
                    } catch (NumberFormatException e) {
                        val = 0;
                    }
                    // 四舍五入保留两位小数
                    floor_price = ArithUtil.round(val * floor_service, 2);
                    updatePrice();
                } else {
                    // An empty field means no floor fee. The clear done by the elevator radio
                    // buttons lands here.
                    floor_price = 0;
                    updatePrice();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        initLargeTypeRecycleView();
        initPicRecycleView();
        bigTitlebar.setTitle(R.string.big_type);
        bigTitlebar.setLeftText("");
        bigTitlebar.getLeftText().setVisibility(View.VISIBLE);
        bigTitlebar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without setResult returns no data, so the caller sees RESULT_CANCELED.
                LargeTypeActivity.this.finish();

            }
        });
    }


    private void initPicRecycleView() {
        picBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LargeTypeActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_pic.setLayoutManager(linearLayoutManager);
        // The adapter is given picBeanList itself, the same object that updateActualPicAdapter
        // clears and refills.
        actualPicAdapter = new ActualPicAdapter(LargeTypeActivity.this, R.layout.activity_large_type_pic_item, picBeanList);
        recycle_pic.setAdapter(actualPicAdapter);
    }

    /**
     * 大件分类列表
     */
    private void initLargeTypeRecycleView() {
        dataBeanList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycle_type.setLayoutManager(layoutManager);
        adapter = new LargeTypeAdapter(activity, R.layout.activity_large_type_item, dataBeanList, new OnLargeChangeListener() {
                                 @Override
                                 public void largeChanged(int number, int id) {
                                     // Stores the new quantity on the item at that position, then
                                     // recomputes the picked list and the item total.
                                     dataBeanList.get(id).setNum(number);
                                     updateActualPicAdapter();
                                 }
                             }
        );
        recycle_type.setAdapter(adapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the server response. The list contents are replaced in place rather than swapping the
     * list, so the adapter and the quantity listener keep pointing at the same list.
     */
    public void updateCategoryLargeList(CategroyLargeBean categroyLargeBean) {
        floor_service = categroyLargeBean.getData().getFloor_service();
        dataBeanList.clear();
        dataBeanList.addAll(categroyLargeBean.getData().getList());
        adapter.setNewData(dataBeanList);
        // Recomputes at once, because the new items may already carry non-zero quantities.
        updateActualPicAdapter();
    }

    /**
     * Example: items priced "12.5" x2 and "8" x1 give 25, then 33, so big_price is 33 and both
     * items are listed. A price string that is not a number makes Float.parseFloat throw
     * NumberFormatException.
     */
    public void updateActualPicAdapter() {
        picBeanList.clear();
        big_price = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            ItemModel itemModel = dataBeanList.get(i);
            // Copies the id into category_id as text for every item, picked or not, so the
            // serialised JSON carries it.
            itemModel.setCategory_id(itemModel.getId()+"");
            if (itemModel.getNum() != 0) {
                big_price = big_price + Float.parseFloat(itemModel.getPrice()) * itemModel.getNum();
                // 四舍五入保留两位小数
                big_price = ArithUtil.round(big_price, 2);
                picBeanList.add(itemModel);
            }
        }

        actualPicAdapter.setNewData(picBeanList);
        // With nothing picked, the submit button is drawn greyed and the photo label hidden. The
        // button still takes clicks, and onClick answers with a toast.
        if (picBeanList.size() == 0) {
            big_updata.setBackgroundResource(R.drawable.unable_check_btn_bg);
            txtBigPictures.setVisibility(View.GONE);
        } else {
            big_updata.setBackgroundResource(R.drawable.updata_dark);
            txtBigPictures.setVisibility(View.VISIBLE);
        }
        updatePrice();
    }

    /**
     * Sums the item total and the floor fee and rounds to two places. For example, 33 + 16.5 shows
     * as 49.5 between the currency sign and the 元 suffix.
     */
    private void updatePrice() {
        double price = big_price + floor_price;
        double price_total = ArithUtil.round(price, 2);
        txtPrice.setText("\u00A5" + price_total + "元");
    }


    @OnClick(R.id.big_updata)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.big_updata:
                if (picBeanList.size() == 0) {
                    ToastTools.showToast("请至少添加一个待扔大件");
                } else {
                    if (mSelectPath.get(mSelectPath.size() - 1).equals("")) {
                        mSelectPath.remove(mSelectPath.size() - 1);
                    }
                    if (mSelectPath.size() != 0) {
                        uploadImages();
                    } else {
                        List<String> picUrlList = new ArrayList<>();
                        backToSub(picUrlList);
                    }
                }
                break;
        }
    }

    /**
     * The count includes the placeholder whenever it is present.
     */
    public int getmSelectPathSize(){
        return  mSelectPath.size();
    }

    /**
     * The "floor_price" extra holds the combined total, not just the floor fee. "whether_elevator"
     * is Integer 0 when the field is empty and otherwise the typed text, so the receiver must
     * accept either type.
     */
    public void backToSub(List<String> picUrlList) {
        String whetherElevator = et_floor.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("category_info", GsonUtil.toJson(picBeanList));
        intent.putExtra("floor_price", ArithUtil.round(big_price + floor_price, 2));
        intent.putExtra("whether_elevator", TextUtils.equals(whetherElevator, "") ? (Serializable) 0 : (Serializable) whetherElevator);
        intent.putExtra("image", GsonUtil.toJson(picUrlList));

        setResult(RESULT_OK, intent);
        finish();
    }

    private void pickImage() {
        // On API 16 and above, missing read-storage permission triggers a request and returns.
        // onRequestPermissionsResult calls this method again after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int hasStoragePermission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                return;
            }
        }
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(maxPictures);
        selector.multi();
        // The placeholder is dropped so the picker only preselects real paths. onActivityResult
        // appends it again.
        if (mSelectPath.get(mSelectPath.size() - 1).equals("")) {
            mSelectPath.remove(mSelectPath.size() - 1);
        }
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    /**
     * Requests the given permission.
     * If the permission has been denied previously, a dialog explains the rationale before
     * requesting it, otherwise it is requested directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // The rationale dialog asks again only on OK; cancel leaves the permission unrequested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(LargeTypeActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            // Permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }


    /**
     * Request code that onRequestPermissionsResult matches for the storage permission.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Only a grant reopens the picker; a denial or an empty result does nothing more.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker's list replaces mSelectPath, so the viewer config and the grid
                // adapter are rebuilt around the new list.
                mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                testTransferee();
            }
            // Runs for any result code, including a cancel, and restores the placeholder that
            // pickImage removed. It is skipped when exactly maxPictures paths are held.
            if (mSelectPath.size() != maxPictures) {
                mSelectPath.add("");
            }
        }
    }

    private void uploadImages() {
        for (int i = 0; i < mSelectPath.size(); i++) {

        }
    }


    protected Transferee transferee;
    protected TransferConfig config;

    NineGridAdapter nineAdapter;

    /**
     * Builds the full-screen viewer config over mSelectPath, placeholder included when present,
     * and ties it to rvImages through the iv_thum thumbnail. It also sets a new grid adapter over
     * the same list.
     */
    private void testTransferee() {
        config = TransferConfig.build()
                .setSourceImageList(mSelectPath)
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                .setJustLoadHitImage(true)
                .bindRecyclerView(rvImages, R.id.iv_thum);
        nineAdapter = new NineGridAdapter();
        rvImages.setAdapter(nineAdapter);
    }

    /**
     * Draws mSelectPath as a three-column grid of thumbnails, with the add tile at the end.
     */
    private class NineGridAdapter extends CommonAdapter<String> {
        public NineGridAdapter() {
            super(LargeTypeActivity.this, R.layout.activity_large_type_item_img, mSelectPath);
        }

        @Override
        protected void convert(ViewHolder holder, final String itemData, final int position) {
            ImageView iv = holder.getView(R.id.iv_thum);
            // 最后一项为空字符串时显示添加按钮
            if (mSelectPath.get(mSelectPath.size() - 1).equals("")) {
                Glide.with((Context) mContext)
                        .load(position == mSelectPath.size() - 1 ? Integer.valueOf(R.mipmap.add_icon) : (Object) itemData)
                        .into(iv);
            } else {
                Glide.with((Context) mContext)
                        .load(itemData)
                        .into(iv);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the placeholder cell opens the picker. Any other cell opens the
                    // viewer at that position.
                    if (position == mSelectPath.size() - 1 && (mSelectPath.get(mSelectPath.size() - 1).equals(""))) {
                        pickImage();
                    } else {
                        config.setNowThumbnailIndex(position);
                        LargeTypeActivity.this.transferee.apply(config).show();
                    }
                }
            });

        }

    }


}
