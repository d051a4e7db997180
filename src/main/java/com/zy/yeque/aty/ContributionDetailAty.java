/*
 * Supplies BaseListAty with the contribution endpoint, a ContributionAdp adapter over its list,
 * and a parser for each reply.
 */
package com.zy.yeque.aty;

import android.support.v7.widget.RecyclerView;

import com.zy.yeque.aty.adapter.ContributionAdp;
import com.zy.yeque.bean.FansBean;
import com.zy.yeque.base.BaseListAty;
import com.zy.yeque.json.FastJsonUtil;

import java.util.List;

/**
 * Who brought the user contribution, and how much.
 */
public class ContributionDetailAty extends BaseListAty<FansBean.DataBean.ListBean> {
    @Override
    protected String getUrl() {
        return "http://app.example/api/member/contribution";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<FansBean.DataBean.ListBean> list) {
        return new ContributionAdp(list);
    }

    @Override
    protected List<FansBean.DataBean.ListBean> getList(String data, String response) {
        // Parses the whole response rather than its data part, reusing the fans bean layout;
        // data.list becomes the rows.
        return FastJsonUtil.getObject(response, FansBean.class).getData().getList();
    }
}
