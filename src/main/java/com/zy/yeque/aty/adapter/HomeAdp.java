/*
 * Binds feed entries to adp_home rows. Each row shows the title, a relative creation time, a view
 * count and the HTML content rendered in the SDK WebView. When an entry carries a video URL, the
 * row also gets a list-mode video player with a thumbnail. Every row's voice icon shares one mute
 * flag and changes the volume of the media player held by JCMediaManager. The look button first
 * posts the entry id to the view-count endpoint and opens WebViewAty only if that request
 * succeeds.
 */
package com.zy.yeque.aty.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zy.yeque.R;
import com.zy.yeque.aty.WebViewAty;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.util.TimeUtil;
import com.zy.yeque.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

public class HomeAdp extends BaseQuickAdapter<ProductInfo.ListBean, BaseViewHolder> {

    /**
     * Adapter position of the chosen row. It starts at 0, so the first row is the chosen one until
     * setPlay is called.
     */
    private int play = 0;
    /**
     * Shared by all rows. It is true after a voice icon tap has set the player volume to zero.
     */
    private boolean slience = false;//默认开启
    /**
     * When true, the voice icon is hidden on every row.
     */
    private boolean isSearch = false;

    public HomeAdp(@Nullable List<ProductInfo.ListBean> data, boolean isSearch) {
        super(R.layout.adp_home, data);
        this.isSearch = isSearch;
    }

    /**
     * Rebinds every visible row, so that each convert call compares the new position with its own
     * row.
     */
    public void setPlay(int play) {
        this.play = play;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductInfo.ListBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        WebView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvViewer = helper.getView(R.id.tv_viewer);
        TextView tvLook = helper.getView(R.id.tv_look);
        ImageView tvVoice = helper.getView(R.id.img_voice);
        RelativeLayout rlVideo = helper.getView(R.id.rl_video);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        JCVideoPlayerStandard videoPlayer = helper.getView(R.id.videoplayer);

        // Runs first on each bind, before this row's video, if any, is set up on the player.
        videoPlayer.release();
        //静音按钮显示控制
        if (isSearch) {
            tvVoice.setVisibility(View.GONE);
        } else {
            tvVoice.setVisibility(View.VISIBLE);
        }

        // A null or empty video URL hides the whole video block.
        if (item.getVideo() !=null&&!item.getVideo().equals("")) {
            rlVideo.setVisibility(View.VISIBLE);
            if (play == helper.getAdapterPosition()) {
                videoPlayer.setUp(item.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                // The video URL itself is passed to Glide as the thumbnail source.
                Glide.with(mContext).load(item.getVideo()).into(videoPlayer.thumbImageView);
            }
            rlVideo.setVisibility(View.VISIBLE);
            videoPlayer.setUp(item.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            Glide.with(mContext).load(item.getVideo()).into(videoPlayer.thumbImageView);
        } else {
            rlVideo.setVisibility(View.GONE);
        }

        //硬件加速
        tvContent.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        // Uses cached copies when they exist and falls back to the network. The single-column
        // layout fits the content to the row's width.
        WebSettings webSettings= tvContent.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置排版模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持javaScript
        webSettings.setJavaScriptEnabled(true);



        // Links tapped inside the content load in this same WebView. Returning true marks the URL
        // as handled here.
        tvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                    // Sets hardware layering again once each page has finished loading.
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            }
        });
        // Flips the shared flag, so muting from one row changes the single media player and the
        // state every row reads. The icon is then swapped to voice_on or voice_off to match.
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slience) {

                    JCMediaManager.instance().mediaPlayer.setVolume(1f, 1f);
                    slience = false;
                    Glide.with(mContext).load(R.mipmap.voice_on).into(tvVoice);
                } else {
                    JCMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
                    slience = true;
                    Glide.with(mContext).load(R.mipmap.voice_off).into(tvVoice);
                }
            }
        });
        // The HTML is loaded with no base URL, as UTF-8 text/html.
        tvContent.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
        tvTitle.setText(item.getTitle());
        tvTime.setText(TimeUtil.getTimeFormatText(item.getCreated_at()));
        // Adds the 人已访问 suffix to the count, so 35 is shown as 35人已访问.
        tvViewer.setText(item.getView() + "人已访问");
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is counted first; the page opens only after the server accepts the
                // count.
                addViewCount(item.getUrl(), item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();


    }


    /**
     * Sends the id as the only parameter. On success the response body is ignored and WebViewAty
     * starts with the url extra. On failure the error message is shown as a toast and no page
     * opens.
     */
    public void addViewCount(final String url, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.requestNetPost(mContext, "http://app.service.example/api/index/view", "", params, new ResultListener() {
            @Override
            public void onSuccess(String msg, String response) {

                Intent intent = new Intent(mContext, WebViewAty.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(errorMsg);
            }


        });
    }

}
