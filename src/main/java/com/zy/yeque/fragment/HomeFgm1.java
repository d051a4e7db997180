/*
 * Shows a home screen with a banner, search entry, back-to-top button and a list of posts, each
 * with optional video, HTML content, title, time and view count. Play state lives in each item's
 * status field: binding a row with status 0 presses its start button, status 1 releases its
 * player. A tap toggles one item's status, and a scroll that pushes more than half of the playing
 * row out of the list stops it and records the direction in looperFlag. When scrolling settles,
 * the idle callback picks a new position_play near the visible range and sets its status to 0.
 * isLooper turns this automatic advance off after a tap stops a video and back on after a tap
 * plays one. Every list reply resets all statuses to 1.
 */
package com.zy.yeque.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cy.cyrvadapter.adapter.RVAdapter;
import com.cy.cyrvadapter.recyclerview.VerticalRecyclerView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.aty.SearchAty;
import com.zy.yeque.base.BaseFgm;
import com.zy.yeque.bean.BaseBean;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ScreenUtils;
import com.zy.yeque.util.TimeUtil;
import com.zy.yeque.util.Utils;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFgm1 extends BaseFgm {
    Banner homeBanner;
    VerticalRecyclerView homeRecy;
    SpringView spring;
    RelativeLayout rl_search;
    TextView tv_search;
    ImageView img_top;
    private RVAdapter<ProductInfo.ListBean> videoAdapter;
    /**
     * One mute flag shared by all rows, toggled by any row's voice icon.
     */
    private boolean slience=false;//是否静音
    /**
     * Index in list of the item whose status was last set to 0; -1 means none.
     */
    private int position_play=-1;
    /**
     * False stops both scroll callbacks from moving playback; set by row taps.
     */
    private boolean isLooper=true;
    /**
     * 0 means no pending advance. It starts at 1, so the first settled scroll plays an item; onScrolled
     * sets 1 or 2, the idle scroll state consumes it, and a tap that plays an item clears it.
     */
    private int looperFlag=1;//1向上，2向下

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentId() {
        return R.layout.fgm_home1;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        homeBanner = view.findViewById(R.id.banner);
        homeRecy = view.findViewById(R.id.recy);
        spring = view.findViewById(R.id.spring);
        rl_search = view.findViewById(R.id.rl_search);
        tv_search = view.findViewById(R.id.tv_search);
        img_top = view.findViewById(R.id.img_top);
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
    }

    private List<ProductInfo.ListBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void initData() {
        getBanner();
        // The adapter reads the shared list directly, so replies and taps change items in place
        // and then notify it.
        videoAdapter=new RVAdapter<ProductInfo.ListBean>(list) {
            @Override
            public void bindDataToView(RVViewHolder holder, int position, ProductInfo.ListBean itemData, boolean isSelectedPos) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                WebView tv_content = (WebView) holder.getView(R.id.tv_content);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_viewer = (TextView) holder.getView(R.id.tv_viewer);
                TextView tv_look = (TextView) holder.getView(R.id.tv_look);
                ImageView img_voice = (ImageView) holder.getView(R.id.img_voice);
                RelativeLayout rl_video = (RelativeLayout) holder.getView(R.id.rl_video);
                LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
                JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) holder.getView(R.id.videoplayer);
                // A recycled row may still hold the previous item's player, so it is released
                // before the new item is bound.
                videoPlayer.release();
                // A null or empty video hides the whole video area of the row.
                if (itemData.getVideo()==null||itemData.getVideo().equals("")) {
                    rl_video.setVisibility(View.GONE);
                } else {
                    rl_video.setVisibility(View.VISIBLE);
                    img_voice.setVisibility(View.VISIBLE);
                    videoPlayer.setUp(itemData.getVideo(),JCVideoPlayer.SCREEN_LAYOUT_LIST,"");
                    // The thumbnail is loaded by Glide from the same video URL.
                    Glide.with(getActivity()).load(itemData.getVideo()).into(videoPlayer.thumbImageView);
                    // Status 0 starts playback as soon as the row is bound; status 1 keeps the
                    // player released.
                    switch (itemData.getStatus()) {
                        case 0:
                            videoPlayer.startButton.performClick();
                            break;
                        case 1:
                            videoPlayer.release();
                            break;
                    }
                }
                String content = Utils.getNewContent(itemData.getContent());
                // Returning true after loadUrl keeps tapped links opening inside this same
                // WebView.
                tv_content.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // The listener is set on every bind; it flips the shared flag, but only the tapped
                // row's icon is changed.
                img_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (slience) {
                            // The volume is set on the player's shared media player, so it applies
                            // to whatever video is playing at the time.
                            JCMediaManager.instance().mediaPlayer.setVolume(1, 1);
                            slience=false;
                            Glide.with(getActivity()).load(R.mipmap.voice_on).into(img_voice);
                        } else {
                            JCMediaManager.instance().mediaPlayer.setVolume(0, 0);
                            slience=true;
                            Glide.with(getActivity()).load(R.mipmap.voice_off).into(img_voice);
                        }
                    }
                });
                // The HTML from Utils.getNewContent is loaded with no base URL.
                tv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                tv_title.setText(itemData.getTitle());
                tv_time.setText(TimeUtil.getTimeFormatText(itemData.getCreated_at()));
                tv_viewer.setText(itemData.getView()+"人已访问");
            }

            @Override
            public void onItemClick(int position, ProductInfo.ListBean bean) {
                // Tapping a playing item stops it and turns automatic advance off; tapping a
                // stopped one stops the previously played item, makes this one the only player,
                // turns advance back on and drops any pending advance.
                switch (bean.getStatus()) {
                    case 0:
                        bean.setStatus(1);
                        isLooper=false;
                        break;
                    case 1:
                        if (position_play != -1) {
                            list.get(position_play).setStatus(1);
                        }
                        position_play = position;
                        bean.setStatus(0);
                        isLooper=true;
                        looperFlag=0;
                        break;
                }
                // All rows are rebound so the old player releases and the tapped one starts.
                notifyDataSetChanged();
            }

            @Override
            public int getItemLayoutID(int position, ProductInfo.ListBean itemData) {
                return R.layout.adp_home;
            }
        };
        homeRecy.setAdapter(videoAdapter);
        getProductList();
        //如果滚动了就播放当前位置的视频
        homeRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 当RecyclerView滚动状态改变时回调此方法。参数newState的值有3个：停止滚动、拖动、惯性滚动。
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is chosen until scrolling stops, so a fling advances playback only once.
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isLooper) {
                        return;
                    } else {
                        // 0 means no pending advance.
                        if (looperFlag != 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            switch (looperFlag) {
                                //向上滑动,也就是播放最后可见的一条视频
                                case 1:
                                    // Example: last visible 5 with position_play 5 moves playback
                                    // to 4; with position_play 7 it becomes 4 as well, as last
                                    // minus one; a last position of 0 gives -1, which is raised to
                                    // 0.
                                    int last_position = layoutManager.findLastVisibleItemPosition();
                                    Log.e("zy","----------:"+last_position);
                                    if (last_position == position_play) {
                                        --position_play;
                                    } else {
                                        position_play = last_position - 1;
                                        if (position_play==-1) {
                                            position_play=0;
                                        }
                                    }
                                    break;
                                //向下滑动，也就是播放第一条可见的视频
                                case 2:
                                    // Example: first visible 3 with position_play 3 moves playback
                                    // to 4; any other position_play also becomes 3 + 1 = 4.
                                    int first_position = layoutManager.findFirstVisibleItemPosition();
                                    if (first_position == position_play) {
                                        position_play++;
                                    } else {
                                        position_play = first_position + 1;
                                    }
                                    break;
                            }
                            Log.e("zy","0:"+position_play);
                            // Only the chosen row is rebound, and its status 0 makes the bind
                            // start its player.
                            list.get(position_play).setStatus(0);
                            videoAdapter.notifyItemChanged(position_play);
                            // Clearing the flag keeps the next idle state from advancing again
                            // without a new scroll.
                            looperFlag=0;
                        }
                    }

                }
            }

            // 当RecyclerView被滚动时回调此方法，dx、dy为负值时向左、向上滚动，为正值时向右、向下滚动。
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After a tap stops a video, scrolling no longer stops rows or records a
                // direction.
                if (!isLooper) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // If the played row is not laid out, the view is null and nothing happens.
                View view = layoutManager.findViewByPosition(position_play);

                if (view != null) {
                    // Both locations are on-screen coordinates, and index 1 is the vertical one,
                    // so the list's and row's edges can be compared directly.
                    int[] rv = ScreenUtils.getViewScreenLocation(homeRecy);
                    int rvTop = rv[1];
                    int rvBottom = rvTop + homeRecy.getHeight();

                    int[] itemLocation = ScreenUtils.getViewScreenLocation(view);
                    int top = itemLocation[1];
                    int height = view.getHeight();
                    int bottom = top + height;

                    //大于0向下滚动
                    if (dy > 0) {
                        if (rvTop > top) {
                            // Example: a row 400 high with rvTop 100 and top -150 is 250 above the
                            // list top, more than 200, so more than half is hidden and it is
                            // stopped with an advance downward recorded.
                            if (rvTop - top > height * 1.0f / 2) {
                                //停止当前item
                                list.get(position_play).setStatus(1);
                                videoAdapter.notifyItemChanged(position_play);
                                looperFlag = 2;
                            }
                        }
                        //小于零向上滚动
                    } else if (dy < 0) {
                        if (bottom > rvBottom) {
                            // Example: a row 400 high with bottom 2050 and rvBottom 1800 sticks
                            // out 250, more than 200, so it is stopped with an advance upward
                            // recorded.
                            if (bottom - rvBottom > height * 1.0f / 2) {
                                //停止当前item
                                list.get(position_play).setStatus(1);
                                videoAdapter.notifyItemChanged(position_play);
                                looperFlag=1;
                                Log.e("zy","----------------:"+position_play);
                                Log.e("zy","----------------:"+looperFlag);
                            }
                        }
                    }
                }
            }
        });
        // Opens the search screen.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchAty.class));
            }
        });
        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls smoothly back to the first row.
                homeRecy.smoothScrollToPosition(0);
            }
        });
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the reply replace the list and forget position_play.
                page=1;
                getProductList();
                // The spinner closes as soon as the request is sent, not when its reply arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Load-more asks for the next page, which the reply appends.
                page++;
                getProductList();
                spring.onFinishFreshAndLoad();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player stops playback once the fragment is no longer in the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private List<String> imgs = new ArrayList<>();

    public void getBanner() {
        // The banner URLs come from the application's base data, so that data must already be
        // loaded when initData runs.
        BaseBean baseBean = MyApp.getInstance().getBaseData();
        // Clearing first keeps repeated calls from stacking duplicate banner images.
        imgs.clear();
        imgs.addAll(baseBean.getData().getBanner());
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
            }
        }).setImages(imgs).setDelayTime(2000).setBannerStyle(1).setIndicatorGravity(6).start();
    }

    public void getProductList() {
        // The page asked for is kept, so its reply is handled as that page even after page changes.
        final int requestPage = page;
        Map<String, Object> paramsJ = new HashMap<>();
        paramsJ.put("page", page);
        paramsJ.put("pageSize", "10");
        ApiClient.requestNetPost(getContext(), "http://app.example/api/index/productList",
                "", paramsJ, new ResultListener() {
                    @Override
                    public void onSuccess(String response, String signature) {
                        ProductInfo info = FastJsonUtil.getObject(response, ProductInfo.class);
                        List<ProductInfo.ListBean> infoList = info.getList();
                        // Only page 1 replaces the list; later pages are appended.
                        // A refresh also forgets the played position, which may lie past the new list.
                        if (requestPage == 1) {
                            list.clear();
                            position_play = -1;
                        }
                        list.addAll(infoList);
                        // Every item, including rows from earlier pages, is set to stopped, so any
                        // reply stops the video that was playing; on later pages position_play
                        // keeps its old index.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStatus(1);
                        }
                        // All rows are rebound so each player matches its reset status.
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A failed load more is asked again by the next one.
                        if (requestPage > 1)
                            page--;
                    }
                });
    }
}
