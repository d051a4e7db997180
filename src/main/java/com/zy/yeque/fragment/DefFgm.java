/*
 * Shows a member's profit screen: average and total figures, balance, yesterday's and total
 * earnings, an HTML text and a list of ad images. initView looks up the views and initData
 * attaches the list adapter and click handlers, then calls getMember. getMember posts to the
 * profit endpoint and fills every view in its success callback. An event carrying Constant.DEF
 * runs the same fetch again. ButterKnife binds imgBack and the three click targets in onCreateView
 * and releases them in onDestroyView.
 */
package com.zy.yeque.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zy.yeque.R;
import com.zy.yeque.aty.RequestWithdrawAty;
import com.zy.yeque.aty.RevenueAty;
import com.zy.yeque.aty.adapter.ImgAdp;
import com.zy.yeque.base.BaseFgm;
import com.zy.yeque.bean.MemberInfo;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;
import com.zy.yeque.http.ApiClient;
import com.zy.yeque.http.ResultListener;
import com.zy.yeque.json.FastJsonUtil;
import com.zy.yeque.util.StringUtil;
import com.zy.yeque.util.ToastUtil;
import com.zy.yeque.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefFgm extends BaseFgm {
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which clears
     * imgBack and removes the click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * These views are found by id in initView rather than injected, so they stay set after unbind.
     */
    TextView tvAverage;
    TextView tvAll;
    RelativeLayout rlMineDetail;
    TextView tvMoney;
    TextView tvWithdraw;
    TextView tvYesterdayMoney;
    TextView tvAllMoney;
    TextView tvContent;
    ImageView imgBitmap1;
    RecyclerView recy;
    /**
     * The same list object is handed to ImgAdp, so getMember clears and refills it in place
     * instead of replacing it.
     */
    private List<MemberInfo.ProfitAdBean> imgs=new ArrayList<>();
    private ImgAdp imgAdp;
    NestedScrollView scrollView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoader.getInstance() is process-wide, so this default configuration applies to
        // every user of the loader, not only this fragment.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getContext());
        ImageLoader.getInstance().init(config);
    }

    @Override
    protected int getContentId() {
        return R.layout.fgm_def;
    }

    @Override
    protected void initView() {
        tvAverage = view.findViewById(R.id.tv_average);
        tvAll = view.findViewById(R.id.tv_all);
        rlMineDetail = view.findViewById(R.id.rl_mine_detail);
        tvMoney = view.findViewById(R.id.tv_money);
        tvWithdraw = view.findViewById(R.id.tv_withdraw);
        tvYesterdayMoney = view.findViewById(R.id.tv_yesterday_money);
        tvAllMoney = view.findViewById(R.id.tv_all_money);
        tvContent = view.findViewById(R.id.tv_content);
        imgBitmap1 = view.findViewById(R.id.img_bitmap1);
        recy = view.findViewById(R.id.recy);
        scrollView=view.findViewById(R.id.scroll);
        imgBack=view.findViewById(R.id.img_back);
        // INVISIBLE hides the back button but keeps its layout space, unlike GONE.
        imgBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter starts empty and is filled once getMember succeeds.
        imgAdp=new ImgAdp(imgs);
        recy.setAdapter(imgAdp);
        getMember();
        // These listeners also route to onViewClicked, so a click reaches the same switch
        // whichever listener was set last.
        tvWithdraw.setOnClickListener(this::onViewClicked);
        rlMineDetail.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only Constant.DEF triggers a reload; every other event code is ignored here.
        if (eventCenter.getEventCode() == Constant.DEF) {//如果修改了，更新数据
            getMember();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = super.onCreateView(inflater, container, savedInstanceState);
         // Binding uses the view returned by super.onCreateView, so the ids must be in the layout
         // from getContentId.
         unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_withdraw, R.id.rl_mine_detail})
    public void onViewClicked(View view) {
        // img_back has a case but does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                break;
            case R.id.tv_withdraw:
                Intent intent = new Intent(getContext(), RequestWithdrawAty.class);
                startActivity(intent);
                break;
            case R.id.rl_mine_detail:
                startActivity(new Intent(getContext(),RevenueAty.class));
                break;
        }
    }
    public void getMember() {
        String url = "http://app.example/api/member/profit";

        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the views change only in onSuccess, and onFailure just
        // shows the message.
        ApiClient.requestNetPost(getContext(), url, "", map, new ResultListener() {
            @Override
            public void onSuccess(String response, String responseJsonStr) {
                Log.e("zy",response);
                // The whole response is parsed into MemberInfo before any view is touched.
                MemberInfo memberInfo=FastJsonUtil.getObject(response,MemberInfo.class);

                // Only the average and total figures get the "元" suffix; the other amounts are
                // shown as plain formatted numbers.
                tvAverage.setText(StringUtil.getFormatValue2(memberInfo.getPersonal())+"元");
                tvAll.setText(StringUtil.getFormatValue2(memberInfo.getWhole())+"元");
                // Appending "" turns the yesterday and total values into strings before they are
                // formatted.
                tvYesterdayMoney.setText(StringUtil.getFormatValue2(memberInfo.getYesterdayMoney()+""));
                tvAllMoney.setText(StringUtil.getFormatValue2(memberInfo.getTotalMoney()+""));
                tvMoney.setText(StringUtil.getFormatValue2(memberInfo.getBalance()));
                // The text goes through Utils.getNewContent first and is then rendered as HTML.
                String profitContent = Utils.getNewContent(memberInfo.getProfitContent());
                tvContent.setText(Html.fromHtml(profitContent));
                // The list must be cleared, refilled and only then announced to the adapter, or
                // the RecyclerView would show stale or duplicated rows.
                imgs.clear();
                imgs.addAll(memberInfo.getProfitAd());
                imgAdp.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

}
