/*
 * Pairs the goods detail view with its presenter. The presenter loads a product by id without a
 * token, adds it to the cart, creates an order from a prebuilt RequestBody, fetches a promote QR
 * code and requests share data. Adding to the cart has its own error callback, addCarGoodsErr,
 * apart from err.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;

import okhttp3.RequestBody;

public interface GoodsDetailContract {

    interface View extends BaseContract.BaseView {
        void getGoodsDetailSus(GoodsDetailModel detailModel);

        void err(int code, String msg);

        void addCarGoodsSus(Base detailModel);

        void addCarGoodsErr(int code, String msg);

        void createOrderSus(CreateModel earningsModel);

        void getPromoteQRcodeSus(PromoteQRcodeModel promoteQRcodeModel);

        void getshare(ShareModel shareModel);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodsDetail(int id);

        void addCarGoods(String token,int goods_id, int goods_num);

        /**
         * The order body comes ready-made from the caller, so the fields it holds are set where it
         * is built.
         */
        void createOrder(String token,RequestBody body);

        void getPromoteQRcode(String token,String goods_id);

        /**
         * Takes a type string and the int id of a share promote QR code; the answer arrives in the
         * view's getshare.
         */
        void getshare(String token,String type,int share_promote_qrcode_id);
    }
}
