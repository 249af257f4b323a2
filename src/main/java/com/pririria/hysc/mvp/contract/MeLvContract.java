/*
 * Pairs the personal center view with its presenter. The presenter loads the profile, logs out,
 * loads statistics and company details, and posts an activity join status by id. Profile failures
 * use getloginprofileErr, and other failures use err.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.Base;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.ProfileModel;
import com.pririria.hysc.mvp.model.StatisticModel;

public interface MeLvContract {

    interface View extends BaseContract.BaseView {
        void getloginprofileSus(ProfileModel model);

        /**
         * The logout answer is a plain Base with no extra model.
         */
        void getLogoutSus(Base model);

        void getloginprofileErr(int code, String msg);

        void getstatistic(StatisticModel model);

        void getcompanySus(GetCompanyModel model);

        void err(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getloginprofile(String token);

        void toLogout(String token);

        void getstatistic(String token);

        void getcompany(String token);

        /**
         * Has no matching callback in View, so any answer must surface through the shared
         * callbacks or not at all.
         */
        void postActivityJoinStatus(String token, int id);
    }
}
