/*
 * Binds a list of order beans to RecyclerView rows. Each row shows the order number, a status
 * label, up to two action buttons chosen from the status and delivery-status pair, a cash and
 * points total, and a nested goods list driven by OrderDetailsAdapter. Cancel, delete and
 * confirm-receipt taps first ask for confirmation, then POST to the order endpoint with the stored
 * authorization token on an OkHttp worker thread. Each bind creates its own main-thread Handler,
 * which receives result codes from those callbacks and then either updates only that row's views
 * or removes the order and redraws the list. Logistics taps for a whole order or for a single
 * goods item go to an outside OnItemClickListener set through setOnItemClickListener.
 */
package com.pririria.hysc.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pririria.hysc.R;
import com.pririria.hysc.mvp.model.LogisticsModel;
import com.pririria.hysc.mvp.model.OrdersListModel;
import com.pririria.hysc.mvp.view.activity.order.OrderActivity;
import com.pririria.hysc.utils.LogUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every row reads its data from list by adapter position, and the click actions created during a
 * bind close over that position, the holder and that bind's handler.
 */
public class OrderListAdapater extends RecyclerView.Adapter<OrderListAdapater.MyViewHolder> {
    /**
     * Starts as an empty ArrayList so getItemCount returns 0 before any data arrives; setList
     * assigns the caller's list object itself, so later changes the caller makes to it show up
     * here after a notify.
     */
    List<OrdersListModel.DataBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Overwritten on every bind, so it refers to the nested adapter of the most recently bound
     * row, not to any particular order.
     */
    private OrderDetailsAdapter orderDetailsAdapter;

    /**
     * May stay null; both logistics click paths check it at tap time and only log when it is
     * missing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read by the message-2 branch of the row handler to fill the logistics dialog with the number
     * and company from its data.
     */
    private LogisticsModel logisticsModel;

    /**
     * Receives logistics requests: the whole order from the awaiting-receipt row's second button,
     * and a single goods item with its quantity, forwarded from the nested goods adapter.
     */
    public interface OnItemClickListener {
        void onClickOrderLogistics(@NonNull OrdersListModel.DataBean dataBean);

        void onClickGoodsLogistics(@NonNull OrdersListModel.DataBean dataBean, int quantity);
    }

    /**
     * The context is kept for inflating rows, reading the base_url string resource, and showing
     * toasts and dialogs.
     */
    public OrderListAdapater(Context context) {
        this.mContext = context;
    }

    public List<OrdersListModel.DataBean> getList() {
        return list;
    }

