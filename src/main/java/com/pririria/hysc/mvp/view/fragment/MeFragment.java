/*
 * Runs the account tab: it shows the signed-in user's profile, points, order counts and enterprise
 * verification state, and routes taps to other screens, sending most of them to login first when
 * no one is signed in. Data comes in through onResume or pull-to-refresh, which call updateData.
 * That asks the presenter for the profile, the order statistics and the company record, and the
 * answers come back through getloginprofileSus, getstatistic and getcompanySus, which set the
 * views. Logout goes through the confirm dialog to the presenter, and getLogoutSus resets the
 * views. Taps reach two handlers: onViewClicked, bound by ButterKnife annotations, and onClick,
 * wired to the order rows in attachView.
 */
package com.pririria.hysc.mvp.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pririria.hysc.R;
import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.modules.common.activity.ViewDealDetailActivity;
import com.pririria.hysc.modules.deal.activity.DealActivity;
import com.pririria.hysc.modules.oil.activity.HomeOilActivity;
import com.pririria.hysc.modules.pointshop.activity.HomeActivity;
import com.pririria.hysc.modules.share.activity.MyShareActivity;
import com.pririria.hysc.modules.shop.activity.MyOrderListActivity;
import com.pririria.hysc.modules.shop.activity.RefundListActivity;
import com.pririria.hysc.modules.user.activity.MessageCenterActivity;
import com.pririria.hysc.modules.user.activity.UserInfoSettingActivity;
import com.pririria.hysc.mvp.contract.MeLvContract;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.StatisticModel;
import com.pririria.hysc.mvp.persenter.LvUserPresenter;
import com.pririria.hysc.mvp.view.activity.me.Accoun_top_up;
import com.pririria.hysc.mvp.view.activity.me.Account_details;
import com.pririria.hysc.mvp.view.activity.me.LoginActivity;
import com.pririria.hysc.mvp.view.activity.me.Enterprise_Certification;
import com.pririria.hysc.mvp.view.activity.me.MemberCentre;
import com.pririria.hysc.mvp.view.activity.order.AddressListActivity;
import com.pririria.hysc.mvp.view.widget.CircleImageView;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.Constants;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.Utils;
import com.pririria.hysc.utils.text.Logger;
import com.pririria.hysc.widget.ConfirmDialog;
import com.pririria.hysc.widget.NewMemberDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MeFragment extends BaseFragment<MeLvContract.View, MeLvContract.Presenter> implements MeLvContract.View, View.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult, where a full grant replays a tap on the
     * buy-oil row.
     */
    public static final int REQUEST_CODE_LOCATION = 7000;
    private String TAG;
    @BindView(R.id.bl_p)
    SmartRefreshLayout bl_p;//最外层刷新框架
    /**
     * Both views bound here: index 0 (tv_show) shows the point balance and index 1 (tv_name) shows
     * the nickname, the mobile number or the login prompt; tv_name is also bound separately below
     * for its own click handling.
     */
    @BindViews({R.id.tv_show, R.id.tv_name})
    List<TextView> tv_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    CircleImageView img_head;//头像
    @BindView(R.id.logout)
    TextView logout;//登出按钮
    /**
     * Set to true when the avatar or the name is tapped; no other shown code reads it.
     */
    private boolean ischeck_head = false;
    /**
     * True after logout or when onResume finds no login, false after a profile loads; no shown
     * code reads it.
     */
    private boolean isoff_site;

    @BindView(R.id.rl_call)
    RelativeLayout rl_call;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.iv_companey)
    ImageView iv_companey;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    @BindView(R.id.ly_accnt_)
    RelativeLayout ly_accnt_;
    @BindView(R.id.ly_account_)
    RelativeLayout ly_account_;
    @BindView(R.id.ly_address_manage)
    RelativeLayout ly_address_manage;
    @BindView(R.id.lymanage)
    RelativeLayout lymanage;
    @BindView(R.id.txt_my_customer_service)
    TextView txt_my_customer_service;
    @BindView(R.id.lyge)
    RelativeLayout lyge;
    ///我的订单
    @BindView(R.id.look_orders)
    RelativeLayout look_orders;

    @BindView(R.id.ly_payment)
    FrameLayout ly_payment;
    @BindView(R.id.ly_receipt)
    FrameLayout ly_receipt;
    @BindView(R.id.ly_delivered)
    FrameLayout ly_delivered;
    @BindView(R.id.ly_finished)
    FrameLayout ly_finished;

    @BindView(R.id.fl_s)
    FrameLayout fl_s;
    @BindView(R.id.buy_oil_layout)
    View mBuyOilLayout;
    @BindView(R.id.buy_oil_divider_layout)
    View mBuyOilDividerLayout;
    @BindView(R.id.deal_layout)
    RelativeLayout mDealLayout;
    @BindView(R.id.message_icon)
    ImageView mMessageIcon;
    @BindView(R.id.refund_deal_layout)
    View mRefundDealLayout;
    @BindView(R.id.refund_layout)
    FrameLayout mRefundLayout;
    @BindView(R.id.setting_icon)
    ImageView mSettingIcon;
    @BindView(R.id.share_container)
    RelativeLayout mShareContainer;
    @BindView(R.id.show_point_layout)
    View mShowPointLayout;
    @BindView(R.id.to_point_of_shop)
    TextView mToPointOfShop;

    //订单提示数
    @BindViews({R.id.message_tint,R.id.message_tint_2,R.id.message_tint_3,R.id.message_tint_4,R.id.refund_message_tint})
    List <TextView>tv_message;
    /**
     * Badges created in configViews for the first four tv_message views; the fifth view
     * (refund_message_tint) gets no badge, and only the first three are updated in getstatistic.
     */
    private QBadgeView mQBadgeView0;
    private QBadgeView mQBadgeView1;
    private QBadgeView mQBadgeView2;
    private QBadgeView mQBadgeView3;
    /**
     * Created in configViews and then shared: the logout button shows it, and initEvent attaches
     * the handler that performs the logout.
     */
    private ConfirmDialog mConfirmDialog;
    private NewMemberDialog mNewMemberDialog;

    public MeFragment() {
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }


    @Override
    protected void setDefaultWindow() {

    }

    @Override
    public void attachView() {
        LogUtil.d(MeFragment.class, "attachView...");
        // Tapping the avatar sends a logged-out user to login; for a logged-in user it only sets
        // the flag and logs.
        img_head.setOnClickListener(view -> {
            ischeck_head = true;
            Logger.d(TAG, "当前用户的token值: ***");
            if (!ApiUtils.isLogin()) {
                jump2Login();
                return;
            }
        });
        // Logout always asks for confirmation first; the request itself is sent from the dialog's
        // right-button handler set in initEvent.
        logout.setOnClickListener(view -> {
            mConfirmDialog.show();

        });


        // The order rows use this fragment's onClick instead of the annotation-bound
        // onViewClicked, so both handlers must keep their id sets separate.
        look_orders.setOnClickListener(this);
        ly_payment.setOnClickListener(this);
        ly_receipt.setOnClickListener(this);
        ly_delivered.setOnClickListener(this);
        ly_finished.setOnClickListener(this);


    }

    @Override
    public void initDatas() {
        // String.valueOf turns a missing user bean into the text "null", so the log call cannot
        // fail on it.
        String userInfo = String.valueOf(ApiUtils.getUserInfoBean());
        LogUtil.d(MeFragment.class, "用户信息 ===> " + userInfo);
        iv_companey.setVisibility(View.GONE);
        tv_shenhe.setVisibility(View.GONE);
    }

    @Override
    protected MeLvContract.Presenter initPresenter() {
        mPresenter = new LvUserPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void configViews() {
        // Load-more is disabled, so only the refresh half of the listener set in initEvent does
        // work.
        bl_p.setEnableLoadMore(false);
        bl_p.autoRefresh();
        //订单红点
        mQBadgeView0 = bindStatics(tv_message.get(0), "0");
        mQBadgeView1 = bindStatics(tv_message.get(1), "0");
        mQBadgeView2 = bindStatics(tv_message.get(2), "0");
        mQBadgeView3 = bindStatics(tv_message.get(3), "0");

        hideQBadge();

        // Both dialogs must exist before initEvent runs, because it registers a listener on
        // mConfirmDialog.
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContentText("确定要退出登录吗？");
        mNewMemberDialog = new NewMemberDialog(mContext);

        // Sets the oil row from the current stored permission before any profile arrives; it is
        // checked again after each profile load.
        updateOilLayoutVisible();

        initEvent();
      }

    /**
     * Hides all four badges, including mQBadgeView3, which getstatistic never shows again.
     */
    private void hideQBadge(){
        mQBadgeView0.setVisibility(View.GONE);
        mQBadgeView1.setVisibility(View.GONE);
        mQBadgeView2.setVisibility(View.GONE);
        mQBadgeView3.setVisibility(View.GONE);

    }

    private void updateData() {
        // Shows the points row as soon as a token exists, without waiting for the profile.
        if (!TextUtils.isEmpty(ApiUtils.getToken())) {
            mShowPointLayout.setVisibility(View.VISIBLE);
        }
        // The profile call sends the raw stored "authorization" value, while the two calls below
        // send ApiUtils.getToken(); each reply arrives in its own view callback.
        mPresenter.getloginprofile(SPUtils.getInstance().getString("authorization"));

        mPresenter.getstatistic(ApiUtils.getToken());//订单数
        mPresenter.getcompany(ApiUtils.getToken());

        // The version label is refreshed on every data load, not only once.
        tv_code.setText("版本号 " + Utils.versionGet(getApplicationContext()));
    }

    private void initEvent() {
        // Pull-to-refresh reloads everything through updateData; getloginprofileSus and
        // getloginprofileErr end the refresh animation, and the other two requests do not.
        bl_p.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //用户下拉
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                updateData();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

        });
        mConfirmDialog.setOnClickItemListener(new ConfirmDialog.OnClickItemListener() {
            @Override
            public void onClickRightBtn() {
                // Logout is sent with the stored authorization string; the views are only reset
                // once getLogoutSus sees a success code.
                mPresenter.toLogout(SPUtils.getInstance().getString("authorization"));

            }

            @Override
            public void onClickLeftBtn() {
            }
        });
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String s) {
        if (s.equals("myNews")) {
        }
    }

    /**
     * Handles every clickable id listed in this annotation; the order rows are deliberately absent
     * and go to onClick.
     */
    @OnClick({R.id.tv_name,R.id.refund_layout,R.id.message_icon, R.id.setting_icon, R.id.deal_layout,R.id.refund_deal_layout, R.id.share_container, R.id.rl_call, R.id.iv_companey, R.id.ly_accnt_, R.id.ly_account_, R.id.ly_address_manage, R.id.lyge, R.id.lymanage, R.id.buy_oil_layout, R.id.to_point_of_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.message_icon:
                // The message center opens only when a user bean exists and the stored
                // authorization is neither empty nor the "unauthorization" marker; otherwise the
                // tap does nothing and does not redirect to login.
                String userInfo = SPUtils.getInstance().getString("authorization", "");
                if (ApiUtils.getUserInfoBean() != null
                        && !userInfo.equals("")
                        && !userInfo.equals("unauthorization")) {
                    startActivity(new Intent(getContext(), MessageCenterActivity.class));
                }
                break;
            case R.id.refund_layout:

                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                startActivity(new Intent(getSupportActivity(), RefundListActivity.class));

                break;
            case R.id.setting_icon:
                // Uses the same three-part login test as the message icon, but a failed test goes
                // to the login screen.
                String userInfo2 = SPUtils.getInstance().getString("authorization", "");
                if (ApiUtils.getUserInfoBean() != null
                        && !userInfo2.equals("")
                        && !userInfo2.equals("unauthorization")
                ) {
                    startActivity(new Intent(getContext(), UserInfoSettingActivity.class));
                } else {
                    jump2Login();
                }

                break;

            case R.id.deal_layout:
                startActivity(new Intent(getSupportActivity(), DealActivity.class));
                break;
            case R.id.refund_deal_layout:
                Intent intent = new Intent(mContext, ViewDealDetailActivity.class);
                intent.putExtra("intent_key_deal_type", "returns");
                intent.putExtra("intent_key_activity_title", "售后协议");
                startActivity(intent);
                break;
            case R.id.share_container:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), MyShareActivity.class));
                } else
                    jump2Login();
                break;
            case R.id.rl_call:
                // Starts a phone call to the fixed service number through the shared utility.
                Utils.callPhone("4000000000");
                break;

            case R.id.ly_accnt_:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), MemberCentre.class));
                } else {
                    jump2Login();
                    return;
                }
                break;


            case R.id.ly_account_:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), Accoun_top_up.class));
                } else {
                    jump2Login();

                }
                break;

            case R.id.ly_address_manage:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), AddressListActivity.class));
                } else {
                    jump2Login();
                    return;
                }
                break;
            case R.id.lyge:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), Account_details.class));
                } else {
                    // Unlike the other gated rows, this one shows a "please log in" toast instead
                    // of opening the login screen.
                    ToastUtil.makeText(getActivity(), "请登录", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.lymanage:
                if (ApiUtils.isLogin()) {
                    startActivity(new Intent(getContext(), Enterprise_Certification.class));
                } else {
                    jump2Login();

                }
                break;

            case R.id.buy_oil_layout:
                jump2HomeOilActivity();
                break;
            case R.id.to_point_of_shop:
                startActivity(new Intent(mContext, HomeActivity.class));
                break;
            // The name label behaves like the avatar: it redirects to login when logged out and
            // otherwise only sets the flag.
            case R.id.tv_name:
                ischeck_head = true;
                Logger.i(TAG, "当前用户的token值: ***");
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                }
                break;
            default:
                break;
        }
    }

    private void jump2HomeOilActivity() {
        startActivity(new Intent(mContext, HomeOilActivity.class));
    }


    private void jump2Login() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Opens the order list filtered by the "order_list_type" extra: the whole list gets 0, payment
     * 1, delivered 2, receipt 3 and finished 4. Every row is gated by login and returns early
     * after redirecting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.look_orders:
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                Intent intent = new Intent(mContext, MyOrderListActivity.class);
                intent.putExtra("order_list_type", 0);
                startActivity(intent);

                break;
            case R.id.ly_payment:
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                Intent intent1 = new Intent(mContext, MyOrderListActivity.class);
                intent1.putExtra("order_list_type", 1);
                startActivity(intent1);
                break;
            case R.id.ly_receipt:
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                Intent intent2 = new Intent(mContext, MyOrderListActivity.class);
                intent2.putExtra("order_list_type", 3);
                startActivity(intent2);
                break;

            case R.id.ly_delivered:
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                Intent intent3 = new Intent(mContext, MyOrderListActivity.class);
                intent3.putExtra("order_list_type", 2);
                startActivity(intent3);
                  break;
            case R.id.ly_finished:
                if (!ApiUtils.isLogin()) {
                    jump2Login();
                    return;
                }
                Intent intent4 = new Intent(mContext, MyOrderListActivity.class);
                intent4.putExtra("order_list_type", 4);
                startActivity(intent4);
                break;

            default:
                break;
        }
    }

    @Override
    public void getloginprofileSus(ProfileModel profileModel) {
        LogUtil.d(MeFragment.class, "getloginprofileSus...");
        Logger.i(TAG, "登录成功+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++: ");

        // Stops the pull-to-refresh spinner before the views are filled, so a later exception in
        // this method cannot leave it spinning.
        bl_p.finishRefresh();

        // The point value goes into the text as given; an empty nickname falls back to "用户 ："
        // followed by the mobile number.
        tv_number.get(0).setText(profileModel.getData().getPoints());

        String nickName = profileModel.getData().getNickname();
        tv_number.get(1).setText(TextUtils.isEmpty(nickName) ? "用户 ："+profileModel.getData().getMobile() : nickName);

        //头像
        img_head.setImageResource(R.drawable.pririria);
        logout.setVisibility(View.VISIBLE);

        isoff_site = false;
        ProfileModel.DataBean data = profileModel.getData();
        String userInfoJson = new Gson().toJson(data);
        LogUtil.d(MeFragment.class, "getloginprofileSus...登录信息回调 userInfoJson ===>" + userInfoJson);
        // The profile data is serialized to JSON and stored under SP_KEY_USER_INFO, replacing any
        // earlier copy, so other screens reading that key see the latest profile.
        SPUtils.getInstance().put(Constants.SP_KEY_USER_INFO, userInfoJson);
        // The points row shows only when the profile data is present and a token is still stored.
        if (data != null
                && !TextUtils.isEmpty(ApiUtils.getToken())) {
            mShowPointLayout.setVisibility(View.VISIBLE);
         }

        if (profileModel.getMeta() != null) {
            // The meta block is stored before updateOilLayoutVisible runs, so the oil-row check
            // below sees this response's meta.
            ApiUtils.setUserInfoMetaBean(profileModel.getMeta());
        }

        updateOilLayoutVisible();

        //展示加油福利
        boolean visited = profileModel.getMeta() != null
                && profileModel.getMeta().getActivity() != null
                && profileModel.getMeta().getActivity().getId() != 0;
        // The gift dialog opens only when meta and its activity both exist, the activity id is not
        // 0 and visited equals 1; for example, id 5 with visited 0 shows nothing.
        if (visited && profileModel.getMeta().getActivity().getVisited() == 1) {
            handleActivityGift();
        }
    }

    private void updateOilLayoutVisible() {
        mBuyOilLayout.setVisibility(ApiUtils.canUserOilModule() ? View.VISIBLE : View.GONE);
        mBuyOilDividerLayout.setVisibility(ApiUtils.canUserOilModule() ? View.VISIBLE : View.GONE);
    }


    /**
     * The listener is attached again each time before showing. Closing reports join status 0 to
     * the server, and confirming reports 1 and then opens the oil screen.
     */
    private void handleActivityGift() {
        mNewMemberDialog.setOnItemClickListener(new NewMemberDialog.OnItemClickListener() {
            @Override
            public void onClose() {
                mNewMemberDialog.dismiss();
                mPresenter.postActivityJoinStatus(ApiUtils.getToken(), 0);
            }

            @Override
            public void onConfirm() {
                mNewMemberDialog.dismiss();
                mPresenter.postActivityJoinStatus(ApiUtils.getToken(), 1);

                jump2HomeOilActivity();
            }
        });
        mNewMemberDialog.show();
    }

    @Override
    public void getloginprofileErr(int code, String msg) {
        // Ends the refresh with a success flag even on error, so the spinner stops.
        bl_p.finishRefresh(true);
        // Stored user info is cleared only when ApiUtils.checkAuthorization returns true for this
        // code and message; other errors leave the session as it is.
        if (ApiUtils.checkAuthorization(code, msg)) {
            ApiUtils.clearUserInfo();//用户信息
        }
    }
    @Override
    public void getcompanySus(GetCompanyModel companyModel) {
        String companyJson = companyModel.toString();
        LogUtil.d(MeFragment.class, "getcompanySus... companyModel ===> " + companyJson);
        GetCompanyModel.DataBean data = companyModel.getData();
        // With no company record, both the verification label and the verified icon are hidden.
        if (data == null) {
            tv_shenhe.setVisibility(View.GONE);
            iv_companey.setVisibility(View.GONE);
            return;
        }
        // Status 1 shows the "under review" label, 2 shows the verified icon and hides the label,
        // and 3 shows the "rejected" label. Any other value leaves both views as they were, which
        // after initDatas means hidden.
        if (data.getVerified_status() == 1) {
            tv_shenhe.setVisibility(View.VISIBLE);
            tv_shenhe.setText("审核中");
        } else if (data.getVerified_status() == 2) {
            iv_companey.setVisibility(View.VISIBLE);
            tv_shenhe.setVisibility(View.GONE);
        } else if (data.getVerified_status() == 3) {
            tv_shenhe.setVisibility(View.VISIBLE);
            tv_shenhe.setText("未通过");
        }
        int verified_status = data.getVerified_status();
        LogUtil.d(MeFragment.class, "getcompanySus... companyModel.verified_status ===> " + verified_status);



    }

    @Override
    public void getLogoutSus(Base base) {
        // Only code 0 counts as success. The reset then matches the logged-out branch of onResume:
        // no logout button, points "0", the login prompt, the gray avatar, no points row, cleared
        // user info, and hidden verification views and badges.
        if (base.getCode() == 0) {
            logout.setVisibility(View.GONE);
            //展示
            tv_number.get(0).setText("0");
            tv_number.get(1).setText("请登录");
            img_head.setImageResource(R.drawable.me_gray);
            ToastUtil.makeText(getActivity(), "登出成功", Toast.LENGTH_LONG).show();
            mShowPointLayout.setVisibility(View.GONE);
            isoff_site = true;
            ApiUtils.clearUserInfo();//用户信息
            iv_companey.setVisibility(View.GONE);
            tv_shenhe.setVisibility(View.GONE);
            hideQBadge();



        } else {
            // On failure the server message is shown and the views and stored session stay
            // unchanged.
            ToastUtil.makeText(getActivity(), "登出失败!原因:" + base.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getstatistic(StatisticModel statisticModel) {
        Logger.i(TAG, "打印待付款大小: " + (statisticModel.getData() != null ? String.valueOf(statisticModel.getData().getUnpaid()) : null));
        // Each badge shows only for a positive count, capped in text at "99+": 7 unpaid shows "7"
        // and 150 shows "99+". A missing data block or a count of 0 hides both the tint view and
        // its badge.
        if(statisticModel.getData()!=null&&statisticModel.getData().getUnpaid()>0){
            tv_message.get(0).setVisibility(View.VISIBLE);
            mQBadgeView0.setVisibility(View.VISIBLE);
            if (statisticModel.getData().getUnpaid() <= 99) {
                mQBadgeView0.setBadgeText(statisticModel.getData().getUnpaid() + "");
            }else{
                mQBadgeView0.setBadgeText("99+");
            }
        }else{
            tv_message.get(0).setVisibility(View.GONE);
            mQBadgeView0.setVisibility(View.GONE);
        }



        // Same rule for unsent orders, on the second tint view and badge.
        if(statisticModel.getData()!=null&&statisticModel.getData().getUnsent()>0){
            tv_message.get(1).setVisibility(View.VISIBLE);
            mQBadgeView1.setVisibility(View.VISIBLE);
            if (statisticModel.getData().getUnsent() <= 99) {
                mQBadgeView1.setBadgeText(statisticModel.getData().getUnsent() + "");
            }else{
                mQBadgeView1.setBadgeText("99+");
            }
        }else{
            tv_message.get(1).setVisibility(View.GONE);
            mQBadgeView1.setVisibility(View.GONE);
        }




        //待收货
        if(statisticModel.getData()!=null&&statisticModel.getData().getUnreceived()>0){
            tv_message.get(2).setVisibility(View.VISIBLE);
            mQBadgeView2.setVisibility(View.VISIBLE);
            if (statisticModel.getData().getUnreceived() <= 99) {
                mQBadgeView2.setBadgeText(statisticModel.getData().getUnreceived() + "");
            }else {
                mQBadgeView2.setBadgeText("99+");
            }
        }else{
            tv_message.get(2).setVisibility(View.GONE);
            mQBadgeView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void err(int code, String msg) {
        // Network errors are shown only while an authorization string is stored, and code -9022
        // with "$.data" in the message is always suppressed.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constants.SP_KEY_AUTHORIZATION))
                && !(code == -9022 && msg.contains("$.data"))) {
            ToastUtil.showNetworkErrorTips(mContext, code, msg);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean userVisibleHint = getUserVisibleHint();
        LogUtil.d(MeFragment.class, "onResume.... ===> getUserVisibleHint() : " + userVisibleHint);
        // Skips all work while the fragment is not the visible page, so hidden tabs do not trigger
        // network requests.
        if (!getUserVisibleHint()) {
            return;
        }
        // A logged-out user first gets the signed-out views and a cleared user store, but
        // updateData below still runs in both cases.
        if (!ApiUtils.isLogin()) {
            logout.setVisibility(View.GONE);
            tv_number.get(0).setText("0");
            tv_number.get(1).setText("请登录");
            img_head.setImageResource(R.drawable.me_gray);
            mShowPointLayout.setVisibility(View.GONE);
            isoff_site = true;
            ApiUtils.clearUserInfo();//用户信息

            iv_companey.setVisibility(View.GONE);
            tv_shenhe.setVisibility(View.GONE);
            hideQBadge();
        }
        updateData();
    }


    @Override
    public void initImmersionBar() {

        super.initImmersionBar();

        // Makes the status bar transparent with light icons and lets the content draw under it,
        // since fitsSystemWindows is off.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(false)
                .init();
    }

    //给目标视图绑定白底红字的角标
    private QBadgeView bindStatics(View view, String number) {
        // Builds a white badge with red text and a red outline, attached to the top end corner of
        // the target view and starting with the given text.
        QBadgeView qBadgeView = new QBadgeView(mContext);
        qBadgeView.setBadgeBackgroundColor(Color.WHITE);
        qBadgeView.setBadgeTextColor(Color.RED);
        qBadgeView.stroke(Color.RED, 1, true);
        qBadgeView.bindTarget(view);
        qBadgeView.setBadgeText(number);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setGravityOffset(1F, true);
        qBadgeView.setBadgeTextSize(8, true);
        qBadgeView.setBadgePadding(5, true);
        return qBadgeView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Any single denial shows a toast and stops; an empty result array skips the loop and
            // counts as granted.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.show(mContext, "请授权该权限再进行操作");
                    return;
                }
            }
            // Replays the tap on the buy-oil row, which the @OnClick binding sends to the oil
            // screen.
            mBuyOilLayout.callOnClick();
        }
    }




}
