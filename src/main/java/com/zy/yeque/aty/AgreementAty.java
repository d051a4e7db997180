/*
 * Shows a titled text page. onCreate posts the type from getType() to index/agreement and renders
 * the reply's content field as HTML in tv_content. Subclasses fix the type by overriding
 * getType().
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zy.yeque.R;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ToastUtil;

import java.util.HashMap;

/**
 * The text of one type from index/agreement; the type is the "type" extra.
 */
public class AgreementAty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_agreement);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        final TextView tvContent = findViewById(R.id.tv_content);
        HashMap<String, Object> params = new HashMap<>();
        // Without a type extra, getType() gives null, and that null goes into the params as is.
        params.put("type", getType());
        ApiClient.requestNetPost(this, "http://app.example/api/index/agreement", "", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // Reads content from the data part of the reply; Html.fromHtml turns its markup
                // into styled text.
                tvContent.setText(Html.fromHtml(FastJsonUtil.getObject(data, JSONObject.class).getString("content")));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    protected String getType() {
        return getIntent().getStringExtra("type");
    }
}
