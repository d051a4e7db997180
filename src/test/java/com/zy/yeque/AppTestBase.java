/*
 * Base for Robolectric tests that drive the real app against a local mock server. Before each test
 * it fills answers with default bodies and starts a MockWebServer whose dispatcher records each
 * request and looks its path up in answers. It also points api.host at that server, so ApiClient's
 * requests land there; after the test the property is cleared and the server is shut down. Helpers
 * start activities, pump the main looper until a condition holds, click, drag, read texts and
 * rows, and read back the form a request sent.
 */
package com.zy.yeque;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zy.yeque.aty.MainAty;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves each test's own JSON answers from MockWebServer, with api.host pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Created fresh for each test, so each test gets its own port.
     */
    protected MockWebServer server;
    /** Answer body by API path, e.g. "index/base". */
    protected final Map<String, String> answers = new HashMap<>();
    /** Requests whose answer has been chosen, so a test may change answers once form() returns. */
    private final BlockingQueue<RecordedRequest> answered = new LinkedBlockingQueue<>();

    /**
     * Wraps raw JSON in the success envelope; for example, ok("null") gives code 200 with data
     * null.
     */
    protected static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    @Before
    public void startServer() throws Exception {
        // Defaults are set before the server starts; a test may overwrite any of them before the
        // app sends the matching request.
        answers.put("index/base", ok("{\"banner\":[\"http://127.0.0.1:9/b1.png\",\"http://127.0.0.1:9/b2.png\"],\"userPageLabel\":\"金牌推广员\"}"));
        answers.put("member/info", ok("{\"name\":\"小明\",\"mobile\":\"13800000000\",\"avatar\":\"\",\"contribution\":42,\"qrcode\":\"\"}"));
        // One product, with id 1, by default.
        answers.put("index/productList", products(1));
        answers.put("index/view", ok("null"));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The /api/ prefix is cut so keys stay short; a path that carries a query string
                // would match no key.
                String answer = answers.get(request.getPath().replaceFirst("^/api/", ""));
                // Recorded before answering, and for 404s too, so form() sees every request in
                // arrival order.
                answered.add(request);
                // An unknown path gets a 404 with an empty body, which ApiClient reports as a
                // parse failure.
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        server.start();
        // Set only after start, once the port is known.
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that code running later sends to the hosts named in its URLs again.
        System.clearProperty("api.host");
        server.shutdown();
    }

    /** Runs the main looper until the condition holds, or fails after five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline; between checks the main looper is idled so that posted callbacks,
        // such as ApiClient's handler posts, get to run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short pause lets OkHttp's own threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The form of the next request to this API path, passing over requests to other paths. */
    protected String form(String path) throws InterruptedException {
        while (true) {
            // Each poll waits up to five seconds. Requests to other paths are taken off the queue
            // here, so a later form() call for them will not find them.
            RecordedRequest request = answered.poll(5, TimeUnit.SECONDS);
            if (request == null) {
                throw new AssertionError("no request to " + path);
            }
            if (request.getPath().equals("/api/" + path)) {
                // The form body as sent; for example, id=1 for the view count request.
                return request.getBody().readUtf8();
            }
        }
    }

    /** MainAty started, with its tabs shown. */
    protected MainAty startMain() {
        // setup takes the activity through create, start, resume and visible.
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        // Returns only once the home tab reads as selected.
        waitFor(() -> main.findViewById(R.id.tab_home).isSelected());
        return main;
    }

    /** The activity the app asked to start next, started as the host would start it. */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        // The start request can follow a network answer, so the helper first waits until one is
        // queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Removes the intent from the queue, so a second call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("not started: " + expected.getSimpleName() + ", but " + intent);
        }
        // Built from that intent, so the activity reads the same extras the app put in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part: the device is on Wi-Fi, so players start without asking. */
    protected static void wifi() {
        // Robolectric's shadow then reports this connected Wi-Fi network as the active one.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The view of MainAty's fragment of this class. */
    protected static View fgm(MainAty main, Class<?> fragmentClass) {
        // Returns the view of the first matching fragment, which is null if that view is not built
        // yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(fragmentClass.getSimpleName() + " not shown");
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row at this position, once laid out. */
    protected static View row(RecyclerView list, int position) {
        // Counts attached children, not adapter positions, so position must be among the rows
        // currently laid out.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Drags the view by dy pixels, as a finger would. */
    protected static void drag(View view, int dy) {
        // All events share one down time, and moves come 20 ms apart in four equal steps; for
        // example, dy 400 moves y through 300, 400, 500 and 600, with the up event at 600.
        long now = SystemClock.uptimeMillis();
        // Starts at x 100, y 200 in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** A product list answer with one product per id. */
    protected static String products(int... ids) {
        // Ids are joined with commas. Each product gets the same HTML body, a video and shop link
        // built from its id, view count 5 and a fixed creation time. Called with no ids, it gives
        // an empty list.
        StringBuilder list = new StringBuilder();
        for (int id : ids) {
            list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(id).append(",\"title\":\"商品").append(id)
                    .append("\",\"content\":\"<p>介绍</p>\",\"video\":\"http://v.example/").append(id)
                    .append(".mp4\",\"url\":\"http://shop.example/").append(id).append("\",\"view\":5,\"created_at\":\"2020-01-01 10:00:00\"}");
        }
        return ok("{\"list\":[" + list + "]}");
    }
}
