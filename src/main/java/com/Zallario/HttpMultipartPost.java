/*
 * Uploads files to a server as one multipart POST, showing a horizontal progress dialog, and then
 * reports success or failure from the reply's JSON retCode. onPreExecute shows the dialog.
 * doInBackground then builds the body, either from the shared Bimp.tempSelectBitmap list or from
 * the constructor's file paths as Constant.uploadType selects, measures its length and sends it.
 * The entity's listener turns bytes written into a percentage through publishProgress, and
 * onProgressUpdate moves the bar. totalSize is written on the worker thread just before the send,
 * and the listener reads it while the body is written. onPostExecute parses the reply and closes
 * the dialog.
 */
package com.Zallario;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.drariza.photo.util.Bimp;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpMultipartPost extends AsyncTask<String, Integer, String>{
	private Context context;
	/**
	 * Byte length of the whole multipart body, assigned only after every part is added; the
	 * progress listener divides by it.
	 */
	private long totalSize;
	HttpClient httpClient;
	private List<String> filePathList;
	private ProgressDialog pd;
	String resourcesTitle, type, url, Usid;
	boolean tag;
	String content, classroomGroupId;
	  SharedPreferences preferences = MyApplication.getIns().GetConfig();

	public HttpMultipartPost(String url,Context context, List<String> filePathList, String resourcesTitle,
			String type, String classroomGroupId, String content) {
		this.context = context;
		this.filePathList = filePathList;
		this.resourcesTitle = resourcesTitle;
		this.type = type;
		this.url = url;
		this.content = content;
		this.classroomGroupId = classroomGroupId;
	}

	@Override
	protected void onPreExecute() {
		// setting progress bar
		pd = new android.app.ProgressDialog(context);
		pd.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在上传......");
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		// The cancel button dismisses the dialog and then calls cancel(true), which asks AsyncTask
		// to interrupt the upload; once cancelled, onPostExecute is not run, so no result toast
		// appears.
		pd.setButton("取消上传", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int i) {
				try {
					dialog.dismiss();
					onCancelled();
					cancel(true);
				} catch (Exception e) {
				}
			}
		});
		pd.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays null if building or sending throws; onPostExecute then treats the null as a failed
		// upload.
		String serverResponse = null;
		httpClient = new DefaultHttpClient();
		HttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);
		try {
			CustomMultipartEntity multipartContent = new CustomMultipartEntity(
					new CustomMultipartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
							// Float division keeps the fraction: 512000 of 1024000 bytes gives 0.5
							// * 100 = 50, where integer division would stay at 0 until the end.
							publishProgress((int) ((num / (float) totalSize) * 100));
						}
					});

			// If uploadType matches neither "img" nor "resources", no parts are added; a null
			// uploadType throws here and is caught below, giving a null result.
			if (Constant.uploadType.equals("img")) {
			
				// In image mode the files come from Bimp.tempSelectBitmap, not filePathList; a
				// userId part is added on each pass, so three images give three userId parts and
				// files named fileImg0 to fileImg2.
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					multipartContent.addPart("userId",new StringBody(preferences.getString("usid", null),Charset.forName("UTF-8")));
					multipartContent.addPart("fileImg" + i,new FileBody(new File(Bimp.tempSelectBitmap.get(i).getImagePath())));
				}
			} else if (Constant.uploadType.equals("resources")) {
				// Every text field and the cover file Constant.file are added again for each path,
				// so two paths give two copies of each; each resource is sent under the part name
				// held in Constant.resourcesType.
				for (int i=0;i<filePathList.size();i++) {
					System.out.println("路径"+filePathList.get(i).toString());
					  multipartContent.addPart("userId",new StringBody(preferences.getString("usid", null),Charset.forName("UTF-8")));
					  multipartContent.addPart("resourcesTitle",new StringBody(resourcesTitle,Charset.forName("UTF-8")));
					  multipartContent.addPart("resourcesType",new StringBody(Constant.resourcesType,Charset.forName("UTF-8")));
					  multipartContent.addPart("content",new StringBody(content,Charset.forName("UTF-8")));
					  multipartContent.addPart("type",new StringBody(type,Charset.forName("UTF-8")));
					  multipartContent.addPart("classroomGroupId",new StringBody(classroomGroupId,Charset.forName("UTF-8")));
					  multipartContent.addPart("fileimg",new FileBody(Constant.file));//图片（封面的图片）
					  multipartContent.addPart(Constant.resourcesType,new FileBody(new File(filePathList.get(i))));//资源
				}
			}

			// Measured after all parts are in place and before execute, so the listener never
			// divides by a stale size.
			totalSize = multipartContent.getContentLength();
			httpPost.setEntity(multipartContent);
			HttpResponse response = httpClient.execute(httpPost, httpContext);
			serverResponse = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverResponse;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// progress[0] is already a 0 to 100 percentage, which matches the dialog's default maximum
		// of 100.
		pd.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			System.out.println("result" + result);
			// A null (failed upload) or non-JSON result throws; the handler below closes the
			// dialog and reports the failure.
			JSONObject object = new JSONObject(result);
			String panduan = object.getString("retCode");
			// Only an exact match with Constant.success counts as success; a reply without retCode
			// throws and falls into the catch.
			if (panduan.equals(Constant.success)) {
				Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
			}
			pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			pd.dismiss();
			Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onCancelled() {
		System.out.println("cancle");
	}
}
