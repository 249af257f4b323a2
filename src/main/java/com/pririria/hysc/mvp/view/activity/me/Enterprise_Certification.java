/*
 * Runs the enterprise certification screen through its presenter. On start it fetches any existing
 * record, fills the five text fields and three image slots, and shows the panel that matches the
 * review status. Picking an image remembers the slot index and opens the picker; on return the
 * file is uploaded, and the upload reply writes the returned id and url into that slot. Submitting
 * checks that every field is filled and every slot has a non-zero id, then posts the form and
 * fetches the record again so the status panel updates. The auth token is read from SPUtils on
 * each request.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.Enterprise_CertificationContract;
import com.pririria.hysc.mvp.model.CompanyModel;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.PosimagesModel;
import com.pririria.hysc.mvp.persenter.Enterprise_CertificationPresenter;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.PictureSelectorManager;
import com.pririria.hysc.utils.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 企业认证：填写企业资料、上传营业执照与身份证正反面，提交后按审核状态显示结果
 */
public class Enterprise_Certification extends BaseActivity<Enterprise_CertificationContract.View, Enterprise_CertificationContract.Presenter> implements Enterprise_CertificationContract.View {

    TextView te_ok;
    TextView tv_4;
    ScrollView scro;
    RelativeLayout re_faile;
    RelativeLayout re_susful;
    // 审核中
    FrameLayout tv_select;
    FrameLayout fl_back;
    /**
     * 0 营业执照，1 身份证正面，2 身份证反面
     */
    List<ImageView> ivList;
    /**
     * 0 企业名称，1 税号，2 法人，3 电话，4 身份证号
     */
    List<EditText> tv_list;

    // 上传后得到的图片 id，下标同 ivList
    private int[] imgIds = new int[3];
    // 正在选择的图片下标
    private int imgIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    protected Enterprise_CertificationContract.Presenter initPresenter() {
        return new Enterprise_CertificationPresenter();
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        ImmersionBar.with(this).statusBarColor(R.color.red1).statusBarDarkFont(false, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    public void initDatas() {
        // The fetched record decides which panel is visible; showState is not called before its
        // reply arrives.
        mPresenter.getcompany(SPUtils.getInstance().getString("authorization"));
    }

    @Override
    public void configViews() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_shui:
                pickImage(0);
                break;
            case R.id.iv_zheng:
                pickImage(1);
                break;
            case R.id.iv_fan:
                pickImage(2);
                break;
            // 未通过，重新填写
            case R.id.tv_4:
                // Only swaps back to the form panel; the earlier text and image ids stay, so the
                // user edits them instead of entering everything again.
                showState(0);
                break;
            case R.id.te_ok:
                // Fields are checked in index order, and the first empty one stops the submit with
                // a single toast; text of only spaces counts as empty because of trim.
                for (EditText editText : tv_list) {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtil.show(mContext, "请填写完整的认证信息");
                        return;
                    }
                }
                // Runs after the text check, so a form missing both text and images shows only the
                // text toast.
                for (int imgId : imgIds) {
                    if (imgId == 0) {
                        ToastUtil.show(mContext, "请上传营业执照和身份证正反面");
                        return;
                    }
                }
                // The ids are passed in a different order from the slots: front of the ID card
                // (1), then back (2), then the licence (0) last.
                mPresenter.poscompany(SPUtils.getInstance().getString("authorization"),
                        text(0), text(1), text(2), text(3), text(4), imgIds[1], imgIds[2], imgIds[0]);
                break;
            default:
                break;
        }
    }

    private String text(int index) {
        return tv_list.get(index).getText().toString().trim();
    }

    private void pickImage(int index) {
        // Set before the picker opens, because posimagesSus reads it to learn which slot a reply
        // belongs to.
        imgIndex = index;
        PictureSelectorManager.selectSingleImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each returned item starts its own upload, and all of them target the current
            // imgIndex slot.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Uses the compressed copy when the picker made one, so a smaller file is sent.
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addPart(ApiUtils.getMultipartBodyPartOfFile(new File(path), media.getMimeType(), "file"))
                        .build();
                mPresenter.posimages(SPUtils.getInstance().getString("authorization"), body);
            }
        }
    }

    /**
     * 0 填写资料，1 审核中，2 已通过，3 未通过
     */
    private void showState(int state) {
        // Exactly one panel is visible for states 0 to 3; any other value hides all four.
        scro.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        tv_select.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        re_susful.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        re_faile.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void poscompanySus(CompanyModel model) {
        ToastUtil.show(mContext, "提交成功");
        // Fetches again so the panel shows the new review status, e.g. 1 for under review.
        mPresenter.getcompany(SPUtils.getInstance().getString("authorization"));
    }

    @Override
    public void getcompanySus(GetCompanyModel model) {
        GetCompanyModel.DataBean data = model.getData();
        // A null record shows the empty form.
        if (data == null) {
            showState(0);
            return;
        }
        tv_list.get(0).setText(data.getName());
        tv_list.get(1).setText(data.getTax_number());
        tv_list.get(2).setText(data.getPerson());
        tv_list.get(3).setText(data.getMobile());
        tv_list.get(4).setText(data.getId_number());
        // Keeping the stored ids lets a rejected user resubmit without uploading images again,
        // since the submit check sees non-zero ids.
        imgIds[0] = data.getBiz_license_img_id();
        imgIds[1] = data.getId_number_img_id();
        imgIds[2] = data.getId_number_rev_img_id();
        GlideImageLoader.loadImage(data.getBiz_license_img_url(), ivList.get(0));
        GlideImageLoader.loadImage(data.getId_number_img_url(), ivList.get(1));
        GlideImageLoader.loadImage(data.getId_number_rev_img_url(), ivList.get(2));
        // verified_status maps directly onto showState's 0 to 3 codes.
        showState(data.getVerified_status());
    }

    @Override
    public void posimagesSus(PosimagesModel model) {
        // The id is written before the image loads, so a submit right after this reply already
        // passes the image check.
        imgIds[imgIndex] = model.getData().getId();
        GlideImageLoader.loadImage(model.getData().getUrl(), ivList.get(imgIndex));
    }

    @Override
    public void err(int code, String msg) {
        // Errors only show a toast; the visible panel and stored ids stay as they were, so a
        // failed upload keeps that slot's previous id.
        ToastUtil.showNetworkErrorTips(mContext, code, msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }
}
