/*
 * Maps a notice list that has no data wrapper, so it matches the inner data part of an answer;
 * each notice has a title, content and creation time.
 */
package com.zy.yeque.bean;

import java.io.Serializable;
import java.util.List;

public class NoticListBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Serializable, so a whole notice can be put into an Intent or Bundle.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String created_at;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
    }
}
