/*
 * Activity screen for creating a new delivery address or editing an existing one, chosen by
 * whether the launching intent carries extras. With no extras, id becomes -1 (create mode);
 * otherwise the presenter fetches that address, and getAddressDetailSus fills the form and the
 * pro/city/dis region fields. Tapping the region field loads the region list from the presenter
 * once, flattens it into three nested lists and opens a three-column picker whose choice rewrites
 * pro/city/dis. Save validates the inputs and calls newAddress or editerAddress. Either success
 * callback posts a sticky event, opens the address list and finishes.
 */
package com.pririria.hysc.mvp.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.http.bean.RegionListBean;
import com.pririria.hysc.mvp.contract.AddressEditerContract;
import com.pririria.hysc.mvp.model.AddressDetailModel;
import com.pririria.hysc.mvp.model.AddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;
import com.pririria.hysc.mvp.model.NewAddressModel;
import com.pririria.hysc.mvp.persenter.AddressEditerPresenter;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.RegTool;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑新地址
 *
 */
public class Address_editerAcitivity extends BaseActivity<AddressEditerContract.View, AddressEditerContract.Presenter> implements AddressEditerContract.View {
    private String TAG;
    private int id;     //地址id，为-1说明用户新建一个地址，否则说明用户是修改之前的收货地址
    /**
     * Scratch list of city names for the province being built; replaced per province so each
     * cityList entry owns its own list.
     */
    ArrayList<String> cities;

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    @BindView(R.id.iv_back_editer)
    ImageView iv_back_editer;
    @BindView(R.id.tv_edi)
    TextView tv_edi;
    String province_data_json;
    OptionsPickerView pvOptions;
    /**
     * Index order follows the ids: 0 save button, 1 name, 2 phone, 3 region text, 4 detailed
     * address; every tv.get(n) below depends on it.
     */
    @BindViews({R.id.tv_save, R.id.ed_name, R.id.ed_phone, R.id.ed_address, R.id.ed_address_detail})
    List<TextView> tv;
    /**
     * The three lists are parallel: province i is provinceBeanList.get(i), its city j is
     * cityList.get(i).get(j), and that city's district k is districtList.get(i).get(j).get(k), the
     * nesting setPicker expects.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * Used by the region-field click to hide the keyboard before the picker opens.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected AddressEditerContract.Presenter initPresenter() {
        // Attaching the view lets presenter results come back through the callbacks below.
        mPresenter = new AddressEditerPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initWindow() {
        // Registers this activity in the shared task manager under the key "GoodsDetail", then
        // logs the lookup of that same key.
        ActivityTaskManager.getInstance().putActivity("GoodsDetail", this);
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("GoodsDetail"));

    }

    @Override
    public void configViews() {

        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initDatas() {


        //说明用户不是修改地址而是新增一个地址
        if (getIntent().getExtras() == null) {
            Logger.d(TAG, "当前bundle为空对象,说明用户在新建一个收货地址 ");
            id = -1;
            tv_edi.setText("添加新地址");
        } else {
            id = getIntent().getExtras().getInt("id");
            Logger.d("获取地址列表传递过来的地址id说明用户修改地址", "initDatas: " + id);
            // The reply lands in getAddressDetailSus, which also seeds pro/city/dis so an edit
            // saved without reopening the picker keeps the stored region.
            mPresenter.getAddressDetail(SPUtils.getInstance().getString("authorization"), id);
            tv_edi.setText("编辑地址");
        }
    }

    /**
     * Builds the same three parallel lists as handleRegionList, but from a JSON array of
     * provinces, each with "name" and "cities", each city with "name" and "areas".
     */
    private void Getprovince(String json) {
        //json转Array
        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                //转成jsonobject对象获取key
                JSONObject jObj = jsonArray.optJSONObject(i);
                //获取省份中的（name）键值
                String pro_name = jObj.getString("name");
                Logger.d("获取省份", "parseJson: " + pro_name);
                //添加第一级到一维集合
                provinceBeanList.add(pro_name);
                JSONArray citysArray = jObj.optJSONArray("cities");
                Logger.d("获取城市", "parseJson: " + citysArray);
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < citysArray.length(); j++) {
                    //获取城市中的（name）键值
                    JSONObject citysObj = citysArray.optJSONObject(j);
                    String city_name = citysObj.optString("name");
                    Logger.d("获取城市", "parseJson: " + city_name);
                    //添加第二级到一维集合
                    cities.add(city_name);

                    district = new ArrayList<String>();
                    //获取第三级jsonArray对象
                    JSONArray districtArry = citysObj.optJSONArray("areas");

                    // A city without areas gets a single "" district so the third column still has
                    // index 0; choosing it leaves dis as "".
                    if (districtArry == null || districtArry.length() == 0)
                        district.add("");
                    else {
                        for (int i11 = 0; i11 < districtArry.length(); i11++) {
                            // Each area element is read back as a string and parsed by Gson into
                            // an areasBean just to get its name.
                            String json_toString = districtArry.getString(i11);
                            Gson gson = new Gson();
                            AddressModel.DataBean.CitiesBean.areasBean gYSwitchBean = gson.fromJson(json_toString, AddressModel.DataBean.CitiesBean.areasBean.class);
                            Log.e("test", gYSwitchBean.getName());
                            district.add(gYSwitchBean.getName());
                        }
                    }


                    districts.add(district);
                }

