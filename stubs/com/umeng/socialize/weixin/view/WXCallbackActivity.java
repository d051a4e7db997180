/*
 * Stand-in for Umeng's WXCallbackActivity, a share and sign-in service that is not rebuilt here:
 * a plain Activity that finishes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
