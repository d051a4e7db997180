/*
 * Profile screen: initView wires the back and save taps, then initData fills the avatar, mobile
 * and name from the UserInfo in MyApp. Saving posts the trimmed name. Only on success does it copy
 * the name into that UserInfo, post REFRSH_DATA on EventBus and close.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.bean.UserInfo;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The user's avatar and mobile, and the name, which saving changes.
 */
public class MyInfoAty extends AppCompatActivity {
    /**
     * Holds the name being edited; save() reads it.
     */
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_myinfo);
        // initView must run first, because initData writes into etName, which initView looks up.
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void initData() {
        // Reads the info that MainAty stored; it is null before that load and after SettingsAty
        // logs out.
        UserInfo info = MyApp.getInstance().getUserInfo();
        Glide.with(this).load(info.getAvatar()).into((ImageView) findViewById(R.id.img_icon));
        ((TextView) findViewById(R.id.tv_mobile)).setText(info.getMobile());
        etName.setText(info.getName());
    }

    private void save() {
        // Trimmed, so "  Bob " is sent and stored as "Bob"; an empty name is sent as is, with no
        // check here.
        final String name = etName.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        ApiClient.requestNetPost(this, "http://app.example/api/member/updateName", "", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // The shared UserInfo changes only after the server accepts, so a failure leaves
                // the old name everywhere.
                MyApp.getInstance().getUserInfo().setName(name);
                // Screens listening for REFRSH_DATA can then redraw from the updated UserInfo.
                EventBus.getDefault().post(new EventCenter<>(Constant.REFRSH_DATA));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
