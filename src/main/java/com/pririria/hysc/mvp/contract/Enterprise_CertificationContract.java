/*
 * Pairs the enterprise certification view with its presenter. The presenter can submit company
 * details, read back the saved company, or upload images, and each of the three answers has its
 * own callback, with err for codes and messages.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.CompanyModel;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.PosimagesModel;

import okhttp3.RequestBody;

public interface Enterprise_CertificationContract {

    interface View extends BaseContract.BaseView {
        void poscompanySus(CompanyModel model);

        void err(int code, String msg);

        void getcompanySus(GetCompanyModel model);

        void posimagesSus(PosimagesModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Area and state go as ints, while ids and the phone number go as Strings.
         */
        void poscompany(String token, String realname, String data_id, String mobile, String company_name, String company_id, 
                        int state, int area1, int area2);

        void getcompany(String token);

        /**
         * The caller builds the okhttp RequestBody itself, so the multipart or other encoding is
         * decided outside this contract.
         */
        void posimages(String token, RequestBody body);
    }
}