                //添加第三级到一维集合
                districtList.add(districts);
                Logger.d("第三级", "parseJson: " + districtList);
                //------------------------------------------------------------------
                cityList.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_save, R.id.ed_address, R.id.iv_back_editer, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //保存地址
            case R.id.tv_save: {

                //保存成功后返回收货列表
                if (!RegTool.isMobile(tv.get(2).getText().toString())) {
                    //提示用户输入有效的手机号码
                    ToastUtil.show(mContext, "请输入有效的手机号码");
                } else {
                    //说明用户在新建一个收货地址
                    if (id == -1) {
                        // Create and edit branches run the same field checks in the same order;
                        // only the final presenter call differs.
                        Logger.d("参数打印", "onViewClicked: " + pro + city + dis);
                        if (tv.get(1).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入名字", Toast.LENGTH_LONG).show();
                        } else if (tv.get(2).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入电话号码", Toast.LENGTH_LONG).show();
                        } else if (pro.isEmpty() || city.isEmpty()) {
                            ToastUtil.makeText(mContext, "请选择所在地区", Toast.LENGTH_LONG).show();
                        } else if (tv.get(4).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入详细门牌号", Toast.LENGTH_LONG).show();
                        } else {
                            //新建一个收货地址
                            mPresenter.newAddress(SPUtils.getInstance().getString("authorization"), tv.get(2).getText().toString(), tv.get(1).getText().toString(), pro, city, dis, tv.get(4).getText().toString(), "000000", 1);
                        }
                    } else {
                        //编辑收货地址
                        Logger.d("参数打印", "onViewClicked: " + pro + city + dis);
                        if (tv.get(1).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入名字", Toast.LENGTH_LONG).show();
                        } else if (tv.get(2).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入电话号码", Toast.LENGTH_LONG).show();
                        } else if (pro.isEmpty() || city.isEmpty()) {
                            ToastUtil.makeText(mContext, "请选择所在地区", Toast.LENGTH_LONG).show();
                        } else if (tv.get(4).getText().toString().trim().isEmpty()) {
                            ToastUtil.makeText(mContext, "请输入详细门牌号", Toast.LENGTH_LONG).show();
                        } else {
                            // Same order as newAddress with the address id after the token and no
                            // "000000" argument.
                            mPresenter.editerAddress(SPUtils.getInstance().getString("authorization"), id, tv.get(2).getText().toString(), tv.get(1).getText().toString(), pro, city, dis, tv.get(4).getText().toString(), 1);
                        }
                    }
                }
            }
            break;
            case R.id.iv_back_editer:
            // Both back controls fall through to the same finish().
            case R.id.fl_back: {
                finish();
            }
            break;
            case R.id.ed_address:
                // Uses the region field's window token, since that field was just tapped and may
                // have raised the keyboard.
                mInputMethodManager.hideSoftInputFromWindow(tv.get(3).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The flag is set only on a successful load, so after a failure the next tap
                // requests the list again.
                if (!hadGetRegionList) {
                    showDialog();
                    mPresenter.getRegionList(ApiUtils.getToken());
                } else {
                    showSelectRegionDialog();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Region parts sent on save; they stay "" until a picker choice or the address detail fills
     * them.
     */
    String pro = "";
    String city = "";
    String dis = "";

    @Override
    public void editerAddressSus(EditerAddressModel model) {
        Logger.d("TAG", "编辑地址成功 newAddressSus: ");

        // Posted sticky so a subscriber that registers later, such as the list screen being
        // opened, still receives it.
        EventBus.getDefault().postSticky(new MyMessageEvent(1));
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), AddressListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getAddressDetailSus(AddressDetailModel model) {
        tv.get(1).setText(model.getData().getName());
        tv.get(2).setText(model.getData().getMobile());
        // The parts are joined with no separator, so "A", "B", "C" show as "ABC".
        tv.get(3).setText(model.getData().getProvince() + model.getData().getCity() + model.getData().getArea());
        tv.get(4).setText(model.getData().getAddress());
        pro = model.getData().getProvince();
        city = model.getData().getCity();
        dis = model.getData().getArea();
    }


    @Override
    public void newAddressSus(NewAddressModel model) {
        Logger.d("TAG", "新增地址成功 newAddressSus: ");
        //EventBus发送添加新的收货地址成功的事件
        EventBus.getDefault().postSticky(new MyMessageEvent(1));

        //回到收货地址列表页面
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), AddressListActivity.class);
        startActivity(intent);
        finish();

    }


