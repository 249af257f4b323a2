/*
 * Supplies a home screen with integral-priced and money-priced goods lists, a goods detail, app
 * version info, the logged-in profile and banners. Most methods share one pattern: call the HTTP
 * service, run on the IO scheduler, observe on the Android main thread, register via addSubscribe,
 * and forward doNext or onErr to a view callback. getBannerList differs: it goes through the Api
 * helper, ignores errors, and reaches the view only when one is attached and the banner data is
 * non-null.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.mvp.contract.HomeContract;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.VersionsModel;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.text.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getIntegralGoodsList(String token, int page) {
        // page is passed through unchanged. Paging rules, such as where counting starts, are left
        // to the service and the view.
        addSubscribe(HttpManager.getHttpService().getIntegralGoodsList(token, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GoodListModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(GoodListModel model) {
                        mView.getIntegralGoodsListSus(model);
                    }
                }));

    }
    @Override
    public void getmoneyGoodsList(String token, int page) {
        // Same shape as the integral list, but the result goes to getmoneyGoodsListSus, so the
        // view can keep the two lists apart.
        addSubscribe(HttpManager.getHttpService().getmoneyGoodsList(token, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GoodListModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(GoodListModel model) {
                        mView.getmoneyGoodsListSus(model);
                    }
                }));
    }
    @Override
    public void getGoodsdetail(String token, int good_id) {
        // The token parameter is not sent. The detail request carries only good_id.
        addSubscribe(HttpManager.getHttpService().getGoodsdetail(good_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GoodsDetailModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(GoodsDetailModel model) {
                        mView.getGoodsdetailSus(model);
                    }
                }));

    }

    @Override
    public void getversions(String id, String platform) {
        // id and platform are forwarded as strings. The returned VersionsModel goes to the view
        // with no version comparison done here.
        addSubscribe(HttpManager.getHttpService().getversions(id, platform)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<VersionsModel>() {
                    @Override
                    protected void onErr(int errCode, String errMess) {
                        mView.err(errCode, errMess);
                    }

                    @Override
                    protected void doNext(VersionsModel model) {
                        Logger.d("TAG", "6666666666666666666666666: ");
                        mView.getversionsSus(model);
                    }
                }));
    }

    @Override
    public void getloginprofile(String token) {
        addSubscribe(HttpManager.getHttpService().getLoginProfile(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<ProfileModel>() {

                    @Override
                    protected void onErr(int errCode, String errMess) {
                        // Profile failures use getloginprofileErr instead of err, so the view can
                        // handle them apart from other request errors.
                        mView.getloginprofileErr(errCode, errMess);
                    }

                    @Override
                    protected void doNext(ProfileModel model) {
                        mView.getloginprofileSus(model);
                    }
                }));
    }

    @Override
    public void getBannerList(int type) {
        LogUtil.d(HomePresenter.class, "getBannerList。。。");
        // The Api helper handles this request instead of addSubscribe, so the presenter does not
        // hold its subscription. type is passed last and selects which banners are requested.
        Api.getBannerList(new ObserverImp<BannerListBean>() {
            // The body is empty, so the view receives nothing when the banner request fails.
            @Override
            protected void onErr(int code, String message) {
            }

            @Override
            protected void doNext(BannerListBean bannerListBean) {
                List<BannerListBean.DataBean> data = bannerListBean.getData();
                // Both checks are needed. The view may be gone when the reply arrives, and a reply
                // without data would otherwise reach onGetBannerList as null.
                if (mView != null && data != null) {
                    mView.onGetBannerList(data);
                }
            }
        }, type);
    }
}
