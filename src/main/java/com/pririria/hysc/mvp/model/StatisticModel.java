/*
 * Wraps one DataBean of four int counts under data, on top of Base. The class only stores and
 * returns these values; nothing here computes or checks them.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

public class StatisticModel extends Base {
    /**
     * data : {"unpaid":0,"unsent":3,"unreceived":0,"finished":4}
     */

    private DataBean data;

    /**
     * Returns null until setData runs or the object is filled from a response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * unpaid : 0
         * unsent : 3
         * unreceived : 0
         * finished : 4
         */

        private int unpaid;
        /**
         * Each count stays 0 when not set, so a missing count and a real zero look the same to
         * callers.
         */
        private int unsent;
        private int unreceived;
        private int finished;

        public int getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(int unpaid) {
            this.unpaid = unpaid;
        }

        public int getUnsent() {
            return unsent;
        }

        public void setUnsent(int unsent) {
            this.unsent = unsent;
        }

        public int getUnreceived() {
            return unreceived;
        }

        public void setUnreceived(int unreceived) {
            this.unreceived = unreceived;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }
    }
}
