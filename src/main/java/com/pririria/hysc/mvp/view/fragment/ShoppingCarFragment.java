package com.pririria.hysc.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.ShoppingCar_Recyc_Adapter;
import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseFragment;
import com.pririria.hysc.mvp.contract.ShopCarContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.NewAddressModel;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.mvp.persenter.ShopCarPresenter;
import com.pririria.hysc.mvp.view.activity.MainActivity;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarFragment extends BaseFragment<ShopCarContract.View, ShopCarContract.Presenter> implements ShopCarContract.View {

    @BindView(R.id.car_rv)
    RecyclerView carRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_b)
    TextView tv_b;
    @BindView(R.id.tv_car_buy)
    TextView tv_car_buy;
    @BindView(R.id.allcBox)
    CheckBox allcBox;
    @BindView(R.id.no_goods)
    LinearLayout no_goods;
    @BindViews({R.id.tv_title_,R.id.tv_price_,R.id.tv_go})
    List<TextView> tv;
    @BindView(R.id.fl_shop)
    FrameLayout fl_shop;

    /**
     * Last non-empty cart response; it is only assigned in getShopCarGoodsSus, so an empty reply
     * leaves the previous one in place.
     */
    private ShopCarModel shopCarModel;
    ShoppingCar_Recyc_Adapter shoppingCar_recyc_adapter;
    private HomeFragment.OnCateClickListener mOnCateClickListener;
    boolean isReflash =false;
    private int n=1;
    private int sun =1;
    /**
     * Ids of the selected cart entries. On checkout they become the item_id array, and on clear
     * each one is sent to FixCarGoods with quantity 0. A single-item check appends without testing
     * for duplicates.
     */
    List<Integer> list =new ArrayList<>();
    List<Integer> listtype =new ArrayList<>();
    /**
     * Set by row delete and by clear. From then on, every FixCarGoodsSus fetches the cart again,
     * because nothing in this class sets it back to false.
     */
    Boolean End_of_cycle =false;
    /**
     * Starts true, so the select popup is refused until a non-empty cart has loaded.
     */
    private Boolean isgoodsEmpty =true;
    /**
     * Running points total for the selection; add() changes it, and order success and re-showing
     * the fragment zero it.
     */
    private double num;
    /**
     * Becomes true after any successful cart load and false on a 401; the select-all checkbox
     * requires it.
     */
    Boolean islogin =false;

    public ShoppingCarFragment() {

    }


    @Override
    protected ShopCarContract.Presenter initPresenter() {
        // The presenter is attached here, so the presenter calls in initDatas depend on
        // initPresenter having run first.
        mPresenter = new ShopCarPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }
    @Override
    public void initDatas() {

        // Stores the host activity in the task manager under the key "MainActivity".
        ActivityTaskManager.getInstance().putActivity("MainActivity",getSupportActivity());

        Logger.i("获取存到activity管理器中的活动名称","initWindow: " + ActivityTaskManager.getInstance().getActivity("MainActivity"));

        //发送请求获取购物车数据
        mPresenter.getShopCarGoods(SPUtils.getInstance().getString("authorization"));

        carRv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        shoppingCar_recyc_adapter = new ShoppingCar_Recyc_Adapter(getApplicationContext());
        carRv.setAdapter(shoppingCar_recyc_adapter);

        // Single-item checkbox. Checking adds the entry id and its points to the total; unchecking
        // removes the id and subtracts the points.
        shoppingCar_recyc_adapter.setCheckBokClickListener(new ShoppingCar_Recyc_Adapter.OnCheckBokClickListener() {
            @Override
            public void onClick(View view, int position, List<ShopCarModel.DataBean> lists, boolean is_checked) {

                Logger.d("适配器外面打印商品规格iD","onClick: " + lists.get(position).getId());

                if (is_checked) {



                    list.add(lists.get(position).getId());
                    Logger.i("添加商品规格到商品桶","onClick: " + list);

                    // Example: with num at 0 and an entry worth 50 points, add returns "50.0" and
                    // the label shows that value.
                    tv.get(0).setText("合计积分:  " + add(lists.get(position).getConsume_points()));

                }else {

                    // Boxing the id makes this call remove(Object), which matches by value. With
                    // list [7, 3], removing id 3 as an int would instead target index 3.
                    list.remove(new Integer(lists.get(position).getId()));
                    tv.get(0).setText("合计积分:  " + add(-lists.get(position).getConsume_points()));

                    Logger.i("商品桶中移除对应的商品规格","onClick: " + list);

                }

            }
        });

        shoppingCar_recyc_adapter.setAllCheckBokClickListener(new ShoppingCar_Recyc_Adapter.OnAllCheckBokClickListener() {
            @Override
            public void onClick(List<Integer> lists, String sum) {

                // The adapter sends an empty list for "unselect all". A non-empty list replaces
                // the contents of the list field, so ids already checked one by one appear once.
                if (lists.isEmpty()) {
                    list.clear();
                    tv.get(0).setText("合计积分:  " + sum);
                    Logger.i("TAG","反选的商品规格桶大小 " + lists.size());
                } else {

                    Logger.i("TAG","全选的商品规格桶: " + lists);
                    Logger.i("TAG","全选的商品规格桶大小 " + lists.size());
                    Logger.i("TAG","打印全选积分商品的合计积分: " + sum);
                    tv.get(0).setText("合计积分:  " + sum);
                    list.clear();
                    list.addAll(lists);
                }
            }
        });

        // Quantity edits only show a toast and send the new count shu. The cart is not fetched
        // again unless End_of_cycle is already true.
        shoppingCar_recyc_adapter.setEditClickListener(new ShoppingCar_Recyc_Adapter.OnEditClickListener() {
            @Override
            public void onClick(View view, int position, List<ShopCarModel.DataBean> lists, int shu) {

                Toast.makeText(getApplicationContext(),"正在修改商品数量",Toast.LENGTH_SHORT).show();

                mPresenter.FixCarGoods(SPUtils.getInstance().getString("authorization"),lists.get(position).getId(),shu);

            }
        });

        // Opens the waiting dialog; deleteShopCarGoodsSus or getShopCarGoodsSus closes it.
        shoppingCar_recyc_adapter.setdeleteShopCarGoodsClickListener(new ShoppingCar_Recyc_Adapter.OndeleteShopCarGoodsClickListener() {
            @Override
            public void onClick(View view, int position, List<ShopCarModel.DataBean> lists, int shu) {

                //显示dialog等待
                showDialog();
                mPresenter.deleteShopCarGoods(SPUtils.getInstance().getString("authorization"),lists.get(position).getId());


            }
        });
        // Same dialog handling as the delete callback; addShopCarGoodsSus closes the dialog after
        // a delay.
        shoppingCar_recyc_adapter.setaddShopCarGoodssClickListener(new ShoppingCar_Recyc_Adapter.OnaddShopCarGoodsClickListener() {
            @Override
            public void onClick(View view, int position, List<ShopCarModel.DataBean> lists, int shu) {

                //显示dialog等待
                showDialog();
                mPresenter.addShopCarGoods(SPUtils.getInstance().getString("authorization"),lists.get(position).getId());

            }
        });

        // Row delete sends quantity 0 and sets End_of_cycle, so a successful FixCarGoods fetches
        // the cart again.
        shoppingCar_recyc_adapter.setDeleteClickListener(new ShoppingCar_Recyc_Adapter.OnDeleteClickListener() {
            @Override
            public void onClick(View view, int position, List<ShopCarModel.DataBean> lists) {

                showDialog();
                mPresenter.FixCarGoods(SPUtils.getInstance().getString("authorization"),lists.get(position).getId(),0);
                End_of_cycle =true;
                // remove returns true only if the id was selected. The total therefore drops only
                // for rows that had been counted in it.
                if (list.remove(Integer.valueOf(lists.get(position).getId()))) {
                    tv.get(0).setText("合计积分:  " + add(-lists.get(position).getConsume_points()));
                }

            }
        });
        // Both swipe gestures are off, so the cart refreshes only through the explicit
        // getShopCarGoods calls in this class.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * Adds a signed delta to num and returns the new total as text. Example: with num at 120,
     * add(-50) sets num to 70.0 and returns "70.0".
     */
    private String add(double nums) {


        num =nums+num;

        return String.valueOf(num);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopping_car;
    }

    @OnClick({R.id.tv_b,  R.id.tv_car_buy,R.id.tv_go,R.id.allcBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens MainActivity with the extra "id" set to 1.
            case R.id.tv_go:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                intent.putExtra("id",1);
                startActivity(intent);
                break;
            // Toggles between the 管理 and 完成 labels. The bottom button switches to match, 结算
            // (checkout) or 清空 (clear), and onViewClicked then branches on that text.
            case R.id.tv_b:
                if (tv_b.getText().equals("完成")){
                    tv_b.setText("管理");
                    tv_car_buy.setText("结算");
                }else if (tv_b.getText().equals("管理")){
                    tv_b.setText("完成");
                    tv_car_buy.setText("清空");
                }
                break;

            case R.id.tv_car_buy:
                // Both bottom actions need at least one selected entry; with an empty list only
                // the toast is shown.
                if (list.isEmpty()) {
                    Toast.makeText(getApplicationContext(),"请至少选择一款商品",Toast.LENGTH_SHORT).show();
                } else {
                    if (tv_car_buy.getText().equals("清空")) {
                        // Sends one quantity-0 request per selected id. Because End_of_cycle is
                        // set right after, each successful reply fetches the cart again, so three
                        // ids can cause three fetches.
                        for (int i = 0; i < list.size(); i++) {
                            Logger.i("打印商品规格桶大小",":++++++ " + list.size());
                            mPresenter.FixCarGoods(SPUtils.getInstance().getString("authorization"), list.get(i), 0);
                        }
                        End_of_cycle =true;
                        list.clear();
                        num = 0;
                        tv.get(0).setText("合计积分:  " + String.valueOf(0.0));
                    } else if (tv_car_buy.getText().equals("结算")) {
                        //发送请求结算
                        String item_id = "{\"item_id\":"+list+"}";
                        Logger.i("打印json请求参数","onViewClicked: " + item_id);
                        RequestBody item_ids = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),item_id);
                        mPresenter.createOrder(SPUtils.getInstance().getString("authorization"),item_ids);
                    }


                }
                break;
            case R.id.allcBox:
                // The box is unchecked at once, and the real selection comes from the popup
                // choice. The popup opens only when the user is logged in and the cart is not
                // empty.
                allcBox.setChecked(false);
                if (islogin.equals(true)) {
                    if (!isgoodsEmpty) {
                        showPopupWindow();
                    } else {
                        Toast.makeText(getApplicationContext(), "暂无商品", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * Builds a focusable popup with four choices. Each one calls a selection method on the adapter
     * and then dismisses the popup.
     */
    private void showPopupWindow() {

        // 设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuplayout, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        TextView custom = (TextView) contentView.findViewById(R.id.custom);
        TextView money = (TextView) contentView.findViewById(R.id.money);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView hot_mony = (TextView) contentView.findViewById(R.id.hot_mony);

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCar_recyc_adapter.all_custom();
                mPopWindow.dismiss();
            }
        });
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCar_recyc_adapter.all_money();
                mPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCar_recyc_adapter.unall();
                mPopWindow.dismiss();
            }
        });
        hot_mony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCar_recyc_adapter.all_hot_money();
                mPopWindow.dismiss();
            }
        });

        // The root of the attached checkbox supplies a window token for showAtLocation, which
        // places the popup 100 px above the bottom of the screen.
        View root = allcBox.getRootView();
        mPopWindow.showAtLocation(root, Gravity.BOTTOM,0,100);


    }

    @Override
    public void attachView() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getShopCarGoodsSus(ShopCarModel shopCarModel) {
        islogin=true;
        Logger.i("请求购物车列表接口成功回调","shopCarModel: ");

        refreshLayout.finishLoadMore(true);
        if (shopCarModel.getData().isEmpty()) {
            Logger.i("当前用户的购物车是否为空","getShopCarGoodsSus: 当前为空");
            isgoodsEmpty =true;
            no_goods.setVisibility(View.VISIBLE);
            fl_shop.setVisibility(View.GONE);

        } else {
            this.shopCarModel = shopCarModel;
            isgoodsEmpty =false;
            no_goods.setVisibility(View.GONE);
            fl_shop.setVisibility(View.VISIBLE);
            tv.get(1).setText("购物车(" +shopCarModel.getData().size() + ")");
            Logger.i("正在设置购物车的数量","getShopCarGoodsSus: " + shopCarModel.getData().size() );
            shoppingCar_recyc_adapter.setLists(shopCarModel);
        }

        disMissDialog();
    }

    @Override
    public void getShopCarGoodsErr(int code, String msg) {

        if (code == 401 ) {
            Toast.makeText(getApplicationContext(),"请登录",Toast.LENGTH_SHORT).show();
            islogin =false;
        }
    }

    @Override
    public void FixCarGoodsSus(Base base) {
        if (End_of_cycle) {
            mPresenter.getShopCarGoods(SPUtils.getInstance().getString("authorization"));

            Logger.i("循环完操作删除以后，正在更新适配器。","1111111111111111111111111111");
        }

    }

    @Override
    public void deleteShopCarGoodsSus(NewAddressModel newAddressModel) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disMissDialog();
            }
        },500);


    }

    @Override
    public void addShopCarGoodsSus(NewAddressModel newAddressModel) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                disMissDialog();
            }
        },500);

    }

    @Override
    public void createOrderSus(CreateModel createModel) {


        allcBox.setChecked(false);
        if (createModel.getCode() == -1) {
            Toast.makeText(getApplicationContext(),createModel.getMsg(),Toast.LENGTH_SHORT).show();

        } else if (createModel.getCode() == 0) {
            num = 0;
            tv.get(0).setText("合计积分:  " + String.valueOf(0.0));
            EventBus.getDefault().postSticky(new MyMessageEvent(0));
            Logger.i("创建订单成功","createOrderSus: " + createModel.getMsg());
            Intent intent = new Intent(getApplicationContext(),OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sn",createModel.getData().getOrder_sn());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void createOrderErr(Base base) {

    }

    @Override
    public void err(int code, String msg) {
        Toast.makeText(getApplicationContext(),code + "        " + msg,Toast.LENGTH_SHORT).show();

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent event) {

        Logger.d("TAG","getEventBus: 走到这里");

        if (event.num == 0) {
            mPresenter.getShopCarGoods(SPUtils.getInstance().getString("authorization"));

            if (!list.isEmpty()) {
                list.clear();
                Logger.d("TAG", "getEventBus: " + list);
            }

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            list.clear();
        } else {
            Logger.d("TAG","onHiddenChanged: 购物车碎片再一次进入前台");

            mPresenter.getShopCarGoods(SPUtils.getInstance().getString("authorization"));

            num =0d;

            list.clear();
            Logger.d("TAG","从新进入，打印商品规格通: " + list);
            listtype.clear();
            Logger.d("TAG","从新进入，打印商品type: " + listtype);

            tv.get(0).setText("合计积分:  " + String.valueOf(num));
        }

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.red1)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)          //解决状态栏和布局重叠问题，默认为false
                .init();
    }

    @Override
    public void configViews() {

    }
}
