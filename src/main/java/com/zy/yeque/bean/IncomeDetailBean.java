/*
 * Maps the income detail answer: a data part with a list of records, each holding an amount, a
 * description and a creation time, all as text. WithDrawDetailBean's records extend this record
 * type, so any field added here reaches withdrawal records too.
 */
package com.zy.yeque.bean;

import java.util.List;

public class IncomeDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String money;
            private String describe;
            private String created_at;

            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }

            public String getDescribe() { return describe; }
            public void setDescribe(String describe) { this.describe = describe; }

            public String getCreated_at() { return created_at; }
            public void setCreated_at(String created_at) { this.created_at = created_at; }
        }
    }
}
