/*
 * Declares the goods-detail screen's contract. It pairs a presenter, typed on the view interface,
 * that loads a product, edits cart counts, creates orders and fetches share data and QR codes,
 * with a view that has one result method per request plus empty and toast-error signals.
 */
package com.pririria.hysc.modules.shop.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.GoodsDetailBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.QRcodeBean;
import com.pririria.hysc.http.bean.ShareInfoBean;

import okhttp3.RequestBody;

public interface IGoodsDetailContract extends BaseContract {

    interface ViewPresenter extends BasePresenter<ViewCallback> {

        /**
         * 获取商品详情
         * <p>
         * goodsId - 商品id
         */
        void getGoodsDetail(int goodsId);

        /**
         * 购物车商品数量编辑
         * <p>
         * goodsItemId - 购物车商品id
         */
        void editGoodsNum(String goodsItemId, int goodsNum, int position);

        /**
         * The order body arrives as an OkHttp RequestBody that the caller has already built and
         * encoded.
         */
        void createOrder(String token, RequestBody requestBody);

        /**
         * 获取分享信息
         */
        void getShareInfo(String goodsId, String token, int type);

        /**
         * 获取二维码
         */
        void getQRcode(String type, String token);

    }

    interface ViewCallback extends BaseAuthView {

        void onToastNetworkError(int code, String msg);

        void onEmptyData();

        void onGetGoodsDetail(@NonNull GoodsDetailBean.DataBean dataBean);

        /**
         * Unlike the detail data, the meta part may be null, so implementations must check it
         * before use.
         */
        void onGetGoodsDetailMeta(@Nullable GoodsDetailBean.MetaBean result);

        /**
         * Gets back the same position that was given to editGoodsNum.
         */
        void onEditGoodsNum(@NonNull BaseOperationBean result, int position);

        void onCreateOrderLoad(OrderCreateBean.DataBean result);

        void onGetShareInfo(@NonNull ShareInfoBean.DataBean shareInfo);

        void onGetQRcode(@NonNull QRcodeBean.DataBean qRcode);

    }

}
