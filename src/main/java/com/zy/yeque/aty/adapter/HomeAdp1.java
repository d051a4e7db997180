/*
 * A plain RecyclerView adapter over the same feed entries and adp_home layout that HomeAdp uses.
 * Each ViewHolder looks up the row's views once. onBindViewHolder then fills them from the entry
 * at that position. For entries with a video URL it prepares the player, and it presses the start
 * button on the row whose position equals play. The content HTML is passed through
 * Utils.getNewContent before it is loaded. The look button posts the view count and opens
 * WebViewAty when that call succeeds.
 */
package com.zy.yeque.aty.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zy.yeque.R;
import com.zy.yeque.aty.WebViewAty;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.util.TimeUtil;
import com.zy.yeque.util.ToastUtil;
import com.zy.yeque.util.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

public class HomeAdp1 extends RecyclerView.Adapter<HomeAdp1.ViewHolder> {

    /**
     * Used to inflate rows, load thumbnails through Glide and start WebViewAty.
     */
    private Context  context;
    /**
     * Stored by reference from the constructor. Binding and getItemCount read it directly, so the
     * caller must call a notify method after it changes the list.
     */
    private List<ProductInfo.ListBean> beans;
    private boolean isSearch = false;

   public HomeAdp1(Context  context, boolean isSearch, List<ProductInfo.ListBean> data ){
       this.context=context;
       this.isSearch = isSearch;
       this.beans=data;
   }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the XML root are not measured against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.adp_home, null);
        return new ViewHolder(view);
    }
    /**
     * Position of the row whose video starts on its own during bind; 0 by default.
     */
    private int play = 0;

    /**
     * Rebinds all rows so the next bind of the chosen position presses its start button.
     */
    public void setPlay(int play) {
        this.play = play;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  final int position) {
        if (isSearch) {
            holder.imgVoice.setVisibility(View.GONE);
        } else {
            holder.imgVoice.setVisibility(View.GONE);
        }
        // Logs the chosen position and the bound position under the tag zy.
        Log.e("zy","-----"+play);
        Log.e("zy","======"+position);
        // TextUtils.isEmpty already treats null as empty. The video block shows only when a URL is
        // present.
        if (beans.get(position).getVideo() != null && !TextUtils.isEmpty(beans.get(position).getVideo())) {
            holder.rlItem.setVisibility(View.VISIBLE);
            holder.videoPlayerStandard.setUp(beans.get(position).getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            Glide.with(context).load(beans.get(position).getVideo()).into(holder.videoPlayerStandard.thumbImageView);
            // Simulates a tap on the start button. After setPlay(3), binding position 3 starts its
            // video while every other row shows only its thumbnail.
            if (position == play)
                holder.videoPlayerStandard.startButton.performClick();
        }else {
            holder.rlItem.setVisibility(View.GONE);
        }
        // The entry's content is transformed by Utils.getNewContent before it is loaded.
        String html=Utils.getNewContent(beans.get(position).getContent());
        // Links tapped inside the content load in this same WebView.
        holder.tvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

        });
        holder.tvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        holder.tvTitle.setText(beans.get(position).getTitle());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(beans.get(position).getCreated_at()));
        holder.tvViewer.setText(beans.get(position).getView() + "人已访问");
        // The listener reads beans at the bound position at click time, so it uses whatever entry
        // is at that index when the tap happens.
        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addViewCount(beans.get(position).getUrl(), beans.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {

        // The count comes straight from the shared list reference.
        return beans.size();
    }

    /**
     * Finds every row view once, when the holder is created, so later binds reuse those
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

         WebView tvContent;
         TextView tvTitle;
         TextView tvTime;
         TextView tvViewer;
         TextView tvLook;
         ImageView imgVoice;
         RelativeLayout rlItem;
         JCVideoPlayerStandard videoPlayerStandard;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvViewer = itemView.findViewById(R.id.tv_viewer);
            tvLook = itemView.findViewById(R.id.tv_look);
            imgVoice = itemView.findViewById(R.id.img_voice);
            rlItem = itemView.findViewById(R.id.rl_video);
            videoPlayerStandard = itemView.findViewById(R.id.videoplayer);

        }
    }


    /**
     * Sends the id as the only parameter. On success WebViewAty starts with the url extra; on
     * failure a toast shows the error and nothing opens.
     */
    public void addViewCount(final String url, int id) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.requestNetPost(context, "http://app.service.example/api/index/view", "", params, new ResultListener() {
            @Override
            public void onSuccess(String msg, String response) {

                Intent intent = new Intent(context, WebViewAty.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(errorMsg);
            }


        });
    }

}
