/*
 * Turns each app request into a call on the IApi service from HttpManager, subscribes the given
 * observer at once, and returns the Subscription so the caller can cancel. Every public method
 * takes the observer first and forwards its other arguments to the matching IApi method. Each
 * Observable goes through one helper that runs the request and its unsubscription on the io
 * scheduler and delivers every callback on the Android main thread. Most methods pass their
 * arguments unchanged; the search call builds a query map, and the two refund calls build an
 * ApplyRefundsRequestBean and send it as a JSON body. No state is kept between calls apart from
 * one shared media type.
 */
package com.pririria.hysc.http.domain;

import com.google.gson.Gson;
import com.pririria.hysc.base.Base;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.IApi;
import com.pririria.hysc.http.bean.AddInvoiceTitleBean;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.ApplyInvoiceBean;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
import com.pririria.hysc.http.bean.ApplyRefundsRequestBean;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.http.bean.BaseOperation1Bean;
import com.pririria.hysc.http.bean.BaseOperationBean;
import com.pririria.hysc.http.bean.CancelRefundOrderBean;
import com.pririria.hysc.http.bean.DealBean;
import com.pririria.hysc.http.bean.GoodsDetailBean;
import com.pririria.hysc.http.bean.HotSearchBean;
import com.pririria.hysc.http.bean.InvoiceTitleListBean;
import com.pririria.hysc.http.bean.NewLogisticsDetailBean;
import com.pririria.hysc.http.bean.OrderCreateBean;
import com.pririria.hysc.http.bean.OrderDetailBean;
import com.pririria.hysc.http.bean.OrderListBean;
import com.pririria.hysc.http.bean.ProfileEditBean;
import com.pririria.hysc.http.bean.PromoteFansBean;
import com.pririria.hysc.http.bean.PromoteFansOrderListBean;
import com.pririria.hysc.http.bean.PromoteFansSubTotalBean;
import com.pririria.hysc.http.bean.PromoteMoneyInfoBean;
import com.pririria.hysc.http.bean.PromoteMoneyListBean;
import com.pririria.hysc.http.bean.PromoteStateBean;
import com.pririria.hysc.http.bean.QRcodeBean;
import com.pririria.hysc.http.bean.RefundDetailBean;
import com.pririria.hysc.http.bean.RefundListBean;
import com.pririria.hysc.http.bean.RefundOrderDetailBean;
import com.pririria.hysc.http.bean.RefundReasonListBean;
import com.pririria.hysc.http.bean.RegionListBean;
import com.pririria.hysc.http.bean.SearchListBean;
import com.pririria.hysc.http.bean.ShareInfoBean;
import com.pririria.hysc.http.bean.ShoppingCarBean;
import com.pririria.hysc.http.bean.SocialAuthInfoBean;
import com.pririria.hysc.http.bean.UploadImageBean;
import com.pririria.hysc.http.bean.VersionInfoBean;
import com.pririria.hysc.http.bean.WechatAuthInfoBean;
import com.pririria.hysc.http.bean.WechatAuthParamBean;
import com.pririria.hysc.http.bean.WithDrawSubmitBean;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.LoginModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.UserArgementModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Static entry to the shop backend for the modules/ presenters: each call sends its IApi request on
 * the io scheduler and delivers the result to the given observer on the main thread.
 */
public class Api {

