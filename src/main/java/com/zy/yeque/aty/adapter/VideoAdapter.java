/*
 * Renders product rows for a list view and counts visits. getView reuses or inflates a row, resets
 * its video player, then fills the video area, HTML body, title, relative time and visit count
 * from the record. The mute toggle is one flag that all rows of the adapter share. Pressing the
 * look button calls addViewCount, which posts the product id to the backend and opens the product
 * link in WebViewAty only when the answer reports success.
 */
package com.zy.yeque.aty.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebView;
import com.zy.yeque.R;
import com.zy.yeque.aty.WebViewAty;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.util.TimeUtil;
import com.zy.yeque.util.ToastUtil;
import com.zy.yeque.util.Utils;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

/**
 * The product rows of HomeFgm2's ListView, bound as HomeAdp binds them.
 */
public class VideoAdapter extends ArrayAdapter<ProductInfo.ListBean> {
    /**
     * Row layout id, inflated in getView whenever no view is offered for reuse.
     */
    private final int resource;
    /**
     * Mute state for the whole adapter, not for one row; false means full volume.
     */
    private boolean slience = false;//默认开启

    public VideoAdapter(Context context, int resource, List<ProductInfo.ListBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // With no view to recycle, a new row is inflated without attaching it to parent; the
        // ListView attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final ProductInfo.ListBean item = getItem(position);
        JCVideoPlayerStandard videoPlayer = convertView.findViewById(R.id.videoplayer);
        final ImageView imgVoice = convertView.findViewById(R.id.img_voice);
        // Called on every bind, before the video area is set up for this record, so a recycled
        // row's player is released first.
        videoPlayer.release();
        // Null and empty addresses both hide the video area; for example, a record with video ""
        // shows only its text parts.
        if (item.getVideo() != null && !item.getVideo().equals("")) {
            convertView.findViewById(R.id.rl_video).setVisibility(View.VISIBLE);
            videoPlayer.setUp(item.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            // The thumbnail is loaded by Glide from the video address itself.
            Glide.with(getContext()).load(item.getVideo()).into(videoPlayer.thumbImageView);
        } else {
            convertView.findViewById(R.id.rl_video).setVisibility(View.GONE);
        }
        // A new listener is set on each bind, and every row's button flips the same shared flag
        // and sets the volume on the player held by JCMediaManager.instance().
        imgVoice.setOnClickListener(v -> {
            slience = !slience;
            JCMediaManager.instance().mediaPlayer.setVolume(slience ? 0f : 1f, slience ? 0f : 1f);
            // The icon follows the flag after the flip: off when muted, on otherwise.
            Glide.with(getContext()).load(slience ? R.mipmap.voice_off : R.mipmap.voice_on).into(imgVoice);
        });
        WebView tvContent = convertView.findViewById(R.id.tv_content);
        // The body is rendered as HTML, with images first fitted to the view width by
        // getNewContent; a null body renders as empty text.
        tvContent.loadDataWithBaseURL(null, Utils.getNewContent(item.getContent()), "text/html", "UTF-8", null);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtil.getTimeFormatText(item.getCreated_at()));
        ((TextView) convertView.findViewById(R.id.tv_viewer)).setText(item.getView() + "人已访问");
        // The lambda captures this bind's record, so the click sends this row's url and id even
        // after the row is rebound.
        convertView.findViewById(R.id.tv_look).setOnClickListener(v -> addViewCount(item.getUrl(), item.getId()));
        return convertView;
    }

    /**
     * Sends the id as a form field with an empty loading text. Only a success answer opens the
     * link; a failed connection or any other code shows the message as a toast.
     */
    public void addViewCount(final String url, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.requestNetPost(getContext(), "http://app.example/api/index/view", "", params, new ResultListener() {
            @Override
            public void onSuccess(String msg, String response) {
                Intent intent = new Intent(getContext(), WebViewAty.class);
                // WebViewAty receives the product link under the extra key "url".
                intent.putExtra("url", url);
                getContext().startActivity(intent);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }
}
