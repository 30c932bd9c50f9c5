/*
 * Shared constants: servicetype codes read by DownloadService.onStartCommand, and the task states
 * stored in each DownloadMovieItem.
 */
package com.valnovan.mydownload;

/**
 * 下载服务的请求类型（servicetype）和任务状态
 */
public interface ContentValue {
	int SERVICE_TYPE_ADD = 99;//添加任务
	int SERVICE_TYPE_LOAD = 10;//读取保存的任务
	int SERVICE_TYPE_CLEAR = 9;//清空所有任务
	int SERVICE_TYPE_STOP_OR_START = 11;//暂停/继续MyApplication.stopOrStartDownloadMovieItem
	int SERVICE_TYPE_DELETE = 12;//删除选中的任务

	/**
	 * States start at 1 and serve as indexes into DownloadAdapter's label array, so any new state
	 * also needs a label there.
	 */
	int DOWNLOAD_STATE_DOWNLOADING = 1;
	int DOWNLOAD_STATE_PAUSE = 2;
	int DOWNLOAD_STATE_FINISH = 3;
	int DOWNLOAD_STATE_WAITING = 4;
	int DOWNLOAD_STATE_FAIL = 5;
}
