/*
 * Pairs the home screen view with its presenter. The presenter loads banners by type, the login
 * profile, the integral and money goods lists for a category, a goods detail and a version check.
 * A profile failure has its own callback, getloginprofileErr, and other failures use err.
 */
package com.pririria.hysc.mvp.contract;

import androidx.annotation.NonNull;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.http.bean.BannerListBean;
import com.pririria.hysc.mvp.model.GoodListModel;
import com.pririria.hysc.mvp.model.GoodsDetailModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.VersionsModel;

import java.util.List;

public interface HomeContract {

    interface View extends BaseContract.BaseView {
        /**
         * 获取banner列表回调
         */
        void onGetBannerList(@NonNull List<BannerListBean.DataBean> banners);

        void getloginprofileSus(ProfileModel model);

        void getIntegralGoodsListSus(GoodListModel model);

        void getmoneyGoodsListSus(GoodListModel model);

        void getGoodsdetailSus(GoodsDetailModel model);

        void getloginprofileErr(int code, String msg);

        void getversionsSus(VersionsModel model);

        void err(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取banner列表
         */
        void getBannerList(int type);

        void getloginprofile(String token);

        void getIntegralGoodsList(String token, int categoryId);

        void getmoneyGoodsList(String token, int categoryId);

        void getGoodsdetail(String token,int id);

        void getversions(String token,String version);
    }
}