    /**
     * Content type attached to every body made by toJson; this fixed string is parsed once, when
     * the class loads.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The io scheduler runs both the request and its teardown, so calling unsubscribe from the
     * main thread does not run network cleanup there. observeOn makes every callback, errors
     * included, arrive on the main thread, so observers may touch views but must not block. The
     * observer is attached before this returns, and dropping the returned Subscription leaves no
     * way to cancel.
     */
    private static <T> Subscription subscribe(Observable<T> observable, Observer<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Looks the service up on every call instead of caching it here, so the service HttpManager
     * returns at call time is the one used.
     */
    private static IApi api() {
        return HttpManager.getHttpService();
    }

    /**
     * Cart calls send the token with each request; itemId and num go through unchanged, with no
     * check on sign or range here.
     */
    public static Subscription addShoppingCar(Observer<BaseOperationBean> observer, String token, int itemId, int num) {
        return subscribe(api().addShoppingCar(token, itemId, num), observer);
    }

    public static Subscription clearShoppingCar(Observer<BaseOperationBean> observer, String token) {
        return subscribe(api().clearShoppingCar(token), observer);
    }

    /**
     * Takes no token; place is forwarded as is.
     */
    public static Subscription getBannerList(Observer<BannerListBean> observer, int place) {
        return subscribe(api().getBannerList(place), observer);
    }

    /**
     * The decrease, increase and edit methods take the same arguments and differ only in the IApi
     * method they call, so swapping one for another still compiles.
     */
    public static Subscription decreaseShoppingCarGoodsNum(Observer<BaseOperationBean> observer, String token, int itemId, int num) {
        return subscribe(api().decreaseShoppingCarGoodsNum(token, itemId, num), observer);
    }

    public static Subscription increaseShoppingCarGoodsNum(Observer<BaseOperationBean> observer, String token, int itemId, int num) {
        return subscribe(api().increaseShoppingCarGoodsNum(token, itemId, num), observer);
    }

    public static Subscription editShoppingCarGoodsNum(Observer<BaseOperationBean> observer, String token, int itemId, int num) {
        return subscribe(api().editShoppingCarGoodsNum(token, itemId, num), observer);
    }

    public static Subscription getShoppingCarGoodsList(Observer<ShoppingCarBean> observer, String token) {
        return subscribe(api().getShoppingCarGoodsList(token), observer);
    }

    /**
     * Null arguments are left out of the query.
     */
    public static Subscription getSearchList(Observer<SearchListBean> observer, String search, String cateId, String type,
                                             String salePrice, String saleNum, int page, int limit) {
        // A fresh map is built per call, so queries never share keys. For example, search "tea",
        // cateId, type, salePrice and saleNum all null, page 2 and limit 20 give {search=tea,
        // page=2, limit=20}. An empty string, unlike null, is still sent.
        HashMap<String, String> map = new HashMap<>();
        putIfNotNull(map, "search", search);
        putIfNotNull(map, "cate_id", cateId);
        putIfNotNull(map, "type", type);
        putIfNotNull(map, "sale_price", salePrice);
        putIfNotNull(map, "sale_num", saleNum);
        // page and limit are ints, so they are always present, written as decimal text; a page of
        // 0 is sent as "0" without any check.
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        return subscribe(api().getSearchList(map), observer);
    }

    /**
     * Skips only null values; the keys are fixed by the callers above.
     */
    private static void putIfNotNull(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public static Subscription getHotSearchList(Observer<HotSearchBean> observer) {
        return subscribe(api().getHotSearchList(), observer);
    }

    public static Subscription getGoodsDetail(Observer<GoodsDetailBean> observer, int goodsId) {
        return subscribe(api().getGoodsDetail(goodsId), observer);
    }

    /**
     * The body is built by the caller; this method neither inspects it nor sets its content type.
     */
    public static Subscription createOrder(Observer<OrderCreateBean> observer, String token, RequestBody body) {
        return subscribe(api().createOrder(token, body), observer);
    }

    public static Subscription postActivityJoinStatus(Observer<BaseOperationBean> observer, String token, int type) {
        return subscribe(api().postActivityJoinStatus(token, type), observer);
    }

    public static Subscription cancelOrder(Observer<BaseOperationBean> observer, String token, String orderId) {
        return subscribe(api().cancelOrder(token, orderId), observer);
    }

    /**
     * type, page and limit are forwarded in that order, with no paging checks here.
     */
    public static Subscription getOrderList(Observer<OrderListBean> observer, String token, int type, int page, int limit) {
        return subscribe(api().getOrderList(token, type, page, limit), observer);
    }

    /**
     * Order ids travel as String while itemId is an int.
     */
    public static Subscription getLogisticsDetail(Observer<NewLogisticsDetailBean> observer, String token, String orderId, int itemId) {
        return subscribe(api().getLogisticsDetail(token, orderId, itemId), observer);
    }

    public static Subscription getOrderDetail(Observer<OrderDetailBean> observer, String token, String orderId) {
        return subscribe(api().getOrderDetail(token, orderId), observer);
    }

    public static Subscription confirmTake(Observer<BaseOperationBean> observer, String token, String orderId) {
        return subscribe(api().confirmTake(token, orderId), observer);
    }

    public static Subscription getRegionList(Observer<RegionListBean> observer, String token) {
        return subscribe(api().getRegionList(token), observer);
    }

    /**
     * Forwards page and goodsId together; neither is checked.
     */
    public static Subscription getShareInfo(Observer<ShareInfoBean> observer, String token, String page, int goodsId) {
        return subscribe(api().getShareInfo(token, page, goodsId), observer);
    }

    /**
     * Sent as the JSON ApplyRefundsRequestBean.
     */
    public static Subscription applyRefunds(Observer<ApplyRefundsBean> observer, String token, String orderId, String itemId,
                                            int state, int payType, double price, int reasonType, String remark,
                                            List<UploadImageBean.DataBean> images) {
        // Builds the shared refund fields first, then adds the two that only a new application
        // carries. Integer.parseInt(orderId) runs on the calling thread before anything is
        // subscribed, so a non-numeric or null orderId throws NumberFormatException to the caller
        // instead of reaching observer.onError. The same holds for itemId inside refundRequest.
        ApplyRefundsRequestBean bean = refundRequest(itemId, state, price, reasonType, remark, images);
        bean.setCustomer_order_id(Integer.parseInt(orderId));
        bean.setPay_type(payType);
        // The body is the Gson form of the bean, so the refund is sent as JSON rather than as form
        // fields.
        return subscribe(api().applyRefunds(token, toJson(bean)), observer);
    }

    /**
     * Edits the refund applied for the order item itemId.
     */
    public static Subscription applyRefundsForEdit(Observer<BaseOperation1Bean> observer, String token, String itemId, int state,
                                                   double price, int reasonType, String remark,
                                                   List<UploadImageBean.DataBean> images) {
        // Unlike applyRefunds, this sets no order id or pay type on the bean. itemId is used
        // twice: parsed into good_item_id inside the body, and sent as text to
        // IApi.applyRefundsForEdit.
        ApplyRefundsRequestBean bean = refundRequest(itemId, state, price, reasonType, remark, images);
        return subscribe(api().applyRefundsForEdit(token, itemId, toJson(bean)), observer);
    }

    private static ApplyRefundsRequestBean refundRequest(String itemId, int state, double price, int reasonType, String remark,
                                                         List<UploadImageBean.DataBean> images) {
        ApplyRefundsRequestBean bean = new ApplyRefundsRequestBean();
        // Throws NumberFormatException for an itemId such as "12a", "" or null, before any request
        // exists.
        bean.setGood_item_id(Integer.parseInt(itemId));
        bean.setState(state);
        // price becomes Java's double text: 10 gives "10.0", 12.5 gives "12.5", and 0.1 + 0.2
        // gives "0.30000000000000004", so pass an already rounded value when fixed decimals are
        // wanted.
        bean.setApply_price(String.valueOf(price));
        // reasonType 3 is sent as the text "3".
        bean.setReason_type(String.valueOf(reasonType));
        bean.setCustomer_remark(remark);
        // The list is stored as given. A null list or a null remark is left out of the JSON,
        // because Gson with default settings skips null fields.
        bean.setImgs(images);
        return bean;
    }

    private static RequestBody toJson(Object bean) {
        // A new Gson is made per call with default settings, so fields are written under their
        // Java names and null fields are skipped.
        return RequestBody.create(JSON, new Gson().toJson(bean));
    }

    public static Subscription getRefundList(Observer<RefundListBean> observer, String token, int page, int limit) {
        return subscribe(api().getRefundList(token, page, limit), observer);
    }

    public static Subscription getRefundOrderDetail(Observer<RefundOrderDetailBean> observer, String token, String refundOrderId) {
        return subscribe(api().getRefundOrderDetail(token, refundOrderId), observer);
    }

    public static Subscription cancelRefundOrder(Observer<CancelRefundOrderBean> observer, String token, String orderId) {
        return subscribe(api().cancelRefundOrder(token, orderId), observer);
    }

    public static Subscription getReasonList(Observer<RefundReasonListBean> observer, String token, String state) {
        return subscribe(api().getReasonList(token, state), observer);
    }

    /**
     * Looks the refund up by both orderId and itemId, passed as text.
     */
    public static Subscription getRefundDetail(Observer<RefundDetailBean> observer, String token, String orderId, String itemId) {
        return subscribe(api().getRefundDetail(token, orderId, itemId), observer);
    }

    /**
     * Forwards the return parcel's carrier, number and contact in the order IApi expects; every
     * argument is a String, so swapping two of them still compiles.
     */
    public static Subscription submitRefundLogisticsInfo(Observer<BaseOperation1Bean> observer, String token, String refundOrderId,
                                                         String express, String expressNo, String realName, String telPhone) {
        return subscribe(api().submitRefundLogisticsInfo(token, refundOrderId, express, expressNo, realName, telPhone), observer);
    }

    public static Subscription applyInvoice(Observer<ApplyInvoiceBean> observer, String token, String orderSn, String templateId, String remark) {
        return subscribe(api().applyInvoice(token, orderSn, templateId, remark), observer);
    }

    public static Subscription getInvoiceTitleList(Observer<InvoiceTitleListBean> observer, String token) {
        return subscribe(api().getInvoiceTitleList(token), observer);
    }

    /**
     * Eleven values are forwarded by position, many of them Strings side by side, so the order
     * here must stay identical to IApi.addInvoiceTitle.
     */
    public static Subscription addInvoiceTitle(Observer<AddInvoiceTitleBean> observer, String token, int type, String name,
                                               String email, String mobile, String taxNo, String address, String tel,
                                               String bank, String bankAccount, int primary) {
        return subscribe(api().addInvoiceTitle(token, type, name, email, mobile, taxNo, address, tel, bank, bankAccount, primary), observer);
    }

    public static Subscription deleteInvoiceTitle(Observer<BaseOperationBean> observer, String token, String invoiceId) {
        return subscribe(api().deleteInvoiceTitle(token, invoiceId), observer);
    }

    /**
     * Uses the same field order as addInvoiceTitle, with invoiceId inserted after the token.
     */
    public static Subscription editInvoiceTitle(Observer<BaseOperation1Bean> observer, String token, String invoiceId, int type,
                                                String name, String email, String mobile, String taxNo, String address,
                                                String tel, String bank, String bankAccount, int primary) {
        return subscribe(api().editInvoiceTitle(token, invoiceId, type, name, email, mobile, taxNo, address, tel, bank, bankAccount, primary), observer);
    }

    public static Subscription getWechatAuthParam(Observer<WechatAuthParamBean> observer, String token) {
        return subscribe(api().getWechatAuthParam(token), observer);
    }

    public static Subscription getAgreement(Observer<DealBean> observer, String type) {
        return subscribe(api().getAgreement(type), observer);
    }

    public static Subscription getUserAgreement(Observer<UserArgementModel> observer) {
        return subscribe(api().getUserAgreement(), observer);
    }

    public static Subscription getOrderTracking(Observer<NewLogisticsDetailBean> observer, String token, String number, String phone, String type) {
        return subscribe(api().getOrderTracking(token, number, phone, type), observer);
    }

    public static Subscription getVersionInfo(Observer<VersionInfoBean> observer, String type) {
        return subscribe(api().getVersionInfo(type), observer);
    }

    public static Subscription getQRcode(Observer<QRcodeBean> observer, String token, String path) {
        return subscribe(api().getQRcode(token, path), observer);
    }

    /**
     * Takes no token; appId, secret, code and grantType are passed straight through.
     */
    public static Subscription getWechatAuthInfo(Observer<WechatAuthInfoBean> observer, String appId, String secret, String code, String grantType) {
        return subscribe(api().getWechatAuthInfo(appId, secret, code, grantType), observer);
    }

    /**
     * Adds the fixed string "weixin" as the fourth IApi argument, so callers supply only the token
     * and the two ids.
     */
    public static Subscription uploadWechatAuth(Observer<AfterWechatAuthUserInfoBean> observer, String token, String openId, String unionId) {
        return subscribe(api().uploadWechatAuth(token, openId, unionId, "weixin"), observer);
    }

    /**
     * The part is built by the caller; this method adds no content type or field name.
     */
    public static Subscription uploadImage(Observer<UploadImageBean> observer, String token, MultipartBody.Part part) {
        return subscribe(api().uploadImage(token, part), observer);
    }

    /**
     * This call and loginWithSocialAuth take no token; their arguments go through unchanged.
     */
    public static Subscription getSocialAuthInfo(Observer<SocialAuthInfoBean> observer, String type, String code) {
        return subscribe(api().getSocialAuthInfo(type, code), observer);
    }

    public static Subscription loginWithSocialAuth(Observer<LoginModel> observer, String type, String openId, String phone, String code) {
        return subscribe(api().loginWithSocialAuth(type, openId, phone, code), observer);
    }

    /**
     * Calls IApi.getLoginProfile; the public name differs from the service method, as with logout
     * and exitLogin, and getCompanyAuthInfo and getCompany.
     */
    public static Subscription getUserInfo(Observer<ProfileModel> observer, String token) {
        return subscribe(api().getLoginProfile(token), observer);
    }

    public static Subscription setUserProfile(Observer<ProfileEditBean> observer, String token, String alias, int sex) {
        return subscribe(api().setUserProfile(token, alias, sex), observer);
    }

    public static Subscription logout(Observer<Base> observer, String token) {
        return subscribe(api().exitLogin(token), observer);
    }

    public static Subscription getCompanyAuthInfo(Observer<GetCompanyModel> observer, String token) {
        return subscribe(api().getCompany(token), observer);
    }

    public static Subscription getPromoteState(Observer<PromoteStateBean> observer, String token) {
        return subscribe(api().getPromoteState(token), observer);
    }

    public static Subscription getPromoteMoneyInfo(Observer<PromoteMoneyInfoBean> observer, String token) {
        return subscribe(api().getPromoteMoneyInfo(token), observer);
    }

    public static Subscription getPromoteMoneyList(Observer<PromoteMoneyListBean> observer, String token, int page, int limit) {
        return subscribe(api().getPromoteMoneyList(token, page, limit), observer);
    }

    /**
     * deep is forwarded together with the paging values unchanged; nothing here limits it to
     * particular values.
     */
    public static Subscription getPromoteFans(Observer<PromoteFansBean> observer, String token, int deep, int page, int limit) {
        return subscribe(api().getPromoteFans(token, deep, page, limit), observer);
    }

    public static Subscription getPromoteFansSubTotal(Observer<PromoteFansSubTotalBean> observer, String token) {
        return subscribe(api().getPromoteFansSubTotal(token), observer);
    }

    public static Subscription getPromoteFansOrderList(Observer<PromoteFansOrderListBean> observer, String token, String fansId, int page, int limit) {
        return subscribe(api().getPromoteFansOrderList(token, fansId, page, limit), observer);
    }

    /**
     * money is an int, so this method cannot pass a fractional amount.
     */
    public static Subscription submitWithdraw(Observer<WithDrawSubmitBean> observer, String token, int method, int money) {
        return subscribe(api().submitWithdraw(token, method, money), observer);
    }
}
