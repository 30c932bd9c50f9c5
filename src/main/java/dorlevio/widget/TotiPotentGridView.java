/*
 * Keeps all of TotiPotentListView's paging and scroll logic and only swaps the inner view for a
 * three-column GridView.
 */
package dorlevio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 分页加载的三列网格
 */
public class TotiPotentGridView extends TotiPotentListView {

	public interface ICommViewListener extends TotiPotentListView.ICommViewListener {
	}

	public TotiPotentGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called from the superclass constructor before this class's own initialisation has run, so it
	 * must not rely on instance state.
	 */
	@Override
	protected AbsListView createListView(Context context) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(3);
		return gridView;
	}

	/**
	 * Inherited getLoadMoreListView and setListViewDivider must not be called on this class,
	 * because the inner view is a GridView and their cast to LoadMoreListView would fail.
	 */
	public GridView getGridView() {
		return (GridView) listView;
	}
}
