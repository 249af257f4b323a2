/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, where each method maps to one
 * request. The annotations fix the verb, the path and where each argument goes: path segment,
 * query string, form field, multipart part or raw body. Every call returns an RxJava 1 Observable,
 * so a request goes out only when something subscribes, and the reply arrives already converted
 * into the class in the return type. Most calls take a token that Retrofit puts in the
 * Authorization header, while some, such as banners, goods search, goods detail, agreements and
 * login, send none. Several endpoints are declared twice with different result classes, once with
 * http.bean types and once with mvp.model types.
 */
package com.pririria.hysc.http;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.http.bean.AddInvoiceTitleBean;
import com.pririria.hysc.http.bean.AfterWechatAuthUserInfoBean;
import com.pririria.hysc.http.bean.ApplyInvoiceBean;
import com.pririria.hysc.http.bean.ApplyRefundsBean;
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
import com.pririria.hysc.mvp.model.Accoun_top_up_choceModel;
import com.pririria.hysc.mvp.model.AddressDetailModel;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.CategoryBeani;
import com.pririria.hysc.mvp.model.CompanyModel;
import com.pririria.hysc.mvp.model.CreateModel;
import com.pririria.hysc.mvp.model.DeleteAddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;
import com.pririria.hysc.mvp.model.FromModel;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.IntegralModel;
import com.pririria.hysc.mvp.model.LevelsModel;
import com.pririria.hysc.mvp.model.LoginModel;
import com.pririria.hysc.mvp.model.NewAddressModel;
import com.pririria.hysc.mvp.model.OrderDetailModel;
import com.pririria.hysc.mvp.model.OrderMoneyModel;
import com.pririria.hysc.mvp.model.OrdersListModel;
import com.pririria.hysc.mvp.model.PointsModel;
import com.pririria.hysc.mvp.model.PosimagesModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;
import com.pririria.hysc.mvp.model.ShopCarModel;
import com.pririria.hysc.mvp.model.StatisticModel;
import com.pririria.hysc.mvp.model.UserArgementModel;
import com.pririria.hysc.mvp.model.VersionsModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each against the base URL it was built with
 * and keeps that URL's own path; a base ending in /v1/ turns api/mapp/carts into
 * /v1/api/mapp/carts.
 */
public interface IApi {

    /**
     * Item id and quantity travel in the query string, not a body, even though this is a POST;
     * itemId 5 and num 2 give api/mapp/carts?item_id=5&num=2.
     */
    @POST("api/mapp/carts")
    Observable<BaseOperationBean> addShoppingCar(@Header("Authorization") String token, @Query("item_id") int itemId, @Query("num") int num);

    /**
     * Emptying the cart is a plain GET that carries only the token.
     */
    @GET("api/mapp/carts/empty")
    Observable<BaseOperationBean> clearShoppingCar(@Header("Authorization") String token);

    /**
     * Sends no Authorization header; place goes out as an int query value.
     */
    @GET("api/mapp/banner")
    Observable<BannerListBean> getBannerList(@Query("place") int place);

    /**
     * Same query shape as addShoppingCar, posted to the decre sub-path.
     */
    @POST("api/mapp/carts/decre")
    Observable<BaseOperationBean> decreaseShoppingCarGoodsNum(@Header("Authorization") String token, @Query("item_id") int itemId, @Query("num") int num);

    @GET("api/mapp/carts")
    Observable<ShoppingCarBean> getShoppingCarGoodsList(@Header("Authorization") String token);

    /**
     * Each map entry becomes one query parameter, and HashMap order is unspecified, so parameter
     * order in the URL can vary; Retrofit throws if a key or value is null.
     */
    @GET("api/mapp/goods")
    Observable<SearchListBean> getSearchList(@QueryMap HashMap<String, String> map);

    @GET("api/mapp/goods/search")
    Observable<HotSearchBean> getHotSearchList();

    /**
     * goodId fills the {goodId} segment, so 42 requests api/mapp/goods/42, and no token is sent.
     */
    @GET("api/mapp/goods/{goodId}")
    Observable<GoodsDetailBean> getGoodsDetail(@Path("goodId") int goodId);

    /**
     * Mirrors decreaseShoppingCarGoodsNum on the incre sub-path.
     */
    @POST("api/mapp/carts/incre")
    Observable<BaseOperationBean> increaseShoppingCarGoodsNum(@Header("Authorization") String token, @Query("item_id") int itemId, @Query("num") int num);

