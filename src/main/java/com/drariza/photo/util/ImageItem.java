/*
 * Wraps one image path; equality and hash use the path alone, so two items for the same file match
 * in lists and sets.
 */
package com.drariza.photo.util;

/**
 * 相册中的一张图片
 */
public class ImageItem {
	private String imagePath;

	public ImageItem(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ImageItem && imagePath.equals(((ImageItem) o).imagePath);
	}

	@Override
	public int hashCode() {
		return imagePath.hashCode();
	}
}
