/*
 * Shows the home feed: a list of product videos under a header that holds an image banner and a
 * search bar. The list is paged, with pull-to-refresh and load-more. initView builds the list and
 * its header, and initData then fills the banner, ties the adapter to the shared list, asks for
 * page 1 and sets the listeners. getProductList clears the list when the reply is for page 1 and
 * appends to it for later pages. When scrolling stops, autoPlayVideo starts the first visible row
 * that has a player, using the window size that onScroll stored.
 */
package com.zy.yeque.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.aty.SearchAty;
import com.zy.yeque.aty.adapter.VideoAdapter;
import com.zy.yeque.base.BaseFgm;
import com.zy.yeque.bean.BaseBean;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.data.Constant;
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

public class HomeFgm2 extends BaseFgm {


    /**
     * Lives in the inflated list header, not in the fragment layout, so it scrolls away with the
     * rows.
     */
    Banner homeBanner;
    ListView homeRecy;
    SpringView spring;

    ImageView img_top;
    /**
     * The adapter holds this same instance, so getProductList changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ProductInfo.ListBean> list = new ArrayList<>();
    private VideoAdapter adapter;

    RelativeLayout rl_search;
    TextView tv_search;
    /**
     * Banner image paths, refilled from the app's base data on each getBanner call.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * 1-based number of the page the next request asks for: refresh sets it to 1, load-more adds
     * one, and a failed load-more takes the one back off.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentId() {
        return R.layout.fgm_home2;
    }

    private View head_view;
    @Override
    protected void initView() {
        homeRecy = view.findViewById(R.id.recy);
        spring = view.findViewById(R.id.spring);
        img_top = view.findViewById(R.id.img_top);

        // Inflated on its own so it can be added with addHeaderView, which makes the search bar
        // and banner the list's first item.
        head_view = getLayoutInflater().inflate(R.layout.list_head,null);
        homeBanner = head_view.findViewById(R.id.banner);
        rl_search = head_view.findViewById(R.id.rl_search);
        tv_search = head_view.findViewById(R.id.tv_search);

        // The header takes adapter position 0, which is where img_top scrolls back to.
        homeRecy.addHeaderView(head_view);
        homeRecy.setHeaderDividersEnabled(false);

        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The default header and footer give the pull-down refresh and pull-up load-more
        // indicators that fire the listener set in initData.
        spring.setHeader(new DefaultHeader(getContext()));
        spring.setFooter(new DefaultFooter(getContext()));
    }

    @Override
    protected void initData() {
        getBanner();
        // Built over the list field; rows appear only after the first reply calls
        // notifyDataSetChanged.
        adapter = new VideoAdapter(getContext(), R.layout.adp_home,list);
        homeRecy.setAdapter(adapter);

        getProductList();

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchAty.class));
            }
        });

        img_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the header, so this scrolls back to the banner and search bar.
                homeRecy.smoothScrollToPosition(0);
            }
        });
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the call so the request captures 1 and its reply replaces the list
                // rather than appending.
                page = 1;
                getProductList();
                // The indicator closes as soon as the request is sent; the rows change later, when
                // the reply arrives.
                spring.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // For example, going from page 2 to page 3; if that request fails, onFailure puts
                // it back to 2.
                page = page+1;
                getProductList();
                spring.onFinishFreshAndLoad();
            }
        });

        homeRecy.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Autoplay runs only once the list has come to rest, not on every frame of a
                // fling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    autoPlayVideo(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The visible window is saved only when it changes;
                // autoPlayVideo walks visibleCount children from this window.
                if (firstVisible == firstVisibleItem && visibleCount == visibleItemCount) {
                    return;
                }
                firstVisible = firstVisibleItem;
                visibleCount = visibleItemCount;
            }
        });
    }

    private LinearLayoutManager manager;
    /**
     * Visible window as onScroll last reported it; visibleCount limits how many children
     * autoPlayVideo checks.
     */
    private int firstVisible;
    private int visibleCount;
    /**
     * Player that autoPlayVideo found last; it may belong to a row that has since scrolled away or
     * been reused.
     */
    private JCVideoPlayerStandard currPlayer;

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment leaves the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // DEF and MINE release the player that autoPlayVideo chose last, if it found one.
        if (eventCenter.getEventCode() == Constant.DEF
                ||
                eventCenter.getEventCode() == Constant.MINE) {
            //释放掉视频
            if (currPlayer != null)
                currPlayer.release();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //获取轮播图
    public void getBanner(){
        // Banner paths come from base data the app already holds; no request is made here.
        BaseBean data = MyApp.getInstance().getBaseData();
        // Cleared first so that calling this again does not double the images.
        imgs.clear();
        imgs.addAll(data.getData().getBanner());
        // Glide loads each path through the application context; slides change every 2000 ms, that
        // is every 2 seconds.
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load((String)path).into(imageView);
            }
        })//设置图片资源:url或本地资源
                .setImages(imgs)
                //设置轮播时间
                .setDelayTime(2000)
                .setBannerStyle(1)
                //设置指示器位置（当banner模式中有指示器时）
                .setIndicatorGravity(6)
        ;

        //开始轮播
        homeBanner.start();
    }
    public void getProductList(){
        // The page asked for is kept, so its reply is handled as that page even after page changes.
        final int requestPage = page;
        Map<String,Object> map = new HashMap<>();
        // page is sent as a number, while pageSize is the string "10", so each page holds ten
        // items.
        map.put("page",page);
        map.put("pageSize","10");

        ApiClient.requestNetPost(getContext(), "http://api.videoshop.example/api/index/productList", "", map, new ResultListener() {
            @Override
            public void onSuccess(String response, String data) {
                // Parsed from the whole response body; the data argument is not used here.
                ProductInfo info = FastJsonUtil.getObject(response,ProductInfo.class);
                List<ProductInfo.ListBean> infoList = info.getList();

                // A page-1 reply replaces the list. For example, a refresh after three loaded
                // pages drops the 30 rows and shows the first 10 again.
                if(requestPage == 1){
                    list.clear();
                }
                list.addAll(infoList);
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(String error) {
                // A failed load more is asked again by the next one.
                if (requestPage > 1)
                    page--;
            }
        });
    }


    /**
     * 自动播放视频
     */
    private void autoPlayVideo(AbsListView view) {
        // getChildAt indexes the rows now on screen, from 0 to visibleCount - 1, not adapter
        // positions.
        for (int i = 0; i < visibleCount; i++) {
            if (view == null || view.getChildAt(i) == null) {
                continue;
            }
            // Overwritten for each child checked, so it ends as the player that was started, or
            // null if the last child checked had none.
            currPlayer = view.getChildAt(i).findViewById(R.id.videoplayer);
            final ImageView imgVoice = view.getChildAt(i).findViewById(R.id.img_voice);
            if (currPlayer != null) {
                // The chosen row's sound icon is set to the sound-on image.
                Glide.with(getActivity()).load(R.mipmap.voice_on).into(imgVoice);

                // Only an idle or failed player is started; one already playing or paused is left
                // as it is.
                if (currPlayer.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL
                        || currPlayer.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
                    //开始自动播放
                    currPlayer.startButton.performClick();
                }
                // Stops at the first visible row that has a player, so at most one video is
                // started.
                return;
            }
        }
        // Reached only when no visible row holds a player, so any video still running is stopped.
        JCVideoPlayer.releaseAllVideos();
    }
}
