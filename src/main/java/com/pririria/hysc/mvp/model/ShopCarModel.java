/*
 * Models the cart reply together with a client-side selection: data holds the server's spec rows,
 * and list holds the spec ids the user has chosen. Callers add ids with setList, then call
 * getAllpointes and getAllmoney for totals over the rows whose id is in list. clear or clear_point
 * empties the selection. Each total is computed anew on every call by scanning data, so it follows
 * any change to list at once.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表；每项是一个商品规格（id 为规格 id），isCheck/isEnabled 只是列表上的勾选状态。
 */
public class ShopCarModel extends Base {

    private List<DataBean> data;

    /**
     * 全选时选中的规格 id，不来自服务端。
     */
    private List<Integer> list = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Adds without checking for duplicates; an id added twice still counts its row once, because
     * each sum tests contains per row.
     */
    public void setList(int id) {
        list.add(id);
    }

    public List<Integer> getList() {
        return list;
    }

    public void clear() {
        list.clear();
    }

    /**
     * 选中规格的积分合计。
     */
    public String getAllpointes() {
        // Each selected row counts once and num is not multiplied in; e.g. ids 5 and 7 worth 10.0
        // and 2.5 points with list [5, 7] give "12.5", and an empty list gives "0.0".
        double sum = 0;
        for (DataBean bean : data) {
            if (list.contains(bean.getId())) {
                sum += bean.getConsume_points();
            }
        }
        return String.valueOf(sum);
    }

    /**
     * 选中规格的现金合计。
     */
    public String getAllmoney() {
        double sum = 0;
        for (DataBean bean : data) {
            if (list.contains(bean.getId())) {
                // sale_price is parsed on every call; non-numeric text throws
                // NumberFormatException, and double addition can show binary rounding, e.g. 0.1 +
                // 0.2 gives "0.30000000000000004".
                sum += Double.parseDouble(bean.getSale_price());
            }
        }
        return String.valueOf(sum);
    }

    /**
     * 清空选择，返回归零后的合计。
     */
    public String clear_point() {
        list.clear();
        // Returns the same "0.0" text that both sum methods give for an empty selection.
        return String.valueOf(0.0);
    }

    public static class DataBean {

        private int id;
        private int type;
        private int num;
        private double consume_points;
        private String sale_price;
        private GoodsBean goods;
        /**
         * UI-only flags; the totals read list, not these flags, so setting isCheck alone does not
         * change any sum.
         */
        private boolean isCheck;
        private boolean isEnabled;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public double getConsume_points() {
            return consume_points;
        }

        public String getSale_price() {
            return sale_price;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public boolean getisCheck() {
            return isCheck;
        }

        public void setisCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean getisEnabled() {
            return isEnabled;
        }

        public void set_isEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public static class GoodsBean {

            private int id;
            private String name;
            private int type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }
        }
    }
}
