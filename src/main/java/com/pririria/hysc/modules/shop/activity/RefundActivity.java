/*
 * Runs a refund request screen where the user taps one of three reason rows, optionally types a
 * free-text reason, attaches photos, and presses submit to open RefundDetailActivity. configViews
 * builds the three-column photo grid first and then wires the listeners, so the adapter exists
 * before its click listener is set. Tapping the grid's add cell launches the picture selector. Its
 * results come back through onActivityResult and are appended to the same adapter.
 * updateCheckboxStatus keeps the reason checkboxes mutually exclusive, and onDestroy clears the
 * selector's image cache when storage permissions are held.
 */
package com.pririria.hysc.modules.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.modules.shop.adapters.RefundPhotoAdapter;
import com.pririria.hysc.utils.CheckPermissionUtil;
import com.pririria.hysc.utils.FullyGridLayoutManager;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.PictureSelectorManager;

import java.util.List;

public class RefundActivity extends BaseActivity {


    /**
     * Views are injected by RefundActivity_ViewBinding; each field stays null until that binding
     * runs and becomes null again after it is unbound.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.reason1_checkbox)
    CheckBox mReason1Checkbox;
    @BindView(R.id.reason2_checkbox)
    CheckBox mReason2Checkbox;
    @BindView(R.id.reason3_checkbox)
    CheckBox mReason3Checkbox;
    @BindView(R.id.other_reason_et)
    EditText mOtherReasonEt;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Clicks on these three rows drive the checkbox state through updateCheckboxStatus, with
     * indexes 0, 1 and 2.
     */
    @BindView(R.id.reason1_layout)
    View mReason1Layout;
    @BindView(R.id.reason2_layout)
    View mReason2Layout;
    @BindView(R.id.reason3_layout)
    View mReason3Layout;

    /**
     * Created in initUploadPhotoRecyclerView and holds the chosen photo paths; it is null until
     * configViews runs.
     */
    private RefundPhotoAdapter mRefundPhotoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // The grid must be set up before initEvent, which registers a listener on
        // mRefundPhotoAdapter and would hit null if the two calls were swapped.
        initUploadPhotoRecyclerView();
        initEvent();
    }

    private void initEvent() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Submit only navigates; no reason, typed text or photo is put into the Intent.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RefundActivity.this, RefundDetailActivity.class));
            }
        });

        // Delete removes the tapped photo by its position; add opens the picture selector, whose
        // result returns in onActivityResult.
        mRefundPhotoAdapter.setOnItemClickListener(new RefundPhotoAdapter.OnItemClickListener() {
            @Override
            public void onClickDelete(int pos) {
                mRefundPhotoAdapter.deleteItem(pos);
            }

            @Override
            public void onClickLook(int pos, String view) {

            }

            @Override
            public void onClickAdd() {
                PictureSelectorManager.selectRefundPhoto(RefundActivity.this);
            }
        });

        mReason1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckboxStatus(0);
            }
        });

        mReason2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckboxStatus(1);
            }
        });

        mReason3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheckboxStatus(2);
            }
        });
    }

    /**
     * 更新选择框状态
     */
    private void updateCheckboxStatus(int position) {
        // Toggles the tapped box and unchecks the other two, so at most one reason is checked, and
        // a second tap on the same row leaves none checked; an index outside 0 to 2 changes
        // nothing. Example: with reason 3 checked and the text field shown, tapping row 0 turns
        // box 1 on, turns box 3 off and hides the field.
        boolean checkStatus;
        switch (position) {
            case 0:
                //点击选择第一个原因
                checkStatus = mReason1Checkbox.isChecked();
                LogUtil.d(RefundActivity.class, "updateCheckboxStatus... checkStatus ===> " + checkStatus);

                // Inverting the current state makes the row act as a toggle rather than a plain
                // select.
                checkStatus = !checkStatus;

                mReason1Checkbox.setChecked(checkStatus);

                mReason2Checkbox.setChecked(false);
                mReason3Checkbox.setChecked(false);

                // Picking reason 1 or 2 hides the free-text field, which is tied only to reason 3.
                if (mOtherReasonEt.getVisibility() == View.VISIBLE) {
                    mOtherReasonEt.setVisibility(View.GONE);
                }
                break;
            case 1:
                checkStatus = mReason2Checkbox.isChecked();
                checkStatus = !checkStatus;
                mReason2Checkbox.setChecked(checkStatus);

                mReason1Checkbox.setChecked(false);
                mReason3Checkbox.setChecked(false);

                if (mOtherReasonEt.getVisibility() == View.VISIBLE) {
                    mOtherReasonEt.setVisibility(View.GONE);
                }
                break;
            case 2:
                checkStatus = mReason3Checkbox.isChecked();
                checkStatus = !checkStatus;
                mReason3Checkbox.setChecked(checkStatus);

                // The free-text field follows reason 3: it is shown when that box becomes checked
                // and hidden when it is unchecked.
                mOtherReasonEt.setVisibility(checkStatus ? View.VISIBLE : View.GONE);

                mReason1Checkbox.setChecked(false);
                mReason2Checkbox.setChecked(false);
                break;
        }
    }

    private void initUploadPhotoRecyclerView() {
        // Three photos per row, laid out vertically.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // The 8 dp gap is converted to pixels for the current screen density before it is passed
        // to the decoration.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mRefundPhotoAdapter = new RefundPhotoAdapter();
        mRecyclerView.setAdapter(mRefundPhotoAdapter);
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // White status bar with dark icons; fitsSystemWindows keeps the content from being drawn
        // under the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    // 处理选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... requestCode ===> " + requestCode);
        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... resultCode ===> " + resultCode);
        LogUtil.d(RefundMoneyApplicationActivity.class, "onActivityResult... resultCode ===> ");

        // A cancelled selection, or any result other than RESULT_OK, leaves the photo grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the picture selector's request code is handled; any other request code
                // falls through with no effect.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Each returned item is appended as its own grid cell. Example: picking two
                    // photos, where only the first was compressed and the second was neither
                    // compressed nor cropped, adds the first photo's compressed path and then the
                    // second photo's plain path.
                    for (LocalMedia media : images) {
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否裁剪:" + media.isCut());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "裁剪:" + media.getCutPath());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否压缩:" + media.isCompressed());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "压缩:" + media.getCompressPath());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "原图:" + media.getPath());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "是否开启原图:" + media.isOriginal());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "原图路径:" + media.getOriginalPath());
                        LogUtil.d(RefundMoneyApplicationActivity.class, "Android Q 特有Path:" + media.getAndroidQToPath());

                        // Path preference is compressed first, then cropped, then the original
                        // file. This screen uploads nothing, so the photo gets an empty bean.
                        String path;
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        mRefundPhotoAdapter.addItem(path, new UploadImageBean.DataBean());
                    }
                    break;
            }
        }
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void onDestroy() {
        //清除选择的缓存
        boolean isHasPermission =
                CheckPermissionUtil.checkPermission(mContext, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}).length <= 0;

        // An empty array from the permission check is taken to mean both storage permissions are
        // granted; only then is the selector's cached image directory deleted.
        if (isHasPermission) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }
        super.onDestroy();
    }
}
