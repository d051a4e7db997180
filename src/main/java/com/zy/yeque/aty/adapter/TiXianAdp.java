/*
 * Binds withdrawal detail entries to adp_tixian_shouyi rows. Each row shows the description, the
 * creation time and the amount with a ￥ prefix. It also shows a status label, coloured according
 * to the entry's numeric status.
 */
package com.zy.yeque.aty.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.yeque.R;
import com.zy.yeque.bean.WithDrawDetailBean;
import com.zy.yeque.util.StringUtil;

import java.util.List;

public class TiXianAdp extends BaseQuickAdapter<WithDrawDetailBean.DataBean.ListBean, BaseViewHolder> {
    public TiXianAdp(@Nullable List<WithDrawDetailBean.DataBean.ListBean> data) {
        // Uses the same layout as ContributionAdp, but only this adapter fills its tv_status view.
        super(R.layout.adp_tixian_shouyi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailBean.DataBean.ListBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);

        tvMoney.setText("￥" + StringUtil.getFormatValue2(item.getMoney()));
        tvName.setText(item.getDescribe());
        tvTime.setText(item.getCreated_at());
        // Status 1 uses text_color; any other value, including unexpected ones, falls through to
        // text_blue.
        if(item.getStatus()==1){
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_blue));
        }
        // The label comes from getRestatus, separate from the numeric status that chose the
        // colour.
        tvStatus.setText(item.getRestatus());
    }
}
