/*
 * Shows one type of library paper ("文库") as a vertical list without dividers, loaded page by page
 * into Wenku_entity objects. The title and type ID live in the fragment arguments, and onCreate
 * restores them for both constructors. onActivityCreated registers this fragment with a
 * TotiPotentListView and puts a WenkuNewsIndexAdapter on its LoadMoreListView. Through the
 * listener methods, doInBackGround fetches a page via objects, callBackListData fills the adapter,
 * and onHeadRefresh clears it. Each request also updates the static Constant.resource_start with
 * the page offset.
 */
package dorlevio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlevio.adapter.WenkuNewsIndexAdapter;
import dorlevio.entity.Wenku_entity;
import dorlevio.widget.LoadMoreListView;
import dorlevio.widget.TotiPotentListView;

@SuppressLint("ValidFragment")
public class WenkuContentActivity extends Fragment implements TotiPotentListView.ICommViewListener{
	View mView = null;
	TotiPotentListView loadDataView = null;
	WenkuNewsIndexAdapter newsIndexAdapter = null;
	LoadMoreListView loadMoreListView = null;

	ArrayList<Object> arrayList;

	String defaultTitle = "Tagslu";
	String ID = "";

	public WenkuContentActivity(String title,String ID) {
		defaultTitle = title;
		this.ID = ID;
		// 标题和ID也存进arguments，界面重建时由无参构造的实例读回
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("ID", ID);
		setArguments(args);
	}

	/**
	 * The framework uses this constructor on recreation; onCreate then supplies the title and ID
	 * from the arguments.
	 */
	public WenkuContentActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces whatever the constructor set with the argument copies.
		defaultTitle = getArguments().getString("title");
		ID = getArguments().getString("ID");
	}

	public static WenkuContentActivity newInstance(String title, String ID) {

		WenkuContentActivity fragment = new WenkuContentActivity(title,ID);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.content_layout, null);

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Depends on onCreateView having filled mView with content_layout, which holds the
			// loaddataview id.
			loadDataView = (TotiPotentListView) mView.findViewById(R.id.loaddataview);
			loadDataView.setCommViewListener(this);
			// The adapter goes on this inner list, not on the outer widget.
			loadMoreListView = loadDataView.getLoadMoreListView();
			// The rows have no divider.
			loadDataView.setListViewDivider(0);
			newsIndexAdapter = new WenkuNewsIndexAdapter(getActivity());
			loadMoreListView.setAdapter(newsIndexAdapter);

			// Loading starts only after the listener and adapter exist, because the callbacks use
			// newsIndexAdapter.
			loadDataView.initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<Object> doInBackGround(int CurrentPage) {

		try {
			// Sleeps 50 ms before the request; an interruption is printed and the request
			// continues.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return objects(CurrentPage);
	}

	@Override
	public void callBackListData(List<Object> list) {
		newsIndexAdapter
				.setList(list, true);
	}

	@Override
	public void onHeadRefresh() {
		newsIndexAdapter.clear();
	}

	public List<Object> objects(int currentpage) {

		// This local list hides the arrayList field, so the field is not filled here.
		ArrayList<Object> arrayList = new ArrayList<Object>();

		try {
			// The type is the ID from the constructor; page currentpage starts where the earlier
			// pages of Constant.resource_end items end.
			Constant.resource_start = (currentpage - 1) * Constant.resource_end;
			// Example: if Constant.resource_end is 10, page 1 requests pageStart 0 and pageSize
			// 10.
			String urlsString = Constant.Img + "paperInfoClientController.do?queryPaperList&type="
					+ ID
					+ "&pageStart="
					+ String.valueOf(Constant.resource_start)+ "&pageSize=" + String.valueOf(Constant.resource_end);

			System.out.println("urlsString===" + urlsString);
			InputStream Input = baseActivity.GetHttpInStr(urlsString);
			String string = baseActivity.InputStreamToString(Input);
			JSONObject jsonObject = new JSONObject(string);
			String panduan = jsonObject.getString("retCode");
			System.out.println("string===" + string);
			if (panduan.equals(Constant.success)) {
				// The records sit under "paperList"; a missing key throws, and the catch below
				// takes it.
				JSONArray array = jsonObject.getJSONArray("paperList");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject2 = (JSONObject) array.opt(i);

					// All thirteen keys are read with getString, so one absent key stops the loop
					// and keeps only the earlier entries.
					Wenku_entity entity = new Wenku_entity(jsonObject2
							.getString("name"),
							jsonObject2.getString("id"),
							jsonObject2.getString("createTime"),
							jsonObject2.getString("userId"),
							jsonObject2.getString("paperIcon"),
							jsonObject2.getString("paperName"),
							jsonObject2.getString("resourcesId"),
							jsonObject2.getString("lookNumber"),
							jsonObject2.getString("goodNumber"),
							jsonObject2.getString("remarkNumber"),
							jsonObject2.getString("type"),
							jsonObject2.getString("paperFilePath"),
							jsonObject2.getString("paperContent"));
					arrayList.add(entity);


				}
				return arrayList;
			}
		} catch (Exception e) {
			// Errors from the request, the JSON parse or a missing field are printed and not
			// rethrown, so the widget always receives a list.
			e.printStackTrace();
		}

		// Empty when retCode is not Constant.success, partial when parsing stopped midway.
		return arrayList;
	}

}
