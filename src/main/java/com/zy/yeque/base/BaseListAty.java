/*
 * Base activity that fills one RecyclerView from a single POST with no form fields. onCreate sets
 * the shared list layout, initView builds the subclass's adapter over the private list, and then
 * initData sends the request. The subclass's getList turns the answer into rows, which are
 * appended to that same list before the adapter is told to redraw. The subclass supplies only the
 * path, the adapter and the parsing.
 */
package com.zy.yeque.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zy.yeque.R;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A screen titled with its label, showing the rows that one backend path answers.
 */
public abstract class BaseListAty<T> extends AppCompatActivity {
    /**
     * One list object shared with the adapter made by createAdapter; rows are added into it rather
     * than replacing it, so the adapter sees them.
     */
    private final List<T> list = new ArrayList<>();
    private RecyclerView.Adapter adapter;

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
        // Built before initData runs, so the success callback always finds an adapter to notify.
        adapter = createAdapter(list);
        recy.setAdapter(adapter);
    }

    private void initData() {
        ApiClient.requestNetPost(this, getUrl(), "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                list.addAll(getList(data, response));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    protected abstract String getUrl();

    protected abstract RecyclerView.Adapter createAdapter(List<T> list);

    /**
     * The rows in the answer: its data, or the whole answer.
     */
    protected abstract List<T> getList(String data, String response);
}
