/*
 * Sums the byte sizes of a folder's files recursively; a plain file, or a folder that cannot be
 * listed, yields its own length.
 */
package com.syvomex.parentschool.utils;

import java.io.File;

public class GetFileSize {

	/** 文件夹及其所有内容的大小（字节） */
	public long getFileSize(File f) {
		long size = 0;
		File[] list = f.listFiles();
		if (list == null) {
			return f.length();
		}
		for (File file : list) {
			size += file.isDirectory() ? getFileSize(file) : file.length();
		}
		return size;
	}
}
