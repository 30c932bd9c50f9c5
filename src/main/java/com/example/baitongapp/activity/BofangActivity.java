/*
 * Plays a video in a full-screen view from the intent's "url" extra, or from a fixed address when
 * that extra is empty. When the player is prepared, it seeks to the "leng" extra in milliseconds,
 * if positive, and starts. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, shows the network type on each change. Clicking the image or pressing Back reads the
 * current position and starts VideoShowMainActivity with the original extras plus that position.
 */
package com.example.baitongapp.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valnovan.View.FullScreenVideoView;
import com.valnovan.View.MediaController;
import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

public class BofangActivity extends baseActivity implements
        MediaPlayer.OnPreparedListener {
    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so a message usually shows once right after
     * registration as well as on later changes.
     */
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) BofangActivity.this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                // A null active network, or one that is not available, counts as disconnected.
                if (netInfo != null && netInfo.isAvailable()) {
                    netInfo.getTypeName();
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        tusi("WiFi");
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        tusi("当前使用的是手机数据流量 ");
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        tusi("3g网络 ");
                    }
                } else {
                    tusi("网络断开  ");
                }
            }
        }

    };
    private ImageView imageView;
    private MediaController mMediaController;
    /**
     * Source address from the "url" extra. A missing or empty extra falls back to the built-in
     * default.
     */
    String url;
    ProgressDialog pd;
    private FullScreenVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag, together with setKeepScreenOn on the view, keeps the display awake
        // during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_bofang);
        try {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(myNetReceiver, mFilter);
            Intent intent = getIntent();
            if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                url = intent.getStringExtra("url");
            } else {
                url = "http://krtv.qiniudn.com/150522nextapp";
            }
            imageView = (ImageView) findViewById(R.id.imageView1);
            mVideoView = (FullScreenVideoView) findViewById(R.id.video_view);
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.setOnPreparedListener(this);
            mMediaController = new MediaController(this);
            mVideoView.setMediaController(mMediaController);
            // The video view itself takes no focus and is disabled, while control goes through the
            // attached MediaController.
            mVideoView.setFocusableInTouchMode(false);
            mVideoView.setFocusable(false);
            mVideoView.setEnabled(false);
            mVideoView.requestFocus();
            mVideoView.setKeepScreenOn(true);
            // Hands back the video's extras and the current position in milliseconds as "leng" so
            // VideoShowMainActivity can resume the same video from the same point, then closes
            // this player.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    int leng = mVideoView.getCurrentPosition();
                    Intent intent = new Intent(getApplicationContext(),
                            VideoShowMainActivity.class);
                    // putExtras copies every extra this screen was started with, such as "url".
                    // putExtra then sets "leng" afterwards, so the new position replaces any old
                    // one.
                    intent.putExtras(getIntent()).putExtra("leng", leng);
                    startActivity(intent);
                    BofangActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), which already finishes this activity. The position is
        // then handed over, with the video's extras, the same way as the image click does.
        int leng = mVideoView.getCurrentPosition();
        Intent intent = new Intent(getApplicationContext(),
                VideoShowMainActivity.class);
        intent.putExtras(getIntent()).putExtra("leng", leng);
        startActivity(intent);
        BofangActivity.this.finish();
    }

    /**
     * Shows a spinner dialog kept in pd that an outside touch cannot dismiss. Nothing in this
     * class calls it.
     */
    public void Progress() {
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setProgressDrawable(getResources().getDrawable(R.drawable.bai));
        pd.setCanceledOnTouchOutside(false);// 设置禁止关闭
        pd.show();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // getInt returns 0 when "leng" is absent, so playback starts from the beginning. For
            // example, leng 45000 seeks to 45 seconds before start. With no extras at all, bundle
            // is null, and the caught exception still lets start() run.
            int leng = bundle.getInt("leng");
            if (leng > 0) {
                mVideoView.seekTo(leng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try so playback starts even when reading the extras fails.
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(myNetReceiver);
        super.onDestroy();
    }
}
