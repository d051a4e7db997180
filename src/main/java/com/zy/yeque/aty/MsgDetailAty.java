/*
 * Fills a titled screen from a serialized NoticListBean.ListBean: the title goes to tv_nick, the
 * creation time to tv_time, and the content to tv_content.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zy.yeque.R;
import com.zy.yeque.bean.NoticListBean;

/**
 * One message, from the "data" extra: its title, time and content.
 */
public class MsgDetailAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_msg_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // The starter must put a NoticListBean.ListBean under "data"; a missing extra gives null
        // here.
        NoticListBean.ListBean item = (NoticListBean.ListBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_nick)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(item.getCreated_at());
        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
    }
}
