/*
 * Holds one search history text; toString returns it, so adapters that call toString, such as
 * ArrayAdapter, show the text.
 */
package com.valnovan.entity;

/**
 * 一条搜索历史
 */
public class SearchAutoData {
	private String content;

	public SearchAutoData(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return content;
	}
}
