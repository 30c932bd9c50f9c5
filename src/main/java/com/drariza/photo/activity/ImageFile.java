/*
 * Shows a grid of folders through FolderAdapter and lets the user leave by the return icon, the
 * cancel button or the Back key. The screen registers itself in the shared PublicWay.activityList
 * while it lives, so another screen can finish it together with the others in that list. Both
 * clicks start ClassroomMainActivity. Cancel also empties the shared Bimp.tempSelectBitmap
 * selection first, while the return icon finishes this screen after starting the next one.
 */
package com.drariza.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.photo.adapter.FolderAdapter;
import com.drariza.photo.util.Bimp;
import com.drariza.photo.util.PublicWay;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.ClassroomMainActivity;

/**
 * 选择相册
 */
public class ImageFile extends Activity {

    /**
     * Return icon, handled by Myonclik under its view id.
     */
    private ImageView imageView;

    /**
     * Cancel button, also handled by Myonclik.
     */
    private TextView bt_cancel;

    /**
     * Activity context kept for building intents inside the Myonclik listener.
     */
    private Context mContext;

    private FolderAdapter folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classroom_plugin_camera_image_file);
        // Paired with the removal in onDestroy, so the shared list only holds screens that have
        // not been destroyed.
        PublicWay.activityList.add(this);
        mContext = this;

        imageView = (ImageView) findViewById(R.id.classroom_imageView1);

        bt_cancel = (TextView) findViewById(R.id.cancel);

        bt_cancel.setOnClickListener(new Myonclik());
        // Each view gets its own Myonclik instance, and onClick tells them apart by view id.
        imageView.setOnClickListener(new Myonclik());

        GridView gridView = (GridView) findViewById(R.id.fileGridView);
        folderAdapter = new FolderAdapter(this);
        gridView.setAdapter(folderAdapter);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys, such as volume, keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class Myonclik implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.classroom_imageView1:
                    //返回
                    intent.setClass(mContext, ClassroomMainActivity.class);
                    startActivity(intent);
                    // Finishing after startActivity lets the new screen open while this one
                    // closes.
                    finish();
                    break;
                case R.id.cancel:
                    //取消
                    Bimp.tempSelectBitmap.clear();
                    intent.setClass(mContext, ClassroomMainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so a later loop over the list never reaches this
        // destroyed screen.
        PublicWay.activityList.remove(this);
        super.onDestroy();
    }
}
