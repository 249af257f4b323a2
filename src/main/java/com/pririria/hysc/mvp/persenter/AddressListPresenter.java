/*
 * Manages an address list. getAddressList loads it, deleteAddress removes one address by id, and
 * EditAddress_default sends a full address edit to the service's EditAddress_default call. Each
 * method runs the request on the io scheduler, delivers on the Android main thread and registers
 * the subscription through addSubscribe. Every callback checks mView for null first, so results
 * that arrive with no view attached are dropped silently. The three requests are independent, so
 * reloading the list after a delete or a default change is up to the view.
 */
package com.pririria.hysc.mvp.persenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.HttpManager;
import com.pririria.hysc.mvp.contract.AddressListContract;
import com.pririria.hysc.mvp.model.AddressListModel;
import com.pririria.hysc.mvp.model.DeleteAddressModel;
import com.pririria.hysc.mvp.model.EditerAddressModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressListPresenter extends RxPresenter<AddressListContract.View> implements AddressListContract.Presenter {
    @Override
    public void getAddressList(String token) {
        // The presenter keeps no copy of the list, so each call fetches it again from the service.
        addSubscribe(HttpManager.getHttpService().getAddressList(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<AddressListModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        if(mView != null){
                            mView.err(code,message);
                        }
                    }

                    @Override
                    protected void doNext(AddressListModel addressListModel) {

                        if(mView != null){
                            mView.getAddressListSus(addressListModel);

                        }

                    }
                })
        );

    }

    @Override
    public void deleteAddress(String token, int id) {
        // id is passed unchanged, and success only forwards the DeleteAddressModel; there is no
        // local list here to update.
        addSubscribe(HttpManager.getHttpService().deleteAddress(token, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<DeleteAddressModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        if(mView != null){
                            mView.err(code,message);
                        }
                    }

                    @Override
                    protected void doNext(DeleteAddressModel deleteAddressModel) {
                        if(mView != null){
                            mView.deleteAddressSus(deleteAddressModel);
                        }
                    }
                })
        );

    }

    @Override
    public void EditAddress_default(String token, int id, String name, String mobile, String province, String city, String district, String address, int isDefault) {
        // Takes the same arguments as AddressEditerPresenter.editerAddress and yields the same
        // EditerAddressModel. It calls a different service method and reports through
        // EditAddress_defaultSus, so the view can tell a default change apart from a normal edit.
        addSubscribe(HttpManager.getHttpService().EditAddress_default(token, id,name, mobile, province, city, district, address, isDefault)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImp<EditerAddressModel>() {
                    @Override
                    protected void onErr(int code, String message) {
                        if(mView != null){
                            mView.err(code,message);
                        }
                    }

                    @Override
                    protected void doNext(EditerAddressModel editerAddressModel) {
                        if(mView != null){
                            mView.EditAddress_defaultSus(editerAddressModel);
                        }
                    }
                })
        );
    }
}
