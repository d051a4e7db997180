package com.zy.yeque;

import android.app.Application;

import com.zy.yeque.bean.BaseBean;
import com.zy.yeque.bean.UserInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Holds the base data and the user's info that MainAty loads at start, and the video now playing.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private BaseBean baseData;
    private UserInfo userInfo;
    public JCVideoPlayerStandard VideoPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public BaseBean getBaseData() {
        return baseData;
    }

    public void setBaseData(BaseBean baseData) {
        this.baseData = baseData;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
