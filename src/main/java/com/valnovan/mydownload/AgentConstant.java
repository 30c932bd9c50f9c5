/*
 * Shares the download task table name as one constant.
 */
package com.valnovan.mydownload;

public interface AgentConstant {
	
	public static final String DOWNLOADTASK_TABLE = "downloadtask";

}
