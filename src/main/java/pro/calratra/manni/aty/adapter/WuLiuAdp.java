/*
 * Binds each logistics list item into one adp_wuliu row: BaseQuickAdapter inflates the layout and
 * calls convert per visible row, which loads the item image with Glide, fills the text views, and
 * wires a copy button that puts the shown tracking number on the clipboard.
 */
package pro.calratra.manni.aty.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zy.yeque.R;
import com.zy.yeque.util.ToastUtil;

import java.util.List;

import pro.calratra.manni.bean.WuLiuBean;

public class WuLiuAdp extends BaseQuickAdapter<WuLiuBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * The given list becomes the adapter's data, and rows are bound from it in list order.
     */
    public WuLiuAdp(@Nullable List<WuLiuBean.DataBean.ListBean> data) {
        super(R.layout.adp_wuliu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WuLiuBean.DataBean.ListBean item) {
        ImageView img=helper.getView(R.id.img);
        TextView tv_goods_name=helper.getView(R.id.tv_goods_name);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_wuliu_name=helper.getView(R.id.tv_wuliu_name);
        TextView tv_wuliu_num=helper.getView(R.id.tv_wuliu_num);
        TextView tv_copy=helper.getView(R.id.tv_copy);
        // Any image path containing "http" anywhere is loaded as is; others are treated as
        // relative, so "/a.jpg" loads from the fixed base URL plus "/a.jpg".
        if (item.getHome_img().contains("http")){
            Glide.with(mContext).load(item.getHome_img()).into(img);
        }else{
            Glide.with(mContext).load("http://app.mall.example/api"+item.getHome_img()).into(img);
        }
        tv_goods_name.setText(item.getGoods_name());
        tv_time.setText(item.getReceive_at()+"  领取");
        tv_wuliu_name.setText("  "+item.getLogistics());
        tv_wuliu_num.setText(item.getLogistics_num());
        // The listener is set again on every bind, so a recycled row copies the number it
        // currently shows.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                /*创建一个新的文本clip对象*/
                ClipData clipData = ClipData.newPlainText("Label", tv_wuliu_num.getText().toString());
                /*把clip对象放在剪贴板中*/
                cmb.setPrimaryClip(clipData);
                ToastUtil.toast("复制成功");
            }
        });
    }
}
