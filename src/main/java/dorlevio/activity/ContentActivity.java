/*
 * Fragment for one video category, chosen by its ID argument. As the list view's ICommViewListener
 * it supplies pages. doInBackGround builds a paged query URL, downloads the JSON and parses it
 * into Shipin_entity objects. callBackListData appends them to the NewsIndexAdapter, and
 * onHeadRefresh empties the adapter. The paging values live in static fields of Constant, so they
 * are shared with other screens.
 */
package dorlevio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import dorlevio.adapter.NewsIndexAdapter;
import dorlevio.entity.Shipin_entity;
import dorlevio.widget.TotiPotentListView;

/**
 * 微视频的一个分类页：视频列表，每行两个
 */
public class ContentActivity extends Fragment implements TotiPotentListView.ICommViewListener {
	View mView;
	NewsIndexAdapter newsIndexAdapter;
	String ID = "";

	/**
	 * The ID goes into the arguments bundle so that it survives when the fragment is recreated
	 * through the empty constructor.
	 */
	public ContentActivity(String title, String ID) {
		this.ID = ID;
		Bundle args = new Bundle();
		args.putString("ID", ID);
		setArguments(args);
	}

	/**
	 * Used when the system recreates the fragment; ID is then read from the arguments in onCreate.
	 */
	public ContentActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments to be set, as newInstance does; without them getArguments is null.
		ID = getArguments().getString("ID");
	}

	public static ContentActivity newInstance(String title, String ID) {
		return new ContentActivity(title, ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters on the XML root are not applied.
		mView = inflater.inflate(R.layout.content_layout, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TotiPotentListView loadDataView = (TotiPotentListView) mView.findViewById(R.id.loaddataview);
		loadDataView.setCommViewListener(this);
		loadDataView.setListViewDivider(0);
		newsIndexAdapter = new NewsIndexAdapter(getActivity());
		loadDataView.getLoadMoreListView().setAdapter(newsIndexAdapter);
		// initData is called last, after the listener and the adapter are in place.
		loadDataView.initData();
	}

	@Override
	public List<Object> doInBackGround(int currentPage) {
		ArrayList<Object> arrayList = new ArrayList<Object>();
		// The offset is (page - 1) times the page size, e.g. page 3 with size 10 starts at 20; it
		// is written to a shared static before the request.
		Constant.resource_start = (currentPage - 1) * Constant.resource_end;
		try {
			// Blocking network call that appends type, offset and size to the query base.
			String string = baseActivity.InputStreamToString(baseActivity.GetHttpInStr(Constant.Chaxun_shipin_
					+ "&type=" + ID + "&pageStart=" + Constant.resource_start + "&pageSize=" + Constant.resource_end));
			JSONObject jsonObject = new JSONObject(string);
			// A non-success retCode, a network error or a parse error gives an empty list; a row
			// missing any key throws and drops the rest of the page, keeping the rows already
			// parsed.
			if (jsonObject.getString("retCode").equals(Constant.success)) {
				JSONArray array = jsonObject.getJSONArray("listVideo");
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					arrayList.add(new Shipin_entity(o.getString("name"), o.getString("id"), o.getString("createTime"),
							o.getString("userId"), o.getString("resourcesId"), o.getString("videoScreenshots"),
							o.getString("videoName"), o.getString("lookNumber"), o.getString("goodNumber"),
							o.getString("remarkNumber"), o.getString("type"), o.getString("videoFilePath"),
							o.getString("videoContent"), o.getString("videoTime")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	@Override
	public void callBackListData(List<Object> list) {
		// Always appends; a fresh list depends on onHeadRefresh clearing the adapter first.
		newsIndexAdapter.setList(list, true);
	}

	@Override
	public void onHeadRefresh() {
		newsIndexAdapter.clear();
	}
}
