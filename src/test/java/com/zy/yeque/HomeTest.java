/*
 * Exercises the home feed: paging by pull-up and pull-down, the view-count call behind the look
 * button, mute toggling, search, video autoplay while scrolling, and the two alternative home
 * fragments. Answers for index/productList are swapped before each gesture, so every request gets
 * the page the test expects next. The player and content helpers read the state of a row's video
 * player and the HTML its web view was given. Tests that check players fix the screen size with a
 * Config qualifier and call wifi() before the main screen starts, so which row counts as fully
 * visible depends only on the scroll distance.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zy.yeque.aty.MainAty;
import com.zy.yeque.aty.SearchAty;
import com.zy.yeque.aty.WebViewAty;
import com.zy.yeque.aty.adapter.HomeAdp1;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.fragment.HomeFgm1;
import com.zy.yeque.fragment.HomeFgm2;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Field;
import java.time.Duration;

public class HomeTest extends AppTestBase {
    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsPageOne() throws Exception {
        MainAty main = startMain();
        RecyclerView feed = main.findViewById(R.id.recy);
        // Starting the main screen requests page one of the product list.
        assertTrue(form("index/productList").contains("page=1"));
        answers.put("index/productList", products(2, 3));
        // Fetching row 0 first makes sure page one is bound before scrolling, so the scroll
        // reaches its real end.
        row(feed, 0);
        // Scrolling far past the end puts the list at its bottom, so the upward drag on the spring
        // layout counts as a pull-up for the next page.
        feed.scrollBy(0, 100000);
        drag(main.findViewById(R.id.spring), -300);
        assertTrue(form("index/productList").contains("page=2"));
        // Page one held one product and page two serves two more, so after appending the adapter
        // holds 3 items with the first row unchanged.
        waitFor(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals("商品1", text(row(feed, 0), R.id.tv_title));
        answers.put("index/productList", products(7));
        feed.scrollToPosition(0);
        // The pull-down only refreshes once the list is at its top, so the test waits for that
        // before dragging.
        waitFor(() -> !feed.canScrollVertically(-1));
        drag(main.findViewById(R.id.spring), 300);
        assertTrue(form("index/productList").contains("page=1"));
        // A refresh replaces the list instead of appending, so the single product served for page
        // one leaves exactly one item.
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("商品7", text(row(feed, 0), R.id.tv_title));
    }

    @Test
    public void lookCountsTheViewThenOpensTheProductPage() throws Exception {
        View row = row(startMain().findViewById(R.id.recy), 0);
        assertEquals("5人已访问", text(row, R.id.tv_viewer));
        // The row's time label uses the largest whole unit since its creation time, which here
        // comes out in years.
        assertTrue(text(row, R.id.tv_time).endsWith("年前"));
        click(row.findViewById(R.id.tv_look));
        // Tapping look first reports the view with the product id, then opens the product address
        // in the web screen.
        assertEquals("id=1", form("index/view"));
        ViewGroup page = startNext(WebViewAty.class).findViewById(R.id.web_view);
        // The web screen's container holds the WebView as its first child, and the shadow records
        // the last URL loaded into it.
        assertEquals("http://shop.example/1", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void voiceButtonMutesAndUnmutesThePlayer() {
        ImageView voice = row(startMain().findViewById(R.id.recy), 0).findViewById(R.id.img_voice);
        Drawable start = voice.getDrawable();
        click(voice);
        // Muting sets the shared media player's volume to 0; the second tap restores it to 1.
        assertEquals(0f, shadowOf(JCMediaManager.instance().mediaPlayer).getLeftVolume(), 0f);
        // The icon is swapped on each toggle, so the test waits for a drawable different from the
        // one seen before the tap.
        waitFor(() -> voice.getDrawable() != null && voice.getDrawable() != start);
        Drawable off = voice.getDrawable();
        click(voice);
        assertEquals(1f, shadowOf(JCMediaManager.instance().mediaPlayer).getLeftVolume(), 0f);
        waitFor(() -> voice.getDrawable() != null && voice.getDrawable() != off);
    }

    @Test
    public void searchSendsTheKeywordAndAnEmptyKeywordSendsNothing() throws Exception {
        MainAty main = startMain();
        form("index/productList");
        click(main, R.id.rl_search);
        SearchAty search = startNext(SearchAty.class);
        int sent = server.getRequestCount();
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // With an empty keyword the screen toasts and sends nothing, as shown by the unchanged
        // request count.
        assertEquals(sent, server.getRequestCount());
        answers.put("index/productList", products(4));
        ((EditText) search.findViewById(R.id.et_keyword)).setText("蓝牙");
        click(search, R.id.tv_search);
        // The keyword arrives form-encoded as the UTF-8 bytes of the typed text.
        assertTrue(form("index/productList").contains("keyword=%E8%93%9D%E7%89%99"));
        View row = row(search.findViewById(R.id.recy), 0);
        assertEquals("商品4", text(row, R.id.tv_title));
        // Search results hide the voice button that feed rows show.
        assertEquals(View.GONE, row.findViewById(R.id.img_voice).getVisibility());
    }

    /** The state of the player in the list's row at this adapter position. */
    private static int player(RecyclerView list, int position) {
        // A row's holder can be missing until layout has run, so the helper waits for it before
        // reading the player state.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((JCVideoPlayerStandard) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoplayer)).currentState;
    }

    /** The HTML that the row's content view was given with a base URL. */
    private static String content(View row) {
        // The content view wraps its WebView as its first child, and the HTML is read from the
        // last loadDataWithBaseURL call.
        return shadowOf((WebView) ((ViewGroup) row.findViewById(R.id.tv_content)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void scrollingStartsTheFullyVisiblePlayerAndTheTopButtonScrollsBack() {
        wifi();
        answers.put("index/productList", products(1, 2, 3));
        MainAty main = startMain();
        RecyclerView feed = main.findViewById(R.id.recy);
        row(feed, 0);
        // On the fixed 360 by 720 dp screen, scrolling 250 pixels leaves the second row as the
        // fully visible one, so its player starts and the first one does not.
        feed.scrollBy(0, 250);
        waitFor(() -> MyApp.getInstance().VideoPlaying != null);
        // The app keeps a reference to the playing item, and its url identifies which row started.
        assertEquals("http://v.example/2.mp4", MyApp.getInstance().VideoPlaying.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player(feed, 1));
        click(main, R.id.img_top);
        // The top button scrolls back smoothly, so the main looper is run for three seconds to let
        // the animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(feed.canScrollVertically(-1));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void homeFgm1PlaysOrStopsATappedRowAndAdvancesOnScroll() {
        wifi();
        answers.put("index/productList", products(1, 2, 3));
        MainAty main = startMain();
        // HomeFgm1 replaces the default home content, and its list reuses the recy id, so the
        // lookup below finds its list.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new HomeFgm1()).commitNow();
        RecyclerView list = main.findViewById(R.id.recy);
        click(row(list, 1));
        waitFor(() -> player(list, 1) == JCVideoPlayer.CURRENT_STATE_PREPARING);
        // The tapped row's content view was loaded with the product's introduction HTML unchanged.
        assertEquals("<p>介绍</p>", content(row(list, 1)));
        list.smoothScrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player(list, 0));
        // A 10 pixel scroll is too small to move playback, so the row chosen by the tap keeps
        // playing.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player(list, 1));
        click(row(list, 0));
        waitFor(() -> player(list, 0) == JCVideoPlayer.CURRENT_STATE_PREPARING);
        click(row(list, 0));
        // Tapping the playing row a second time stops it.
        waitFor(() -> player(list, 0) == JCVideoPlayer.CURRENT_STATE_NORMAL);
        click(row(list, 0));
        list.smoothScrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the third tap row 0 is playing again, and a 300 pixel scroll hands playback to row
        // 1, the one now fully visible.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player(list, 0));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player(list, 1));
    }

    @Test
    public void homeFgm1AsksAFailedPageAgainAndPlaysARowAfterARefresh() throws Exception {
        wifi();
        answers.put("index/productList", products(1, 2, 3));
        MainAty main = startMain();
        HomeFgm1 home = new HomeFgm1();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, home).commitNow();
        RecyclerView list = main.findViewById(R.id.recy);
        // Both page-one requests, one from the default feed and one from HomeFgm1, are taken out
        // of the way, so the next form call sees the pull-up's request.
        form("index/productList");
        form("index/productList");
        // Without an answer for the path, the page-two request gets an unreadable response and
        // fails.
        answers.remove("index/productList");
        list.scrollBy(0, 100000);
        drag(main.findViewById(R.id.spring), -300);
        assertTrue(form("index/productList").contains("page=2"));
        Field page = HomeFgm1.class.getDeclaredField("page");
        page.setAccessible(true);
        // The fragment's private page counter is read by reflection. It must fall back to 1 after
        // the failure so that the next pull-up asks for page 2 again, not page 3.
        waitFor(() -> {
            try {
                return page.getInt(home) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        answers.put("index/productList", products(4));
        list.scrollBy(0, 100000);
        drag(main.findViewById(R.id.spring), -300);
        assertTrue(form("index/productList").contains("page=2"));
        // Three rows from page one plus the one product now served for page two gives 4 items.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollBy(0, 100000);
        click(list.getChildAt(list.getChildCount() - 1));
        answers.put("index/productList", products(7));
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(main.findViewById(R.id.spring), 300);
        // The pull-down reloads page one, whose single product replaces all four rows.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        // Tapping a row after the refresh still starts that row's player.
        waitFor(() -> player(list, 0) == JCVideoPlayer.CURRENT_STATE_PREPARING);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void homeAdp1StartsOnlyThePlayRowAndLoadsTheContentAsGiven() {
        wifi();
        RecyclerView list = startMain().findViewById(R.id.recy);
        // The adapter gets the same list the backend answer would carry, built by parsing the
        // served JSON and taking its data object's list.
        HomeAdp1 adapter = new HomeAdp1(list.getContext(), false, JSON.parseObject(products(1, 2)).getObject("data", ProductInfo.class).getList());
        // Marking position 0 before the adapter is attached makes row 0 start as soon as it binds,
        // while row 1 stays idle.
        adapter.setPlay(0);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player(list, 0));
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player(list, 1));
        assertEquals("<p>介绍</p>", content(row(list, 1)));
    }

    @Test
    public void homeFgm2ListsProductsUnderItsHeaderAndLooks() throws Exception {
        MainAty main = startMain();
        form("index/productList");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new HomeFgm2()).commitNow();
        ListView list = main.findViewById(R.id.recy);
        // HomeFgm2 shows a header above the products in a ListView, so one product gives two
        // children and the product sits at child 1.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("商品1", text(list.getChildAt(1), R.id.tv_title));
        EventBus.getDefault().post(new EventCenter<>(Constant.DEF));
        // EventBus logs under this tag by default when a post finds no subscriber or a subscriber
        // throws, so an empty log means the fragment handled DEF cleanly.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
        click(list.getChildAt(1).findViewById(R.id.tv_look));
        assertEquals("id=1", form("index/view"));
        startNext(WebViewAty.class);
    }
}
