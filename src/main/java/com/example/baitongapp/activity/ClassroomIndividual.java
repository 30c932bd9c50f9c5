/*
 * Shows one classroom's details and a picture grid, with a main button that joins or leaves the
 * classroom. The room id comes from the "roomId" extra, which also switches the screen to join
 * mode, or from the "ID" extra, which wins when both are present. onCreate posts that id with the
 * stored "usid" to fetch the name, creator, school and head count, and fills the labels when
 * retCode matches Constant.success. The button posts to the join or leave endpoint depending on
 * its text. On success it finishes every screen in PublicWay.activityList and this one. Other rows
 * open the QR scanner and the classroom settings.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovan.View.MyGridView;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.drariza.photo.util.PublicWay;
import com.example.baitongapp.R;
import com.example.qr_codescan.MipcaActivityCapture;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.json.JSONObject;

import dorlevio.entity.IndividualUtils;

public class ClassroomIndividual extends baseActivity {
    /**
     * 二维码
     **/
    RelativeLayout layout;

    /**
     * 设置
     **/
    RelativeLayout layout2;
    /**
     * Hidden, like layout2, when the screen opens in join mode.
     */
    LinearLayout layout3;

    RelativeLayout layout4;
    MyGridView gridView;

    TextView textView;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    /**
     * Read once when the activity is constructed. "usid" from it is sent as userId with every
     * request and is null if never stored.
     */
    SharedPreferences preferences = MyApplication.getIns().GetConfig();

    ImageView imageView;

    Map<String, Object> map;

    Map<String, Object> map2;

    IndividualUtils individualUtils;

    /**
     * Set from "roomId" and then from "ID", so "ID" wins when both extras are present. With
     * neither extra it stays null for both requests.
     */
    String roomId;

    /**
     * Four sample drawables shown in the grid. The cell at index imgs.length is the extra add
     * tile.
     */
    Integer[] imgs = {R.drawable.ceshi1, R.drawable.ceshi2, R.drawable.ceshi3, R.drawable.ceshi4};

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicWay.activityList.add(this);
        Intent intent = getIntent();
        setContentView(R.layout.activity_classroom_individual);
        //二维码
        layout = (RelativeLayout) findViewById(R.id.class_relat);

        //设置
        layout2 = (RelativeLayout) findViewById(R.id.class_relat2);

        layout3 = (LinearLayout) findViewById(R.id.class_relat3);

        textView = (TextView) findViewById(R.id.textView);
        textView2 = (TextView) findViewById(R.id.textView1);
        textView3 = (TextView) findViewById(R.id.textView2);
        textView4 = (TextView) findViewById(R.id.textView3);
        textView5 = (TextView) findViewById(R.id.textView4);
        imageView = (ImageView) findViewById(R.id.imageView1);

        //带roomId进入时隐藏设置，按钮显示"加入课堂"
        if (!TextUtils.isEmpty(intent.getStringExtra("roomId"))) {
            roomId = intent.getStringExtra("roomId");
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            textView.setBackground(getResources().getDrawable(R.drawable.teacher_reg));
            textView.setText("加入课堂");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("ID"))) {
            roomId = intent.getStringExtra("ID");
        }
        // Must follow the two extra checks, because the request reads roomId at call time.
        ChaxunAsyncHttpClientPost();
        textView.setOnClickListener(new MyClik());
        layout.setOnClickListener(new MyClik());
        layout2.setOnClickListener(new MyClik());
        gridView = (MyGridView) findViewById(R.id.classroom_gridView1);
        // One adapter with a fixed layout of sample pictures. It does not depend on the fetched
        // classroom data.
        GridAdapter adapter = new GridAdapter(getApplicationContext());
        gridView.setAdapter(adapter);
        findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {

        Context context;

        /**
         * GridAdapter的构造器
         */
        public GridAdapter(Context context) {

            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {

            // Both branches give imgs.length + 1. With 4 images that makes 5 cells, positions 0–3
            // for pictures and position 4 for the add tile.
            int a = 0;
            if (imgs.length == 4) {
                a = imgs.length + 1;
            } else {
                a = imgs.length + 1;
            }
            return a;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when there is no view to recycle, and caches the ImageView in a
            // ViewHolder on the view's tag so reused rows skip findViewById.
            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.activity_classroom_item3, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            // Position 4, equal to imgs.length, draws the add icon instead of a picture.
            if (position == imgs.length) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.classroom_qun_tianjia));
                if (position == 5) {
                    holder.imageView.setVisibility(View.GONE);
                }

            } else {
                // Each call decodes the drawable anew, because no bitmaps are cached between
                // getView calls.
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(), imgs[position]));
            }

            // The position is stored on the view so the shared-style click handler can tell which
            // cell was tapped. Only the add tile, whose tag equals imgs.length, opens
            // Classroom_qun.
            holder.imageView.setTag(position);
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(v.getTag().toString()) == imgs.length) {
                        startActivity(new Intent(getApplicationContext(), Classroom_qun.class));
                    }

                }

            });
            return convertView;

        }

        private class ViewHolder {
            public ImageView imageView;
        }

        private LayoutInflater inflater;
    }

    public void ChaxunAsyncHttpClientPost() {
        // AsyncHttpClient对象
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // RequestParams类
        RequestParams params = new RequestParams();
        params.put("roomId", roomId);
        params.put("userId", preferences.getString("usid", null));
        asyncHttpClient.post(
                Constant.Img + "classRoomClientController.do?classRoomDetails" +
                        "",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            String ss = jsonObject.getString("retCode");
                            System.out.println("arg-------------" + arg0);
                            // Labels are filled only on a success code. A missing JSON key throws
                            // midway and is only printed, so labels set before it keep their new
                            // text. For example, schedule "30" shows as "30人".
                            if (ss.equals(Constant.success)) {
                                JSONObject jsonObject2 = jsonObject
                                        .getJSONObject("classroom");
                                textView2
                                        .setText(jsonObject2.getString("classroomName"));
                                textView3.setText(jsonObject2.getString("createName"));
                                textView4.setText(jsonObject2.getString("schoolName"));
                                textView5
                                        .setText(jsonObject2.getString("schedule")
                                                + "人");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0) {
                        tusi("服务器未响应");
                    }
                });
    }


    public void Jiaclassroom(String URL) {
        // AsyncHttpClient对象
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // 1000 * 11 gives an 11000 ms, or 11-second, timeout for join and leave requests.
        asyncHttpClient.setTimeout(1000 * 11);
        RequestParams params = new RequestParams();
        params.put("roomId", roomId);
        params.put("userId", preferences.getString("usid", null));
        asyncHttpClient.post(URL,
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            String ss = jsonObject.getString("retCode");
                            System.out.println("arg==========" + arg0);
                            // "msg" is read before the code is checked. If it is missing,
                            // getString throws and the empty catch drops the response, so no
                            // screen closes and no message shows.
                            String msg = jsonObject.getString("msg");
                            // On success, every screen registered in PublicWay.activityList is
                            // finished, then this one; each leaves the list in onDestroy.
                            if (ss.equals(Constant.success)) {
                                // finish() only schedules destruction, so the removals in
                                // onDestroy come later and this index loop sees the whole list.
                                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                                    if (null != PublicWay.activityList.get(i)) {
                                        PublicWay.activityList.get(i).finish();
                                    }
                                }
                                ClassroomIndividual.this.finish();
                            }
                            // The server's message is shown whether or not retCode matched
                            // success.
                            tusi(msg);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Throwable arg0) {
                        tusi("访问服务器未响应");
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.classroom_individual, menu);
        return true;
    }

    class MyClik implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.class_relat:
                    //跳转到扫码界面
                    startActivity(new Intent(getApplicationContext(), MipcaActivityCapture
                            .class));
                    break;
                case R.id.class_relat2:
                    //课堂设置界面
                    startActivity(new Intent(getApplicationContext(),
                            Setclassroom.class));
                    break;
                case R.id.textView:
                    //加入或退出课堂
                    if (textView.getText().equals("加入课堂")) {
                        Jiaclassroom(Constant.Img + "classRoomClientController.do?joinClassRoom");
                    } else {
                        Jiaclassroom(Constant.Img + "classRoomClientController.do?escClassRoom");
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the shared list that onCreate added it to.
        PublicWay.activityList.remove(this);
        super.onDestroy();
    }
}
