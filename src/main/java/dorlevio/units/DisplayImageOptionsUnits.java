/*
 * Eagerly created singleton that builds Universal Image Loader display options from a single
 * drawable id.
 */
package dorlevio.units;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载配置：加载中、空地址、失败都显示默认图
 */
public class DisplayImageOptionsUnits {
	private static DisplayImageOptionsUnits ins = new DisplayImageOptionsUnits();

	public static DisplayImageOptionsUnits getIns() {
		return ins;
	}

	/**
	 * A new options object is built on every call, with both memory and disk caching turned on.
	 */
	public DisplayImageOptions displayImageOptions(int defaultPic) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultPic).showImageForEmptyUri(defaultPic)
				.showImageOnFail(defaultPic).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
