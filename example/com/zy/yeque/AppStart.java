/*
 * Runs one scripted session as a JUnit test. The screens deque stands in for the back stack, with
 * the top screen at its head. Each step acts on root(), which is the latest showing dialog or else
 * the top screen. settle() then advances the main looper: each intent the app started either
 * becomes a built activity pushed on the deque or, if it targets another package, an entry in
 * sent, and finishing screens are popped. show() then reports new toasts, drains sent, and dumps
 * the top view's texts and a PNG.
 */
package com.zy.yeque;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.yeque.aty.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TreeSet;

/**
 * The host's part of a run: starts MainAty under Robolectric against the backend at api.host,
 * starts each screen the app asks for, and prints what every screen shows (and saves it as
 * target/screens/N.png). -Dsteps takes a comma-separated list of what a user does: an id name
 * taps that view, "id=text" types into a field, "pulldown" and "pullup" pull the list, "back"
 * closes the top screen. The device is on Wi-Fi; -Dwechat=installed puts WeChat's package on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {
    /**
     * The top screen is at the head: push adds a started screen, peek reads the one steps act on,
     * and pop drops it once it is finishing.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Toast count already printed; show prints a toast only when the count has grown past this.
     */
    private int toasts;
    /**
     * Running count that numbers the PNG files, starting at 1 for the first report.
     */
    private int shots;
    /**
     * Intents aimed outside the app's package, gathered by settle and printed then cleared by
     * show.
     */
    private final List<Intent> sent = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Clears the PNGs of an earlier run; listFiles gives null when the folder doesn't exist
        // yet, which the loop's guard covers.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // The fake WeChat package gets the signature that the SDK class holds in that private
        // static field, read by reflection, so the two match.
        if ("installed".equals(System.getProperty("wechat"))) {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        }
        // Reports an active, connected Wi-Fi network so code that checks connectivity sees the
        // device online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // MainAty is the first and bottom screen; setup() takes it through create, start and
        // resume before the first settle.
        screens.push(Robolectric.buildActivity(MainAty.class).setup().get());
        settle();
        show("start");
        // With no steps property, split gives one empty string, which the guard skips, so only the
        // start report is made.
        for (String step : System.getProperty("steps", "").split(",")) {
            // Steps that come after the last screen has closed are skipped rather than failing on
            // an empty deque.
            if (step.isEmpty() || screens.isEmpty()) {
                continue;
            }
            // Only an '=' past the first character makes a typing step; e.g. "et_name=Bob" gives
            // split 7, id "et_name" and text "Bob".
            int split = step.indexOf('=');
            // finish() only marks the screen; settle pops it.
            if (step.equals("back")) {
                screens.peek().finish();
            } else if (step.startsWith("pull")) {
                // Any step starting with "pull" other than exactly "pulldown" drags upward by 300
                // pixels.
                pull(find("spring"), step.equals("pulldown") ? 300 : -300);
            } else if (split > 0) {
                ((TextView) find(step.substring(0, split))).setText(step.substring(split + 1));
            } else {
                // Any step that isn't back, a pull or id=text is taken as an id to click; find
                // throws when no view with that id is on root().
                find(step).performClick();
            }
            // Settling before show lets replies arrive and new screens start, so the report
            // reflects the step's outcome.
            settle();
            show(step);
        }
    }

    /**
     * A showing dialog covers the screen, so lookups and snapshots go to its window; if the latest
     * dialog is dismissed, they fall back to the top screen.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
    }

    /**
     * Turns an id name into its resource id in the app's package and searches root(); a missing
     * view throws, naming the top screen.
     */
    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.zy.yeque");
        View view = root().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screens.peek().getClass().getSimpleName());
        }
        return view;
    }

    /**
     * Simulates a drag from the view's centre: a down event, then four moves 20 ms apart that each
     * cover a quarter of dy, then an up event at dy after 100 ms. For example, dy 300 moves to
     * y+75, +150, +225 and +300.
     */
    private static void pull(View view, int dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets two seconds pass: the backend answers, and the screens the app asks for start. */
    private void settle() throws Exception {
        // 200 rounds of 10 ms make the two seconds. Each round also sleeps 10 ms of real time so
        // work on other threads can post back to the main looper.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            // Only one started intent is taken per round, so a burst of starts is spread over
            // several rounds.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent for the app's own package becomes a real screen built with that intent, so
            // its extras reach it; other intents are only recorded.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("com.zy.yeque")) {
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            } else if (next != null) {
                sent.add(next);
            }
            // Pops finishing screens from the top so the next peek is a live one; a finishing
            // screen below a live top stays until it surfaces.
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                screens.pop();
            }
        }
    }

    private void show(String step) throws Exception {
        System.out.println("== after " + step + ": " + (screens.isEmpty() ? "no screen is left open" : screens.peek().getClass().getSimpleName()));
        // Only a toast shown since the last report is printed, and if several came, only the
        // latest.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Extras print in key order; a byte array prints as its length, e.g. a 2048-byte array
        // shows as "2048 bytes".
        for (Intent intent : sent) {
            List<String> extras = new ArrayList<>();
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                Object value = intent.getExtras().get(key);
                extras.add(key + "=" + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
            }
            System.out.println("   sent to " + intent.getComponent().flattenToShortString() + ": " + extras);
        }
        // Clearing keeps each outside intent to a single report.
        sent.clear();
        // With no screen left, only the header, toast and intents are printed.
        if (screens.isEmpty()) {
            return;
        }
        View root = root();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("   " + String.join(" | ", texts));
        // Draws the whole window, dialog or screen, into a bitmap the size of root; the class's
        // native graphics mode makes this produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // File names pair the count with the step, with each character outside letters, digits and
        // underscore turned into an underscore; e.g. a third report after "et_name=Bob" writes
        // 3-et_name_Bob.png.
        File png = new File("target/screens/" + (++shots) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_") + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first in child order; a view that is hidden itself or under a hidden
     * parent is skipped with all its children.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add nothing, since a TextView is never handled as a group.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.webkit.WebView) {
            ShadowWebView web = shadowOf((android.webkit.WebView) view);
            texts.add("[page " + (web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadedUrl()) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
