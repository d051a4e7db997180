/*
 * Opens the mine tab and checks that each entry starts its screen, that the list screens show the
 * rows served to them, and that saving a name and logging out change the shared state. mineTab
 * starts the main screen and selects the tab, and most tests then click an entry and take the
 * started screen with startNext. The logistics test reads the address Glide was given through the
 * request stored on the image view. The log-out test reuses one main screen for both dialog
 * choices, so the order of the two halves matters.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zy.yeque.aty.AboutAty;
import com.zy.yeque.aty.AgreementAty;
import com.zy.yeque.aty.ContributionDetailAty;
import com.zy.yeque.aty.FansAty;
import com.zy.yeque.aty.GuiZeAty;
import com.zy.yeque.aty.MainAty;
import com.zy.yeque.aty.MsgDetailAty;
import com.zy.yeque.aty.MsgListAty;
import com.zy.yeque.aty.MyInfoAty;
import com.zy.yeque.aty.SettingsAty;
import com.zy.yeque.aty.ShareQRAty;
import com.zy.yeque.aty.WuLiuAty;
import com.zy.yeque.fragment.MineFgm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class MineTest extends AppTestBase {
    /**
     * Returns the main activity, not the fragment, because the entries are clicked through the
     * activity's view tree.
     */
    private MainAty mineTab() {
        MainAty main = startMain();
        click(main, R.id.tab_mine);
        return main;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainAty main = mineTab();
        // The two arrays are parallel: each entry id at index i must open the screen class at the
        // same index.
        int[] entries = {R.id.img_msg, R.id.tv_detail, R.id.tv_guize, R.id.tv_mine, R.id.tv_ewm, R.id.tv_fans, R.id.tv_wuliu, R.id.tv_team, R.id.tv_about, R.id.tv_set};
        Class<?>[] screens = {MsgListAty.class, ContributionDetailAty.class, GuiZeAty.class, MyInfoAty.class, ShareQRAty.class,
                FansAty.class, WuLiuAty.class, AgreementAty.class, AboutAty.class, SettingsAty.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // Each click starts one activity, and getNextStartedActivity takes it off the recorded
            // queue, so each pass checks only the screen its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void listsShowTheServedRowsAndAMessageOpensItsDetail() {
        answers.put("index/notice", ok("{\"list\":[{\"title\":\"升级通知\",\"content\":\"今晚升级\",\"created_at\":\"2026-12-15 10:00:00\"}]}"));
        answers.put("member/fans", ok("{\"list\":[{\"mobile\":\"139****1234\",\"avatar\":\"\",\"contribution\":20,\"created_at\":\"2026-12-01\"}]}"));
        answers.put("member/contribution", ok("{\"list\":[{\"mobile\":\"135****4321\",\"avatar\":\"\",\"contribution\":15,\"created_at\":\"2026-12-09\"}]}"));
        MainAty main = mineTab();
        click(main, R.id.tv_fans);
        // A fans row shows the served contribution of 20 followed by the unit.
        assertEquals("20分", text(row(startNext(FansAty.class).findViewById(R.id.recy), 0), R.id.tv_money));
        click(main, R.id.tv_detail);
        assertEquals("135****4321", text(row(startNext(ContributionDetailAty.class).findViewById(R.id.recy), 0), R.id.tv_name));
        click(main, R.id.img_msg);
        // Tapping a message row opens the detail screen with that message's title, time and
        // content.
        click(row(startNext(MsgListAty.class).findViewById(R.id.recy), 0));
        MsgDetailAty detail = startNext(MsgDetailAty.class);
        assertEquals("升级通知", text(detail, R.id.tv_nick));
        assertEquals("2026-12-15 10:00:00", text(detail, R.id.tv_time));
        assertEquals("今晚升级", text(detail, R.id.tv_content));
    }

    @Test
    public void logisticsCopiesTheNumberAndJoinsOnlyARelativeImageToTheApiBase() throws Exception {
        answers.put("member/logistics", ok("{\"list\":[{\"home_img\":\"/up/1.png\",\"goods_name\":\"保温杯\",\"receive_at\":\"2026-12-03\",\"logistics\":\"顺丰\",\"logistics_num\":\"SF123\"},"
                + "{\"home_img\":\"http://img.example/2.png\",\"goods_name\":\"牙刷\",\"receive_at\":\"2026-12-08\",\"logistics\":\"中通\",\"logistics_num\":\"ZT456\"}]}"));
        click(mineTab(), R.id.tv_wuliu);
        RecyclerView list = startNext(WuLiuAty.class).findViewById(R.id.recy);
        // A home_img starting with a slash is joined onto the API base, while an absolute address
        // is passed to the loader as it is.
        assertEquals("http://app.mall.example/api/up/1.png", imageModel(row(list, 0)));
        assertEquals("http://img.example/2.png", imageModel(row(list, 1)));
        // The copy button puts the row's tracking number on the clipboard and toasts.
        click(row(list, 1).findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZT456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** The address Glide was asked to load into the row's image. */
    private static Object imageModel(View row) throws Exception {
        // Glide keeps its request as the view's tag; the request's private model field is read by
        // reflection.
        Object request = row.findViewById(R.id.img).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void agreementScreensAskForTheTextOfTheirType() throws Exception {
        answers.put("index/agreement", ok("{\"content\":\"<p>条款<b>一</b></p>\"}"));
        MainAty main = mineTab();
        // All three entries share the agreement path and differ only in the type they send, which
        // is listed at the same index in types.
        int[] entries = {R.id.tv_team, R.id.tv_guize, R.id.tv_about};
        Class<?>[] screens = {AgreementAty.class, GuiZeAty.class, AboutAty.class};
        String[] types = {"type=cooperation", "type=rule", "type=about"};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Activity screen = startNext(screens[i].asSubclass(Activity.class));
            assertEquals(types[i], form("index/agreement"));
            // The screen renders the served HTML, so the tags are gone from the shown text.
            waitFor(() -> text(screen, R.id.tv_content).trim().equals("条款一"));
        }
    }

    @Test
    public void savedNameRedrawsTheMineTabAndAnEmptyNameShowsTheMobile() throws Exception {
        // The served name is empty, so the tab falls back to the mobile number, and the
        // contribution of 42 is shown as "42".
        answers.put("member/info", ok("{\"name\":\"\",\"mobile\":\"13800000000\",\"avatar\":\"\",\"contribution\":42}"));
        answers.put("member/updateName", ok("null"));
        MainAty main = mineTab();
        View tab = fgm(main, MineFgm.class);
        assertEquals("13800000000", text(tab, R.id.tv_name));
        assertEquals("42", text(tab, R.id.tv_share));
        click(tab.findViewById(R.id.tv_mine));
        MyInfoAty info = startNext(MyInfoAty.class);
        ((EditText) info.findViewById(R.id.et_name)).setText("夜雀");
        click(info, R.id.tv_save);
        // The saved name is sent form-encoded as UTF-8.
        assertEquals("name=%E5%A4%9C%E9%9B%80", form("member/updateName"));
        waitFor(info::isFinishing);
        // Saving finishes the info screen, and the same tab view shows the new name without being
        // opened again.
        assertEquals("夜雀", text(tab, R.id.tv_name));
    }

    @Test
    public void logOutDialogGoesBackOrClosesEveryScreen() {
        MainAty main = mineTab();
        click(main, R.id.tv_set);
        SettingsAty settings = startNext(SettingsAty.class);
        click(settings, R.id.tv_login_out);
        // The dialog's go-look button only closes the settings screen, which leaves the main
        // screen running.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_look));
        assertEquals(true, settings.isFinishing());
        assertFalse(main.isFinishing());

        click(main, R.id.tv_set);
        SettingsAty again = startNext(SettingsAty.class);
        click(again, R.id.tv_login_out);
        // Confirming log-out clears the stored user and finishes the main screen along with
        // settings.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_out));
        assertNull(MyApp.getInstance().getUserInfo());
        assertEquals(true, again.isFinishing());
        assertEquals(true, main.isFinishing());
    }
}
