/*
 * Backs the shopping-cart RecyclerView: each row shows one ShopCarModel.DataBean with its name, a
 * price formatted by item type, an editable quantity, a selection checkbox and a swipe-revealed
 * delete area. setLists must run first; it takes the model's data list and resets every item to
 * unchecked and enabled, after which the bulk methods all_custom, all_money, all_hot_money and
 * unall rewrite check flags by type and report through the all-select listener. The quantity
 * buttons and the quantity field only update the text and hand the new count to the add, reduce or
 * edit listener. Checking one box limits selection to items of the same type by disabling the
 * rest, until the last checked id leaves the_same_type_joined. The two swipe indices decide at
 * bind time which rows are opened, and each state change ends with notifyDataSetChanged so all
 * rows rebind.
 */
package com.pririria.hysc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.modules.shop.activity.GoodsDetailActivity;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.utils.text.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
购物车列表适配器
* */
public class ShoppingCar_Recyc_Adapter extends RecyclerView.Adapter<ShoppingCar_Recyc_Adapter.MyViewHolder> {

    private static final String TAG = "ShoppingCar_Recyc_Adapter";
    /**
     * Rows shown by the adapter; after setLists it holds the list returned by
     * shopCarModel.getData(), and every check and enabled flag the adapter changes is written onto
     * these items.
     */
    private List<ShopCarModel.DataBean> lists = new ArrayList<>();
    /**
     * Set only by setLists; the bulk selectors and onBindViewHolder dereference it, so setLists
     * must have run with non-empty data before they are used.
     */
    private ShopCarModel shopCarModel;

    private Map<Integer, Boolean> map_type = new HashMap<>();

    /**
     * Type of the item most recently checked through its checkbox, -1 until then; enabled flags
     * are recomputed against it on each check.
     */
    private int select_type = -1;
    private Set<Integer> the_same_type = new HashSet<>();
    /**
     * Ids of items checked through their checkbox and not yet unchecked; while it is non-empty,
     * items of other types stay disabled. The bulk selectors check items without adding ids here,
     * and setLists and unall empty it.
     */
    private Set<Integer> the_same_type_joined = new HashSet<>();

    private Set<Integer> the_different_type = new HashSet<>();


    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    private OnCheckBokClickListener monCheckBokClickListener = null;
    private OnAllCheckBokClickListener monAllCheckBokClickListener = null;
    private OnEditClickListener monEditClickListener = null;
    private OnDeleteClickListener monDeleteClickListener = null;
    private OndeleteShopCarGoodsClickListener mondeleteShopCarGoodsClickListener = null;
    private OnaddShopCarGoodsClickListener monaddShopCarGoodsClickListener = null;
    List<Integer> list = new ArrayList<>();

    int one = 0;
    Boolean point = false;
    Boolean money = false;
    private int lastPressIndex = -1;//swipe
    /**
     * Position recorded by onClosed when a row was swiped shut; binding also opens the row at this
     * position, and onOpened on a new row resets it to -1.
     */
    private int closeIndex = -1;//swipe
    private Boolean is_type = false;


    public ShoppingCar_Recyc_Adapter(Context context) {
        this.mContext = context;

    }

    public interface OnItemClickListener {
        void onClick(View view, int position, List<ShopCarModel.DataBean> list);
    }
    //---------------------------------------购物车，选中一个商品
    public interface OnCheckBokClickListener {
        /**
         * isChecked matches the new checkbox state; the item's isCheck flag is already written
         * when this runs, but when checking, the enabled flags of other items are recomputed only
         * afterwards.
         */
        void onClick(View view, int position, List<ShopCarModel.DataBean> list, boolean isChecked);
    }
    //---------------------------------------购物车，全部选中商品
    public interface OnAllCheckBokClickListener {
        /**
         * list is shopCarModel.getList() after a bulk selection, and commodity the String the
         * model returns from getAllpointes, getAllmoney or clear_point.
         */
        void onClick(List<Integer> list, String commodity);
    }

    //---------------------------------------购物车，增加商品
    public interface OnaddShopCarGoodsClickListener {
        /**
         * number is the already incremented count, which the row's field shows before this is
         * called.
         */
        void onClick(View view, int position, List<ShopCarModel.DataBean> list, int number);
    }

    //---------------------------------------购物车，删除商品
    public interface OndeleteShopCarGoodsClickListener {
        /**
         * number is the decremented count, zero or more; the field already shows it when this is
         * called.
         */
        void onClick(View view, int position, List<ShopCarModel.DataBean> list, int number);
    }

