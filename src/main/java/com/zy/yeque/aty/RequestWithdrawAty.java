/*
 * Withdrawal screen that starts two separate requests: one shows the balance, the other appends
 * withdrawal records to the list that TiXianAdp reads. Submitting sends the trimmed amount; on
 * success it toasts, posts DEF on EventBus and closes. A failure in any of the three requests
 * toasts the server's message.
 */
package com.zy.yeque.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.yeque.R;
import com.zy.yeque.aty.adapter.TiXianAdp;
import com.zy.yeque.bean.MemberInfo;
import com.zy.yeque.bean.WithDrawDetailBean;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.StringUtil;
import com.zy.yeque.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The balance, a withdrawal of an amount, and the withdrawal records below.
 */
public class RequestWithdrawAty extends AppCompatActivity {
    /**
     * Shows the balance formatted by StringUtil.getFormatValue2.
     */
    private TextView tvMoney;
    private EditText etMoney;
    /**
     * Backing list shared with tiXianAdp, so it is changed in place and followed by a notify.
     */
    private final List<WithDrawDetailBean.DataBean.ListBean> list = new ArrayList<>();
    private TiXianAdp tiXianAdp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdraw);
        initView();
        // initView must run first, since both replies write to views and to the adapter it sets
        // up.
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tvMoney = findViewById(R.id.tv_money);
        etMoney = findViewById(R.id.et_money);
        findViewById(R.id.tv_submit).setOnClickListener(v -> withdraw());
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        tiXianAdp = new TiXianAdp(list);
        recy.setAdapter(tiXianAdp);
    }

    private void initData() {
        // The two requests are issued one after another without waiting, each with its own
        // listener, so their replies can arrive in either order.
        ApiClient.requestNetPost(this, "http://app.example/api/member/profit", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // The balance comes from the data part of the reply, read as MemberInfo.
                tvMoney.setText(StringUtil.getFormatValue2(FastJsonUtil.getObject(data, MemberInfo.class).getBalance()));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
        ApiClient.requestNetPost(this, "http://app.example/api/member/withdrawList", "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                // Records come from the whole response and are appended; this runs once per
                // screen, so the list starts empty.
                list.addAll(FastJsonUtil.getObject(response, WithDrawDetailBean.class).getData().getList());
                tiXianAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void withdraw() {
        String money = etMoney.getText().toString().trim();
        // An empty amount stops here with a prompt toast; any other text is sent as typed, for the
        // server to judge.
        if (money.isEmpty()) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Sent as the trimmed string, e.g. " 50 " becomes "50".
        params.put("money", money);
        ApiClient.requestNetPost(this, "http://app.example/api/member/withdraw", "", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String response) {
                ToastUtil.show("提现申请已提交");
                // DEF is posted so listening screens can react. The screen closes only after
                // success, so a failed request leaves the entry in place for another try.
                EventBus.getDefault().post(new EventCenter<>(Constant.DEF));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
