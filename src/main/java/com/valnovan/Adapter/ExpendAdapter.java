/*
 * Expandable list over four fixed groups, positions 0 to 3, whose children are maps of resource
 * data. The group position decides which image view shows a child's picture, which detail activity
 * a tap opens, and which resourcesType is sent when a collected item is removed. Group rows show a
 * title and an icon whose drawable id is stored under "imgs". When Constant.Type is "collection",
 * each child shows a delete control. Tapping it posts a deleteCollect request; on success the row
 * collapses over 500 ms, the child is removed from childList, its holder is flagged needInflate
 * and notifyDataSetChanged redraws the list.
 */
package com.valnovan.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.Jiaoke2MainActivity;
import com.example.baitongapp.activity.Shipin2MainActivity;
import com.example.baitongapp.activity.Weiting2MainActivity;
import com.example.baitongapp.activity.Wenku2MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpendAdapter extends BaseExpandableListAdapter {
	/**
	 * Group rows; each map needs a "Title" and an "imgs" value.
	 */
	private List<Map<String, Object>> parentList = new ArrayList<Map<String, Object>>();
	/**
	 * childList.get(g) holds the children of group g, so its size and order must match parentList.
	 */
	private List<List<Map<String, Object>>> childList   = new ArrayList<List<Map<String, Object>>>();
	   private Context mContext;
	   private LayoutInflater layoutInflater;
	   Activity activity;
	   SharedPreferences preferences = MyApplication.getIns().GetConfig();

	   /**
	    * The activity is used to start detail screens; the context serves the inflater, the toasts
	    * and the resources.
	    */
	   public ExpendAdapter(Activity activity, Context context, List<Map<String, Object>> list, List<List<Map<String, Object>>> list1){
		   this.activity=activity;
	        mContext = context; 
	        parentList = list;
	        childList  = list1;
	        layoutInflater = LayoutInflater.from(mContext);//创建加载器。，将我们得数据加入到布局文件中
	    }
	   
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		//获得属性元素
		return childList.get(groupPosition).get(childPosition);
	}


	@Override
	public long getChildId(int arg0, int arg1) {
		// A child's id is just its position inside the group.
		return arg1;
	}


	@Override
	public View getChildView(final  int groupPosition, final int childPosition,
			boolean islast, View view, ViewGroup arg4) {
		if (view == null) {
    		//得到我们自定扩展列expandable_child布局文件，并复用
            view = layoutInflater.inflate(R.layout.expandable_child, arg4, false);
            setViewHolder(view);
        }else{
        	// A flagged view was shrunk and hidden by the collapse animation, so reusing it would
        	// show a blank row; a fresh view is inflated instead.
        	if(((ViewHolder)view.getTag()).needInflate) {
        		view = layoutInflater.inflate(R.layout.expandable_child, arg4, false);
        		setViewHolder(view);
        	}
        }
		final ViewHolder holder = (ViewHolder) view.getTag();
		//判断当用户在点击我的收藏的时候就显示这个按钮  可以取消收藏
		try {
			
		// layout4 is stored as layout3's tag so that the click hands layout4 to the request, and
		// that is the view that later collapses.
		if(Constant.Type.equals("collection")){
			holder.layout3.setVisibility(View.VISIBLE);
			
			holder.layout3.setTag(holder.layout4);
			holder.layout3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// resourcesId is read when the control is tapped, using the positions captured
					// when the row was bound.
					CechuASyHTTp((View) v.getTag(), groupPosition, childPosition,
							childList.get(groupPosition).get(childPosition).get("resourcesId").toString(),
							Constant.Img + "userCollectClientController.do?deleteCollect");
					
				}
			});
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			
			// Group 0 uses imageView, 1 uses imageView2 and 2 uses imageView3; group 3 also shows
			// the rela_jiaoke layout with imageView4. Any other position leaves the views as they
			// were.
			switch (groupPosition) {
			case 3:
				
				holder.layout.setVisibility(View.VISIBLE);
				holder.imageView4.setVisibility(View.VISIBLE);
				holder.imageView.setVisibility(View.GONE);
				holder.imageView2.setVisibility(View.GONE);
				holder.imageView3.setVisibility(View.GONE);
				//网络图片
				MyApplication.getIns().display(Constant.Img +childList.get(groupPosition).get(childPosition).get("img").toString(), holder.imageView4, R.drawable.index_groupitem_default_bg);
				break;
			case 0:
				
				holder.layout.setVisibility(View.GONE);
				holder.imageView4.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView2.setVisibility(View.GONE);
				holder.imageView3.setVisibility(View.GONE);
				MyApplication.getIns().display(Constant.Img +childList.get(groupPosition).get(childPosition).get("img").toString(), holder.imageView, R.drawable.index_groupitem_default_bg);
				
				break;
				
			case 1:
				
				holder.layout.setVisibility(View.GONE);
				holder.imageView4.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.imageView3.setVisibility(View.GONE);
				MyApplication.getIns().display(Constant.Img +childList.get(groupPosition).get(childPosition).get("img").toString(), holder.imageView2, R.drawable
						.index_groupitem_default_bg);
				
				break;
				
			case 2:
				
				holder.layout.setVisibility(View.GONE);
				holder.imageView4.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
				holder.imageView2.setVisibility(View.GONE);
				holder.imageView3.setVisibility(View.VISIBLE);
				MyApplication.getIns().display(Constant.Img +childList.get(groupPosition).get(childPosition).get("img").toString(), holder.imageView3, R.drawable
						.index_groupitem_default_bg);
				break;
			
			default:
				break;
			}
			//给按钮设置监听
			holder.layout2.setOnClickListener(new Listonclik(groupPosition,childList.get(groupPosition).get(childPosition).get("resourcesId").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// A missing "name" or "data" key throws and is caught, leaving the remaining text
			// unset.
			holder.tvname.setText(childList.get(groupPosition).get(childPosition).get("name").toString());
			holder.tvSendTime.setText(baseActivity.Datetime(childList.get(groupPosition).get(childPosition).get("data").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	        
        return view;
	}
	/**
	 * needInflate marks a view whose height and visibility were changed by a delete, so it must
	 * not be recycled.
	 */
	private class ViewHolder {
		public ImageView imageView,imageView2,imageView3,imageView4;
		public TextView tvname, tvSendTime;
		public RelativeLayout layout,layout3,layout4;
		public LinearLayout layout2;
		public boolean needInflate;
	}
	public void setViewHolder(View view){
		ViewHolder holder = new ViewHolder();
		//获得
		holder.imageView = (ImageView) view.findViewById(R.id.imageView_wenku);
		holder.imageView2= (ImageView) view.findViewById(R.id.imageView_shipin);
		holder.imageView3= (ImageView) view.findViewById(R.id.imageView_yuyin);
		holder.imageView4 = (ImageView) view.findViewById(R.id.imageView_jiaoke);
		holder.layout = (RelativeLayout) view.findViewById(R.id.rela_jiaoke);
		holder.tvname = (TextView) view.findViewById(R.id.textView1);
		holder.tvSendTime = (TextView) view.findViewById(R.id.textView2);
		holder.layout2 = (LinearLayout) view.findViewById(R.id.tiaozhua_linear);
		holder.layout3=(RelativeLayout) view.findViewById(R.id.pinglun_shanchu);
		holder.layout4=(RelativeLayout) view.findViewById(R.id.expanda_relat);
        // Every new holder starts unflagged, so a freshly inflated view can be reused.
        holder.needInflate = false;
        view.setTag(holder);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		//获取下拉列表的长度
		
		return childList.get(groupPosition).size();
	}
	/**
	 * The group object is the "imgs" value, which getGroupView turns into a drawable id.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		//获得父元素
		return parentList.get(groupPosition).get("imgs");
	}
	@Override
	public int getGroupCount() {
		//获得长度
		return parentList.size();
	}
	@Override
	public long getGroupId(int arg0) {
		return arg0;
	}


	@Override
	public View getGroupView(int groupPosition, boolean isexpan, View view, ViewGroup arg3) {
		// Group rows are inflated once and reuse their Youhua holder afterwards.
		if(view == null){
			//获得布局文件，我自己得布局文件
			view = layoutInflater.inflate(R.layout.expandable_item, null);
			Youhua youhua = new Youhua();
			//得到我们得布局文件上得物件
			youhua.head = (TextView) view.findViewById(R.id.textView1);
			youhua.imageView = (ImageView) view.findViewById(R.id.imageView);
			youhua.imageView2= (ImageView) view.findViewById(R.id.imageView1);
			view.setTag(youhua);
		}
		Youhua youhua = (Youhua) view.getTag();
		//得到父元素上的控件，并给控件加上数据
		youhua.head.setText(parentList.get(groupPosition).get("Title").toString());
		// The stored value is turned into text and then an int, for example an Integer drawable
		// id; a non-numeric value throws NumberFormatException, which nothing here catches.
		youhua.imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), Integer.valueOf(getGroup(groupPosition).toString())));
		// Expanded groups show the shou_suosou_zhankai arrow and collapsed ones show
		// shou_suosou_guanbi.
		if(isexpan){
			youhua.imageView2.setBackgroundResource(R.drawable.shou_suosou_zhankai);
		}else{
			youhua.imageView2.setBackgroundResource(R.drawable.shou_suosou_guanbi);
		}
		return view;
	}
	class Youhua{
		TextView head;
		ImageView imageView,imageView2;
	}
	/**
	 * Ids are the raw positions, so after a child is removed the later children take over the ids
	 * of earlier ones: they are not stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}


	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	//请求网络数据取消收藏
	public void CechuASyHTTp(final View view, final int groupPosition, final int childPosition,
			String resourcesId,String URL){
		String resourcesType = null;
		// The server type follows the group position; positions outside 0 to 3 send a null
		// resourcesType.
		switch (groupPosition) {
		case 0:
			resourcesType="paper";
			break;
		case 1:
			resourcesType="video";
			break;
		case 2:
			resourcesType="voice";
			break;
		case 3:
			resourcesType="book";
			break;

		default:
			break;
		}
		AsyncHttpClient client = new AsyncHttpClient();
		// The request times out after 11000 ms, which ends in onFailure.
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("resourcesId", resourcesId);
		// The user id comes from the "usid" preference and is null when none is stored.
		params.put("userId",preferences.getString("usid", null));
		params.put("resourcesType", resourcesType);
		client.post(URL, params, new AsyncHttpResponseHandler() {


			@Override
			public void onSuccess(String arg0) {

				try {
					// getString throws if retCode or data is missing; the empty catch then drops
					// the reply with no toast and no row removal.
					JSONObject json=new JSONObject(arg0);
					String panduan=json.getString("retCode");
					String info=json.getString("data");
					System.out.println("arg=========="+arg0);
					if(panduan.equals(Constant.success)){
						Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
						 
						deleteCell(view,  groupPosition, childPosition, panduan);
					}else{
						Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
			@Override
			public void onFailure(Throwable arg0) {
				// Runs on network errors and timeouts; the row stays in place.
				Toast.makeText(mContext, "访问服务器未响应", Toast.LENGTH_SHORT).show();
			}
		});
	}
    /**
     * The child is removed only after the collapse animation ends, so the row shrinks before the
     * data changes.
     */
    private void deleteCell(final View v, final int groupPosition, final int childPosition,String censhu) {
    	System.out.println("xiaoPinglun.get(index).remove(a)--------------"+groupPosition+childPosition);
		    Animation.AnimationListener al = new Animation.AnimationListener() {
		        @Override
		        public void onAnimationEnd(Animation arg0) {
		        	try {
		        		// childPosition is the index captured when the row was bound.
		        		childList.get(groupPosition).remove(childPosition);
					ViewHolder tag = (ViewHolder) v.getTag();
		            // Reads the ViewHolder from v's tag and flags it, so the next getChildView
		            // inflates a fresh view rather than reusing this one.
		            tag.needInflate = true;
		            notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }
		        @Override
		        public void onAnimationRepeat(Animation animation) {}
		        @Override
		        public void onAnimationStart(Animation animation) {}
		    };
			    collapse(v, al);
	}
	private void collapse(final View v, Animation.AnimationListener al) {
        // The height is captured once, and each frame scales it down: 200 px at time 0.25 gives
        // 200 - 50 = 150 px. The final frame hides the view with GONE instead of setting its
        // height to 0.
        final int initialHeight = v.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1F) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }
            @Override
            public boolean willChangeBounds() {
                // Tells the framework that the animation changes the view's size, so layout is
                // redone during each frame.
                return true;
            }
        };
        if (al != null) {
            anim.setAnimationListener(al);
        }
        anim.setDuration(ANIMATION_DURATION);
        v.startAnimation(anim);
    }
    /**
     * Collapse time in milliseconds.
     */
    static final int ANIMATION_DURATION = 500;
    
	/**
	 * Click handler that opens the detail activity for the group: 0 Wenku2, 1 Shipin2, 2 Weiting2,
	 * 3 Jiaoke2. The resourcesId is passed as the "ID" extra.
	 */
	class Listonclik implements View.OnClickListener{
    	
    	int groupPosition;
    	String string;
		public Listonclik(int groupPosition,String string) {
			super();
			this.groupPosition = groupPosition;
			this.string=string;
		}
		@Override
		public void onClick(View arg0) {
			Intent intent = null;
			switch (groupPosition) {
			case 0:
				 intent = new Intent(activity, Wenku2MainActivity.class);
				break;
			case 1:
				intent = new Intent(activity, Shipin2MainActivity.class);
				break;
			case 2:
				intent = new Intent(activity, Weiting2MainActivity.class);
				break;
			case 3:
				intent = new Intent(activity, Jiaoke2MainActivity.class);
				break;

			default:
				break;
			}
			intent.putExtra("ID", string);
			activity.startActivity(intent);
		}
    }

}
