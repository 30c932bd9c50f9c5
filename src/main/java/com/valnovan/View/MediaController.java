/*
 * Thin subclass of the platform video control bar that adds only a context constructor.
 */
package com.valnovan.View;

import android.content.Context;

/**
 * 视频播放控制条
 */
public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
