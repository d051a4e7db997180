/*
 * Supplies BaseListAty with the logistics endpoint, a WuLiuAdp adapter over its list, and a parser
 * that turns each reply into WuLiuBean rows.
 */
package com.zy.yeque.aty;

import android.support.v7.widget.RecyclerView;

import com.zy.yeque.base.BaseListAty;
import com.zy.yeque.json.FastJsonUtil;

import java.util.List;

import pro.calratra.manni.aty.adapter.WuLiuAdp;
import pro.calratra.manni.bean.WuLiuBean;

/**
 * The goods received and their shipments.
 */
public class WuLiuAty extends BaseListAty<WuLiuBean.DataBean.ListBean> {
    @Override
    protected String getUrl() {
        return "http://app.example/api/member/logistics";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<WuLiuBean.DataBean.ListBean> list) {
        return new WuLiuAdp(list);
    }

    @Override
    protected List<WuLiuBean.DataBean.ListBean> getList(String data, String response) {
        // Parses the whole response, not its data part, and returns its data.list as the rows.
        return FastJsonUtil.getObject(response, WuLiuBean.class).getData().getList();
    }
}
