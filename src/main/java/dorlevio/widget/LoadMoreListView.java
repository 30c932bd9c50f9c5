/*
 * Plain ListView subclass with no added behaviour. TotiPotentListView creates it with null
 * attributes.
 */
package dorlevio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * TotiPotentListView里分页加载的列表
 */
public class LoadMoreListView extends ListView {

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
