/*
 * Pairs the member centre view with its presenter. The presenter loads the profile and member
 * levels and submits payments by order number with an is_web flag. Each payment channel answers
 * through its own callback, and err carries a code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.LevelsModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

public interface MemberCentreContract {

    interface View extends BaseContract.BaseView {
        void getloginprofileSus(ProfileModel model);

        void err(int code, String msg);

        void getlevelsSus(LevelsModel model);

        void pos_WeiXin_paySus(WeiXin_pay_Model beanSingle);

        void pos_ZhiFuBao_paySus(ZhiFuBao_pay_Model beanSingle);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getloginprofile(String token);

        void getlevels(String token);
        void pos_WeiXin_pay(String token, String order_nom, int is_web);
        void pos_ZhiFuBao_pay(String token, String order_nom, int is_web);
    }
}
