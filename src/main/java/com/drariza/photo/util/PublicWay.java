/*
 * Static state shared across screens: the list of open activities to finish together, and a
 * picture limit of 9.
 */
package com.drariza.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
    public static List<Activity> activityList = new ArrayList<Activity>();

    /** 最多选择图片的个数 */
    public static int num = 9;
}
