/*
 * Deletes each direct entry of a given directory path; a path that is not a directory is left
 * untouched.
 */
package com.RenveNia;

import java.io.File;

/**
 * 清除缓存：只删除文件夹里的文件，单个文件不动
 */
public class DataCleanManager {

	public static void cleanCustomCache(String filePath) {
		File directory = new File(filePath);
		if (directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}
}