    //---------------------------------------购物车，编辑按钮
    public interface OnEditClickListener {
        /**
         * count is the parsed value of the quantity field, passed both from tv_sus clicks and from
         * the keyboard Done action.
         */
        void onClick(View view, int position, List<ShopCarModel.DataBean> list, int count);
    }

    //---------------------------------------购物车，删除按钮
    public interface OnDeleteClickListener {
        /**
         * Called from the swipe-revealed delete view with the row position and the whole list; the
         * adapter removes nothing itself.
         */
        void onClick(View view, int position, List<ShopCarModel.DataBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener monItemClickListener) {
        this.mOnItemClickListener = monItemClickListener;
    }

    public void setCheckBokClickListener(OnCheckBokClickListener monCheckBokClickListener) {
        this.monCheckBokClickListener = monCheckBokClickListener;
    }

    public void setAllCheckBokClickListener(OnAllCheckBokClickListener monAllCheckBokClickListener) {
        this.monAllCheckBokClickListener = monAllCheckBokClickListener;
    }

    public void setEditClickListener(OnEditClickListener monEditClickListener) {
        this.monEditClickListener = monEditClickListener;
    }

    public void setDeleteClickListener(OnDeleteClickListener monDeleteClickListener) {
        this.monDeleteClickListener = monDeleteClickListener;
    }

    public void setdeleteShopCarGoodsClickListener(OndeleteShopCarGoodsClickListener mondeleteShopCarGoodsClickListener) {
        this.mondeleteShopCarGoodsClickListener = mondeleteShopCarGoodsClickListener;
    }


    public void setaddShopCarGoodssClickListener(OnaddShopCarGoodsClickListener monaddShopCarGoodsClickListener) {
        this.monaddShopCarGoodsClickListener = monaddShopCarGoodsClickListener;
    }




    //设置初始化状态
    public void setLists(ShopCarModel shopCarModel) {
        // An empty data list leaves everything as it was, including the previous model, rows and
        // flags.
        if (!shopCarModel.getData().isEmpty()) {
            this.shopCarModel = shopCarModel;
            // lists now refers to what getData() returned, so the flags set below are written onto
            // the model's own items.
            lists = this.shopCarModel.getData();
            the_same_type_joined.clear();
            // Every item starts unchecked and enabled, matching the emptied the_same_type_joined
            // set, so no type restriction survives a reload.
            for (int i = 0; i < lists.size(); i++) {
                map_type.put(i, true);
                lists.get(i).setisCheck(false);
                lists.get(i).set_isEnabled(true);
            }
            // Resetting both swipe indices to -1 makes every row close on the rebind that follows.
            lastPressIndex = -1;
            closeIndex = -1;
            notifyDataSetChanged();
        }
    }

    //刷新整个列表
    public void all() {
        // Rebinds without touching the swipe indices, unlike notifyLists, so a row recorded as
        // open stays open.
        notifyDataSetChanged();
    }


    /**---------------------------------------购物车，全部选中积分商品-------------------------------------*/
    public void all_custom() {
        // Checks every type 2 item, the rows priced in points only; shopCarModel.clear() runs
        // before the loop adds each checked id with setList, and getList() is then handed to the
        // listener.
        shopCarModel.clear();
        for (int i = 0; i < lists.size(); i++) {
            // Type 3 rows are unchecked; rows of any other type, such as 0, keep their current
            // check flag, and no enabled flag is changed.
            if (lists.get(i).getType() == 2) {
                lists.get(i).setisCheck(true);
                shopCarModel.setList(lists.get(i).getId());
            } else if (lists.get(i).getType() == 3) {
                lists.get(i).setisCheck(false);
            }
        }
        Logger.d("TAG", "打印选中积分商品的规格: " + shopCarModel.getList() );
        //通知全选监听，计算选中价格
        monAllCheckBokClickListener.onClick(shopCarModel.getList(), shopCarModel.getAllpointes());
        lastPressIndex = -1;
        closeIndex = -1;
        notifyDataSetChanged();
    }

