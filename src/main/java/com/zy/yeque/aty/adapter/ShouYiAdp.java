package com.zy.yeque.aty.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.yeque.R;
import com.zy.yeque.bean.IncomeDetailBean;
import com.zy.yeque.util.StringUtil;

import java.util.List;

/**
 * Binds income detail entries to adp_shouyi rows. Each row shows the description, the creation
 * time and the amount with a ￥ prefix.
 */
public class ShouYiAdp extends BaseQuickAdapter<IncomeDetailBean.DataBean.ListBean, BaseViewHolder> {
    public ShouYiAdp(@Nullable List<IncomeDetailBean.DataBean.ListBean> data) {
        super(R.layout.adp_shouyi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean.DataBean.ListBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvTime = helper.getView(R.id.tv_time);
        // Number formatting is left to StringUtil.getFormatValue2; this line only adds the
        // currency sign in front.
        tvMoney.setText("￥" + StringUtil.getFormatValue2(item.getMoney()));
        tvName.setText(item.getDescribe());
        tvTime.setText(item.getCreated_at());
    }
}
