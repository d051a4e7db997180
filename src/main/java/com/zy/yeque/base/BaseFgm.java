/*
 * Base class for fragments that share one build order and one event channel. Registration with the
 * default EventBus lasts from onCreate to onDestroy, so events still arrive while the fragment's
 * view is torn down. onCreateView inflates the subclass layout into the protected view field and
 * then calls initView before initData, so data loading can rely on views that initView has already
 * found.
 */
package com.zy.yeque.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zy.yeque.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates getContentId(), then runs initView and initData. Events posted on EventBus reach
 * onEventComing on the main thread while the fragment exists.
 */
public abstract class BaseFgm extends Fragment {
    /**
     * Root of the most recent onCreateView; null before the first one, and replaced each time the
     * view is recreated.
     */
    protected View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getContentId(), container, false);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so each fragment instance is
        // registered exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected abstract int getContentId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onEventComing(EventCenter eventCenter);
}
