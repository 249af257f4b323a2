/*
 * Promotion earnings screen that shows commission totals fetched by the presenter and the user's
 * profile cached in SPUtils, inside a MultiLayoutLoader that switches between loading, success and
 * network-error layouts. initDatas reads the authorization and the cached user JSON. configViews
 * adds the loader, whose success layout createSuccessView inflates and fills with user info, then
 * wires listeners and requests the amounts. The presenter answers through onInfo, which shows the
 * success layout and formats each amount, or through onNetworkError, which shows the error layout.
 * onResume repeats the request with a freshly read token.
 */
package com.pririria.hysc.modules.share.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.modules.share.interfaces.IMyShareContract;
import com.pririria.hysc.modules.share.presenter.MySharePresenter;
import com.pririria.hysc.modules.withdraw.activity.WithDrawActivity;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.view.activity.order.PromoteQRcode;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.MultiLayoutLoader;

import java.text.DecimalFormat;

/**
 * 我要推广
 */
public class MyShareActivity extends BaseActivity<IMyShareContract.ViewCallback, IMyShareContract.ViewPresenter>
        implements IMyShareContract.ViewCallback {

    @BindView(R.id.back_icon)
    ImageView mBackIcon;

    @BindView(R.id.my_share_qrcode_icon)
    ImageView mMyShareQrcodeIcon;

    @BindView(R.id.content_layout)
    FrameLayout mContentLayout;

    private MultiLayoutLoader mLayoutLoader;
    private View mSuccessView;

    private RelativeLayout mShareDetailLayout;

    private TextView mYesterdayTv;// 昨日收益
    private TextView mTotalCanWithdrawTv;// 总共可提现佣金
    private TextView mOutTotalTv;// 累计提现
    private TextView mInTotalTv;// 累计佣金

    private TextView mWaitedTv;// 待转佣金
    private TextView mWithdrawTv;// 可提现佣金
    private TextView mWithdrawSubmit;// 提交提现

    private TextView mUserCreateTimeTv; //加入时间
    private TextView mUserAliasTv; //用户名
    private TextView mUserMemberTypeTv; //用户级别

    /**
     * Parsed from SPUtils in initDatas. While it is null, initUserInfo returns early and the user
     * fields stay unset.
     */
    private ProfileModel.DataBean mUserInfoBean;

    /**
     * Read from SPUtils in initDatas, then replaced by ApiUtils.getToken on each onResume.
     */
    private String mAuthorization;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public void configViews() {
        mLayoutLoader = new MultiLayoutLoader(this) {
            @Override
            protected View bindSuccessView() {
                return createSuccessView(getContext());
            }
        };

        mContentLayout.addView(mLayoutLoader);
        mLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);

        // initEvent dereferences mShareDetailLayout and mWithdrawSubmit, which only
        // createSuccessView assigns, so it depends on the loader having built its success view by
        // this point.
        initEvent();
        handlePresent();
    }

    private void handlePresent() {
        mLayoutLoader.setStatus(MultiLayoutLoader.Status.LOADING);
        mPresenter.getInfo(mAuthorization);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAuthorization = ApiUtils.getToken();
        // Runs on every return to the screen, e.g. after WithDrawActivity closes, so the amounts
        // are requested again with the current token.
        mPresenter.getInfo(mAuthorization);
    }

    private void initEvent() {
        mShareDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShareActivity.this, ShareDetailActivity.class));
            }
        });
        mWithdrawSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShareActivity.this, WithDrawActivity.class);
                startActivity(intent);
            }
        });

        // The retry action on the error layout goes through handlePresent, which shows the loading
        // layout again before requesting.
        mLayoutLoader.setOnItemClickListener(new MultiLayoutLoader.OnItemClickListener() {
            @Override
            public void onClickNetworkRetry() {
                handlePresent();
            }
        });
    }

    private View createSuccessView(Context context) {
        mSuccessView = LayoutInflater.from(context).inflate(R.layout.activity_my_share_success, null);
        mShareDetailLayout = mSuccessView.findViewById(R.id.share_detail_layout);
        mWithdrawSubmit = mSuccessView.findViewById(R.id.withdraw_submit);
        mYesterdayTv = mSuccessView.findViewById(R.id.yesterday);
        mTotalCanWithdrawTv = mSuccessView.findViewById(R.id.total_can_withdraw);
        mOutTotalTv = mSuccessView.findViewById(R.id.out_total);
        mInTotalTv = mSuccessView.findViewById(R.id.total_commission);

        mWaitedTv = mSuccessView.findViewById(R.id.will_commission);
        mWithdrawTv = mSuccessView.findViewById(R.id.can_withdraw_commission);
        mUserCreateTimeTv = mSuccessView.findViewById(R.id.create_time);
        mUserAliasTv = mSuccessView.findViewById(R.id.alias);
        mUserMemberTypeTv = mSuccessView.findViewById(R.id.member_type);

        // This reads mUserInfoBean, so initDatas must have run before the loader builds this view.
        initUserInfo();

        return mSuccessView;
    }

    private void initUserInfo() {
        if (mUserInfoBean == null) return;

        // Falls back to the mobile number when the nickname is null or empty.
        mUserAliasTv.setText(TextUtils.isEmpty(mUserInfoBean.getNickname()) ?
                mUserInfoBean.getMobile() : mUserInfoBean.getNickname());
        mUserCreateTimeTv.setText("加入时间：" + mUserInfoBean.getCreated_at());

        String memberTypeStr = "";
        String[] memberTypeArray = getResources().getStringArray(R.array.memberType);
        if (mUserInfoBean.getLevel() != null) {
            // The level name is parsed as an integer and used as an index into the memberType
            // array. For example, the name "2" shows memberTypeArray[2] inside 【】. A negative
            // value shows a fixed placeholder, and a missing level uses index 0. A non-integer
            // name makes Integer.valueOf throw NumberFormatException.
            Integer memberType = Integer.valueOf(mUserInfoBean.getLevel().getName());
            if (memberType >= 0) {
                memberTypeStr = "【" + memberTypeArray[memberType] + "】";
            } else {
                memberTypeStr = "【**会员】";
            }
        } else {
            memberTypeStr = "【" + memberTypeArray[0] + "】";
        }
        mUserMemberTypeTv.setText(memberTypeStr);
    }

    @Override
    public void initDatas() {
        mAuthorization = SPUtils.getInstance().getString("authorization");

        String userInfoJson = SPUtils.getInstance().getString(Constants.SP_KEY_USER_INFO, "");
        LogUtil.d(MyShareActivity.class, "initDatas... userInfoJson ===> " + userInfoJson);
        // The cached profile supplies the nickname, mobile, creation time and level that
        // initUserInfo shows.
        mUserInfoBean = new Gson().fromJson(userInfoJson, ProfileModel.DataBean.class);
    }

    @OnClick({R.id.back_icon, R.id.my_share_qrcode_icon})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                onBackPressed();
                break;
            case R.id.my_share_qrcode_icon:
                startActivity(new Intent(this, PromoteQRcode.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the bar.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected IMyShareContract.ViewPresenter initPresenter() {
        // MySharePresenter.getInstance supplies the presenter, so this activity does not create
        // its own instance.
        return MySharePresenter.getInstance();
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void initWindow() {
    }

    @Override
    public void onInfo(@NonNull PromoteMoneyInfoBean.DataBean bean) {
        LogUtil.d(MyShareActivity.class, "onInfo...");
        mLayoutLoader.setStatus(MultiLayoutLoader.Status.SUCCESS);

        this.mBean = bean;
        // Each amount string goes through Float.parseFloat, which throws on non-numeric text, and
        // is then formatted with two decimals. For example, "12.5" shows as 12.50 and "3" shows as
        // 3.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        //昨日收益
        mYesterdayTv.setText(decimalFormat.format(Float.parseFloat(bean.getYesterday())));
        //总的可提现佣金
        mTotalCanWithdrawTv.setText(decimalFormat.format(Float.parseFloat(bean.getWithdraw_total())));
        //累计提现
        mOutTotalTv.setText(decimalFormat.format(Float.parseFloat(bean.getOut_total())));
        //累计佣金
        mInTotalTv.setText("累计佣金：￥" + decimalFormat.format(Float.parseFloat(bean.getIn_total())));

        //待转佣金
        mWaitedTv.setText("待转佣金：￥" + decimalFormat.format(Float.parseFloat(bean.getWaited())));
        //可提现佣金
        mWithdrawTv.setText("可提现佣金：￥" + decimalFormat.format(Float.parseFloat(bean.getWithdraw())));
    }

    /**
     * Holds the last amounts received by onInfo.
     */
    private PromoteMoneyInfoBean.DataBean mBean;

    @Override
    public void onNetworkError(int code, String msg) {
        LogUtil.d(MyShareActivity.class, "onNetworkError...");
        // The error layout's retry action is wired to handlePresent in initEvent.
        mLayoutLoader.setStatus(MultiLayoutLoader.Status.NETWORK_ERROR);
    }

    @Override
    public void complete() {

    }

}
