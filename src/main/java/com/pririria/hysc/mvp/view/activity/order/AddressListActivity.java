/*
 * Shows the signed-in user's saved addresses and lets them add, edit, delete or set a default, or
 * pick one to return to the caller. Each request goes through the presenter with the token stored
 * under "authorization". Replies come back through the View callbacks, which close the loading
 * dialog and refresh the list. A set-default reply reloads the list directly. A delete reply posts
 * a sticky MyMessageEvent(1), and getEventBus reloads the list when it receives num 1.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.AddressListAdapter;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.mvp.contract.AddressListContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.DeleteAddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;
import com.pririria.hysc.mvp.persenter.AddressListPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.text.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity<AddressListContract.View, AddressListContract.Presenter> implements AddressListContract.View {
    @BindView(R.id.add_address)
    TextView add_address;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.iv_address_list_back)
    ImageView iv_address_list_back;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    AddressListAdapter addressListAdapter;

    /**
     * 是否为选择地址模式 （如果是，则点击地址后，选定地址并返回结果。 如果否，则展示普通的地址列表）
     */
    private boolean mIsSelectAddressStatus;

    @Override
    protected AddressListContract.Presenter initPresenter() {
        // The view is attached before the presenter is returned, so replies to the first request
        // can reach this activity.
        mPresenter = new AddressListPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initWindow() {

    }

    @Override
    public void configViews() {
        // Stores this activity in the shared manager under the key "GoodsDetail", where other code
        // can look it up by that key.
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));
    }

    @Override
    public void initDatas() {
        // The reply to this request reaches getAddressListSus, which fills the adapter created
        // just below.
        mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
        rv_address.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        addressListAdapter = new AddressListAdapter(getApplicationContext());
        rv_address.setAdapter(addressListAdapter);
        // A checkbox tap sends every field of the tapped address back unchanged with 1 as the last
        // argument. EditAddress_defaultSus then reloads the list so the change shows.
        addressListAdapter.setCheck_boxOnItemClickListener(new AddressListAdapter.Check_box_OnItemClickListener() {
            @Override
            public void onClick(View view, int position, List<AddressListModel.DataBean> o1) {
                showDialog();
                mPresenter.EditAddress_default(SPUtils.getInstance().getString("authorization"), o1.get(position).getId(), o1.get(position).getMobile(), o1.get(position).getName(), o1.get(position).getProvince(), o1.get(position).getCity(), o1.get(position).getArea(),
                        o1.get(position).getAddress(), 1);
            }
        });

        addressListAdapter.setfixOnItemClickListener(new AddressListAdapter.fixOnItemClickListener() {
            @Override
            public void onClick(View view, int position, List<AddressListModel.DataBean> o1) {
                // Only the address id travels, in extras under "id". The add button opens the same
                // editor with no id.
                Intent intent = new Intent(getApplicationContext(), Address_editerAcitivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", o1.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        addressListAdapter.set_tv_address_del_OnItemClickListener(new AddressListAdapter.tv_address_del_OnItemClickListener() {
            @Override
            public void onClick(View view, int position, List<AddressListModel.DataBean> o1) {
                // After a delete the list is not reloaded here; it refreshes through the event
                // posted in deleteAddressSus.
                showDialog();
                mPresenter.deleteAddress(SPUtils.getInstance().getString("authorization"), o1.get(position).getId());
            }
        });

        // If the extra is absent, the default false keeps the plain list mode.
        mIsSelectAddressStatus = getIntent().getBooleanExtra("intent_key_select_address", false);

        LogUtil.d(AddressListActivity.class, "mIsSelectAddressStatus ===> " + mIsSelectAddressStatus);

        if (mIsSelectAddressStatus) {
            // Only select mode sets an item listener in this class, so in plain mode a row tap
            // does nothing here.
            addressListAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position, List<AddressListModel.DataBean> o1) {

                    String tempsj = o1.toString();
                    LogUtil.d(AddressListActivity.class, "选择地址了 ===> " + tempsj);


                    // 回退
                    Intent intent = new Intent();

                    // putExtra needs the DataBean to be Serializable or Parcelable, and the caller
                    // must read it back under this same key.
                    intent.putExtra("intent_key_address_list_model_data_bean", o1.get(position));

                    setResult(RESULT_OK, intent);

                    finish();

                }
            });
        }

    }

    /**
     * The back icon is bound to this method but matches no case, so only the add button and the
     * back frame act.
     */
    @OnClick({R.id.add_address, R.id.iv_address_list_back,R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), Address_editerAcitivity.class);
                startActivity(intent);
                break;

            case R.id.fl_back:
                finish();
                break;

        }
    }

    @Override
    public void showError(Throwable e) {
        // Failures close the dialog too, so a spinner opened by the item listeners never stays on
        // screen.
        disMissDialog();
    }

    @Override
    public void complete() {

    }

    @Override
    public void err(int code, String msg) {
        disMissDialog();
        // Shows the message from the failed reply; code is not used.
        ToastUtils.showShort(msg);
    }

    @Override
    public void getAddressListSus(AddressListModel model) {
        disMissDialog();
        // Replaces the adapter's whole list with the fresh data rather than merging.
        addressListAdapter.setList(model.getData());
    }

    @Override
    public void deleteAddressSus(DeleteAddressModel model) {
        disMissDialog();
            // Being sticky, EventBus keeps the event for subscribers registered later as well. Its
            // num of 1 is the value getEventBus reacts to.
            EventBus.getDefault().postSticky(new MyMessageEvent(1));
    }

    @Override
    public void EditAddress_defaultSus(EditerAddressModel model) {
        disMissDialog();
        mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
    }

    /**
     * Runs on the main thread, so the reload starts from the UI thread. Events with any num other
     * than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent event) {
        Logger.d("TAG", "正在获取最新地址列表" + "getEventBus: 走到这里");
        if (event.num == 1) {
            mPresenter.getAddressList(SPUtils.getInstance().getString("authorization"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes without calling setResult, so in select mode the caller receives
        // RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // White status bar with dark icons; fitsSystemWindows keeps the content from drawing under
        // the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
}
