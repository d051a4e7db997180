/*
 * Maps a product list at the level of the answer's data part, the shape AppTestBase.products
 * builds. Each product has an id, a title, HTML content, a video address, a link, a visit count, a
 * creation time and a status number. VideoAdapter shows most of these and posts the id when the
 * link is opened.
 */
package com.zy.yeque.bean;

import java.util.List;

public class ProductInfo {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        /**
         * Sent as the form field "id" by addViewCount.
         */
        private int id;
        private String title;
        private String content;
        /**
         * A null or empty video hides the row's video area in VideoAdapter.
         */
        private String video;
        private String url;
        /**
         * Shown as the visit count next to its label; reads as 0 when absent.
         */
        private int view;
        private String created_at;
        private int status;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }

        public int getView() { return view; }
        public void setView(int view) { this.view = view; }

        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
