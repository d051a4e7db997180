/*
 * Maps an answer whose data part lists shipped goods. Each record holds a home image address, the
 * goods name, a receive time, and the logistics and logistics_num texts, all kept as text so the
 * parser copies them unchanged.
 */
package pro.calratra.manni.bean;

import java.util.List;

public class WuLiuBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * Field names keep the answer's snake_case keys, and the getters and setters mirror them
         * so the parser can match each key.
         */
        public static class ListBean {
            private String home_img;
            private String goods_name;
            private String receive_at;
            private String logistics;
            private String logistics_num;

            public String getHome_img() { return home_img; }
            public void setHome_img(String home_img) { this.home_img = home_img; }

            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }

            public String getReceive_at() { return receive_at; }
            public void setReceive_at(String receive_at) { this.receive_at = receive_at; }

            public String getLogistics() { return logistics; }
            public void setLogistics(String logistics) { this.logistics = logistics; }

            public String getLogistics_num() { return logistics_num; }
            public void setLogistics_num(String logistics_num) { this.logistics_num = logistics_num; }
        }
    }
}
