package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zy.yeque.R;
import com.zy.yeque.aty.adapter.ContributionAdp;
import com.zy.yeque.bean.FansBean;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Who brought the user contribution, and how much.
 */
public class ContributionDetailAty extends AppCompatActivity {
    private final List<FansBean.DataBean.ListBean> list = new ArrayList<>();
    private ContributionAdp contributionAdp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_list);
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        contributionAdp = new ContributionAdp(list);
        recy.setAdapter(contributionAdp);
    }

    private void initData() {
        ApiClient.requestNetPost(this, "http://app.example/api/member/contribution", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                list.addAll(FastJsonUtil.getObject(response, FansBean.class).getData().getList());
                contributionAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