    /**
     * Neither setList nor setAddList notifies the adapter, so the caller has to call a notify
     * method afterwards for the RecyclerView to redraw.
     */
    public void setList(List<OrdersListModel.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends in the given order to whichever list is current, so after setList the caller's own
     * list object grows too; an empty argument changes nothing.
     */
    public void setAddList(List<OrdersListModel.DataBean> list) {
        for (OrdersListModel.DataBean data : list) {
            this.list.add(data);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the row's layout params be resolved against it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_list_show, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured once per bind so that a later delete result can remove this exact bean, even
        // though the handler runs only after the request returns.
        OrdersListModel.DataBean order = list.get(position);
        /**
         * 删除订单、确认收货后更新当前条目的UI
         */
        //主线程创建Handler，接收子线程传来的信息，直接更新列表项的UI
        Handler handler = new Handler() {
            // The no-argument Handler binds to the Looper of the creating thread; onBindViewHolder
            // runs on the main thread, so messages sent from OkHttp worker threads are handled
            // there, where views may be touched. The callbacks below send 1 after confirmed
            // receipt, 3 after cancel or delete, and -1 or -3 for their failures.
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                // 收到加载的数据去更新界面
                if (msg.what == 1) {
                    // Confirm-receipt success hides both actions and switches the label to
                    // completed in place, without a rebind.
                    holder.btn1.setVisibility(View.GONE);
                    holder.btn2.setVisibility(View.GONE);
                    holder.tv_static.setText("已完成");
                    Toast.makeText(mContext, "确认收货", Toast.LENGTH_SHORT).show();
                } else if (msg.what == 2) {

                    // The message text is built from logisticsModel's data at the moment the
                    // message is handled.
                    new AlertDialog.Builder(mContext)
                            .setTitle("物流详情")
                            .setMessage("订单号：" + logisticsModel.getData().getNo() + "，物流公司：" + logisticsModel.getData().getCompany())
                            .setPositiveButton("好的", null)
                            .show();
                } else if (msg.what == 3) {
                    // The order leaves the list, and the rows are bound again without it.
                    holder.order_layout.setVisibility(View.GONE);
                    // remove(Object) drops the first element equal to the captured bean, so it
                    // does not depend on the row still sitting at its bound position.
                    list.remove(order);
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "已删除", Toast.LENGTH_SHORT).show();
                } else if (msg.what == -1) {
                    // -1 comes from confirm receipt and -3 from cancel and delete. Either one is
                    // sent whether the request failed, the HTTP status was unsuccessful, or the
                    // server code was not 0, and each shows the same network-error toast.
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                } else if (msg.what == -2) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                } else if (msg.what == -3) {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        };


        holder.tv_orders_sn.setText("订单编号:" + list.get(position).getSn());
        // A recycled row may have been hidden or had btn1 hidden by the order it showed before.
        holder.order_layout.setVisibility(View.VISIBLE);
        holder.btn1.setVisibility(View.VISIBLE);
        // The status and delivery_status pair picks one of five row layouts. For example, status 1
        // with delivery_status 2 fails the first four tests and falls through to the closed label.
        int status = list.get(position).getStatus();
        int delivery_status = list.get(position).getDelivery_status();

        // Awaiting exchange: btn1 opens OrderActivity for this order and btn2 offers cancellation.
        // This is the only branch that shows btn2, and every branch sets btn2's visibility, so
        // btn2 needs no reset above.
        if (status == 0 && delivery_status == 0) {
            holder.tv_static.setText("待兑换");
            holder.btn1.setText("去兑换");
            holder.btn1.setOnClickListener((v) -> {
                Intent intent = new Intent(mContext, OrderActivity.class);
                Bundle bundle = new Bundle();
                // OrderActivity receives the order number under the key "sn".
                bundle.putString("sn", list.get(position).getSn());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            });
            holder.btn2.setText("取消订单");
            holder.btn2.setVisibility(View.VISIBLE);
            holder.btn2.setOnClickListener((v) -> {
                // The dialog uses the row view's context, and nothing is sent until its positive
                // button is pressed.
                new AlertDialog.Builder(holder.itemView.getContext())
                        .setTitle("取消订单")
                        .setMessage("确定取消？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * 取消订单
                                 */
                                LoadingDailog dailog = new LoadingDailog.Builder(holder.itemView.getContext())
                                        .setMessage("请稍候...")
                                        .setCancelable(true)
                                        .setCancelOutside(true)
                                        .create();
                                // A separate thread closes the loading dialog after a fixed
                                // one-second sleep, or at once if that sleep is interrupted,
                                // regardless of when the request answers.
                                dailog.show();
                                // 关闭弹出框
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            dailog.dismiss();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            dailog.dismiss();
                                        }
                                    }
                                }).start();
                                // The path is base_url followed by api/mapp/orders/, the order
                                // number and /cancel, read from the list when the confirm button
                                // is pressed.
                                String cancelOrderurl = mContext.getString(R.string.base_url) + "api/mapp/orders/" + list.get(position).getSn() + "/cancel";//取消订单
                                String authorizationStr = SPUtils.getInstance().getString("authorization");//从SP中取出token:authorization

                                // The POST carries an empty form body, so the order number travels
                                // only in the URL and the token only in the Authorization header.
                                OkHttpClient client = new OkHttpClient();
                                FormBody formBody = new FormBody.Builder().build();
                                Request request = new Request.Builder()
                                        .url(cancelOrderurl)
                                        .addHeader("Authorization", authorizationStr)
                                        .post(formBody)
                                        .build();
                                // enqueue runs the request off the main thread and calls back on
                                // an OkHttp worker thread, which is why results go through handler
                                // instead of touching views here.
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.e("删除订单失败", e.getMessage());
                                        handler.sendEmptyMessage(-3);
                                    }

                                    @Override
                                    public void onResponse(Call call, final Response response) throws IOException {
                                        // Any HTTP status outside 200–299 is reported as -3
                                        // without reading the body.
                                        if (!response.isSuccessful()) {
                                            handler.sendEmptyMessage(-3);
                                            return;
                                        }
                                        /*请求成功之后执行的代码*/
                                        String str = response.body().string();//获取返回的json数据：字符串类型
                                        JSONObject jsonObject = JSONObject.parseObject(str);//把字符串转为json对象
                                        // Success is decided by the reply's code field: its string
                                        // form must equal "0", so both a numeric 0 and a string
                                        // "0" pass, and any other value sends -3.
                                        if ("0".equals(jsonObject.get("code").toString())) {
                                            Log.e("删除订单返回结果", jsonObject.get("msg").toString());
                                            //给主线程传递信息更新 UI操作
                                            handler.sendEmptyMessage(3);
                                        } else {
                                            // Message.obtain takes a message from the pool, and
                                            // the parsed reply is attached in obj alongside the
                                            // failure code.
                                            Message msg = Message.obtain();
                                            msg.what = -3;
                                            msg.obj = jsonObject;
                                            handler.sendMessage(msg);
                                            Log.e("删除订单返回结果", jsonObject.get("msg").toString());
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            });
        } else if (status == 1 && delivery_status == 0 || status == 1 && delivery_status == 3) {
            // Awaiting shipment covers status 1 with delivery_status 0 or 3; btn1 only shows the
            // preparing label here.
            holder.tv_static.setText("待发货");
            holder.btn1.setText("筹备中");
            // Clearing the listener matters because a recycled holder may still carry a click
            // action set for another status.
            holder.btn1.setOnClickListener(null);
            holder.btn2.setVisibility(View.GONE);
        } else if (status == 1 && delivery_status == 1) {
            // Awaiting receipt: btn1 confirms receipt, while btn2 gets a logistics label and
            // listener but is left hidden.
            holder.tv_static.setText("待收货");
            holder.btn1.setText("确认收货");
            holder.btn2.setText("查看物流");
            holder.btn2.setVisibility(View.GONE);
            holder.btn1.setOnClickListener((v) -> {
                new AlertDialog.Builder(v.getContext())
                        .setTitle("已确认收货?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * 确认收货
                                 */
                                String ConfirmorderUrl = mContext.getString(R.string.base_url) + "api/mapp/orders/" + list.get(position).getSn() + "/affirmed"; //确认订单
                                String authorizationStr = SPUtils.getInstance().getString("authorization");//从SP中取出token:authorization

                                OkHttpClient client = new OkHttpClient();
                                FormBody formBody = new FormBody.Builder().build();
                                Request request = new Request.Builder()
                                        .url(ConfirmorderUrl)
                                        .addHeader("Authorization", authorizationStr)
                                        .post(formBody)
                                        .build();
                                // Same flow as cancelling but without a loading dialog: success
                                // sends 1, and every failure path sends -1.
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.e("确认收货失败", e.getMessage());
                                        handler.sendEmptyMessage(-1);
                                    }

                                    @Override
                                    public void onResponse(Call call, final Response response) throws IOException {
                                        if (!response.isSuccessful()) {
                                            handler.sendEmptyMessage(-1);
                                            return;
                                        }
                                        /*请求成功之后执行的代码*/
                                        String str = response.body().string();//获取返回的json数据：字符串类型
                                        JSONObject jsonObject = JSONObject.parseObject(str);//把字符串转为json对象
                                        if ("0".equals(jsonObject.get("code").toString())) {
                                            Log.e("确认收货返回结果", jsonObject.get("msg").toString());
                                            handler.sendEmptyMessage(1);
                                        } else {
                                            handler.sendEmptyMessage(-1);
                                            Log.e("确认收货返回结果", jsonObject.get("msg").toString());
                                        }

                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            });
            // The bean is taken at bind time, so the logistics callback hands over the order this
            // row showed when it was bound.
            OrdersListModel.DataBean dataBean = list.get(position);
            holder.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer listener is checked on each tap, so a listener set after binding
                    // still receives later taps.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClickOrderLogistics(dataBean);
                    } else {
                        LogUtil.i(OrderListAdapater.class, "OnItemClickListener 没有设置");
                    }
                }
            });
        } else if (status == 2) {
            // Completed: btn1 is labelled delete and given a confirm-then-post action, but it is
            // hidden along with btn2.
            holder.tv_static.setText("交易完成");
            holder.btn1.setText("删除");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn1.setOnClickListener((v) -> {
                new AlertDialog.Builder(holder.itemView.getContext())
                        .setTitle("删除订单")
                        .setMessage("确定删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /**
                                 * 删除订单
                                 */

                                LoadingDailog dailog = new LoadingDailog.Builder(holder.itemView.getContext())
                                        .setMessage("请稍候...")
                                        .setCancelable(true)
                                        .setCancelOutside(true)
                                        .create();
                                // Follows the cancel flow: a one-second loading dialog, an empty
                                // POST with the token, then 3 on success and -3 on any failure.
                                dailog.show();
                                // 关闭弹出框
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            dailog.dismiss();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            dailog.dismiss();
                                        }
                                    }
                                }).start();
                                String deleteOrderurl = mContext.getString(R.string.base_url) + "api/mapp/orders/" + list.get(position).getSn() + "/cancel";//取消订单
                                String authorizationStr = SPUtils.getInstance().getString("authorization");//从SP中取出token:authorization

                                OkHttpClient client = new OkHttpClient();
                                FormBody formBody = new FormBody.Builder().build();
                                Request request = new Request.Builder()
                                        .url(deleteOrderurl)
                                        .addHeader("Authorization", authorizationStr)
                                        .post(formBody)
                                        .build();
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.e("删除订单失败结果", e.getMessage());
                                        handler.sendEmptyMessage(-3);
                                    }

                                    @Override
                                    public void onResponse(Call call, final Response response) throws IOException {
                                        if (!response.isSuccessful()) {
                                            handler.sendEmptyMessage(-3);
                                            return;
                                        }
                                        /*请求成功之后执行的代码*/
                                        String str = response.body().string();//获取返回的json数据：字符串类型
                                        JSONObject jsonObject = JSONObject.parseObject(str);//把字符串转为json对象

                                        if ("0".equals(jsonObject.get("code").toString())) {
                                            Log.e("删除订单返回结果", jsonObject.get("msg").toString());
                                            //给主线程传递信息更新 UI操作
                                            handler.sendEmptyMessage(3);
                                        } else {
                                            Message msg = Message.obtain();
                                            msg.what = -3;
                                            msg.obj = jsonObject;
                                            handler.sendMessage(msg);
                                            Log.e("删除订单返回结果", jsonObject.get("msg").toString());
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            });
        } else {
            // Every combination not matched above is shown as closed, with both buttons hidden.
            holder.tv_static.setText("已关闭");
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
        }


        // The pattern ".00" always prints two decimals: 12.5 becomes "12.50", and 3.456 becomes
        // "3.46" under DecimalFormat's default half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        // Both amounts arrive as strings, and parseFloat throws on null or non-numeric text, so
        // these fields must hold numbers.
        Float total_consume_points = Float.parseFloat(list.get(position).getTotal_consume_points());
        Float total = Float.parseFloat(list.get(position).getTotal());
        // The boxed Floats unbox when compared with 0, so the test is numeric. Which amounts are
        // nonzero picks the summary: total "0" with points "150" and 3 items gives
        // "共计3件商品，合计：150.00积分", and when both are zero only the item count is shown.
        if (total_consume_points != 0 && total != 0) {
            holder.tv_total.setText("共计" + list.get(position).getItem_total_nums() + "件商品，合计：" + decimalFormat.format(total) + "元/" + decimalFormat.format(total_consume_points) + "积分");
        } else if (total_consume_points != 0 && total == 0) {
            holder.tv_total.setText("共计" + list.get(position).getItem_total_nums() + "件商品，合计：" + decimalFormat.format(total_consume_points) + "积分");

        } else if (total_consume_points == 0 && total != 0) {
            holder.tv_total.setText("共计" + list.get(position).getItem_total_nums() + "件商品，合计：" + decimalFormat.format(total) + "元");
        } else {
            holder.tv_total.setText("共计" + list.get(position).getItem_total_nums() + "件商品");
        }



        // A new layout manager and nested adapter are created on each bind; OrderDetailsAdapter
        // receives the whole list plus this row's position.
        holder.rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        orderDetailsAdapter = new OrderDetailsAdapter(mContext, list, position);

        //订单下的商品列表
        holder.rv_goods.setAdapter(orderDetailsAdapter);

        // Goods-level logistics taps from the nested list are forwarded unchanged to the outer
        // listener, or only logged when none is set.
        orderDetailsAdapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {
            @Override
            public void onClickGoodsLogistics(@NonNull OrdersListModel.DataBean dataBean, int quantity) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickGoodsLogistics(dataBean, quantity);
                } else {
                    LogUtil.i(OrderListAdapater.class, "OnItemClickListener not set");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, including one swapped in by setList.
        return list.size();
    }

    /**
     * Replaces any earlier listener; passing null makes logistics taps only log.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //创建MyViewHolder类 ，是RecyclerView.ViewHolder的子类
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_goods;
        private LinearLayout order_layout;//订单layout
        TextView tv_orders_sn, tv_static, tv_total, points, feight_num;
        Button btn1;
        Button btn2;

        /**
         * Each view is looked up once per holder, so rebinding only sets text, visibility and
         * listeners on cached references.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            order_layout = itemView.findViewById(R.id.order_layout);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            feight_num = itemView.findViewById(R.id.feight_num);//运费
            tv_orders_sn = itemView.findViewById(R.id.tv_orders_sn);//订单号
            tv_static = itemView.findViewById(R.id.tv_static);//订单状态
            tv_total = itemView.findViewById(R.id.tv_total);//合计
            points = itemView.findViewById(R.id.points);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 = itemView.findViewById(R.id.btn2);
            // setFlags replaces the paint's whole flag set with strike-through alone, so the
            // freight text is always drawn crossed out.
            feight_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
        }
    }


}
