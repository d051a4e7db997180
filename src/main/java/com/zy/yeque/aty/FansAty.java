/*
 * Supplies BaseListAty with the fans endpoint, a FansAdp adapter over its list, and a parser for
 * each reply.
 */
package com.zy.yeque.aty;

import android.support.v7.widget.RecyclerView;

import com.zy.yeque.aty.adapter.FansAdp;
import com.zy.yeque.bean.FansBean;
import com.zy.yeque.base.BaseListAty;
import com.zy.yeque.json.FastJsonUtil;

import java.util.List;

/**
 * The user's fans.
 */
public class FansAty extends BaseListAty<FansBean.DataBean.ListBean> {
    @Override
    protected String getUrl() {
        return "http://app.example/api/member/fans";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<FansBean.DataBean.ListBean> list) {
        return new FansAdp(list);
    }

    @Override
    protected List<FansBean.DataBean.ListBean> getList(String data, String response) {
        // Parses the whole response into FansBean and returns its data.list, the same layout
        // ContributionDetailAty reads.
        return FastJsonUtil.getObject(response, FansBean.class).getData().getList();
    }
}
