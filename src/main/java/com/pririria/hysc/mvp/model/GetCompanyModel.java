/*
 * Holds a company record for enterprise certification. GetCompanyModel extends Base and wraps one
 * DataBean under data. That DataBean carries the company's identity fields, a verification status
 * and time, a note, and three image id/URL pairs. Enterprise_CertificationPresenter.getcompany
 * receives this type from the HTTP service and passes it whole to its view. toString nests
 * DataBean.toString, so one call prints the full record.
 */
package com.pririria.hysc.mvp.model;

import com.pririria.hysc.base.Base;

public class GetCompanyModel extends Base {

    /**
     * Null until setData runs or the object is filled from a response, so callers of getData must
     * handle null. toString prints "data=null" in that case instead of failing.
     */
    private DataBean data;

    @Override
    public String toString() {
        // Concatenating data calls data.toString() when it is set, so this one string includes
        // every DataBean field.
        return "GetcompanyModel{" +
                "data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Int fields stay 0 and reference fields stay null until set. A 0 id or image id therefore
     * cannot be told apart from a missing one by value alone.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String tax_number;
        private String person;
        private String mobile;
        private String id_number;
        private String created_at;
        /**
         * A plain int code; this class gives its values no meaning, so code that reads it must
         * know what the service sends.
         */
        private int verified_status;
        /**
         * Typed as Object, so it holds whatever the parser produced, or null. getVerified_at
         * returns it uncast, and callers must check its type before using it.
         */
        private Object verified_at;
        private String note;
        /**
         * Each image is kept as an id plus a URL. The three ids match, in name and int type, the
         * image id parameters of Enterprise_CertificationPresenter.poscompany.
         */
        private int id_number_img_id;
        private String id_number_img_url;
        private int id_number_rev_img_id;
        private String id_number_rev_img_url;
        private int biz_license_img_id;
        private String biz_license_img_url;

        @Override
        public String toString() {
            // Strings are wrapped in single quotes but ints and verified_at are not. A null String
            // therefore prints as 'null', while a null verified_at prints as null.
            return "DataBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", tax_number='" + tax_number + '\'' +
                    ", person='" + person + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", id_number='" + id_number + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", verified_status=" + verified_status +
                    ", verified_at=" + verified_at +
                    ", note='" + note + '\'' +
                    ", id_number_img_id=" + id_number_img_id +
                    ", id_number_img_url='" + id_number_img_url + '\'' +
                    ", id_number_rev_img_id=" + id_number_rev_img_id +
                    ", id_number_rev_img_url='" + id_number_rev_img_url + '\'' +
                    ", biz_license_img_id=" + biz_license_img_id +
                    ", biz_license_img_url='" + biz_license_img_url + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTax_number() {
            return tax_number;
        }

        public void setTax_number(String tax_number) {
            this.tax_number = tax_number;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getVerified_status() {
            return verified_status;
        }

        public void setVerified_status(int verified_status) {
            this.verified_status = verified_status;
        }

        public Object getVerified_at() {
            return verified_at;
        }

        public void setVerified_at(Object verified_at) {
            this.verified_at = verified_at;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getId_number_img_id() {
            return id_number_img_id;
        }

        public void setId_number_img_id(int id_number_img_id) {
            this.id_number_img_id = id_number_img_id;
        }

        public String getId_number_img_url() {
            return id_number_img_url;
        }

        public void setId_number_img_url(String id_number_img_url) {
            this.id_number_img_url = id_number_img_url;
        }

        public int getId_number_rev_img_id() {
            return id_number_rev_img_id;
        }

        public void setId_number_rev_img_id(int id_number_rev_img_id) {
            this.id_number_rev_img_id = id_number_rev_img_id;
        }

        public String getId_number_rev_img_url() {
            return id_number_rev_img_url;
        }

        public void setId_number_rev_img_url(String id_number_rev_img_url) {
            this.id_number_rev_img_url = id_number_rev_img_url;
        }

        public int getBiz_license_img_id() {
            return biz_license_img_id;
        }

        public void setBiz_license_img_id(int biz_license_img_id) {
            this.biz_license_img_id = biz_license_img_id;
        }

        public String getBiz_license_img_url() {
            return biz_license_img_url;
        }

        public void setBiz_license_img_url(String biz_license_img_url) {
            this.biz_license_img_url = biz_license_img_url;
        }
    }
}
