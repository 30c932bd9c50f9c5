/*
 * Shows one type of audio clip ("微听") as a three-column grid, loading pages of JSON records into
 * Yuyin_entity objects. The title and type ID are kept in the fragment arguments and read back in
 * onCreate. onActivityCreated binds a TotiPotentGridView to this fragment as listener and to a
 * WeitingIndexAdapter. The widget's callbacks then run the cycle: doInBackGround calls objects for
 * a page, callBackListData pushes the list into the adapter, and onHeadRefresh clears it. Each
 * request writes its offset into the static Constant.resource_start before the URL is built.
 */
package dorlevio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlevio.adapter.WeitingIndexAdapter;
import dorlevio.entity.Yuyin_entity;
import dorlevio.widget.TotiPotentGridView;

/**
 * 数字微听文件
 */

@SuppressLint("ValidFragment")
public class WeitingGridContentActivity extends Fragment implements TotiPotentGridView.ICommViewListener{
	View mView = null;
	TotiPotentGridView loadDataView = null;
	WeitingIndexAdapter indexAdapter = null;
	GridView gridView = null;

	String defaultTitle = "";
	String ID = "";

	public WeitingGridContentActivity(String title,String ID) {
		defaultTitle = title;
		this.ID = ID;
		// 标题和ID也存进arguments，界面重建时由无参构造的实例读回
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("ID", ID);
		setArguments(args);
	}

	/**
	 * Used when the framework recreates the fragment; fields keep their defaults until onCreate
	 * reads the arguments.
	 */
	public WeitingGridContentActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the stored copies, so the fields match for both constructors.
		defaultTitle = getArguments().getString("title");
		ID = getArguments().getString("ID");
	}

	@SuppressLint("ValidFragment")
	public static WeitingGridContentActivity newInstance(String title,String ID) {
		WeitingGridContentActivity fragment = new WeitingGridContentActivity(title,ID);

		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.gridcontent_layout, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any failure while wiring the grid is printed and swallowed. The fragment is then left
		// without a working grid, and the page load never starts.
		try {
			loadDataView = (TotiPotentGridView) mView
					.findViewById(R.id.loaddatagridview);
			loadDataView.setCommViewListener(this);
			gridView = loadDataView.getGridView();
			gridView.setNumColumns(3);
			gridView.setHorizontalSpacing(0);
			indexAdapter = new WeitingIndexAdapter(
					getActivity());
			gridView.setAdapter(indexAdapter);

			// Runs after the adapter is set, since the callbacks write into indexAdapter.
			loadDataView.initData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<Object> doInBackGround(int CurrentPage) {

		try {
			// A fixed 50 ms pause before fetching; an interruption is logged and the fetch still
			// runs.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return objects(CurrentPage);
	}

	@Override
	public void callBackListData(List<Object> list) {
		indexAdapter
				.setList(list, true);
	}

	@Override
	public void onHeadRefresh() {
		indexAdapter.clear();
	}

	/**
	 * 请求微听列表并解析 "listVoice" 数组
	 */
	public List<Object> objects(int currentpage) {

		// A local list, new per call; both return paths hand back this same object.
		ArrayList<Object> arrayList = new ArrayList<Object>();

		try {
			// Page currentpage starts where the earlier pages of Constant.resource_end items end.
			Constant.resource_start = (currentpage - 1) * Constant.resource_end;
			// Example: with Constant.resource_end at 20, page 2 asks for pageStart 20 and pageSize
			// 20.
			String urlsString = Constant.Img + "voiceInfoClientController.do?queryVoiceList&type="
					+ ID + "&pageStart=" + String.valueOf(Constant.resource_start)+ "&pageSize=" + String.valueOf(Constant.resource_end);

			System.out.println("urlsString===" + urlsString);
			InputStream Input = baseActivity.GetHttpInStr(urlsString);
			String string = baseActivity.InputStreamToString(Input);
			JSONObject jsonObject = new JSONObject(string);
			String panduan = jsonObject.getString("retCode");
			System.out.println("string===" + string);
			// Any other retCode skips parsing and yields an empty list.
			if (panduan.equals(Constant.success)) {
				JSONArray array = jsonObject.getJSONArray("listVoice");
				for (int i = 0; i < array.length(); i++) {
					// A non-object element fails the cast, and the outer catch ends parsing.
					JSONObject jsonObject2 = (JSONObject) array.opt(i);

					// Every listed key must be present. getString throws on the first missing one,
					// so later records are dropped while earlier ones stay in the list.
					Yuyin_entity entity = new Yuyin_entity(jsonObject2
							.getString("name"), //微听名称
							jsonObject2
									.getString("id"),   //微听ID
							jsonObject2
									.getString("createTime"), //上传时间
							jsonObject2
									.getString("userId"),
							jsonObject2
									.getString("resourcesId"), //资源编号

							jsonObject2
									.getString("voiceIcon"),		//微听图标
							jsonObject2
									.getString("voiceName"),
							jsonObject2
									.getString("lookNumber"), //查看次数
							jsonObject2
									.getString("goodNumber"), //赞的次数
							jsonObject2
									.getString("remarkNumber"),
							jsonObject2.getString("type"),
							jsonObject2.getString("voiceFilePath"),//微听地址
							jsonObject2.getString("voiceContent"),
							jsonObject2.getString("voiceTime")
					);
					arrayList.add(entity);
				}
				// Same list as the final return; returning here only skips the rest of the try.
				return arrayList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a non-success code or after a caught exception, with whatever records were
		// already added.
		return arrayList;
	}

}
