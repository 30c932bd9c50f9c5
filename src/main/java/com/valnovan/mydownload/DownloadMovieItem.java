/*
 * Serializable download task, so it can travel as an Intent extra. The service fills filePath when
 * the task is added, saves url, name, size, state and path to its table, and changes state and
 * percentage in memory. percentage and selected are not saved, so after a reload they start at 0
 * and false.
 */
package com.valnovan.mydownload;

import java.io.Serializable;

/**
 * 一个下载任务
 */
public class DownloadMovieItem implements Serializable {
	private String downloadUrl;
	private String movieName;
	private String fileSize;
	/**
	 * One of ContentValue's DOWNLOAD_STATE values, or 0 until one is set.
	 */
	private int downloadState;
	/**
	 * 0 to 100, written on the main thread by the service.
	 */
	private int percentage;
	private String filePath;
	/**
	 * Check mark from edit mode; SERVICE_TYPE_DELETE removes the tasks that carry it.
	 */
	private boolean selected;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
