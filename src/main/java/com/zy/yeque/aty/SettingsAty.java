/*
 * Settings screen whose logout button opens a LoginOutFgm dialog. The dialog's go callback just
 * closes this screen. loginOut clears the user info in MyApp, posts CLOSE_ATY so MainAty finishes,
 * and closes this screen too.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.fragment.LoginOutFgm;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: log out through the LoginOutFgm dialog.
 */
public class SettingsAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_settings);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_login_out).setOnClickListener(v -> {
            LoginOutFgm dialog = new LoginOutFgm(this);
            dialog.setOnClick(new LoginOutFgm.OnClickListener() {
                @Override
                public void go() {
                    finish();
                }

                @Override
                public void loginOut() {
                    // Cleared before the event is posted, so any screen reacting to CLOSE_ATY
                    // already sees no user.
                    MyApp.getInstance().setUserInfo(null);
                    EventBus.getDefault().post(new EventCenter<>(Constant.CLOSE_ATY));
                    finish();
                }
            });
            dialog.show();
        });
    }
}