    /**---------------------------------------购物车，全部选中积分加现金商品-------------------------------------*/
    public void all_money() {
        // Same pattern as all_custom for type 3 items, priced in points plus cash: type 3 rows are
        // checked and their ids collected, type 2 rows unchecked, other types left as they are.
        shopCarModel.clear();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getType() == 2) {
                lists.get(i).setisCheck(false);
            } else if (lists.get(i).getType() == 3) {
                lists.get(i).setisCheck(true);
                shopCarModel.setList(lists.get(i).getId());
            }
        }
        monAllCheckBokClickListener.onClick(shopCarModel.getList(), shopCarModel.getAllmoney());
        lastPressIndex = -1;
        closeIndex = -1;
        Logger.d("TAG", "打印选中现金商品的规格: " + shopCarModel.getList());
        notifyDataSetChanged();
    }

    /**---------------------------------------购物车，全部选中现金商品-------------------------------------*/
    public void all_hot_money() {
        // Type 0 rows, priced in cash only, are checked and collected; unlike the other two
        // selectors, every other row is unchecked whatever its type.
        shopCarModel.clear();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getType() == 0) {
                lists.get(i).setisCheck(true);
                shopCarModel.setList(lists.get(i).getId());
            } else {
                lists.get(i).setisCheck(false);
            }
        }
        monAllCheckBokClickListener.onClick(shopCarModel.getList(), shopCarModel.getAllmoney());
        lastPressIndex = -1;
        closeIndex = -1;
        Logger.d("TAG", "打印选中现金商品的规格: " + shopCarModel.getList());
        notifyDataSetChanged();
    }

    /**---------------------------------------购物车，全部取消选中-------------------------------------*/
    public void unall() {
        Logger.d("TAG", "反选被执行: ");
        // Unchecks and re-enables every row and empties the_same_type_joined, which lifts the type
        // restriction set by checkbox clicks.
        shopCarModel.clear();
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setisCheck(false);
            lists.get(i).set_isEnabled(true);
        }
        the_same_type_joined.clear();
        monAllCheckBokClickListener.onClick(shopCarModel.getList(), shopCarModel.clear_point());
        lastPressIndex = -1;
        closeIndex = -1;
        notifyDataSetChanged();
    }

    //刷新数据
    public void addLists(List<ShopCarModel.DataBean> lists) {
        // Appends to whatever lists currently refers to; the check and enabled flags of the new
        // items are not reset here.
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    //清理列表对象
    public void clear() {
        // Empties the list in place, which after setLists is the list object taken from getData();
        // shopCarModel itself stays set.
        lists.clear();
        one = 0;
        Logger.d("TAG", "正在清理商品type桶");
        notifyDataSetChanged();
    }


    /**---------------------------------------设置开关时，正常刷新显示-------------------------------------*/

    public void notifyLists() {
        // For display-only changes: both swipe indices go back to -1 so every row rebinds closed.
        lastPressIndex = -1;
        closeIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns the trimmed field text as an int, or null when it cannot be parsed: "  12 " gives
     * 12, while "", "abc" or "99999999999" (outside int range) give null; a leading minus is
     * accepted, so "-3" gives -3.
     */
    private static Integer parseCount(EditText editText) {
        try {
            return Integer.valueOf(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoppingcar_recycle_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int pos) {

        /**
         * 点击复选框
         * */
        //1.设置选中可用
        viewHolder.icon_check.setButtonDrawable(null);
        // Views are recycled, so the checkbox background and enabled state are reset first;
        // otherwise a checked or disabled look from another item could remain on this row.
        viewHolder.icon_check.setBackground(mContext.getResources().getDrawable(R.drawable.yuan));
        viewHolder.icon_check.setEnabled(true);


        this.one = 0;
        viewHolder.name.setText(lists.get(pos).getGoods().getName());
        //规格价格
        if (shopCarModel.getData().get(pos).getType() == 2) {
            viewHolder.price.setText(lists.get(pos).getConsume_points() + "积分");
        } else if (shopCarModel.getData().get(pos).getType() == 3) {
            viewHolder.price.setText(lists.get(pos).getConsume_points() + "积分/￥" + lists.get(pos).getSale_price());
        } else if (shopCarModel.getData().get(pos).getType() == 0) {
            viewHolder.price.setText("￥" + lists.get(pos).getSale_price());
        }

        //规格数量
        viewHolder.car_number.setText(Integer.toString(lists.get(pos).getNum()));
        //隐藏修改数量的浮层
        viewHolder.fl_sus.setVisibility(View.GONE);
        Logger.d("TAG", "打印商品信息里面的type: " + lists.get(pos).getGoods().getType());


        /**
         * 遍历商品列表，根据选择状态不同，商品规格选择情况不同
         * */
        ////   遍历购物车在列表上的状态
        viewHolder.icon_check.setChecked(lists.get(pos).getisCheck());
        // The checked drawable replaces the default ring set at the start of binding.
        if (lists.get(pos).getisCheck()) {
            viewHolder.icon_check.setBackground(mContext.getResources().getDrawable(R.drawable.xuanzhong));
        } else {
            viewHolder.icon_check.setBackground(mContext.getResources().getDrawable(R.drawable.yuan));
        }
        //不可点击的商品禁用复选框并显示禁用图标
        if (!lists.get(pos).getisEnabled()) {
            Logger.d("TAG", "打印每个商品可点击状态 " + lists.get(pos).getisEnabled());
            // A disabled item gets the cross icon over any earlier background and its checkbox
            // stops taking clicks, so it cannot be checked until enabled again.
            viewHolder.icon_check.setEnabled(lists.get(pos).getisEnabled());
            viewHolder.icon_check.setBackground(mContext.getResources().getDrawable(R.drawable.icon_x));
        }


        /**
         * 购物车跳转
         * */
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, image and price each open the goods detail screen with the goods id under
                // the key "id", using the position captured at bind time.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", lists.get(pos).getGoods().getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);

            }
        });
        viewHolder.icon_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", lists.get(pos).getGoods().getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);

            }
        });
        viewHolder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", lists.get(pos).getGoods().getId());
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);

            }
        });

        /**
         * 购物车点击，减事件
         * */
        viewHolder.car_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the EditText, so a quantity the user typed but did not
                // submit is used here; an empty or non-numeric field is ignored.
                // Zero is allowed, only a result below zero is rejected.
                Integer number = parseCount(viewHolder.car_number);
                if (number == null) {
                    return;
                }
                // Field "3" gives 2; "1" gives 0, which is accepted; "0" gives -1, which only
                // shows the toast and leaves the field and listener untouched.
                int count = number - 1;
                if (count < 0) {
                    Toast.makeText(mContext, "不能再减了哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewHolder.car_number.setText(String.valueOf(count));
                mondeleteShopCarGoodsClickListener.onClick(v, pos, lists, count);//TODO 可能报空
            }
        });
        /**
         * 购物车点击，加事件
         * */
        viewHolder.car_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer number = parseCount(viewHolder.car_number);
                if (number == null) {
                    return;
                }
                // The count can be negative here only when the field held a negative number, e.g.
                // "-5" gives -4, or when 2147483647 + 1 wraps to Integer.MIN_VALUE; both show the
                // toast and stop.
                int count = number + 1;
                if (count < 0) {
                    Toast.makeText(mContext, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewHolder.car_number.setText(String.valueOf(count));
                monaddShopCarGoodsClickListener.onClick(v, pos, lists, count);//TODO 可能报空
            }
        });

        /**
         * 编辑商品数量
         */
        viewHolder.tv_sus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the count currently shown in the field, which may be an edited value that
                // has not been submitted; an empty field is ignored.
                Integer number = parseCount(viewHolder.car_number);
                if (number == null) {
                    return;
                }
                // No range check is made, so zero or a typed negative value reaches the edit
                // listener as it is.
                monEditClickListener.onClick(view, pos, lists, number);
                Logger.d("打印修改的商品数量", "onClick: " + number);
            }
        });
        /**
         * editText 提交事件
         */

        final EditText search = viewHolder.car_number;
        //设置输入法按键为“完成”
        search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 设置输入框提交监听
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“完成”键
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏输入法
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // 得到输入框内容，交给编辑监听处理
                    Integer number = parseCount(viewHolder.car_number);
                    // Returning true even for an unparsable field consumes the Done action, so no
                    // default editor handling runs for it.
                    if (number == null) {
                        return true;
                    }
                    monEditClickListener.onClick(v, pos, lists, number);
                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });


        /**
         * 点击商品复选框，逻辑管理
         * */
        viewHolder.icon_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked() already reflects the toggle caused by this click, so this branch
                // runs when the box has just been checked.
                if (viewHolder.icon_check.isChecked()) {
                    Logger.d("打印选中", "onClick: ");
                    /**
                     * 选中当个点状态
                     **/
                    lists.get(pos).setisCheck(true);
                    viewHolder.sw.close(true);

                    // The listener is notified before the loop below recomputes enabled flags, so
                    // at that moment other rows still carry their old flags.
                    monCheckBokClickListener.onClick(view, pos, lists, true);
                    /**
                     * 选中个点状态时  改写按钮，不允许选中不同类型态
                     * */
                    //比较类型是否相同
                    select_type = lists.get(pos).getType();
                    // Example: checking a type 2 item adds its id here and the loop disables every
                    // type 0 and type 3 item; checking a second type 2 item adds its id and keeps
                    // that state.
                    the_same_type_joined.add(lists.get(pos).getId());
                    //选中同类型
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getType() == select_type) {
                            lists.get(i).set_isEnabled(true);
                            the_same_type.add(lists.get(i).getId());
                        }
                        //不选中不同类型
                        else {
                            lists.get(i).set_isEnabled(false);
                            the_different_type.add(lists.get(i).getId());
                        }
                    }

                    Logger.d(
                            "打印同类型大小", the_same_type.size() + "打印不同类型大小" + the_different_type.size());
                    Logger.d("打印选中的同类型商品桶合计大小", "onClick: +++++++++++++++++++++++++++++++++++++++++++" + the_same_type_joined.size());

                } else {
                    Logger.d("打印未选中", "onClick: ");
                    lists.get(pos).setisCheck(false);
                    //删除点击过的同类型点,但如果全部不选中，则恢复统一可选中状态
                    the_same_type_joined.remove(lists.get(pos).getId());
                    Logger.d("打印移除后的同类型商品桶合计大小", "onClick: +++++++++++++++++++++++++++++++++++++++++++" + the_same_type_joined.size());
                    // Restrictions are lifted only when no checkbox-checked id is left: with two
                    // type 2 items checked, unchecking one keeps other types disabled, and
                    // unchecking the second re-enables every row.
                    if (the_same_type_joined.size() == 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).set_isEnabled(true);
                        }
                    }
                    viewHolder.sw.close(true);

                    // 点击一个取消选中,不改变其他，多选
                    monCheckBokClickListener.onClick(view, pos, lists, false);

                }
                // Swipe indices are reset and every row rebinds, which redraws checked and enabled
                // state on all rows and closes any open swipe row.
                lastPressIndex = -1;
                closeIndex = -1;
                notifyDataSetChanged();
            }
        });

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the delete listener must be registered before a
                // delete view can be clicked.
                monDeleteClickListener.onClick(v, pos, lists);
            }
        });


        viewHolder.sw.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                //将最后一次按下位置置为选中项  如果最后一次位置是按下的位置则置为-1
                if (lastPressIndex == pos) {
                    lastPressIndex = -1;
                } else {
                    //不是按下的状态，将当前位置置为按下状态，并且清除关闭记录
                    lastPressIndex = pos;
                    closeIndex = -1;
                }
                // Example: opening row 2 while lastPressIndex is -1 sets it to 2 and closeIndex to
                // -1; the rebind then opens row 2 and closes every other row.
                notifyDataSetChanged();
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                //如果滑动关闭，记录运行关闭状态的位置
                if (!view.isOpened()) {
                    // Only records the position; no rebind happens here, so the value takes effect
                    // at the next notifyDataSetChanged.
                    closeIndex = pos;
                }
            }
        });


        // A row is opened on bind when its adapter position equals lastPressIndex or closeIndex,
        // and closed otherwise.
        if (viewHolder.getAdapterPosition() == lastPressIndex) {
            viewHolder.sw.open(true);
        } else {
            if (viewHolder.getAdapterPosition() == closeIndex) {
                viewHolder.sw.open(true);
            } else {
                viewHolder.sw.close(true);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counted from lists, while onBindViewHolder also indexes shopCarModel.getData() at the
        // same positions.
        return lists.size();
    }

    /**
     * 商品列表
     */


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, price, num, tv_sus, car_reduce, car_plus;
        CheckBox icon_check;
        FrameLayout fl_sus, deleteView;
        EditText car_number;
        TextView tv_items;

        ImageView icon_goods;

        SwipeRevealLayout sw;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_new_car_name);
            price = (TextView) itemView.findViewById(R.id.tv_new_car_custon);

            // num and car_number both look up R.id.car_number, so they hold the same view under
            // two types.
            num = (TextView) itemView.findViewById(R.id.car_number);
            tv_sus = (TextView) itemView.findViewById(R.id.tv_sus);
            car_reduce = (TextView) itemView.findViewById(R.id.car_reduce);
            car_plus = (TextView) itemView.findViewById(R.id.car_plus);
            car_number = (EditText) itemView.findViewById(R.id.car_number);

            icon_check = itemView.findViewById(R.id.icon_check);

            icon_goods = itemView.findViewById(R.id.icon_goods);
            tv_items = (TextView) itemView.findViewById(R.id.tv_items);
            fl_sus = (FrameLayout) itemView.findViewById(R.id.fl_sus);
            deleteView = (FrameLayout) itemView.findViewById(R.id.deleteView);
            sw = (SwipeRevealLayout) itemView.findViewById(R.id.sw);


        }
    }

}
