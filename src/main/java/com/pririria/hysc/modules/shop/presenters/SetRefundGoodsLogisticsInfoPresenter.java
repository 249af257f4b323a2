/*
 * Holds the process-wide presenter for the return-logistics form. It submits the courier company,
 * tracking number, sender name and phone for a return order. Every result or error goes to all
 * views that are registered at the time. It also holds an InitDataBean that the previous screen
 * sets and the form reads back to fill in the returned goods and the return-order id.
 */
package com.pririria.hysc.modules.shop.presenters;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.shop.interfaces.ISetRefundGoodsLogisticsInfoPresenter;
import com.pririria.hysc.utils.ApiUtils;

/**
 * Process-wide singleton; the detail screen leaves the goods and return-order id here before it
 * opens the logistics form.
 */
public class SetRefundGoodsLogisticsInfoPresenter extends RxPresenter<ISetRefundGoodsLogisticsInfoPresenter.ViewCallback>
        implements ISetRefundGoodsLogisticsInfoPresenter.ViewPresenter {

    private static SetRefundGoodsLogisticsInfoPresenter sInstance;
    private InitDataBean mInitDataBean;

    private SetRefundGoodsLogisticsInfoPresenter() {
    }

    public static SetRefundGoodsLogisticsInfoPresenter getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (SetRefundGoodsLogisticsInfoPresenter.class) {
                if (sInstance == null) {
                    sInstance = new SetRefundGoodsLogisticsInfoPresenter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void submitRefundLogisticsInfo(String token, String refundOrderId, String express, String expressNo,
                                          String realName, String telPhone) {
        Api.submitRefundLogisticsInfo(new ObserverImp<BaseOperation1Bean>() {
            @Override
            protected void onErr(int code, String msg) {
                // Errors go through the shared network-error handler once for each registered
                // view, so every view that is listening sees the same failure.
                for (ISetRefundGoodsLogisticsInfoPresenter.ViewCallback viewCallback : mViewList) {
                    ApiUtils.handleNetworkError(viewCallback, code, msg);
                }
            }

            @Override
            protected void doNext(BaseOperation1Bean baseOperation1Bean) {
                // Every registered view receives the submit result, not only the one that sent the
                // request.
                for (ISetRefundGoodsLogisticsInfoPresenter.ViewCallback viewCallback : mViewList) {
                    viewCallback.onSubmitRefundLogisticsInfoCallback(baseOperation1Bean);
                }
            }
        }, token, refundOrderId, express, expressNo, realName, telPhone);
    }

    /**
     * The detail screen hands null when there is no return order yet; the form then closes.
     */
    @Override
    public void setInitDataBean(InitDataBean initDataBean) {
        // The bean is stored and returned unchanged, so the form reads exactly what was last set,
        // including null.
        mInitDataBean = initDataBean;
    }

    @Override
    public InitDataBean getInitDataBean() {
        return mInitDataBean;
    }

    /**
     * 填写物流界面的初始数据：退货商品与退货单 id
     */
    public static class InitDataBean {
        /**
         * The price, points and count are held as strings for display, and refundOrderId is the id
         * the form submits against.
         */
        private String imageUrl;
        private String goodsTitle;
        private String goodsItemName;
        private String price;
        private String points;
        private String goodsNum;
        private String refundOrderId;
        private boolean editStatus;
        private String logisticsCompany;
        private String logisticsSn;
        private String ownerName;
        private String contact;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsItemName() {
            return goodsItemName;
        }

        public void setGoodsItemName(String goodsItemName) {
            this.goodsItemName = goodsItemName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getRefundOrderId() {
            return refundOrderId;
        }

        public void setRefundOrderId(String refundOrderId) {
            this.refundOrderId = refundOrderId;
        }

        /**
         * 是否修改已填写的物流；当前只填写新物流，故恒为 false
         */
        public boolean isEditStatus() {
            return editStatus;
        }

        /**
         * The logistics fields have getters but no setters in this class.
         */
        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getLogisticsSn() {
            return logisticsSn;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getContact() {
            return contact;
        }
    }
}
