/*
 * Holds one shipment's carrier name and number, and a list of tracking steps, each with a time and
 * a status text.
 */
package com.pririria.hysc.http.bean;

import com.pririria.hysc.base.Base;

import java.util.List;

/**
 * Tracking of a parcel: carrier, number and the list of steps.
 */
public class NewLogisticsDetailBean extends Base {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String typename;
        private String number;
        /**
         * Steps keep the order of the response; nothing here sorts them.
         */
        private List<ListBean> list;

        public String getTypename() {
            return typename;
        }

        public String getNumber() {
            return number;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * The time is text as sent, not a parsed date.
             */
            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