    /**
     * The fixed Content-Type header overrides the media type of the RequestBody, so the caller
     * must pass JSON text, which Retrofit sends without converting it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/mapp/orders")
    Observable<OrderCreateBean> createOrder(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Form POST whose only field is type, so an argument of 1 gives the body type=1.
     */
    @POST("api/mapp/activities/report")
    @FormUrlEncoded
    Observable<BaseOperationBean> postActivityJoinStatus(@Header("Authorization") String token, @Field("type") int type);

    /**
     * orderId is a String placed in the path, and Retrofit rejects a null path value with an
     * exception.
     */
    @POST("api/mapp/orders/{orderId}/cancel")
    Observable<BaseOperationBean> cancelOrder(@Header("Authorization") String token, @Path("orderId") String orderId);

    /**
     * Paged list where listType, page and pageSize go out as type, page and limit; it overloads
     * the two-argument getOrderList further down, which returns a different model class.
     */
    @GET("api/mapp/orders")
    Observable<OrderListBean> getOrderList(@Header("Authorization") String token, @Query("type") int listType, @Query("page") int page, @Query("limit") int pageSize);

    /**
     * Needs both the order path segment and an item_id query, so tracking is fetched per item
     * within an order.
     */
    @GET("api/mapp/orders/{orderId}/express")
    Observable<NewLogisticsDetailBean> getLogisticsDetail(@Header("Authorization") String token, @Path("orderId") String orderId, @Query("item_id") int itemId);

    @GET("api/mapp/orders/{orderId}")
    Observable<OrderDetailBean> getOrderDetail(@Header("Authorization") String token, @Path("orderId") String orderId);

    @POST("api/mapp/orders/{orderId}/affirmed")
    Observable<BaseOperationBean> confirmTake(@Header("Authorization") String token, @Path("orderId") String orderId);

    @GET("api/mapp/address/regions")
    Observable<RegionListBean> getRegionList(@Header("Authorization") String token);

    /**
     * Uses PUT on the cart collection with the same item_id and num query pair as the POST in
     * addShoppingCar, so only the verb differs between the two requests.
     */
    @PUT("api/mapp/carts")
    Observable<BaseOperationBean> editShoppingCarGoodsNum(@Header("Authorization") String token, @Query("item_id") int itemId, @Query("num") int num);

    /**
     * page is sent as a String query value next to the numeric goods_id.
     */
    @GET("api/mapp/share")
    Observable<ShareInfoBean> getShareInfo(@Header("Authorization") String token, @Query("page") String page, @Query("goods_id") int goodsId);

    /**
     * Sends a caller-built RequestBody rather than form fields and expects the BaseOperation1Bean
     * reply shape.
     */
    @PUT("api/mapp/returnsApply/{orderId}")
    Observable<BaseOperation1Bean> applyRefundsForEdit(@Header("Authorization") String token, @Path("orderId") String orderId, @Body RequestBody body);

    /**
     * Form-encoded variant in which every argument becomes a field; by default apply_price goes in
     * its Java string form, so 12.5 is sent as 12.5 and 10 as 10.0, and a null remark or images
     * field is left out.
     */
    @FormUrlEncoded
    @POST("api/mapp/returnsApply")
    Observable<ApplyRefundsBean> applyRefunds(@Header("Authorization") String token, @Field("customer_order_id") String orderId, @Field("good_item_id") String itemId, @Field("state") int state, @Field("pay_type") int payType, @Field("apply_price") double price, @Field("reason_type") int reasonType, @Field("customer_remark") String remark, @Field("imgs") String images);

    /**
     * Overload for the same endpoint with a caller-built body; no Content-Type is set here, so the
     * RequestBody's own media type is used.
     */
    @POST("api/mapp/returnsApply")
    Observable<ApplyRefundsBean> applyRefunds(@Header("Authorization") String token, @Body RequestBody body);

    @GET("api/mapp/returnsApply")
    Observable<RefundListBean> getRefundList(@Header("Authorization") String token, @Query("page") int page, @Query("limit") int pageSize);

    @GET("api/mapp/returns/{refundOrderId}")
    Observable<RefundOrderDetailBean> getRefundOrderDetail(@Header("Authorization") String token, @Path("refundOrderId") String refundOrderId);

    /**
     * Cancelling is a PUT to the cancel sub-path with no body or fields.
     */
    @PUT("api/mapp/returnsApply/{orderId}/cancel")
    Observable<CancelRefundOrderBean> cancelRefundOrder(@Header("Authorization") String token, @Path("orderId") String orderId);