    //------------------------------------地址三级联动--------------------------------------------------------
    private boolean hadGetRegionList = false;

    @Override
    public void onGetRegionListCallback(@NonNull List<RegionListBean.DataBean> regionList) {
        disMissDialog();
        // handleRegionList appends to the lists, so it must run once per load; the flag set below
        // keeps later taps from calling it again.
        handleRegionList(regionList);
        showSelectRegionDialog();
        // Set last, after the lists are built and the picker is shown.
        hadGetRegionList = true;

    }

    /**
     * 显示地址选择三级弹框，选择省-市-区
     */
    private void showSelectRegionDialog() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(Address_editerAcitivity.this, new OnOptionsSelectListener() {
            // The three ints are indices into provinceBeanList, cityList.get(options1) and
            // districtList.get(options1).get(options2); e.g. 0, 1, 0 picks the first province, its
            // second city and that city's first district.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1) +
                        cityList.get(options1).get(options2) +
                        districtList.get(options1).get(options2).get(options3);
                pro = provinceBeanList.get(options1);
                city = cityList.get(options1).get(options2);
                dis = districtList.get(options1).get(options2).get(options3);
                tv.get(3).setText(tx);
            }
        })
                .setTitleText("城市选择")//标题文字，不设置不显示
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setSelectOptions(0, 0, 1)//设置默认选中项
                .setContentTextSize(18)//滚轮文字大小
                .build();

        // A new picker is built on every open, always over the current lists.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }

    /**
     * Example: one province P with city C1 (areas a, b) and city C2 (no areas) yields
     * provinceBeanList [P], cityList [[C1, C2]] and districtList [[[a, b], [""]]].
     */
    private void handleRegionList(@NonNull List<RegionListBean.DataBean> regionList) {
        for (int i = 0; i < regionList.size(); i++) {
            //存入省级数据
            provinceBeanList.add(regionList.get(i).getName());
            //存入城市数据和城市下的地区数据
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            for (int j = 0; j < regionList.get(i).getCities().size(); j++) {
                cities.add(regionList.get(i).getCities().get(j).getName());

                district = new ArrayList<>();
                if (regionList.get(i).getCities().get(j).getAreas() == null || regionList.get(i).getCities().get(j).getAreas().size() == 0) {
                    district.add("");
                } else {
                    for (int k = 0; k < regionList.get(i).getCities().get(j).getAreas().size(); k++) {
                        district.add(regionList.get(i).getCities().get(j).getAreas().get(k).getName());
                    }
                }
                districts.add(district);
            }
            //添加第三级到一维集合
            districtList.add(districts);
            Logger.d("第三级", "parseJson: " + districtList);
            //------------------------------------------------------------------
            cityList.add(cities);
        }
    }

    @Override
    public void onGetRegionListErrorCallback(int code, String errorMessage) {
        // hadGetRegionList stays false here, so the loading dialog closes and the next tap
        // retries.
        disMissDialog();
        ToastUtil.showNetworkErrorTips(mContext, code, errorMessage);
    }

    /**
     * Left empty, so errors routed through this callback show nothing to the user.
     */
    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void err(int code, String message) {

    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the view binding looks up.
        return R.layout.activity_address_editer;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back finishes the screen directly and returns true so the key is not passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // White status bar with dark icons; fitsSystemWindows keeps content below the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
}
