/*
 * Maps the fans answer, whose data part holds a list of fan records. Each record has a mobile
 * number, an avatar address, a whole-number contribution and a creation time kept as text.
 */
package com.zy.yeque.bean;

import java.util.List;

public class FansBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * A static nested class, so the JSON parser can build it without an outer instance.
         */
        public static class ListBean {
            private String mobile;
            private String avatar;
            /**
             * Reads as 0 when the answer omits it, because the field is a primitive.
             */
            private int contribution;
            private String created_at;

            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }

            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }

            public int getContribution() { return contribution; }
            public void setContribution(int contribution) { this.contribution = contribution; }

            public String getCreated_at() { return created_at; }
            public void setCreated_at(String created_at) { this.created_at = created_at; }
        }
    }
}
