/*
 * Pairs the order payment view with its presenter. The presenter gets the order amount, the
 * address list and an order's detail, then pays by integral, pos_WeiXin or pos_ZhiFuBao. All three
 * payment calls take the same token, order number, from and paychannels arguments, so switching
 * channel only changes which method is called. The paymentMoneySus answer has its own error
 * callback, paymentMoneyErr, apart from err.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.IntegralModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.model.OrderMoneyModel;
import com.pririria.hysc.mvp.model.PaymentIntegralModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

public interface OrderContract {

    interface View extends BaseContract.BaseView {
        void getOrderMoneySus(OrderMoneyModel orderMoneyModel);

        //获取积分回调
        void paymentMoneySus(PaymentIntegralModel integralModel);
        //使用积分回调
        void pos_Integral_paymentSus(IntegralModel integralModel);
        void getAddressListSus(AddressListModel addressListModel);

        void getOrderDetailSus(OrderDetailModel model);

        void pos_ZhiFuBao_paymentoSus(ZhiFuBao_pay_Model beanSingle);

        void pos_WeiXin_paymentSus(WeiXin_pay_Model beanSingle);

        void err(int code, String msg);

        void paymentMoneyErr(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The amount is passed as a String, so the caller formats it before the call.
         */
        void getOrderMoney(String token, String order_amount);

        void getAddressList(String token);
        void getOrderDetail(String token, String id);
        /**
         * Its answer comes back as an IntegralModel through pos_Integral_paymentSus.
         */
        void pos_Integral_payment(String token,  String order_nom, int from, int paychannels);

        void pos_WeiXin_payment(String token,  String order_nom, int from, int paychannels);

        void pos_ZhiFuBao_payment(String token,  String order_nom, int from, int paychannels);
    }
}
