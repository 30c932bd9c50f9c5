/*
 * Wraps a single AbsListView and pages data into it. initData resets the counters and fetches page
 * 1, and onScroll fetches the next page once the last item is visible. Each fetch runs the
 * listener's doInBackGround on an AsyncTask worker thread. A non-empty result then goes to
 * callBackListData on the main thread, which has to add the rows itself. The loading flag keeps
 * scroll-triggered fetches from overlapping, and the end flag stops them after a null or empty
 * page.
 */
package dorlevio.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 分页加载的列表：initData加载第一页，滑到底部加载下一页
 */
public class TotiPotentListView extends FrameLayout implements AbsListView.OnScrollListener {

	public interface ICommViewListener {
		//后台线程取第currentPage页
		List<Object> doInBackGround(int currentPage);

		//主线程显示
		void callBackListData(List<Object> list);

		void onHeadRefresh();
	}

	/**
	 * Created during construction by the overridable createListView, so subclasses choose its
	 * concrete type.
	 */
	protected AbsListView listView;
	private ICommViewListener listener;
	/**
	 * Number of pages delivered so far. It stays 0 until the first non-empty page arrives, and
	 * while it is 0 scrolling triggers no load.
	 */
	private int currentPage;
	private boolean loading, end;

	public TotiPotentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = createListView(context);
		listView.setOnScrollListener(this);
		addView(listView);
	}

	protected AbsListView createListView(Context context) {
		return new LoadMoreListView(context, null);
	}

	public LoadMoreListView getLoadMoreListView() {
		return (LoadMoreListView) listView;
	}

	public void setListViewDivider(int height) {
		getLoadMoreListView().setDividerHeight(height);
	}

	public void setCommViewListener(ICommViewListener listener) {
		this.listener = listener;
	}

	//重新从第一页加载
	public void initData() {
		// setCommViewListener must have been called first, or this throws NullPointerException.
		// onHeadRefresh runs before the counters are reset.
		listener.onHeadRefresh();
		currentPage = 0;
		end = false;
		loadPage();
	}

	private void loadPage() {
		loading = true;
		new AsyncTask<Void, Void, List<Object>>() {
			@Override
			protected List<Object> doInBackground(Void... params) {
				// Pages are 1-based: currentPage 0 asks for page 1, and currentPage 2 asks for
				// page 3. The counter is read here on the worker thread but only changed on the
				// main thread.
				return listener.doInBackGround(currentPage + 1);
			}

			@Override
			protected void onPostExecute(List<Object> list) {
				loading = false;
				// A null or empty page sets end and leaves currentPage as it is. After that only
				// initData can start loading again.
				if (list == null || list.isEmpty()) {
					end = true;
					return;
				}
				currentPage++;
				listener.callBackListData(list);
			}
		}.execute();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires once the last item is visible. For example, first 15, visible 5 and total 20 gives
		// 20 >= 20. The currentPage > 0 check keeps an empty list from loading before the first
		// page has been delivered.
		if (!loading && !end && currentPage > 0 && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
