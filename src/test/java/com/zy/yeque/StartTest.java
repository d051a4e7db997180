/*
 * Covers what the main screen does on start: it requests base data and the user, shows the product
 * feed, and fills the mine tab from the user answer. The other two tests check the toasts for a
 * backend error code, an unreadable answer and an unreachable server. Each of those builds MainAty
 * directly, because startMain is only used where loading is expected to succeed.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.yeque.aty.MainAty;
import com.zy.yeque.fragment.MineFgm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    @Test
    public void startLoadsBaseDataAndUserThenShowsTheTabs() throws Exception {
        MainAty main = startMain();
        // Taking both requests shows that startup sent the base data and user requests.
        form("index/base");
        form("member/info");
        assertEquals("商品1", text(row(main.findViewById(R.id.recy), 0), R.id.tv_title));
        click(main, R.id.tab_mine);
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
        assertEquals("小明", text(fgm(main, MineFgm.class), R.id.tv_name));
        // The mine tab's name and title come from the served user answer.
        assertEquals("金牌推广员", text(fgm(main, MineFgm.class), R.id.tv_content));
    }

    @Test
    public void aFailedLoadToastsTheBackendsMessage() {
        // A non-success code makes the screen toast the backend's msg.
        answers.put("member/info", "{\"code\":203,\"msg\":\"请先登录\",\"data\":null}");
        Robolectric.buildActivity(MainAty.class).setup();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnreadableAnswerOrAnUnreachableBackendToasts() throws Exception {
        // With no answer for the base path the response cannot be parsed, which is reported with
        // its own toast.
        answers.remove("index/base");
        Robolectric.buildActivity(MainAty.class).setup();
        waitFor(() -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server is shut down only after the parse case, because every later request would
        // fail to connect.
        server.shutdown();
        Robolectric.buildActivity(MainAty.class).setup();
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
