/*
 * Serves a certification screen with three requests. posimages uploads one RequestBody and returns
 * a PosimagesModel, poscompany submits company details with three int image ids, and getcompany
 * fetches the stored GetCompanyModel. All three use the same io-to-main-thread chain, register
 * with addSubscribe and report failures through mView.err. Nothing here enforces an order between
 * uploading images and calling poscompany; the view must supply the ids.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.Enterprise_CertificationContract;
import com.pririria.hysc.mvp.model.CompanyModel;
import com.pririria.hysc.mvp.model.GetCompanyModel;
import com.pririria.hysc.mvp.model.PosimagesModel;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Enterprise_CertificationPresenter extends RxPresenter<Enterprise_CertificationContract.View> implements Enterprise_CertificationContract.Presenter {
    @Override
    public void poscompany(String token, String name, String tax_number, String person, String mobile, String id_number, int id_number_img_id, int id_number_rev_img_id, int biz_license_img_id) {
        // The five Strings after token and the three ints are forwarded in order. Swapping
        // tax_number, person, mobile or id_number would still compile, so the order must match the
        // service declaration.
        addSubscribe(HttpManager.getHttpService().poscompany( token,  name,  tax_number,  person,  mobile,  id_number,  id_number_img_id,  id_number_rev_img_id,  biz_license_img_id)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverImp<CompanyModel>() {
            @Override
            protected void onErr(int code, String message) {
                mView.err(code, message);
            }

            @Override
            protected void doNext(CompanyModel companyModel) {
                mView.poscompanySus(companyModel);
            }
        })
        );

    }

    @Override
    public void getcompany(String token) {
        addSubscribe(HttpManager.getHttpService().getCompany(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<GetCompanyModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(GetCompanyModel companyModel) {
                        // The whole GetCompanyModel goes to the view, including a null data field
                        // if the response had none.
                        mView.getcompanySus(companyModel);
                    }
                })
        );

    }

    @Override
    public void posimages(String token, RequestBody file) {
        // The caller builds the RequestBody, so its media type and content are the caller's
        // choice; the presenter only passes it on.
        addSubscribe(HttpManager.getHttpService().posimages(token,file)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverImp<PosimagesModel>() {
            @Override
            protected void onErr(int code, String message) {
                mView.err(code, message);
            }

            @Override
            protected void doNext(PosimagesModel posimagesModel) {
                mView.posimagesSus(posimagesModel);
            }
        })
        );
    }
}