    /**
     * The four logistics values go in the URL query string of this PUT rather than in a body, and
     * a null value drops its parameter.
     */
    @PUT("api/mapp/returns/{refundOrderId}")
    Observable<BaseOperation1Bean> submitRefundLogisticsInfo(@Header("Authorization") String token, @Path("refundOrderId") String refundOrderId, @Query("express") String express, @Query("express_no") String express_no, @Query("consignee_realname") String realName, @Query("consignee_telphone") String telPhone);

    /**
     * state is a String query value here, while applyRefunds sends state as an int field.
     */
    @GET("api/mapp/returnsApply/reasons")
    Observable<RefundReasonListBean> getReasonList(@Header("Authorization") String token, @Query("state") String listType);

    /**
     * Needs the order id in the path plus good_item_id in the query.
     */
    @GET("api/mapp/returnsApply/{orderId}")
    Observable<RefundDetailBean> getRefundDetail(@Header("Authorization") String token, @Path("orderId") String orderId, @Query("good_item_id") String itemId);


    /**
     * orderId and invoiceId are sent under the field names sn and template_id.
     */
    @POST("api/mapp/invoices")
    @FormUrlEncoded
    Observable<ApplyInvoiceBean> applyInvoice(@Header("Authorization") String token, @Field("sn") String orderId, @Field("template_id") String invoiceId, @Field("remark") String remark);

    @GET("api/mapp/invoices/templates")
    Observable<InvoiceTitleListBean> getInvoiceTitleList(@Header("Authorization") String token);

    /**
     * Ten form fields, of which type and primary are ints and the rest Strings; a null String
     * field is dropped from the body.
     */
    @POST("api/mapp/invoices/templates")
    @FormUrlEncoded
    Observable<AddInvoiceTitleBean> addInvoiceTitle(@Header("Authorization") String token, @Field("type") int type, @Field("name") String name, @Field("email") String email, @Field("mobile") String mobile, @Field("tax_no") String tax_no, @Field("address") String address, @Field("tel") String tel, @Field("bank") String bank, @Field("bank_account") String bank_account, @Field("primary") int primary);

    @DELETE("api/mapp/invoices/templates/{invoiceId}")
    Observable<BaseOperationBean> deleteInvoiceTitle(@Header("Authorization") String token, @Path("invoiceId") String invoiceId);

    /**
     * Takes the same values as addInvoiceTitle but sends them as query parameters on a PUT to the
     * title's path instead of as a form body.
     */
    @PUT("api/mapp/invoices/templates/{invoiceId}")
    Observable<BaseOperation1Bean> editInvoiceTitle(@Header("Authorization") String token, @Path("invoiceId") String invoiceId, @Query("type") int type, @Query("name") String name, @Query("email") String email, @Query("mobile") String mobile, @Query("tax_no") String tax_no, @Query("address") String address, @Query("tel") String tel, @Query("bank") String bank, @Query("bank_account") String bank_account, @Query("primary") int primary);

    @GET("api/mapp/wechat/auth-params")
    Observable<WechatAuthParamBean> getWechatAuthParam(@Header("Authorization") String token);

    /**
     * Shares its path with getUserAgreement but adds a type query and parses into DealBean.
     */
    @GET("api/mapp/user-agreement")
    Observable<DealBean> getAgreement(@Query("type") String type);

    /**
     * Looks tracking up by number and mobile query values instead of an order path, and returns
     * the same bean as getLogisticsDetail.
     */
    @GET("api/mapp/orders/tracking")
    Observable<NewLogisticsDetailBean> getOrderTracking(@Header("Authorization") String token, @Query("number") String orderId, @Query("mobile") String phone, @Query("type") String type);

    /**
     * No token; getversions hits the same path with one.
     */
    @GET("api/mapp/versions/{type}")
    Observable<VersionInfoBean> getVersionInfo(@Path("type") String type);

    /**
     * path is URL-encoded as a query value, so characters such as ? and = inside it arrive intact.
     */
    @GET("api/mapp/miniprog/qrcode/biz")
    Observable<QRcodeBean> getQRcode(@Header("Authorization") String token, @Query("path") String path);

    /**
     * method and money are ints, so the amount carries no fractional part in this request.
     */
    @POST("api/mapp/payment/withdrawal")
    @FormUrlEncoded
    Observable<WithDrawSubmitBean> submitWithdraw(@Header("Authorization") String token, @Field("method") int method, @Field("money") int money);

