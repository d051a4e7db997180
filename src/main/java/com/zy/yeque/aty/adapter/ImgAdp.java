/*
 * Binds each ad record to one image row: the adapter inflates the row layout once per holder, and
 * for each bind it hands the record's image address to the shared ImageLoader instance to show in
 * that row's image view.
 */
package com.zy.yeque.aty.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zy.yeque.R;
import com.zy.yeque.bean.MemberInfo;

import java.util.List;

/**
 * The ad images of the earnings tab, through the image loader that DefFgm sets up.
 */
public class ImgAdp extends BaseQuickAdapter<MemberInfo.ProfitAdBean, BaseViewHolder> {
    public ImgAdp(@Nullable List<MemberInfo.ProfitAdBean> data) {
        super(R.layout.adp_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo.ProfitAdBean item) {
        ImageView img = helper.getView(R.id.img);
        ImageLoader.getInstance().displayImage(item.getImg(), img);
    }
}
