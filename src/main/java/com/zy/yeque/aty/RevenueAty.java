/*
 * Supplies BaseListAty with the income endpoint, a ShouYiAdp adapter over its list, and a parser
 * that turns each reply into IncomeDetailBean rows.
 */
package com.zy.yeque.aty;

import android.support.v7.widget.RecyclerView;

import com.zy.yeque.aty.adapter.ShouYiAdp;
import com.zy.yeque.bean.IncomeDetailBean;
import com.zy.yeque.base.BaseListAty;
import com.zy.yeque.json.FastJsonUtil;

import java.util.List;

/**
 * The income records.
 */
public class RevenueAty extends BaseListAty<IncomeDetailBean.DataBean.ListBean> {
    @Override
    protected String getUrl() {
        return "http://app.example/api/member/income";
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<IncomeDetailBean.DataBean.ListBean> list) {
        return new ShouYiAdp(list);
    }

    @Override
    protected List<IncomeDetailBean.DataBean.ListBean> getList(String data, String response) {
        // Parses the whole response, not its data part, and returns its data.list.
        return FastJsonUtil.getObject(response, IncomeDetailBean.class).getData().getList();
    }
}
