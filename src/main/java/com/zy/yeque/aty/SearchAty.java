/*
 * Product search: a tap on tv_search posts the trimmed keyword for the first page of ten products,
 * and the results replace the list that HomeAdp shows. An empty keyword only raises a prompt
 * toast. A failure toasts the server's message and leaves the previous results in place.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zy.yeque.R;
import com.zy.yeque.aty.adapter.HomeAdp;
import com.zy.yeque.bean.ProductInfo;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAty extends AppCompatActivity {
    private EditText etKeyword;
    /**
     * Backing list shared with homeAdp; each search clears and refills it in place, so the adapter
     * keeps the same list.
     */
    private final List<ProductInfo.ListBean> list = new ArrayList<>();
    private HomeAdp homeAdp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_search);
        initView();
        initData();
    }

    private void initView() {
        etKeyword = findViewById(R.id.et_keyword);
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        homeAdp = new HomeAdp(list, true);
        recy.setAdapter(homeAdp);
    }

    /**
     * Only wires the taps; nothing loads until the first search.
     */
    private void initData() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        // A blank or spaces-only keyword is rejected, since trim leaves it empty.
        if (keyword.isEmpty()) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Always asks for page 1 with a page size of 10; page is sent as a number and pageSize as
        // a string.
        params.put("page", 1);
        params.put("pageSize", "10");
        params.put("keyword", keyword);
        ApiClient.requestNetPost(this, "http://app.example/api/index/productList", "", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // Clearing first makes each search replace the previous results rather than add to
                // them.
                list.clear();
                list.addAll(FastJsonUtil.getObject(data, ProductInfo.class).getList());
                homeAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
