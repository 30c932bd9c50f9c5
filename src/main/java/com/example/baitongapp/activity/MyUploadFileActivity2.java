/*
 * Lists files under the SD card root that match MyUploadFileActivity3.type. The path and name of
 * the tapped file go back to the caller through setResult with resultCode 0x13. The scan result is
 * kept in the static MyUploadFileActivity3.listItems. If it is already non-null, the list is shown
 * without scanning. Otherwise an AsyncTask runs FileTool.getArrayListView off the UI thread and
 * then binds the adapter in onPostExecute. The adapter and the click listener both read that
 * shared list by position, and each item map carries "name" and "path".
 */
package com.example.baitongapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.RenveNia.DataCleanManager;
import com.RenveNia.FileSizeUtil;
import com.RenveNia.FileTool;
import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyUploadFileActivity2 extends baseActivity{
	ListView listView;
    String path;
    /**
     * Public so the caller can match this code in onActivityResult; 0x13 is 19.
     */
    public final static int resultCode=0x13;
    ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_upload_file_activity2);
		findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		listView=(ListView)findViewById(R.id.listView1);
		path="/mnt/sdcard/";
		File sdcard= new File(path);

		if(sdcard.exists()==true){
			try {
				// A non-null list means an earlier scan for the current selection is still cached,
				// so it is reused as is.
				if(MyUploadFileActivity3.listItems!=null){
					ListAdaper adaper=new ListAdaper(getApplicationContext());
					listView.setAdapter(adaper);
					listView.setOnItemClickListener(new listClick());
				}
				else{
					// Progress must create pd before receive starts, because onPostExecute
					// dismisses it.
					Progress();
					receive();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			tusi("亲,你的手机不存在SD卡");
		}


	}
	public void Progress(){
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage("正在扫描......");
		pd.setProgressDrawable(this.getResources().getDrawable(R.drawable.bai));
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.show();
	}

	private void receive() 
	{
		AsyncTask<Void, Void, Void>  async=new AsyncTask<Void, Void, Void> (){

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// If the scan throws, the list is left empty and onPostExecute shows the toast.
					MyUploadFileActivity3.listItems =FileTool.getArrayListView(MyUploadFileActivity3.type,path);

				} catch (Exception e) {
					e.printStackTrace();
					// An empty list instead of null lets onPostExecute and getCount call size()
					// safely.
					MyUploadFileActivity3.listItems = new ArrayList<HashMap<String, Object>>();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {

				if(MyUploadFileActivity3. listItems.size()==0 ){

					System.out.println();
					Toast.makeText(getApplicationContext(),"亲，你手机没有合适的资源",3).show();

				}

				// Bound only after the scan ends, so getCount never sees a null list.
				ListAdaper adaper=new ListAdaper(getApplicationContext());
				listView.setAdapter(adaper);
				listView.setOnItemClickListener(new listClick());
				pd.dismiss();
			}
		} ;
		async.execute();
	} 

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_upload_file_activity2, menu);
		return true;
	}
///数据填充
	public class ListAdaper extends BaseAdapter{

		private LayoutInflater inflater;
		public ListAdaper(Context context) {
			super();
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the static list directly, so any change to listItems shows up the next time
			// the list redraws.
			return MyUploadFileActivity3.listItems.size();

		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolders viewHolders;
	        //创建一个Bitmap对象，Bitmap是Android中封装好的图片处理类
            Bitmap bitmap=null; 
			 // Rows are recycled: a new view is inflated only when none is passed in, and the
			 // ViewHolders stored in its tag avoid repeated findViewById calls.
			 if(convertView==null){

				 convertView=inflater.inflate(R.layout.activity_my_upload_main_item, null);

				 viewHolders =new ViewHolders();
				 viewHolders.image=(ImageView)convertView.findViewById(R.id.imageView1);
				 viewHolders.textView=(TextView)convertView.findViewById(R.id.textView1);
				 viewHolders.textView2=(TextView)convertView.findViewById(R.id.textView2);
				 convertView.setTag(viewHolders);
			 }else{
				 viewHolders=(ViewHolders) convertView.getTag();
			 }
			 viewHolders.textView.setText((String)MyUploadFileActivity3.listItems.get(position).get("name"));
			 // Despite the variable name, this holds text that FileSizeUtil builds from the item's
			 // file path, and it is shown in the second text view.
			 String path=FileSizeUtil.getAutoFileOrFilesSize((String)MyUploadFileActivity3.listItems.get(position).get("path"));
//显示视频缩略图
			 if(MyUploadFileActivity3.type==FileTool.VIDEO){
		        // The video thumbnail is produced on the UI thread every time a row is bound,
		        // including rows that are recycled.
		        bitmap =getVideoThumbnail((String)MyUploadFileActivity3.listItems.get(position).get("path"));
		        viewHolders.image.setImageBitmap(bitmap); 

			}
			else if(MyUploadFileActivity3.type==FileTool.MUSIC){
				//音乐图标
				viewHolders.image.setImageBitmap(
						BitmapFactory.decodeResource(MyUploadFileActivity2.this.getResources(), R.drawable.upload_yinyue));
			}
			else if(MyUploadFileActivity3.type==FileTool.EBOOK){
				//文档图标	
				viewHolders.image.setImageBitmap(
						BitmapFactory.decodeResource(MyUploadFileActivity2.this.getResources(), R.drawable.upload_wendang));
			}

			 viewHolders.textView2.setText(path);   
			return convertView;
		}

	}
	public class ViewHolders{
	     ImageView image;
	     TextView textView;
		 TextView textView2;	
	}

	
	//监听
	class listClick implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			// Called with the chosen file's path before the result is built.
			DataCleanManager.cleanCustomCache((String)MyUploadFileActivity3.listItems.get(arg2).get("path"));
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("path",(String)MyUploadFileActivity3.listItems.get(arg2).get("path"));
			bundle.putString("name", (String)MyUploadFileActivity3.listItems.get(arg2).get("name"));
			intent.putExtras(bundle);
			// The caller receives resultCode 0x13 with extras "path" and "name"; finish then
			// returns control to it.
			setResult(resultCode, intent);
			finish();

						
		}
		
		
	}




}
