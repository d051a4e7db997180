/*
 * Holds the parsed base answer: its data part carries a list of banner image addresses and a label
 * text for the user page, and any field the answer lacks stays null.
 */
package com.zy.yeque.bean;

import java.util.List;

public class BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<String> banner;
        private String userPageLabel;

        public List<String> getBanner() { return banner; }
        public void setBanner(List<String> banner) { this.banner = banner; }

        public String getUserPageLabel() { return userPageLabel; }
        public void setUserPageLabel(String userPageLabel) { this.userPageLabel = userPageLabel; }
    }
}
