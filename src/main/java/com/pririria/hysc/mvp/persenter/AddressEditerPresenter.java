/*
 * Backs an address edit screen with four requests: editerAddress updates an address by id,
 * getAddressDetail loads one, newAddress creates one, and getRegionList loads region data. The
 * first three follow the HttpManager chain (io scheduler, main-thread delivery, addSubscribe) and
 * call mView directly. getRegionList instead goes through Api.getRegionList and checks mView for
 * null before each callback. Region failures use onGetRegionListErrorCallback rather than err, so
 * the view can handle them separately.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.http.bean.RegionListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.mvp.contract.AddressEditerContract;
import com.pririria.hysc.mvp.model.AddressDetailModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;
import com.pririria.hysc.mvp.model.NewAddressModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressEditerPresenter extends RxPresenter<AddressEditerContract.View> implements AddressEditerContract.Presenter {
    @Override
    public void editerAddress(String token, int id, String name, String mobile, String province, String city, String district, String address, int isDefault) {
        // isDefault is an int flag sent as given. The presenter passes id and the text fields on
        // without checking them.
        addSubscribe(HttpManager.getHttpService().EditAddress(token, id,name, mobile, province, city, district, address, isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<EditerAddressModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(EditerAddressModel editerAddressModel) {
                        mView.editerAddressSus(editerAddressModel);
                    }
                })
        );

    }

    @Override
    public void getAddressDetail(String token, int id) {
        addSubscribe(HttpManager.getHttpService().getaddressDetail(token, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<AddressDetailModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(AddressDetailModel addressDetailBean) {
                        mView.getAddressDetailSus(addressDetailBean);

                    }
                })
        );

    }

    @Override
    public void newAddress(String token, String name, String mobile, String province, String city, String district, String address, String invite_code, int isDefault) {
        // Unlike editerAddress this takes no id and adds invite_code. Most arguments are Strings,
        // so a swapped pair would still compile; the order must match the service method exactly.
        addSubscribe(HttpManager.getHttpService().newAddress( token,  name,  mobile,  province,  city,  district,  address,  invite_code,  isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<NewAddressModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        mView.err(code, message);
                    }

                    @Override
                    protected void doNext(NewAddressModel newAddressBean) {
                        mView.newAddressSus(newAddressBean);
                    }
                })
        );
    }

    @Override
    public void getRegionList(String token) {
        // This call is not passed to addSubscribe. Threading and subscription handling depend
        // entirely on what Api.getRegionList does with the observer and token.
        Api.getRegionList(new ObserverImp<RegionListBean>() {
            @Override
            protected void onErr(int code, String message) {
                // mView is checked before use, so a callback that arrives with no view attached is
                // dropped instead of throwing.
                if(mView != null){
                    mView.onGetRegionListErrorCallback(code, message);
                }
            }

            @Override
            protected void doNext(RegionListBean regionListBean) {
                List<RegionListBean.DataBean> data = regionListBean.getData();
                // A response without a data list becomes an error with code -1 and the message "No
                // data, please try again later", so the view has one error path for both cases. An
                // empty but non-null list is still passed on as data.
                if(data != null){
                    if(mView != null){
                        mView.onGetRegionListCallback(data);
                    }
                }else{
                    if(mView != null){
                        mView.onGetRegionListErrorCallback(-1,"没有数据，请稍后再试");
                    }
                }
            }
        },token);


    }
}
