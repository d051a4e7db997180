/*
 * Invite screen: loads the user's QR image into the poster. Each share tap snapshots the poster
 * view into a bitmap and passes it to WxShareUtils.shareWeb, with 1 for the chat button and 2 for
 * the moments button.
 */
package com.zy.yeque.aty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zy.yeque.MyApp;
import com.zy.yeque.R;
import com.zy.yeque.util.WxShareUtils;

/**
 * The invite poster with the user's QR code, shared to a WeChat chat or to moments.
 */
public class ShareQRAty extends AppCompatActivity {
    private View llPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_share_qr);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        llPoster = findViewById(R.id.ll_poster);
        // Needs the user info in MyApp to be set. Glide loads the image asynchronously, so a share
        // before it arrives snapshots the poster without it.
        Glide.with(this).load(MyApp.getInstance().getUserInfo().getQrcode()).into((ImageView) findViewById(R.id.img_qr));
        findViewById(R.id.tv_friend).setOnClickListener(v -> WxShareUtils.shareWeb(this, getPoster(), 1));
        findViewById(R.id.tv_moments).setOnClickListener(v -> WxShareUtils.shareWeb(this, getPoster(), 2));
    }

    /**
     * Renders the poster as currently laid out; this must run after layout, since a zero width or
     * height makes createBitmap throw.
     */
    private Bitmap getPoster() {
        Bitmap bitmap = Bitmap.createBitmap(llPoster.getWidth(), llPoster.getHeight(), Bitmap.Config.ARGB_8888);
        llPoster.draw(new Canvas(bitmap));
        return bitmap;
    }
}
