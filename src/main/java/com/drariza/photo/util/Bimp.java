/*
 * Holds the app-wide list of chosen images in one static field shared by the picker and the upload
 * code.
 */
package com.drariza.photo.util;

import java.util.ArrayList;

/**
 * 当前选中的图片
 */
public class Bimp {
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
