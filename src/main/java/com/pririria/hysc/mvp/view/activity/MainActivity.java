/*
 * Hosts four tab fragments in one container and switches among them from a bottom bar, recoloring
 * each tab's icon and label to mark the selected one. configViews builds the fragment list and the
 * matching red and gray icon lists, clears any fragments left in the container, and shows the home
 * fragment. changeSelected does the actual switching inside a transaction that its caller creates
 * and commits. Bar clicks, the cart's continue-shopping callback and the home fragment's category
 * callback all switch tabs through changeSelected. Two back presses within two seconds close all
 * activities through ActivityTaskManager.
 */
package com.pririria.hysc.mvp.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.modules.main.fragments.HomeFragment;
import com.pririria.hysc.modules.shop.fragments.ShoppingCarFragment;
import com.pririria.hysc.mvp.contract.LoginContract;
import com.pririria.hysc.mvp.view.fragment.CategoryFragment;
import com.pririria.hysc.mvp.view.fragment.MeFragment;
import com.pririria.hysc.utils.ActivityTaskManager;
import com.pririria.hysc.utils.Eventbus.MyMessageEvent;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.ToastUtil;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * ivRed and ivGray hold drawable ids indexed the same way as fragments, ivBGList and
     * tvColorList: 0 home, 1 category, 2 cart, 3 me.
     */
    private List<Integer> ivRed = new ArrayList<>();
    private List<Integer> ivGray = new ArrayList<>();
    @BindViews({R.id.iv_home, R.id.iv_class, R.id.iv_car, R.id.iv_me})
    List<ImageView> ivBGList;
    @BindViews({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    List<TextView> tvColorList;
    private List<Fragment> fragments;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press shows the toast.
     */
    private long mExitTime;

    HomeFragment homeFragment;
    CategoryFragment CategoryFragment;
    ShoppingCarFragment carFragment;
    MeFragment meFragment;
    GoodsDetailActivity mGoodsDetailActivity;
    int do_id = 0;
    FragmentManager manager = getSupportFragmentManager();
    public FragmentTransaction fragmentTransaction;

    @Override
    public void initWindow() {
        //将当前activity存入activity管理器
        ActivityTaskManager.getInstance().putActivity("MainActivity", this);
        Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().getActivity("MainActivity"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        CategoryFragment = new CategoryFragment();
        carFragment = new ShoppingCarFragment();
        // Continue shopping from the cart switches to tab 1; the transaction is stored in the
        // shared fragmentTransaction field and committed right away.
        carFragment.setOnItemClickListener(new ShoppingCarFragment.OnItemClickListener() {
            @Override
            public void onClickToShopping() {
                // 在购物车里有继续购物按钮的点击事件。
                fragmentTransaction = manager.beginTransaction();
                changeSelected(1, fragmentTransaction);
                fragmentTransaction.commit();
            }
        });
        meFragment = new MeFragment();
        mGoodsDetailActivity = new GoodsDetailActivity();

        fragments.add(homeFragment);
        fragments.add(CategoryFragment);
        fragments.add(carFragment);
        fragments.add(meFragment);

        ivRed.add(R.drawable.home_red);
        ivRed.add(R.drawable.fenlei_red);
        ivRed.add(R.drawable.car_red);
        ivRed.add(R.drawable.me_red);

        ivGray.add(R.drawable.home_gray);
        ivGray.add(R.drawable.fenlei_gray);
        ivGray.add(R.drawable.car_gray);
        ivGray.add(R.drawable.me_gray);

        // Fragments already in fl_content, such as ones the manager restored after the activity
        // was recreated, are removed so the new instances do not stack over them; only home is
        // added now, and the others are added the first time their tab is chosen.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        for (Fragment restored : manager.getFragments()) {
            if (restored.getId() == R.id.fl_content) {
                fragmentTransaction.remove(restored);
            }
        }
        // Only the fragment is shown here; the tab icons and labels keep whatever the layout sets
        // until changeSelected runs.
        fragmentTransaction.add(R.id.fl_content, homeFragment).show(homeFragment).commit();

        homeFragment.setOnCateClickListener(new HomeFragment.OnCateClickListener() {
            @Override
            public void onItemClick(int position, int page) {

                LogUtil.d(MainActivity.class, "homeFragment.setOnCateClickListener onItemClick ===> cateId "+ position);
                LogUtil.d(MainActivity.class, "homeFragment.setOnCateClickListener onItemClick ===> page "+ page);

                // Only position 1 changes tabs, to the category tab; any other position is just
                // logged.
                if (position == 1) {
                    FragmentTransaction childFragmentTransaction = manager.beginTransaction();
                    changeSelected(1, childFragmentTransaction);
                    childFragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Each bar click opens a new transaction, lets changeSelected fill it and commits it; an id
     * outside the four cases commits an empty transaction.
     */
    @OnClick({R.id.rl_0, R.id.rl_1, R.id.rl_2, R.id.rl_3})
    public void onViewClicked(View view) {
        // 获取FragmentTransaction对象
        fragmentTransaction = manager.beginTransaction();
        switch (view.getId()) {
            /**
             * fragment_transaction方法
             * add() 向Activity中添加一个Fragment
             * remove() 从Activity中移除一个Fragment
             * replace() 替换Activity中已有的那个Fragment
             * hide() 隐藏一个Activity中的Fragment
             * show() 显示一个Activity中隐藏的Fragment
             * */
            case R.id.rl_0:
                changeSelected(0, fragmentTransaction);
                break;
            case R.id.rl_1:
                changeSelected(1, fragmentTransaction);
                break;
            case R.id.rl_2:
                changeSelected(2, fragmentTransaction);
                break;
            case R.id.rl_3:
                changeSelected(3, fragmentTransaction);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    // 改变底部的选项卡状态
    public void changeSelected(int position, FragmentTransaction fragmentTransaction) {
        // Adds the target fragment on first use so that show() in the loop has something to show;
        // later calls find it added and skip this step. position must be 0 to 3, or get() throws
        // IndexOutOfBoundsException.
        if (fragments.get(position).isAdded() == false) {
            fragmentTransaction.add(R.id.fl_content, fragments.get(position));
        }
        // Example with position 2: the cart fragment is shown with car_red and the home_opt color,
        // while tabs 0, 1 and 3 are hidden and get their gray icon and the home_no_opt color. The
        // fragment change takes effect only when the caller commits, but the icon and color
        // changes happen at once.
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                fragmentTransaction.show(fragments.get(position));
                ivBGList.get(i).setBackgroundResource(ivRed.get(i));
                tvColorList.get(i).setTextColor(getResources().getColor(R.color.home_opt));

            } else {
                fragmentTransaction.hide(fragments.get(i));
                ivBGList.get(i).setBackgroundResource(ivGray.get(i));
                tvColorList.get(i).setTextColor(getResources().getColor(R.color.home_no_opt));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: with mExitTime 0, a press at 10000 ms gives a gap over 2000, so the
            // toast shows and mExitTime becomes 10000; a second press at 11500 ms gives a gap of
            // 1500 and goes to the exit branch. A gap of exactly 2000 also exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //完全退出，从activity管理器中移除所有的字段和值；
                ActivityTaskManager.getInstance().closeAllActivity();
                onBackPressed();
                Logger.d("获取存到activity管理器中的活动名称", "initWindow: " + ActivityTaskManager.getInstance().size());
                finish();
            }
            // The back key is consumed in both branches, so super.onKeyDown never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(MyMessageEvent num) {
        Logger.d("TAG", "商品详情页跳转传值");
        // Only num 1 sets do_id; other values leave it unchanged, and nothing here resets it.
        if (num.num == 1) {
            do_id = 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return null;
    }

    @Override
    protected void setDefaultWindow() {
        // Resets the status bar styling to ImmersionBar defaults for this screen.
        ImmersionBar.with(this).reset().init();
    }
}
