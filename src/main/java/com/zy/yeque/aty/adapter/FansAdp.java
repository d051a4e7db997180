/*
 * Binds each fan entry to an adp_fans row, one row per list item as the base quick adapter calls
 * convert. Each row shows the entry's mobile number as the name, its creation time, its
 * contribution with the 分 unit, and its avatar, which Glide loads into a rounded image.
 */
package com.zy.yeque.aty.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zy.yeque.R;
import com.zy.yeque.bean.FansBean;

import java.util.List;

public class FansAdp extends BaseQuickAdapter<FansBean.DataBean.ListBean, BaseViewHolder> {
    public FansAdp(@Nullable List<FansBean.DataBean.ListBean> data) {
        super(R.layout.adp_fans, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean.ListBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvTime = helper.getView(R.id.tv_time);
        RoundedImageView roundedImageView=helper.getView(R.id.img_icon);
        tvName.setText(item.getMobile());
        tvTime.setText(item.getCreated_at());
        // The concatenation makes the text a string, so a contribution of 12 is shown as 12分.
        tvMoney.setText(item.getContribution()+"分");
        Glide.with(mContext).load(item.getAvatar()).into(roundedImageView);
    }
}
