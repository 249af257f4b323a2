/*
 * Response model for the shipping address list. Each DataBean is also Parcelable, so a chosen
 * address can be passed between screens. writeToParcel writes id, then six strings, then primary;
 * the Parcel constructor reads them back in the same order, and CREATOR rebuilds entries from that
 * stream.
 */
package com.pririria.hysc.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * 收货地址列表。
 */
public class AddressListModel extends Base {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个收货地址；primary 为 1 表示默认地址。选择地址时作为 Parcelable 放进 Intent 返回。
     */
    public static class DataBean implements Parcelable {

        /**
         * Written first and read first. The int fields default to 0 when the response omits them.
         */
        private int id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private int primary;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getPrimary() {
            return primary;
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field on one side without matching the other shifts every later value.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            mobile = in.readString();
            province = in.readString();
            city = in.readString();
            area = in.readString();
            address = in.readString();
            primary = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires
                // when unmarshalling arrays.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the parcel layout: int id; strings name, mobile, province, city,
            // area and address; then int primary. Parcel writes null strings and reads them back
            // as null.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(area);
            dest.writeString(address);
            dest.writeInt(primary);
        }
    }
}
