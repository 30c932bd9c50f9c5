/*
 * Shows a list of ten placeholder rows, the strings "0" through "9", through ClassroomAdpater3,
 * and closes when the return icon is clicked.
 */
package com.example.baitongapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.valnovan.Adapter.ClassroomAdpater3;
import com.example.baitongapp.R;

import java.util.ArrayList;

public class Classroom_qun extends Activity {


    private ArrayList<String> arrayList = new ArrayList<String>();
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_qun);

        findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fills the list before the adapter is built, so the adapter starts with all ten rows.
        for (int i = 0; i < 10; i++) {
            arrayList.add(String.valueOf(i));
        }
        listview = (ListView) findViewById(R.id.listView1);
        // The adapter gets the application context rather than this activity.
        ClassroomAdpater3 adpater = new ClassroomAdpater3(getApplicationContext(), arrayList);
        listview.setAdapter(adpater);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.classroom_qun, menu);
        return true;
    }
}
