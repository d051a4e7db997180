/*
 * Stand-in for liaoinstan's SpringView (not served by a reachable registry): holds one scrolling
 * view; pulling it down past its top calls onRefresh, pulling it up past its end calls onLoadmore.
 * The header or footer shows while pulled, until onFinishFreshAndLoad.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Pulled content snaps straight back when onFinishFreshAndLoad runs or a pull falls short, and the
 * header and footer only show or hide; liaoinstan's SpringView instead springs the content back
 * with an animation.
 */
public class SpringView extends FrameLayout {
    /**
     * How far, in dp, the content must be pulled to refresh or load more.
     */
    private static final int TRIGGER_DP = 60;
    private final int touchSlop;
    private OnFreshListener listener;
    private View header;
    private View footer;
    private float downY;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        this.header = addEdge(header, Gravity.TOP);
    }

    public void setFooter(DefaultFooter footer) {
        this.footer = addEdge(footer, Gravity.BOTTOM);
    }

    private View addEdge(View edge, int gravity) {
        edge.setVisibility(GONE);
        addView(edge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return edge;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content().canScrollVertically(-1)
                    || dy < -touchSlop && !content().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(pull);
                if (header != null) {
                    header.setVisibility(pull > 0 ? VISIBLE : GONE);
                }
                if (footer != null) {
                    footer.setVisibility(pull < 0 ? VISIBLE : GONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
                if (listener != null && pull >= trigger) {
                    listener.onRefresh();
                } else if (listener != null && pull <= -trigger) {
                    listener.onLoadmore();
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onFinishFreshAndLoad();
                return true;
            default:
                return true;
        }
    }

    public void onFinishFreshAndLoad() {
        content().setTranslationY(0);
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }
}
