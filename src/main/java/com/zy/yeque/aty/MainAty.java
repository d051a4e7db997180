/*
 * Start screen that chains two requests: the base data is stored in MyApp first, and only then is
 * the user's info fetched and stored. When that second reply arrives, the three tab buttons get
 * their click handlers and the first tab opens. Before that, or after a failure, the tabs do
 * nothing and the content area stays empty. It listens on EventBus from onCreate to onDestroy.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.bean.BaseBean;
import com.zy.yeque.bean.UserInfo;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.fragment.DefFgm;
import com.zy.yeque.fragment.HomeFgm;
import com.zy.yeque.fragment.MineFgm;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * The start: loads the base data and the user's info into MyApp, then shows the tabs home,
 * earnings and mine.
 */
public class MainAty extends AppCompatActivity {
    /**
     * Tab buttons in the same order as fgms, so index i of one matches index i of the other.
     */
    private TextView[] tabs;
    /**
     * Created with the screen and reused, so a hidden tab keeps its fragment instead of being
     * rebuilt.
     */
    private final Fragment[] fgms = {new HomeFgm(), new DefFgm(), new MineFgm()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main);
        // Registered before any request starts; onDestroy unregisters, so the bus holds no
        // destroyed screen.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logging out closes this screen, the last one open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == Constant.CLOSE_ATY) {
            finish();
        }
    }

    private void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_def), findViewById(R.id.tab_mine)};
    }

    private void initData() {
        ApiClient.requestNetPost(this, "http://app.example/api/index/base", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // Base data is parsed from the whole response, unlike the user info below, which
                // comes from the data part.
                MyApp.getInstance().setBaseData(FastJsonUtil.getObject(response, BaseBean.class));
                // User info is fetched only after base data is stored, so anything that reads both
                // finds base data set first.
                getUserInfo();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void getUserInfo() {
        ApiClient.requestNetPost(this, "http://app.example/api/member/info", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                MyApp.getInstance().setUserInfo(FastJsonUtil.getObject(data, UserInfo.class));
                for (int i = 0; i < tabs.length; i++) {
                    final int index = i;
                    // A lambda can only capture an effectively final value, hence the index copy
                    // of i.
                    tabs[i].setOnClickListener(v -> showTab(index));
                }
                showTab(0);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Shows fgms[index] and hides the others: a first visit adds the fragment to fl_content, later
     * visits show it, and fragments never added are left alone. For example, a first showTab(2)
     * after tab 0 adds MineFgm and hides HomeFgm, while DefFgm stays untouched.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fgms.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index && fgms[i].isAdded()) {
                transaction.show(fgms[i]);
            } else if (i == index) {
                transaction.add(R.id.fl_content, fgms[i]);
            } else if (fgms[i].isAdded()) {
                transaction.hide(fgms[i]);
            }
        }
        // Commits at once so isAdded() is already true on the next tab tap; allowing state loss
        // lets a late reply switch tabs after state is saved.
        transaction.commitNowAllowingStateLoss();
    }
}
