package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zy.yeque.R;
import com.zy.yeque.aty.adapter.ShouYiAdp;
import com.zy.yeque.bean.IncomeDetailBean;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The income records.
 */
public class RevenueAty extends AppCompatActivity {
    private final List<IncomeDetailBean.DataBean.ListBean> list = new ArrayList<>();
    private ShouYiAdp shouYiAdp;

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
        shouYiAdp = new ShouYiAdp(list);
        recy.setAdapter(shouYiAdp);
    }

    private void initData() {
        ApiClient.requestNetPost(this, "http://app.example/api/member/income", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                list.addAll(FastJsonUtil.getObject(response, IncomeDetailBean.class).getData().getList());
                shouYiAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
