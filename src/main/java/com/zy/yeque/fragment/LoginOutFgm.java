/*
 * Shows a dialog with two actions, "go" and "log out", and hands each choice to a caller-supplied
 * listener. onCreate sets the layout, looks up the two text buttons and routes their clicks to
 * onViewClicked. The dialog closes only when a listener has been set.
 */
package com.zy.yeque.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.yeque.R;

public class LoginOutFgm extends Dialog {


    TextView tvLoginOut;
    TextView tvGoLook;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.img_src)
    ImageView imgSrc;



    public OnClickListener onClick;
    public LoginOutFgm(@NonNull Context context) {
        super(context);
    }

    public LoginOutFgm(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoginOutFgm(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before initView, because findViewById searches this layout.
        setContentView(R.layout.fgm_loginout);
        initView();
        initData();
    }

    private void initView() {
        tvLoginOut = findViewById(R.id.tv_login_out);
        tvGoLook = findViewById(R.id.tv_go_look);


    }

    private void initData() {
        // Both buttons go to the same handler, which tells them apart by view id.
        tvGoLook.setOnClickListener(this::onViewClicked);
        tvLoginOut.setOnClickListener(this::onViewClicked);
    }


    @OnClick({R.id.tv_login_out, R.id.tv_go_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_look:
                // With no listener set, a tap does nothing and the dialog stays open.
                if(onClick != null){
                    onClick.go();
                    dismiss();
                }
                break;
            case R.id.tv_login_out:
                if(onClick != null){
                    onClick.loginOut();
                    dismiss();
                }
                break;
        }
    }

    public void setOnClick(OnClickListener onClick){
        this.onClick = onClick;
    }

    /**
     * Set through setOnClick; each method matches one of the two buttons.
     */
    public interface OnClickListener{
        public void go();
        public void loginOut();
    }
}
