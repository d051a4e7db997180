/*
 * Shows a home screen with an image banner, a vertical product list loaded ten items per page, a
 * search entry and a back-to-top button. initView looks up the views and prepares the layout
 * manager and the pull-to-refresh header and footer. initData then fills the banner from the
 * application's base data, attaches the adapter over the shared list and requests the first page.
 * Refresh and load-more change page before each request, and every reply clears or extends the
 * list the adapter reads. While the list scrolls, playPosition tracks the row judged to be on top,
 * and autoPlayVideo starts the first video player fully inside the list; onPause releases all
 * players.
 */
package com.zy.yeque.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.aty.SearchAty;
import com.zy.yeque.aty.adapter.HomeAdp;
import com.zy.yeque.base.BaseFgm;
import com.zy.yeque.bean.BaseBean;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFgm extends BaseFgm {

    Banner homeBanner;
    RecyclerView homeRecy;
    SpringView spring;
    RelativeLayout rl_search;
    TextView tv_search;
    ImageView img_top;
    Unbinder unbinder;

    private HomeAdp homeAdp;
    private LinearLayoutManager manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentId() {
        return R.layout.fgm_home;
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
        // The manager is created here but attached to the list in initData; the scroll listener
        // later reads first-visible positions from it.
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
        // With nested scrolling off, the list does not pass its scroll deltas to a
        // nested-scrolling parent.
        homeRecy.setNestedScrollingEnabled(false);
    }

    /**
     * The adapter holds this same instance, so replies change it in place and then notify the
     * adapter instead of replacing it.
     */
    private List<ProductInfo.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1: refresh sets it to 1, load-more increments it, and a
     * failed load-more decrements it again.
     */
    private int page = 1;

    @Override
    protected void initData() {
        // The banner URLs come from the application's base data, so that data must already be
        // loaded when this runs.
        getBanner();
        homeRecy.setLayoutManager(manager);
        homeRecy.setNestedScrollingEnabled(false);

        homeAdp = new HomeAdp(list, false);
        homeRecy.setAdapter(homeAdp);
        getProductList();
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchAty.class));
            }
        });
        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeRecy.smoothScrollToPosition(0);
            }
        });
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the reply clear the list before adding, so a refresh replaces all
                // rows.
                page = 1;
                getProductList();
                // The spinner closes as soon as the request is sent, not when its reply arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                page++;
                getProductList();
                spring.onFinishFreshAndLoad();
            }
        });
        homeRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getBaseline();
                if (manager != null) {//null判断
                    //第一个可见的view的位置，即ViewHolder的position
                    int firstItem = manager.findFirstVisibleItemPosition();

                    View firstVisibleItem = manager.findViewByPosition(firstItem);
                    if (firstVisibleItem != null) {
                        //向下滚动 - 自动播放当前第一个视频
                        if (dy > 0) {
                            // top + height is the bottom edge of the first row relative to the
                            // list. Example: height 300 and top -210 give 90, which is at most
                            // 100, so under a third of that row shows and the next row becomes the
                            // target.
                            if (firstVisibleItem.getTop() + firstVisibleItem.getHeight() <= firstVisibleItem.getHeight() / 3) {
                                // With fewer than two attached rows there is no next row to switch
                                // to.
                                if (manager.getChildCount() < 2) {
                                    return;
                                }
                                // Returning when the target is unchanged keeps autoPlayVideo from
                                // running again on every scroll step.
                                if (playPosition == firstItem + 1)
                                    return;
                                else {
                                    playPosition = firstItem + 1;
                                    autoPlayVideo(recyclerView, manager.getChildCount());
                                }
                            } else {
                                if (playPosition == firstItem)
                                    return;
                                else {
                                    playPosition = firstItem;
                                    autoPlayVideo(recyclerView, manager.getChildCount());
                                }
                            }
                        }
                        //向上滚动 - 自动播放当前第一个视频
                        if (dy < 0) {
                            // Example: height 300 and top -80 give a bottom edge of 220, at least
                            // 200, so two thirds of the first row still show and it stays the
                            // target; otherwise the row below it is chosen.
                            if (firstVisibleItem.getTop() + firstVisibleItem.getHeight() >= firstVisibleItem.getHeight() * 2 / 3) {
                                if (manager.getChildCount() < 2) {
                                    return;
                                }
                                if (playPosition == firstItem)
                                    return;
                                else {
                                    playPosition = firstItem;
                                    autoPlayVideo(recyclerView, manager.getChildCount());
                                }
                            } else {
                                if (playPosition == firstItem + 1)
                                    return;
                                else {
                                    playPosition = firstItem + 1;
                                    autoPlayVideo(recyclerView, manager.getChildCount());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private List<String> imgs = new ArrayList<>();

    public void getBanner() {
        BaseBean baseBean = MyApp.getInstance().getBaseData();
        // Clearing first keeps repeated calls from stacking duplicate banner images.
        imgs.clear();
        imgs.addAll(baseBean.getData().getBanner());
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide is given the application context, so image loads are tied to the
                // application rather than to this fragment.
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
                        // Only page 1 replaces the list; later pages are appended to it.
                        if (requestPage == 1)
                            list.clear();
                        list.addAll(infoList);
                        // The whole list is rebound, since a refresh can change every row.
                        homeAdp.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A failed load more is asked again by the next one.
                        if (requestPage > 1)
                            page--;
                    }
                });
    }

    //动态配置当前播放的position
    public int playPosition = 0;

    /**
     * @param recyclerView 列表
     * @param childCount item数量
     */
    void autoPlayVideo(RecyclerView recyclerView, int childCount) {
        // i walks attached child views, not adapter positions, so only rows currently laid out are
        // checked, in order from the top.
        for (int i = 0; i < childCount; i++) {
            if (recyclerView == null || recyclerView.getChildAt(i) == null)
                continue;

            // Rows without a video player are skipped.
            if (recyclerView.getChildAt(i).findViewById(R.id.videoplayer) == null)
                continue;
            JCVideoPlayerStandard jcVideo = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
            //当前布局上Top小于屏幕高度 & 该布局所有布局高度在控件内
            Rect rect = new Rect();
            // getLocalVisibleRect fills rect with the player's visible part in its own
            // coordinates; top 0 and bottom equal to the height mean nothing is clipped. Example:
            // a 200-pixel player with its upper 40 pixels cut off gives rect.top 40, so the next
            // row is tried.
            jcVideo.getLocalVisibleRect(rect);
            int videoHeight = jcVideo.getHeight();
            if (rect.top == 0 && rect.bottom == videoHeight) {
                // Only an idle or failed player is started, so one already playing is not
                // restarted; the start is done through its own start button.
                if (jcVideo.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL
                        || jcVideo.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                    jcVideo.startButton.performClick();
                    // The started player is kept in an application-wide field.
                    MyApp.getInstance().VideoPlaying = jcVideo;
                }
                // The first fully visible player ends the search even when it is already playing,
                // so rows below it are not examined and nothing is released.
                return;
            }
        }
        //recycle中的视频均没有符合所要求的出现在当前屏幕中，则释放所有视频
        JCVideoPlayer.releaseAllVideos();
        // The application-wide reference is cleared together with the release.
        MyApp.getInstance().VideoPlaying = null;
    }
}
