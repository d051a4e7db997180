/*
 * Binds notice entries to adp_msglist rows, showing the title in the nickname slot, the creation
 * time and the content text. Tapping the row container starts MsgDetailAty with the whole entry
 * stored in the intent under the data key. For putExtra to accept the entry, its type must be
 * Serializable or Parcelable.
 */
package com.zy.yeque.aty.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.yeque.R;
import com.zy.yeque.aty.MsgDetailAty;
import com.zy.yeque.bean.NoticListBean;

import java.util.List;

public class MsgListAdp extends BaseQuickAdapter<NoticListBean.ListBean, BaseViewHolder> {
    public MsgListAdp(@Nullable List<NoticListBean.ListBean> data) {
        super(R.layout.adp_msglist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticListBean.ListBean item) {
      TextView tvNick=  helper.getView(R.id.tv_nick);
      TextView tvTime= helper.getView(R.id.tv_time);
        ImageView imgMore= helper.getView(R.id.img_more);
        TextView tvContent= helper.getView(R.id.tv_content);
        LinearLayout llItem= helper.getView(R.id.ll_item);

        tvTime.setText(item.getCreated_at());
        tvNick.setText(item.getTitle());
        tvContent.setText(item.getContent());

        // The listener is set again on every bind, so a recycled row always opens the entry it
        // currently shows.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MsgDetailAty.class);
                intent.putExtra("data",item);
                mContext.startActivity(intent);
            }
        });
    }
}
