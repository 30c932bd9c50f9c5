/*
 * Shows a search screen with three lists: an expandable list of recommended items in four fixed
 * categories, a list of results for the current query, and a list of past queries fed by a
 * SousuoAdpater. On creation it builds the four group headers, fetches recommendations from the
 * server, and wires the search box. Every edit clears the results and refreshes the history list,
 * and when the text is not empty it posts a query. Results land in SousuoData, which is shared by
 * the listAdper that draws them and by the ListOnclik that opens a detail screen for the tapped
 * row. A query that returns rows is saved, newest first, in a comma-separated string in shared
 * preferences under Constant.SEARCH_HISTORY.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.Adapter.ExpendAdapter;
import com.valnovan.Adapter.SousuoAdpater;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.entity.SearchAutoData;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuosouMainActivity extends baseActivity {

	ExpandableListView expandableListView;

	private EditText editText;

	ListView listView;
	ListView listView2;

	TextView textView;
	TextView textView2;
	TextView textView3;

	/**
	 * Latest text of the search box, set on each edit; a search response for any other text is
	 * dropped by comparing its query against this field.
	 */
	String str;

	/**
	 * Read once when the activity object is created; its "usid" entry is sent as the user id with
	 * each search.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();

	ExpendAdapter adapter;
	SousuoAdpater adpaters;
	listAdper adper;
	/**
	 * Group headers, filled by Data() in a fixed order that childData must follow index for index.
	 */
	List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	/**
	 * One child list per group, appended by Class_tuijian() in the same order as groupData.
	 */
	List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
	/**
	 * Current search results; each map holds resourcesType, resourcesTitle and resourcesId
	 * strings.
	 */
	List<Map<String, Object>> SousuoData = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suosou_main);

		// Set before saveSearchHistory() and the clear-history click use it as both the
		// preferences file name and the key inside it.
		Constant.SEARCH_HISTORY="shou_history";
		
		Constant.Type="suosou";
		
		expandableListView = (ExpandableListView) findViewById(R.id.ExpandableListView);

		editText = (EditText) findViewById(R.id.editText1);

		listView = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);

		textView = (TextView) findViewById(R.id.textView);
		textView2 = (TextView) findViewById(R.id.textView2);

		textView3 = (TextView) findViewById(R.id.textView1);

		// Group headers must exist before the recommendation reply arrives, since that reply
		// builds the expandable adapter from groupData.
		Data();

		try {
			// Only starts an asynchronous request; the expandable list gets its adapter later,
			// when the reply arrives.
			Class_tuijian();

			adpaters = new SousuoAdpater(getApplicationContext(), -1);

			listView2.setAdapter(adpaters);

			listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					SearchAutoData data = adpaters.getItem(position);
					// Putting the tapped entry's text in the box fires the text watcher, so this
					// also starts a new search.
					editText.setText(data.getContent());
				}

			});

			textView2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 清除sp中的搜索记录
					SharedPreferences sp = SuosouMainActivity.this.getSharedPreferences(Constant.SEARCH_HISTORY, Context.MODE_PRIVATE);

					// Removes the saved history string, then empties the adapter's static list so
					// the visible history matches.
					sp.edit().remove(Constant.SEARCH_HISTORY).commit();

					SousuoAdpater.mObjects.clear();
					adpaters.notifyDataSetChanged();

				}

			});

			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Captured here so afterTextChanged and the response handler both compare
					// against the text as it is now.
					str = editText.getText().toString();
					
					adpaters.performFiltering(s);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					// Old results are cleared on every edit, before the new request is sent, so
					// rows from different queries never mix; an empty box leaves the results list
					// empty.
					SousuoData.clear();
					adper.notifyDataSetChanged();
					adpaters.initSearchHistory();

					if (!TextUtils.isEmpty(str)) {
					
						SuosouAsyncHttp(str);

					} else {

						adper.notifyDataSetChanged();
					}

				}
			});

			textView3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					finish();
				}
			});

			findViewById(R.id.imageView4).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
					
							editText.setText("");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// The text watcher above calls adper, so this has to be set up before the user can
			// type.
			adper = new SuosouMainActivity.listAdper();
			listView.setAdapter(adper);

			listView.setOnItemClickListener(new ListOnclik());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// 默认类目名称之数据进行添加
	public void Data() {

		/*******************************
		 * 文章名称
		 ***********************************/
		Map<String, Object> curGroupMap = new HashMap<String, Object>();
		// Group order is articles, videos, listening, textbooks; Class_tuijian() appends child
		// lists in this same order.
		curGroupMap.put("Title", "文章");
		groupData.add(curGroupMap);

		// Put after the map is added to groupData, which still works because the list holds the
		// same map object.
		curGroupMap.put("imgs", R.drawable.shou_suosou_wenku);

		/******** 微视频名称 ********************/
		Map<String, Object> curGroupMap1 = new HashMap<String, Object>();
		curGroupMap1.put("Title", "微视频");
		groupData.add(curGroupMap1);

		curGroupMap1.put("imgs", R.drawable.shou_suosou_shipin);
		/******** 微听名称 *********************/
		Map<String, Object> curGroupMap2 = new HashMap<String, Object>();
		curGroupMap2.put("Title", "微听");
		curGroupMap2.put("imgs", R.drawable.shou_suosou_weiting);
		groupData.add(curGroupMap2);

		/******** 教科书名称 *********************/
		Map<String, Object> curGroupMap3 = new HashMap<String, Object>();
		curGroupMap3.put("Title", "教科书");
		curGroupMap3.put("imgs", R.drawable.shou_suosou_jiaoke);
		groupData.add(curGroupMap3);

	}

	public void SuosouAsyncHttp(final String classroom_name) {

		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();

		// An empty query sends no title parameter; the text watcher only calls this with non-empty
		// text.
		if (!TextUtils.isEmpty(classroom_name)) {

			params.put("resourcesTitle", classroom_name);
		}

		// Sends null when no "usid" is stored.
		params.put("userId", preferences.getString("usid",null));

		client.post(Constant.Img + "resourcesClientController.do?queryResources", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						//只显示当前输入的搜索结果
						if (!classroom_name.equals(str)) {
							// For example, typing "ab" then "abc" sends two requests; if the "ab"
							// reply arrives when str is already "abc", it returns here without
							// touching SousuoData.
							return;
						}
						try {

							JSONObject object = new JSONObject(content);
							System.out.println("-----------chaxun"+content);
							String panduan = object.getString("retCode");

							if (panduan.equals(Constant.success)) {

								JSONArray array = object.getJSONArray("data");

								for (int i = 0; i < array.length(); i++) {
									JSONObject item = (JSONObject) array.opt(i);

									Map<String, Object> curGroupMap = new HashMap<String, Object>();

									curGroupMap.put("resourcesType",
											item.getString("resourcesType"));
									curGroupMap.put("resourcesTitle",
											item.getString("resourcesTitle"));
									curGroupMap.put("resourcesId",
											item.getString("resourcesId"));

									SousuoData.add(curGroupMap);
								}

								// History is saved only when the query found something, so queries
								// with no hits never enter the list.
								if (array.length() > 0) {

									adper.notifyDataSetChanged();

									// 用sp保存搜索记录
									saveSearchHistory();

								} else {
									// The list is redrawn on both branches so it reflects the
									// clear done in afterTextChanged.
									adper.notifyDataSetChanged();
									tusi("童鞋！搜索的内容不存在");
								}

							} else {

								tusi("童鞋！搜索的内容不存在");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						super.onSuccess(content);
					}

					@Override
					public void onFailure(Throwable error, String content) {

						super.onFailure(error, content);
					}

				});
	}

	/************************ 推荐的数据 ******************************************/
	public void Class_tuijian() {

		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams params = new RequestParams();

		// Takes no parameters; the reply carries four arrays, one per category.
		client.post(Constant.Img + "resourcesClientController.do?queryResourcesTuiJian",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {

						try {
							JSONObject object = new JSONObject(content);

							String panduan = object.getString("retCode");

							if (panduan.equals(Constant.success)) {

								// Books are read first but added last, after papers, videos and
								// voices, so that childData lines up with the group order set in
								// Data().
								JSONArray array = object.getJSONArray("listBook");

								JSONArray array2 = object.getJSONArray("listPaper");

								List<Map<String, Object>> childDatas = new ArrayList<Map<String, Object>>();
								for (int i = 0; i < array2.length(); i++) {
									JSONObject item = (JSONObject) array2.opt(i);

									Map<String, Object> curGroupMap = new HashMap<String, Object>();

									curGroupMap.put("name", item.getString("paperName"));
									curGroupMap.put("data",	item.getString("createTime"));
									curGroupMap.put("img", item.getString("paperIcon"));
									// Every row gets the same four keys whatever its source array,
									// with "data" holding that category's date field and "img" its
									// image field.
									curGroupMap.put("resourcesId",item.getString("id"));

									childDatas.add(curGroupMap);
								}
								childData.add(childDatas);

								JSONArray array3 = object.getJSONArray("listVideo");
								// A fresh list for each category; reusing the previous one would
								// merge categories into a single list.
								childDatas = new ArrayList<Map<String, Object>>();
								for (int i = 0; i < array3.length(); i++) {
									JSONObject item = (JSONObject) array3.opt(i);

									Map<String, Object> curGroupMap = new HashMap<String, Object>();

									curGroupMap.put("name", item.getString("videoName"));
									curGroupMap.put("data",	item.getString("createTime"));
									curGroupMap.put("img", item.getString("videoScreenshots"));
									curGroupMap.put("resourcesId",item.getString("id"));

									childDatas.add(curGroupMap);
								}
								childData.add(childDatas);

								JSONArray array4 = object.getJSONArray("listVoice");
								childDatas = new ArrayList<Map<String, Object>>();
								for (int i = 0; i < array4.length(); i++) {
									JSONObject item = (JSONObject) array4.opt(i);

									Map<String, Object> curGroupMap = new HashMap<String, Object>();

									curGroupMap.put("name", item.getString("voiceName"));
									curGroupMap.put("data",	item.getString("createTime"));
									curGroupMap.put("img", item.getString("voiceIcon"));
									curGroupMap.put("resourcesId",item.getString("id"));

									childDatas.add(curGroupMap);
								}
								childData.add(childDatas);
								
								childDatas = new ArrayList<Map<String, Object>>();
								for (int i = 0; i < array.length(); i++) {
									JSONObject item = (JSONObject) array.opt(i);

									Map<String, Object> curGroupMap = new HashMap<String, Object>();

									curGroupMap.put("name", item.getString("bookName"));
									curGroupMap.put("data",	item.getString("pressTime"));
									curGroupMap.put("img", item.getString("bookImg"));

									curGroupMap.put("resourcesId",item.getString("id"));

									childDatas.add(curGroupMap);
								}
								childData.add(childDatas);
								
								System.out.println(childData.toString());
								// Built only after all four child lists exist; until this runs,
								// adapter is null.
								adapter = new ExpendAdapter(SuosouMainActivity.this, getApplicationContext(), groupData,childData);

								expandableListView.setAdapter(adapter);

								// Passing null removes the default expand/collapse arrow.
								expandableListView.setGroupIndicator(null);

							} else {

								try {

									tusi("没有你推荐的内容");
									adapter.notifyDataSetChanged();

								} catch (Exception e) {

									e.printStackTrace();
								}

							}

						} catch (JSONException e) {

							e.printStackTrace();
						}
						super.onSuccess(content);
					}

					@Override
					public void onFailure(Throwable error, String content) {

						super.onFailure(error, content);
					}

				});

	}

	

	/**
	 * Draws one SousuoData row per item: the title plus an icon chosen by resourcesType.
	 */
	@SuppressLint("NewApi")
	@TargetApi(16)
	class listAdper extends BaseAdapter {

		@Override
		public int getCount() {

			return SousuoData.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@SuppressLint("NewApi")
		@TargetApi(16)
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {

			ViewHolder holder;

			// Inflates a row only when there is no view to recycle; a recycled row carries its
			// ViewHolder as tag, which saves repeated findViewById calls.
			if (arg1 == null) {

				arg1 = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.sousuo_item2, null);

				holder = new ViewHolder();

				holder.textView = (TextView) arg1.findViewById(R.id.textView1);
				holder.imageView = (ImageView) arg1.findViewById(R.id.imageView1);

				arg1.setTag(holder);

			} else {

				holder = (ViewHolder) arg1.getTag();
			}

			try {

				holder.textView.setText((String) SousuoData.get(arg0).get("resourcesTitle"));

				// A type other than book, paper, video or voice leaves the icon unchanged.
				if (SousuoData.get(arg0).get("resourcesType").equals("book")) {

					// 教科书
					holder.imageView.setBackground(getResources().getDrawable(R.drawable.shou_suosou_jiaoke));

				} else if (SousuoData.get(arg0).get("resourcesType").equals("paper")) {
					// 文章文库
					holder.imageView
							.setBackground(getResources().getDrawable(R.drawable.shou_suosou_wenku));

				} else if (SousuoData.get(arg0).get("resourcesType").equals("video")) {
					// 微视频
					holder.imageView
							.setBackground(getResources().getDrawable(R.drawable.shou_suosou_shipin));

				} else if (SousuoData.get(arg0).get("resourcesType").equals("voice")) {

					// 微听
					holder.imageView
							.setBackground(getResources().getDrawable(R.drawable.shou_suosou_weiting));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return arg1;
		}

	}

	/**
	 * Caches the two child views of a result row.
	 */
	static class ViewHolder {

		TextView textView;
		ImageView imageView;

	}

	/**
	 * Opens the detail screen that matches the row's resourcesType and passes its resourcesId as
	 * the "ID" extra.
	 */
	class ListOnclik implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			Intent intent = null;

			if (SousuoData.get(arg2).get("resourcesType").toString().equals("book")) {

				intent = new Intent(getApplicationContext(),Jiaoke2MainActivity.class);

			} else if (SousuoData.get(arg2).get("resourcesType").toString().equals("paper")) {

				intent = new Intent(getApplicationContext(),Wenku2MainActivity.class);
				
			} else if (SousuoData.get(arg2).get("resourcesType").toString().equals("video")) {

				intent = new Intent(getApplicationContext(),Shipin2MainActivity.class);

			} else if (SousuoData.get(arg2).get("resourcesType").toString().equals("voice")) {

				intent = new Intent(getApplicationContext(),Weiting2MainActivity.class);
			}
			// A type with no matching screen opens nothing.
			if (intent == null) {
				return;
			}
			intent.putExtra("ID", SousuoData.get(arg2).get("resourcesId").toString());
			startActivity(intent);
		}
	}


	/**
	 * 保存搜索记录到sp
	 * */

	private void saveSearchHistory() {
		// Trimmed, so surrounding spaces are never stored.
		String text = editText.getText().toString().trim();

		// 搜索框不为空时才保存
		if (text.length() >= 1) {
			// 用sp保存搜索记录
			SharedPreferences sp = getSharedPreferences(Constant.SEARCH_HISTORY, Context.MODE_PRIVATE);

			String[] tmpHistory = sp.getString(Constant.SEARCH_HISTORY, "").split(","); // tmpHistory为搜索记录的数组

			// 创建集合框
			ArrayList<String> history = new ArrayList<String>(
					Arrays.asList(tmpHistory));

			// For example, with "a,b," stored and text "b", split gives [a, b]; b is removed and
			// reinserted first, and "b,a," is written back.
			if (history.size() > 0) {
				// 如果这个历史记录已经存在,则删除这个历史记录
				for (int i = 0; i < history.size(); i++) {
					if (text.equals(history.get(i))) {

						history.remove(i);

						// Stops at the first match; entries written by this method appear at most
						// once, so one removal is enough.
						break;
					}
				}

				history.add(0, text);

			}

			// 如果历史记录集合框的长度大于零则遍历历史记录
			if (history.size() > 0) {
				StringBuilder sb = new StringBuilder();

				// 把搜索记录存入sp
				for (int i = 0; i < history.size(); i++) {
					sb.append(history.get(i)).append(",");
				}

				sp.edit().putString(Constant.SEARCH_HISTORY, sb.toString()).commit();

			} else {
				sp.edit().putString(Constant.SEARCH_HISTORY, text + ",").commit();
			}

		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates the options menu for this screen.
		getMenuInflater().inflate(R.menu.suosou_main, menu);
		return true;
	}

}
