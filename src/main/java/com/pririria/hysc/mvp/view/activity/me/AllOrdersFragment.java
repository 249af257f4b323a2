/*
 * Shows the user's full order list (type=0) in a RecyclerView with pull-to-refresh and load-more.
 * getListData and getPageData each open an HttpURLConnection on a new thread with the stored
 * authorization header, then parse the JSON into OrdersListModel on the UI thread. The first
 * replaces the adapter list and records lastPage, and the second appends. The page counter and
 * lastPage are shared between those UI-thread callbacks and mHandler, which ends a refresh (what
 * 1), loads the next page (what 2) or reports the end of data (what -2). Taps on an order or on
 * one of its goods open LogisticsDetailActivity.
 */
package com.pririria.hysc.mvp.view.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pririria.hysc.R;
import com.pririria.hysc.adapter.OrderListAdapater;
import com.pririria.hysc.modules.shop.activity.LogisticsDetailActivity;
import com.pririria.hysc.mvp.model.OrdersListModel;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.text.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 全部订单
 */
public class AllOrdersFragment extends Fragment {
    RefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    OrderListAdapater orderListAdapater;
    OrdersListModel ordersListModel;
    LinearLayout null_order,null_connect;
    LinearLayout recycler_tab;
    /**
     * The page last requested: mHandler case 2 raises it before fetching, case 1 resets it to 1,
     * and a failed page fetch rolls it back.
     */
    int page=1;
    /**
     * Stays 0 until a load returns a non-empty list, so load-more before then always ends with the
     * no-more-data message.
     */
    int lastPage=0;
    private static final String ARG_TITLE = "arg_title";
    public static Fragment newInstance() {
        AllOrdersFragment fragment = new AllOrdersFragment();
        return fragment;
    }
    /**
     * Stores the title under ARG_TITLE; nothing in this class reads it back.
     */
    public static AllOrdersFragment newInstance(String title) {
        AllOrdersFragment fragment = new AllOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These views are kept in fields because the background request callbacks update them
        // later.
        View view=inflater.inflate(R.layout.fragment_tab,container,false);
        recycler_tab=view.findViewById(R.id.recycler_tab);
        null_order=view.findViewById(R.id.null_order);
        null_connect=view.findViewById(R.id.null_connect);
        mRefreshLayout =  view.findViewById(R.id.refreshLayout);
        recyclerView=view.findViewById(R.id.recycler);
        //设置RecyclerView的管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置RecyclerView的适配器
        orderListAdapater=new OrderListAdapater(getContext());

        //设置订单项点击事件
        orderListAdapater.setOnItemClickListener( new OrderListAdapater.OnItemClickListener() {
            //订单整体物流
            @Override
            public void onClickOrderLogistics(@NonNull OrdersListModel.DataBean dataBean) {
                LogUtil.d(AllOrdersFragment.class, "onClickOrderLogistics...");

                final Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                // The order's sn is sent as the order id.
                intent.putExtra("intent_key_order_id", dataBean.getSn());
                intent.putExtra("intent_key_item_id", -1);    // 代表订单整体物流
                startActivity(intent);
            }
            //订单商品物流
            @Override
            public void onClickGoodsLogistics(@NonNull OrdersListModel.DataBean dataBean, int position) {
                LogUtil.d(AllOrdersFragment.class, "onClickGoodsLogistics...");

                final Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                intent.putExtra("intent_key_order_id", dataBean.getSn());
                // position indexes the order's details list, and that item's id selects the goods
                // whose logistics are shown.
                intent.putExtra("intent_key_item_id", dataBean.getDetails().get(position).getItem_id());
                startActivity(intent);
            }
        });
        //发送网路请求，从服务器端请求数据
        //获取首页数据网路请求，初始化
        getListData();
        //设置监听事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新
                getListData();
                //延时结束刷新
                Message message =new Message();
                message.what=1;
                mHandler.sendMessageDelayed(message,1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A new Message is built on each call because a Message cannot be sent again while
                // it is still queued.
                Message message =new Message();
                // A next page is requested only while page < lastPage, so the page counter can
                // reach lastPage at most. Any other case sends -2, the "no more data" message.
                if(page<lastPage){
                    // For example, with page 1 and lastPage 3, message 2 raises page to 2 and
                    // fetches page 2; once page reaches 3, the next pull sends -2.
                    message.what=2;
                    mHandler.sendMessageDelayed(message,1000);
                }else {
                    mHandler.sendEmptyMessage(-2);
                }
            }
        });


        return view;
    }
    //获取首页数据网路请求，初始化
    public void getListData(){
        // No page parameter is sent, and a later refresh leaves the page count to the handler's
        // reset.
        final String path= getString(R.string.base_url) + "api/mapp/orders?type=0";
        // Cancelable by tapping outside; the code below dismisses it on success, on a non-200
        // reply and on an exception.
        LoadingDailog loadingDailog=new LoadingDailog.Builder(getContext())
                .setMessage("正在加载")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        loadingDailog.show();

        new Thread(){

            @Override
            public void run() {
                try {
                    URL url;
                         Logger.i("TAG", "打印请求全部订单的接口地址: " + path);
                        url = new URL(path);
                    HttpURLConnection httpURLConnection=(HttpURLConnection)url.openConnection();
                    httpURLConnection.setRequestMethod("GET");//提交方式：get
                    // If the connect or read time runs out, an exception is thrown, and the catch
                    // block shows the connection-error view.
                    httpURLConnection.setConnectTimeout(5000);//连接超时
                    httpURLConnection.setReadTimeout(6000);//读取超时
                    httpURLConnection.setRequestProperty("Authorization",SPUtils.getInstance().getString("authorization"));
                    httpURLConnection.connect();

                    if (httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                        //把返回的数据，转换成String
                        InputStream inputStream=httpURLConnection.getInputStream();
                        ByteArrayOutputStream outputStream= new ByteArrayOutputStream();
                        // Reads in 1 KB chunks until read returns -1; toString decodes the bytes
                        // with the platform default charset.
                        byte[] bytes=new byte[1024];
                        int len=0;
                        while ((len = inputStream.read(bytes))!= -1) {
                            outputStream.write(bytes, 0, len);
                        }
                        final String result = outputStream.toString();
                        Logger.d("TAG", "打印请求的json数据: " + result);
                        outputStream.close();
                        inputStream.close();
                        // getActivity() is read once and checked for null, so a fragment detached
                        // before the response arrives skips the UI update.
                        final Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Parsing runs on the UI thread, so a parse exception here is
                                    // not caught by the try block of the network thread.
                                    ordersListModel=JSONObject.parseObject(result,OrdersListModel.class);
                                    if(ordersListModel.getData().size()!=0){
                                        recycler_tab.setVisibility(View.VISIBLE);
                                        null_order.setVisibility(View.GONE);
                                        // Taken from meta.last_page only when the list is
                                        // non-empty; an empty reply leaves the previous lastPage
                                        // in place.
                                        lastPage=ordersListModel.getMeta().getLast_page();
                                        orderListAdapater.setList(ordersListModel.getData());
                                        recyclerView.setAdapter(orderListAdapater);
                                    }else {
                                        recycler_tab.setVisibility(View.GONE);
                                        null_order.setVisibility(View.VISIBLE);
                                    }
                                    loadingDailog.dismiss();
                                }
                            });
                        }

                    }else {
                        // A non-200 status is shown as the empty-order view, not the
                        // connection-error view.
                        loadingDailog.dismiss();
                        final Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recycler_tab.setVisibility(View.GONE);
                                    null_order.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                    //断开连接
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDailog.dismiss();
                    final Activity activity = getActivity();
                    // Exceptions on the network thread, such as timeouts or an unreachable host,
                    // are the only path that shows null_connect.
                    if (activity != null && !activity.isDestroyed()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recycler_tab.setVisibility(View.GONE);
                                null_connect.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

            }
        }.start();
    }

    //处理刷新、加载更多与到底的消息
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //结束刷新
                    page=1;
                    mRefreshLayout.finishRefresh(true);
                    break;

                case 2:
                    //加载下一页
                    page++;
                    getPageData(page);
                    //结束加载
                    mRefreshLayout.finishLoadMore(true);
                    break;

                case -2:
                    //设置没有更多数据了
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    //提示已经到底
                    Toast.makeText(getContext(),"已经到底啦",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });


    //下一页数据
    public void getPageData(int pages){
        // Same endpoint as getListData, with the page number appended.
        final String path= getString(R.string.base_url) + "api/mapp/orders?type=0"+"&page="+pages+"";
        LoadingDailog loadingDailog=new LoadingDailog.Builder(getContext())
                .setMessage("正在加载")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        loadingDailog.show();

        new Thread(){

            @Override
            public void run() {
                try {
                    URL url;

                    url = new URL(path);
                    HttpURLConnection httpURLConnection=(HttpURLConnection)url.openConnection();
                    httpURLConnection.setRequestMethod("GET");//提交方式：get
                    httpURLConnection.setConnectTimeout(5000);//连接超时
                    httpURLConnection.setReadTimeout(6000);//读取超时
                    httpURLConnection.setRequestProperty("Authorization",SPUtils.getInstance().getString("authorization"));
                    httpURLConnection.connect();

                    if (httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                        //把返回的数据，转换成String
                        InputStream inputStream=httpURLConnection.getInputStream();
                        ByteArrayOutputStream outputStream= new ByteArrayOutputStream();
                        byte[] bytes=new byte[1024];
                        int len=0;
                        while ((len = inputStream.read(bytes))!= -1) {
                            outputStream.write(bytes, 0, len);
                        }
                        final String result = outputStream.toString();
                        outputStream.close();
                        inputStream.close();
                        final Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // setAddList appends to the rows already shown rather than
                                    // replacing them.
                                    ordersListModel=JSONObject.parseObject(result, OrdersListModel.class);
                                    loadingDailog.dismiss();
                                    orderListAdapater.setAddList(ordersListModel.getData());
                                    recyclerView.setAdapter(orderListAdapater);
                                    Log.e("result",ordersListModel.toString());
                                }
                            });
                        }
                    }
                    //断开连接
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDailog.dismiss();
                    // Posted to mHandler so that page is only changed on the main thread. It rolls
                    // back only if page still equals the failed page, so a refresh that reset page
                    // to 1 in the meantime is not undone. For example, if page 2 fails, page
                    // returns to 1 and the next pull asks for page 2 again.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page == pages) {
                                page--;
                            }
                        }
                    });
                }

            }
        }.start();
    }

}
