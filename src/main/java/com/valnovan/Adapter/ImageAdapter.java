/*
 * Supplies one ImageView per map in the list to a Gallery, loading each picture from the map's
 * "img" value, prefixed with Constant.Img, through MyApplication's display call, with a default
 * background drawable. The item chosen by setSelectItem is drawn larger and animated, and the
 * others are drawn smaller. Both sizes are fractions of the screen width, which the constructor
 * reads once.
 */
package com.valnovan.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
    
        Context mContext;
        /**
         * Index of the enlarged item. It starts at 0, so the first entry is enlarged until
         * setSelectItem chooses another.
         */
        private int selectItem;
        int width;
        int[] screenDispaly;
    
        List<Map<String, Object>> classroom_heardData;
        
        public ImageAdapter(Context context, List<Map<String, Object>> classroom_heardData) {
            mContext = context;
            this.classroom_heardData=classroom_heardData;
            screenDispaly = baseActivity.getScreenDispaly(context);
            // Element 0 of the screen metrics is the width that every tile size is scaled from.
            width=screenDispaly[0];
                
        }
    
        public int getCount() {
            return classroom_heardData.size();
        }
    
        public Object getItem(int position) {
            // Returns the index itself, boxed, rather than the map at that index.
            return position;
        }
    
        public long getItemId(int position) {
            return position;
        }
    
        /**
         * Notifies only when the index actually changes, so repeated calls with the same index do
         * not rebuild the views.
         */
        public void setSelectItem(int selectItem) {
            if (this.selectItem != selectItem) {
                this.selectItem = selectItem;
                notifyDataSetChanged();
            }
        }
    
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call, and convertView is not reused.
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            MyApplication.getIns().display(Constant.Img +classroom_heardData.get(position).get("img").toString(),
                    iv,R.drawable.index_groupitem_default_bg);
            
            if (selectItem == position) {
                Animation bornAnimation = AnimationUtils.loadAnimation(mContext, R.anim.classroom_scale_action);
                // With a width of 1080, the selected tile is 648 by 432 pixels and each of the
                // others is 432 by 324.
                iv.setLayoutParams(new Gallery.LayoutParams((int)(width*0.6),(int)(width*0.4)));
                iv.startAnimation(bornAnimation);
            } else {
                iv.setLayoutParams(new Gallery.LayoutParams((int)(width*0.4),(int)(width*0.3)));
            }
            return iv;
        }
    }
