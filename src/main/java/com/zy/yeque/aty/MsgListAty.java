/*
 * Supplies BaseListAty with the notice endpoint, a MsgListAdp adapter over its list, and a parser
 * for each reply.
 */
package com.zy.yeque.aty;

import android.support.v7.widget.RecyclerView;

import com.zy.yeque.aty.adapter.MsgListAdp;
import com.zy.yeque.bean.NoticListBean;
import com.zy.yeque.base.BaseListAty;
import com.zy.yeque.json.FastJsonUtil;

import java.util.List;

/**
 * The messages; a row opens MsgDetailAty.
 */
public class MsgListAty extends BaseListAty<NoticListBean.ListBean> {
    @Override
    protected String getUrl() {
        return "http://app.example/api/index/notice";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<NoticListBean.ListBean> list) {
        return new MsgListAdp(list);
    }

    @Override
    protected List<NoticListBean.ListBean> getList(String data, String response) {
        // Unlike the other list screens, parses only the data part of the reply, whose list field
        // holds the rows.
        return FastJsonUtil.getObject(data, NoticListBean.class).getList();
    }
}