    /**
     * Its path lacks the api/mapp/ prefix, so it resolves directly under the base URL; all four
     * values go in the query string and no token is sent.
     */
    @GET("sns/oauth2/access_token")
    Observable<WechatAuthInfoBean> getWechatAuthInfo(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @POST("api/mapp/wechat/authorize")
    @FormUrlEncoded
    Observable<AfterWechatAuthUserInfoBean> uploadWechatAuth(@Header("Authorization") String token, @Field("openid") String openId, @Field("unionid") String unionId, @Field("type") String type);

    /**
     * The part is passed as a MultipartBody.Part, so its name and filename must be set when the
     * part is built, because the annotation carries none.
     */
    @Multipart
    @POST("api/mapp/images")
    Observable<UploadImageBean> uploadImage(@Header("Authorization") String token, @Part MultipartBody.Part multipartFile);

    /**
     * No token is sent; type fills the path segment and code is the only field.
     */
    @POST("api/mapp/socialite/authorize/{type}")
    @FormUrlEncoded
    Observable<SocialAuthInfoBean> getSocialAuthInfo(@Path("type") String type, @Field("code") String code);

    /**
     * Returns the same LoginModel as login, with the openid, mobile and code as form fields.
     */
    @POST("api/mapp/socialite/login/{type}")
    @FormUrlEncoded
    Observable<LoginModel> loginWithSocialAuth(@Path("type") String type, @Field("app_openid") String openId, @Field("mobile") String phone, @Field("code") String code);

    /**
     * Profile update uses PUT with form fields, and sex is an int.
     */
    @PUT("api/mapp/profile")
    @FormUrlEncoded
    Observable<ProfileEditBean> setUserProfile(@Header("Authorization") String token, @Field("alias") String alias, @Field("sex") int sex);

    @GET("api/mapp/promote/state")
    Observable<PromoteStateBean> getPromoteState(@Header("Authorization") String token);

    @GET("api/mapp/promote/money/info")
    Observable<PromoteMoneyInfoBean> getPromoteMoneyInfo(@Header("Authorization") String token);

    @GET("api/mapp/promote/money")
    Observable<PromoteMoneyListBean> getPromoteMoneyList(@Header("Authorization") String token, @Query("page") int page, @Query("limit") int pageSize);

    /**
     * deep is sent as an int query value next to the page and limit pair.
     */
    @GET("api/mapp/promote/fans")
    Observable<PromoteFansBean> getPromoteFans(@Header("Authorization") String token, @Query("deep") int deep, @Query("page") int page, @Query("limit") int pageSize);

    @GET("api/mapp/promote/fans/subtotal")
    Observable<PromoteFansSubTotalBean> getPromoteFansSubTotal(@Header("Authorization") String token);

    /**
     * fansId fills the path, and paging goes in the query.
     */
    @GET("api/mapp/promote/fans/{fansId}/orders")
    Observable<PromoteFansOrderListBean> getPromoteFansOrderList(@Header("Authorization") String token, @Path("fansId") String fansId, @Query("page") int page, @Query("limit") int pageSize);

    // ===== mvp/ presenters call these through HttpManager.getHttpService() =====

    @POST("api/mapp/sms/code")
    @FormUrlEncoded
    Observable<Base> getCode(@Field("mobile") String phone);

    /**
     * Form POST of mobile and code with no Authorization header.
     */
    @POST("api/mapp/login")
    @FormUrlEncoded
    Observable<LoginModel> login(@Field("mobile") String phone, @Field("code") String code);

    /**
     * Logout carries only the token and parses into Base.
     */
    @POST("api/mapp/logout")
    Observable<Base> exitLogin(@Header("Authorization") String token);

    @GET("api/mapp/user-agreement")
    Observable<UserArgementModel> getUserAgreement();

    @GET("api/mapp/profile")
    Observable<ProfileModel> getLoginProfile(@Header("Authorization") String token);

    @GET("api/mapp/orders/statistic")
    Observable<StatisticModel> getstatistic(@Header("Authorization") String token);

    @GET("api/mapp/company")
    Observable<GetCompanyModel> getCompany(@Header("Authorization") String token);

    /**
     * Form POST with five String fields and three image ids passed as ints.
     */
    @POST("api/mapp/company")
    @FormUrlEncoded
    Observable<CompanyModel> poscompany(@Header("Authorization") String token, @Field("name") String name, @Field("tax_number") String taxNumber, @Field("person") String person, @Field("mobile") String mobile, @Field("id_number") String idNumber, @Field("id_number_img_id") int idNumberImgId, @Field("id_number_rev_img_id") int idNumberRevImgId, @Field("biz_license_img_id") int bizLicenseImgId);

    /**
     * The caller builds the whole multipart body, boundary included.
     */
    @POST("api/mapp/images")
    Observable<PosimagesModel> posimages(@Header("Authorization") String token, @Body RequestBody file);

    /**
     * pid and page go out as query values alongside the token.
     */
    @GET("api/mapp/categories")
    Observable<CategoryBeani> getCategoryList(@Header("Authorization") String token, @Query("pid") int pid, @Query("page") int page);

    @GET("api/mapp/goods")
    Observable<GoodListModel> getGoodsList(@Header("Authorization") String token, @Query("cate_id") int cateId, @Query("page") int page);

    /**
     * No token; cateId is a String here, so a null leaves cate_id out of the URL altogether.
     */
    @GET("api/mapp/goods")
    Observable<GoodListModel> getSearchGoodsList(@Query("search") String search, @Query("cate_id") String cateId, @Query("page") int page);

    /**
     * The fixed type=money stays in the relative URL and Retrofit appends page after it, so page 2
     * gives api/mapp/goods?type=money&page=2.
     */
    @GET("api/mapp/goods?type=money")
    Observable<GoodListModel> getmoneyGoodsList(@Header("Authorization") String token, @Query("page") int page);

    /**
     * Same pattern as getmoneyGoodsList with type=integral.
     */
    @GET("api/mapp/goods?type=integral")
    Observable<GoodListModel> getIntegralGoodsList(@Header("Authorization") String token, @Query("page") int page);

    /**
     * Same endpoint as getGoodsDetail, parsed into GoodsDetailModel.
     */
    @GET("api/mapp/goods/{goodId}")
    Observable<GoodsDetailModel> getGoodsdetail(@Path("goodId") int goodId);

    /**
     * Query order follows parameter order, so num 3 and item 7 give ?num=3&item_id=7, the reverse
     * of addShoppingCar's order.
     */
    @POST("api/mapp/carts")
    Observable<Base> addCarGoods(@Header("Authorization") String token, @Query("num") int num, @Query("item_id") int itemId);

    @PUT("api/mapp/carts")
    Observable<Base> FixCarGoods(@Header("Authorization") String token, @Query("item_id") int itemId, @Query("num") int num);

    @GET("api/mapp/carts")
    Observable<ShopCarModel> getShopCarGoods(@Header("Authorization") String token);

    /**
     * Sends only item_id with no num, and the reply is parsed into NewAddressModel.
     */
    @POST("api/mapp/carts/incre")
    Observable<NewAddressModel> addShopCarGoods(@Header("Authorization") String token, @Query("item_id") int itemId);

    @POST("api/mapp/carts/decre")
    Observable<NewAddressModel> deleteShopCarGoods(@Header("Authorization") String token, @Query("item_id") int itemId);

    /**
     * Same request as createOrder, with the reply parsed into CreateModel.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/mapp/orders")
    Observable<CreateModel> createOrderModel(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Two-argument overload of getOrderList that sends only page and returns OrdersListModel.
     */
    @GET("api/mapp/orders")
    Observable<OrdersListModel> getOrderList(@Header("Authorization") String token, @Query("page") int page);

    @GET("api/mapp/orders/{orderId}")
    Observable<OrderDetailModel> getOrderDetailModel(@Header("Authorization") String token, @Path("orderId") String orderId);

    @GET("api/mapp/orders/{orderId}/money")
    Observable<OrderMoneyModel> getOrderMoney(@Header("Authorization") String token, @Path("orderId") String orderId);

    /**
     * The three order-payment calls share the method and address_id fields and differ only in the
     * last path segment and the result class.
     */
    @POST("api/mapp/orders/{orderId}/pay/wechat")
    @FormUrlEncoded
    Observable<WeiXin_pay_Model> pos_WeiXin_payment(@Header("Authorization") String token, @Path("orderId") String orderId, @Field("method") int method, @Field("address_id") int addressId);

    @POST("api/mapp/orders/{orderId}/pay/alipay")
    @FormUrlEncoded
    Observable<ZhiFuBao_pay_Model> pos_ZhiFuBao_payment(@Header("Authorization") String token, @Path("orderId") String orderId, @Field("method") int method, @Field("address_id") int addressId);

    @POST("api/mapp/orders/{orderId}/pay/points")
    @FormUrlEncoded
    Observable<IntegralModel> pos_Integral_payment(@Header("Authorization") String token, @Path("orderId") String orderId, @Field("method") int method, @Field("address_id") int addressId);

    @GET("api/mapp/share")
    Observable<ShareModel> getshare(@Header("Authorization") String token, @Query("page") String page, @Query("goods_id") int goodsId);

    /**
     * Same endpoint as getshare but without page or goods_id.
     */
    @GET("api/mapp/share")
    Observable<ShareModel> getshare_promote_qrcode(@Header("Authorization") String token);

    /**
     * Same endpoint as getQRcode, parsed into PromoteQRcodeModel.
     */
    @GET("api/mapp/miniprog/qrcode/biz")
    Observable<PromoteQRcodeModel> getPromoteQRcode(@Header("Authorization") String token, @Query("path") String path);

    @GET("api/mapp/versions/{type}")
    Observable<VersionsModel> getversions(@Header("Authorization") String token, @Path("type") String type);

    @GET("api/mapp/address")
    Observable<AddressListModel> getAddressList(@Header("Authorization") String token);

    /**
     * id is an int path segment, so address 12 is requested as api/mapp/address/12.
     */
    @GET("api/mapp/address/{id}")
    Observable<AddressDetailModel> getaddressDetail(@Header("Authorization") String token, @Path("id") int id);

    /**
     * Of the address calls, only this create request sends invite_code; is_default is an int
     * field.
     */
    @POST("api/mapp/address")
    @FormUrlEncoded
    Observable<NewAddressModel> newAddress(@Header("Authorization") String token, @Field("mobile") String mobile, @Field("name") String name, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("invite_code") String inviteCode, @Field("is_default") int isDefault);

    @PUT("api/mapp/address/{id}")
    @FormUrlEncoded
    Observable<EditerAddressModel> EditAddress(@Header("Authorization") String token, @Path("id") int id, @Field("mobile") String mobile, @Field("name") String name, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("is_default") int isDefault);

    /**
     * Same request as EditAddress, with the same path, fields and result type.
     */
    @PUT("api/mapp/address/{id}")
    @FormUrlEncoded
    Observable<EditerAddressModel> EditAddress_default(@Header("Authorization") String token, @Path("id") int id, @Field("mobile") String mobile, @Field("name") String name, @Field("province") String province, @Field("city") String city, @Field("district") String district, @Field("address") String address, @Field("is_default") int isDefault);

    @DELETE("api/mapp/address/{id}")
    Observable<DeleteAddressModel> deleteAddress(@Header("Authorization") String token, @Path("id") int id);

    @GET("api/mapp/deposits")
    Observable<Accoun_top_up_choceModel> getdeposits(@Header("Authorization") String token);

    /**
     * deposit_amount is an int, while the level purchases below send total_money as a String.
     */
    @POST("api/mapp/deposits/wechat")
    @FormUrlEncoded
    Observable<WeiXin_pay_Model> posWeiXin(@Header("Authorization") String token, @Field("order_number") String orderNumber, @Field("deposit_amount") int depositAmount);

    @POST("api/mapp/deposits/alipay")
    @FormUrlEncoded
    Observable<ZhiFuBao_pay_Model> posZhiFuBao(@Header("Authorization") String token, @Field("order_number") String orderNumber, @Field("deposit_amount") int depositAmount);

    @GET("api/mapp/account/money")
    Observable<FromModel> getfrom(@Header("Authorization") String token, @Query("page") int page);

    @GET("api/mapp/account/points")
    Observable<PointsModel> getpoints(@Header("Authorization") String token, @Query("page") int page);

    @GET("api/mapp/levels")
    Observable<LevelsModel> getlevels(@Header("Authorization") String token);

    /**
     * total_money is a String field and pay_type an int; the alipay call below differs only in
     * path and result class.
     */
    @POST("api/mapp/levels/wechat")
    @FormUrlEncoded
    Observable<WeiXin_pay_Model> pos_WeiXin_pay(@Header("Authorization") String token, @Field("total_money") String totalMoney, @Field("pay_type") int payType);

    @POST("api/mapp/levels/alipay")
    @FormUrlEncoded
    Observable<ZhiFuBao_pay_Model> pos_ZhiFuBao_pay(@Header("Authorization") String token, @Field("total_money") String totalMoney, @Field("pay_type") int payType);
}
