/*
 * Shows one type of digital textbook as a three-column grid that fills page by page from a JSON
 * endpoint. The title and type ID travel in the fragment's arguments, so onCreate restores them
 * whichever constructor built the instance. onActivityCreated makes this fragment the listener of
 * a TotiPotentGridView and attaches a JiaokeIndexAdapter. doInBackGround then fetches a page
 * through objects, callBackListData hands the list to the adapter, and onHeadRefresh empties it.
 * Each request first writes its page offset into the shared static Constant.resource_start.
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

import dorlevio.adapter.JiaokeIndexAdapter;
import dorlevio.entity.Jiaoke_entity;
import dorlevio.widget.TotiPotentGridView;

/**
 * 数字教材文件
 */


@SuppressLint("ValidFragment")
public class JiaokeGridContentActivity extends Fragment implements TotiPotentGridView.ICommViewListener{
	View mView = null;
	TotiPotentGridView loadDataView = null;
	JiaokeIndexAdapter indexAdapter = null;
	GridView gridView = null;

	ArrayList<Object> arrayList;

	String defaultTitle = "";
	String ID = "";

	public JiaokeGridContentActivity(String title,String ID) {
		defaultTitle = title;
		this.ID = ID;
		// 标题和ID也存进arguments，界面重建时由无参构造的实例读回
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("ID", ID);
		setArguments(args);
	}

	/**
	 * Empty constructor for when the framework recreates the fragment; the title and ID then come
	 * only from the arguments read in onCreate.
	 */
	public JiaokeGridContentActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwrites the constructor values with the argument copies, so a recreated instance ends
		// up with the same title and ID.
		defaultTitle = getArguments().getString("title");
		ID = getArguments().getString("ID");
	}

	@SuppressLint("ValidFragment")
	public static JiaokeGridContentActivity newInstance(String title,String ID) {
		JiaokeGridContentActivity fragment = new JiaokeGridContentActivity(title,ID);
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

		// This needs onCreateView to have run first, because the grid is looked up inside mView.
		loadDataView = (TotiPotentGridView) mView
				.findViewById(R.id.loaddatagridview);
		loadDataView.setCommViewListener(this);
		gridView = loadDataView.getGridView();
		gridView.setNumColumns(3);
		gridView.setHorizontalSpacing(0);
		indexAdapter = new JiaokeIndexAdapter(
				getActivity());
		gridView.setAdapter(indexAdapter);

		// Called last, after the listener and adapter are attached, because callBackListData and
		// onHeadRefresh both use indexAdapter.
		loadDataView.initData();
	}

	@Override
	public List<Object> doInBackGround(int CurrentPage) {

		try {
			// Waits 50 ms before the request; if interrupted, the trace is printed and the fetch
			// still goes ahead.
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
	 * 请求教材列表并解析 "data" 数组
	 */
	public List<Object> objects(int currentpage) {

		// Each call makes a fresh list and stores it in the field. The method returns this list in
		// every case, and it stays empty when retCode differs from Constant.success.
		arrayList = new ArrayList<Object>();

		try {
			// Page currentpage starts where the earlier pages of Constant.resource_end items end.
			Constant.resource_start = (currentpage - 1) * Constant.resource_end;
			// Example: if Constant.resource_end were 10, page 3 sends pageStart 20 and pageSize
			// 10.
			String urlsString = Constant.Img + "bookClientController.do?queryBook&type="+ ID
					+ "&pageStart=" + String.valueOf(Constant.resource_start)+ "&pageSize=" + String.valueOf(Constant.resource_end);
			System.out.println("urlsString===" + urlsString);
			InputStream Input = baseActivity.GetHttpInStr(urlsString);
			String string = baseActivity.InputStreamToString(Input);
			JSONObject jsonObject = new JSONObject(string);
			String panduan = jsonObject.getString("retCode");

			System.out.println("panduan" + string);
			if (Constant.success.equals(panduan)) {
				JSONArray array = jsonObject.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					// opt returns the raw element; a non-object element makes the cast throw, and
					// the outer catch absorbs that.
					JSONObject jsonObject2 = (JSONObject) array.opt(i);

					// getString throws when a key is missing, so one incomplete record ends the
					// loop; entities added before it are still returned.
					Jiaoke_entity entity = new Jiaoke_entity(jsonObject2.getString("id"),  //数字教材id
							jsonObject2.getString("bookTypeMin"),
							jsonObject2.getString("bookType"),  //教材类型ID
							jsonObject2.getString("barCode"),   //电子书条形码
							jsonObject2.getString("isbn"),      //国际书号
							jsonObject2.getString("bookName"),  //电子书名称
							jsonObject2.getString("fitObj"),  //使用对象
							jsonObject2.getString("chief"),  //主编
							jsonObject2.getString("press"),      //出版社
							jsonObject2.getString("pressTime"),  //出版时间
							jsonObject2.getString("pricing"), //定价
							jsonObject2.getString("pricingNote"),      //定价说明
							jsonObject2.getString("bookPath"),  //电子书地址
							jsonObject2.getString("bookAbstract"), //电子书简介
							jsonObject2.getString("bookImg"),      //电子书图片
							jsonObject2.getString("resourcesId")   //资源Id
					);
					arrayList.add(entity);
				}
			}
		} catch (Exception e) {

			// Network, parse and field errors are only printed, and the caller gets whatever was
			// collected, possibly an empty list.
			e.printStackTrace();
		}

		return arrayList;
	}


}
