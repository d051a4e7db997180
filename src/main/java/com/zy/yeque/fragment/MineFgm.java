/*
 * Shows the user's profile page: name, avatar, contribution count and a label, plus rows that each
 * open another screen. initView looks up the views, and initData wires each row to onViewClicked
 * and then runs initLogic to fill in the user data. A REFRSH_DATA event runs initLogic again.
 * onCreateView also binds the annotated click handler through ButterKnife, which is released in
 * onDestroyView.
 */
package com.zy.yeque.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.aty.AboutAty;
import com.zy.yeque.aty.AgreementAty;
import com.zy.yeque.aty.ContributionDetailAty;
import com.zy.yeque.aty.FansAty;
import com.zy.yeque.aty.GuiZeAty;
import com.zy.yeque.aty.MsgListAty;
import com.zy.yeque.aty.MyInfoAty;
import com.zy.yeque.aty.SettingsAty;
import com.zy.yeque.aty.ShareQRAty;
import com.zy.yeque.aty.WuLiuAty;
import com.zy.yeque.base.BaseFgm;
import com.zy.yeque.bean.UserInfo;
import com.zy.yeque.data.Constant;
import com.zy.yeque.event.EventCenter;

public class MineFgm extends BaseFgm {
    /**
     * Returned by ButterKnife.bind in onCreateView; it must be unbound in onDestroyView.
     */
    Unbinder unbinder;
    private TextView tv_name;
    private TextView tv_share;
    private TextView tv_detail;
    private TextView tv_guize;
    private TextView tv_mine;
    private TextView tv_ewm;
    private TextView tv_fans;
    private TextView tv_team;
    private TextView tv_about;
    private TextView tv_set;
    private ImageView img_msg;
    /**
     * Shows the user's avatar, loaded by Glide in initLogic.
     */
    RoundedImageView img_icon;
    private TextView tv_msg;
    private TextView tv_content;
    private TextView tv_wuliu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentId() {
        return R.layout.fgm_mine;
    }

    @Override
    protected void initView() {
        tv_name = view.findViewById(R.id.tv_name);
        tv_share = view.findViewById(R.id.tv_share);
        tv_detail = view.findViewById(R.id.tv_detail);
        tv_guize = view.findViewById(R.id.tv_guize);
        tv_mine = view.findViewById(R.id.tv_mine);
        tv_ewm = view.findViewById(R.id.tv_ewm);
        tv_fans = view.findViewById(R.id.tv_fans);
        tv_team = view.findViewById(R.id.tv_team);
        tv_about = view.findViewById(R.id.tv_about);
        tv_set = view.findViewById(R.id.tv_set);
        img_msg = view.findViewById(R.id.img_msg);
        img_icon = view.findViewById(R.id.img_icon);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_content = view.findViewById(R.id.tv_content);
        tv_wuliu = view.findViewById(R.id.tv_wuliu);


    }

    @Override
    protected void initData() {
        img_msg.setOnClickListener(this::onViewClicked);
        tv_detail.setOnClickListener(this::onViewClicked);
        tv_guize.setOnClickListener(this::onViewClicked);
        tv_mine.setOnClickListener(this::onViewClicked);
        tv_ewm.setOnClickListener(this::onViewClicked);
        tv_fans.setOnClickListener(this::onViewClicked);
        tv_team.setOnClickListener(this::onViewClicked);
        tv_about.setOnClickListener(this::onViewClicked);
        tv_set.setOnClickListener(this::onViewClicked);
        tv_wuliu.setOnClickListener(this::onViewClicked);

        initLogic();
    }


    public void initLogic(){
        // Read from the app on every call, so a refresh shows whatever user data the app holds
        // now.
        UserInfo info = MyApp.getInstance().getUserInfo();
        // When the name is null or empty the mobile number is shown instead; for example, a name
        // of "" shows the mobile.
        if(info.getName() == null || TextUtils.isEmpty(info.getName())){
            tv_name.setText(info.getMobile());
        }else{
            tv_name.setText(info.getName());
        }

        Glide.with(getActivity()).load(info.getAvatar()).into(img_icon);
        // Appending "" turns the value into text, so setText gets a String and not a number.
        tv_share.setText(info.getContribution()+"");
        // This label comes from the app's base data, not from the user info.
        tv_content.setText(MyApp.getInstance().getBaseData().getData().getUserPageLabel());
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // REFRSH_DATA re-reads the user info and redraws this screen.
        if(eventCenter.getEventCode() == Constant.REFRSH_DATA){
            initLogic();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class creates the view; binding can only happen after that, on the returned
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Attaches the @OnClick listeners to the same ids that initData also wires to
        // onViewClicked.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners added by ButterKnife.bind, so the views no longer call into this
        // fragment.
        unbinder.unbind();
    }

    @OnClick({R.id.img_msg, R.id.tv_detail, R.id.tv_guize, R.id.tv_mine, R.id.tv_ewm, R.id.tv_fans, R.id.tv_wuliu, R.id.tv_team, R.id.tv_about, R.id.tv_set})
    public void onViewClicked(View view) {
        // Stays null for any id not listed below, and then nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_msg:
                intent = new Intent(getContext(), MsgListAty.class);
                break;
            case R.id.tv_detail:
                intent = new Intent(getContext(), ContributionDetailAty.class);
                break;
            case R.id.tv_guize:
                intent = new Intent(getContext(), GuiZeAty.class);
                break;
            case R.id.tv_mine:
                intent = new Intent(getContext(), MyInfoAty.class);
                break;
            case R.id.tv_ewm:
                intent = new Intent(getContext(), ShareQRAty.class);
                break;
            case R.id.tv_fans:
                intent = new Intent(getContext(), FansAty.class);
                break;
            case R.id.tv_wuliu:
                intent = new Intent(getContext(), WuLiuAty.class);
                break;
            case R.id.tv_team:
                intent = new Intent(getContext(), AgreementAty.class);
                // The team row is the only one that sends an extra with its intent.
                intent.putExtra("type","cooperation");
                break;
            case R.id.tv_about:
                intent = new Intent(getContext(), AboutAty.class);
                break;
            case R.id.tv_set:
                intent = new Intent(getContext(), SettingsAty.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

}
