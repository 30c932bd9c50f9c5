/*
 * Blurs a bitmap by averaging each pixel with its neighbours, first along rows and then along
 * columns, in either the given mutable bitmap or an ARGB_8888 copy of it.
 */
package com.RenveNia;

import android.graphics.Bitmap;

/**
 * 模糊图片（横竖两遍盒式模糊）
 */
public class FastBlur {

	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The first pass treats each row as a line of w pixels one apart, with lines w apart; the
		// second swaps these so each line is a column of h pixels.
		blur(pix, w, h, radius, 1, w);
		blur(pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	//沿一个方向求每个像素前后radius个像素的平均值：step为同一行相邻像素的间距，lineStep为行间距
	private static void blur(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		// Each row or column is copied first, so every average uses unblurred values rather than
		// pixels this pass has already written back.
		int[] line = new int[len];
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < len; i++) {
				line[i] = pix[base + i * step];
			}
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the line ends and n counts only real pixels, so with
				// radius 2 at i = 0 it averages indices 0 to 2 and n is 3.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
					int c = line[k];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				pix[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
