/*
 * Drives the earnings tab and the withdrawal and revenue screens against canned backend answers,
 * then checks what each screen shows and sends. The setup method serves one answer for each of the
 * profit, withdrawal list and income paths. Tests open the tab through earningsTab, which returns
 * only after the profit answer has been drawn. The withdrawal test swaps answers between submits,
 * so one screen instance sees an empty amount, a refusal and then a success in turn.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.yeque.aty.MainAty;
import com.zy.yeque.aty.RequestWithdrawAty;
import com.zy.yeque.aty.RevenueAty;
import com.zy.yeque.fragment.DefFgm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EarningsTest extends AppTestBase {
    /**
     * Builds the profit answer with only the balance as a parameter. The withdrawal test can then
     * serve a lower balance after a payout and see the tab reload it; every other figure stays
     * fixed.
     */
    private static String profit(String balance) {
        return ok("{\"personal\":\"35.5\",\"whole\":\"100\",\"yesterdayMoney\":\"1.2\",\"totalMoney\":\"99\",\"balance\":\"" + balance
                + "\",\"profitContent\":\"<p>多邀<b>多得</b></p>\",\"profitAd\":[{\"img\":\"http://127.0.0.1:9/a.png\"},{\"img\":\"http://127.0.0.1:9/b.png\"}]}");
    }

    @Before
    public void answersOfTheEarningsTab() {
        // A balance of "300" is drawn as "300.00", which is the text earningsTab waits for.
        answers.put("member/profit", profit("300"));
        answers.put("member/withdrawList", ok("{\"list\":[{\"money\":\"50\",\"describe\":\"提现\",\"created_at\":\"2026-11-30 10:00:00\",\"status\":1,\"restatus\":\"已到账\"},"
                + "{\"money\":\"20\",\"describe\":\"提现\",\"created_at\":\"2026-12-12 15:00:00\",\"status\":0,\"restatus\":\"审核中\"}]}"));
        answers.put("member/income", ok("{\"list\":[{\"money\":\"10.5\",\"describe\":\"好友下单佣金\",\"created_at\":\"2026-12-14 16:00:00\"}]}"));
    }

    private View earningsTab(MainAty main) {
        click(main, R.id.tab_def);
        View tab = fgm(main, DefFgm.class);
        // The balance label is the signal that the profit request has returned and been bound.
        // Without this wait, the assertions in the callers could run against empty views.
        waitFor(() -> text(tab, R.id.tv_money).equals("300.00"));
        return tab;
    }

    @Test
    public void earningsTabShowsTheProfitFiguresTextAndAds() {
        View tab = earningsTab(startMain());
        // Each served figure is shown with two decimals: "35.5" becomes "35.50" plus the unit, and
        // "1.2" becomes "1.20".
        assertEquals("35.50元", text(tab, R.id.tv_average));
        assertEquals("100.00元", text(tab, R.id.tv_all));
        assertEquals("1.20", text(tab, R.id.tv_yesterday_money));
        assertEquals("99.00", text(tab, R.id.tv_all_money));
        // The HTML is rendered with its tags dropped, so only the text remains; trim absorbs
        // surrounding whitespace from the rendering.
        assertEquals("多邀多得", text(tab, R.id.tv_content).trim());
        // Two ad entries were served, so the ad list holds two items.
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.recy)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedProfitLoadToastsItsMessage() {
        // A non-success code with a null data field makes the tab toast the backend's msg instead
        // of drawing figures.
        answers.put("member/profit", "{\"code\":202,\"msg\":\"请稍后再试\",\"data\":null}");
        click(startMain(), R.id.tab_def);
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawalIsRefusedOverTheBalanceAndOtherwiseClosesAndReloadsTheTab() throws Exception {
        MainAty main = startMain();
        View tab = earningsTab(main);
        click(tab.findViewById(R.id.tv_withdraw));
        RequestWithdrawAty withdraw = startNext(RequestWithdrawAty.class);
        RecyclerView records = withdraw.findViewById(R.id.recy);
        waitFor(() -> text(withdraw, R.id.tv_money).equals("300.00"));
        assertEquals("￥50.00", text(row(records, 0), R.id.tv_money));
        // Row 0 has status 1 and row 1 has status 0, so the two status labels must be coloured
        // text_color and text_blue respectively.
        assertEquals(withdraw.getResources().getColor(R.color.text_color), ((TextView) row(records, 0).findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(withdraw.getResources().getColor(R.color.text_blue), ((TextView) row(records, 1).findViewById(R.id.tv_status)).getCurrentTextColor());

        int sent = server.getRequestCount();
        click(withdraw, R.id.tv_submit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // An empty amount is rejected on the device: a toast appears and the request count stays
        // unchanged.
        assertEquals(sent, server.getRequestCount());

        answers.put("member/withdraw", "{\"code\":202,\"msg\":\"提现金额不能超过可提现余额\",\"data\":null}");
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("1000");
        click(withdraw, R.id.tv_submit);
        assertEquals("money=1000", form("member/withdraw"));
        waitFor(() -> "提现金额不能超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // The backend refused this amount, so the screen stays open with the refusal toast shown.
        assertFalse(withdraw.isFinishing());

        answers.put("member/withdraw", ok("null"));
        // The lowered balance lets the last wait prove that the tab fetched profit again after the
        // withdrawal closed.
        answers.put("member/profit", profit("200"));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        click(withdraw, R.id.tv_submit);
        assertEquals("money=100", form("member/withdraw"));
        waitFor(withdraw::isFinishing);
        waitFor(() -> text(tab, R.id.tv_money).equals("200.00"));
    }

    @Test
    public void revenueDetailListsTheIncomeRecords() {
        click(earningsTab(startMain()).findViewById(R.id.rl_mine_detail));
        View row = row(startNext(RevenueAty.class).findViewById(R.id.recy), 0);
        assertEquals("好友下单佣金", text(row, R.id.tv_name));
        // The income amount "10.5" is shown with the currency sign and two decimals.
        assertEquals("￥10.50", text(row, R.id.tv_money));
    }
}
