/*
 * Maps the withdrawal detail answer. Its records inherit amount, description and creation time
 * from the income record and add a numeric status and a restatus text; because status is a
 * primitive, a missing value reads as 0.
 */
package com.zy.yeque.bean;

import java.util.List;

public class WithDrawDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * A withdrawal record: an income record with its status.
         */
        public static class ListBean extends IncomeDetailBean.DataBean.ListBean {
            private int status;
            private String restatus;

            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }

            public String getRestatus() { return restatus; }
            public void setRestatus(String restatus) { this.restatus = restatus; }
        }
    }
}
