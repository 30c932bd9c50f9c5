/*
 * Lists top-level comments, each with a nested list of replies, and lets the signed-in user delete
 * their own comments or replies through a bottom dialog and a server call. daPinglun and
 * xiaoPinglun are parallel lists indexed by row: row i shows daPinglun entry i and, when
 * xiaoPinglun entry i is non-null, a ListAdaper over that reply list. A delete goes through
 * ceshushowCustomDia, which picks an endpoint from Constant.resource and the comment kind.
 * DaCechuASyHTTp or CechuASyHTTp then posts the request, and on a success code deleteCell updates
 * the lists and views.
 */
package com.valnovan.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.View.ExpandedListView;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.entity.FeedbackEntity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.IndividualMainActivity2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import dorlevio.entity.Pinglun_entity;

public class PinglunAdapter extends BaseAdapter {
    
    /**
     * App configuration. Its "usid" string is compared with each comment's or reply's user id to
     * decide whether delete is offered, and it is sent as userId in every delete request.
     */
    SharedPreferences preferences = MyApplication.getIns().GetConfig();
    /**
     * Delete endpoints for replies (url) and top-level comments (url2), set on each confirm. If
     * Constant.resource matches none of the three known values, they keep whatever they last held.
     */
    String url;
    String url2;
    private List<Pinglun_entity> daPinglun;
    /**
     * Static, so it is shared by every instance. It holds whichever reply list getView or
     * deleteCell assigned last.
     */
    public static List<Map<String, Object>> list;
    /**
     * One entry per top-level comment, at the same index as in daPinglun; an entry may be null
     * when that comment has no reply list.
     */
    List<List<Map<String, Object>>> xiaoPinglun;
    private LayoutInflater mInflater;
    private Context context;
    Activity activity;
    private static final String TAG = FeedbackEntity.class.getSimpleName();
    String URL;
    Handler handler;
    /**
     * Per-row reply adapters, indexed like daPinglun. deleteCell looks up the adapter here to
     * refresh a row's replies.
     */
    List<ListAdaper> adapers=new ArrayList<ListAdaper>();
    List<Object> positions=new ArrayList<Object>();
    ListAdaper adaper=null;
    List<Integer>postData=new ArrayList<Integer>();
    /**
     * Collapse duration in milliseconds, passed to Animation.setDuration.
     */
    static final int ANIMATION_DURATION = 500;
    
    public PinglunAdapter(List<Pinglun_entity> daPinglun,List<List<Map<String, Object>>> xiaoPinglun,
            Context context,Activity activity,String URL,Handler handler) {
        super();
        this.daPinglun = daPinglun;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.URL=URL;
        this.activity=activity;
        this.xiaoPinglun=xiaoPinglun;
        this.handler=handler;
    }

    @Override
    public int getCount() {

        return daPinglun.size();
    }

    @Override
    public Object getItem(int position) {

        return daPinglun.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        // A recycled row is reused only when its holder's needInflate is false; otherwise a fresh
        // layout and holder replace it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shipin_listitem, parent,false);
            setViewHolder(convertView);
        }else{
            if (((ViewHolder)convertView.getTag()).needInflate) {
                convertView = mInflater.inflate(R.layout.shipin_listitem, parent, false);
                setViewHolder(convertView);
            }
        }
        
        final ViewHolder viewHolder=(ViewHolder)convertView.getTag();//取出viewholder
        final Pinglun_entity entity2=daPinglun.get(position);
        
        viewHolder.tvUserName.setText(entity2.getName());
         // A send time that Datetime cannot convert is only logged, and the TextView keeps its
         // previous text, which on a recycled row is another comment's time.
         try {
                viewHolder.tvSendTime.setText(baseActivity.Datetime(entity2.getCreateTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        viewHolder.tvContent.setText(entity2.getContent());
        viewHolder.layout.setTag(viewHolder.layout2);//得到layout布局（包含删除）
        // Hidden first so that a recycled row that showed replies does not keep them when this
        // comment has no reply list.
        viewHolder.expandedListView.setVisibility(View.GONE);
        MyApplication.getIns().display(Constant.Img +entity2.getImg(),
                viewHolder.imageView,R.drawable.moren_img2);
        // Each non-null reply list gets a new ListAdaper bound to this row index, and the static
        // list field is pointed at it as well.
        if (xiaoPinglun.get(position)!=null) {
            viewHolder.expandedListView.setVisibility(View.VISIBLE);
            list =xiaoPinglun.get(position);
            adaper=new ListAdaper(position);
            viewHolder.expandedListView.setAdapter(adaper);
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               // Opens the commenter's profile, passing their user id and role as extras.
               Intent intent=new Intent(activity,IndividualMainActivity2.class);
               intent.putExtra("id", entity2.getUserId());
               intent.putExtra("role", entity2.getRole());
               activity.startActivity(intent);
            }
        });
        // Pads with nulls so that set(position) stays in range: with 2 entries and position 4,
        // three nulls are added, making index 4 valid.
        while (adapers.size() <= position) {//每行一个子评论适配器
            adapers.add(null);
        }
        // Records whatever adapter the nested list holds now, so that deleteCell can find this
        // row's reply adapter by index.
        adapers.set(position, (ListAdaper) viewHolder.expandedListView.getAdapter());
        // Hidden by default and shown only when the signed-in user wrote this comment.
        viewHolder.layout.setVisibility(View.GONE);
        try {
            // When no usid is stored, getString returns null and the call throws, so the catch
            // leaves the delete area hidden.
            if (preferences.getString("usid", null).equals(entity2.getUserId())) {//判断是否有此人的权限
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // The tag of layout was set to layout2 above, so the dialog receives that
                        // container, reply index 0, getPinglunId as ID, getId as pinglunid and the
                        // "da" kind.
                        ceshushowCustomDia
                        ((LinearLayout)v.getTag(), position, 0, entity2.getPinglunId(), entity2.getId(),"da");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {//数据传给子评论
            
            @Override
            public void onClick(View v) {
                // Hands the comment's ids, URL, this row's current reply adapter and its reply
                // list to baseActivity.showCustomDia.
                baseActivity.showCustomDia(activity, entity2.getPinglunId(),URL,
                        entity2.getId(), (ListAdaper) viewHolder.expandedListView.getAdapter(),null,  xiaoPinglun.get(position));
                System.out.println("entity2.getId()"+entity2.getId());
            }
        });
        return convertView;
    }
    /**
     * needInflate marks a row whose views must not be recycled.
     */
    private class ViewHolder {//定义局部内容
        public TextView tvUserName;
        public TextView tvSendTime;
        public TextView tvContent;
        public ExpandedListView expandedListView;
        public ImageView imageView,imageView2;
        public LinearLayout layout;
        public LinearLayout layout2;
        public boolean needInflate;
    }
    
    /**
     * Must run for every newly inflated row, because getView reads the holder back from the view's
     * tag.
     */
    public void setViewHolder(View convertView){//获取layout布局并赋值给viewholder内部控件
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.textView1);
        viewHolder.tvSendTime=(TextView)convertView.findViewById(R.id.textView2);
        viewHolder.tvContent=(TextView) convertView.findViewById(R.id.textView3);
        viewHolder.expandedListView=(ExpandedListView) convertView.findViewById(R.id.expandedListView);
        viewHolder.imageView= (ImageView) convertView.findViewById(R.id.shipin_imageView1);
        viewHolder.imageView2= (ImageView)convertView.findViewById(R.id.shipin_imageView2);
        viewHolder.layout =(LinearLayout) convertView.findViewById(R.id.pinglun_shanchu);
        viewHolder.layout2 =(LinearLayout) convertView.findViewById(R.id.dapinglun_linear);
        viewHolder.needInflate = false; 
        convertView.setTag(viewHolder);
    }
    
    /**
     * Holder for one reply row, built by setViewHolder2 and stored as the reply view's tag.
     */
    public class ViewHolders{
        TextView tvUserName;
        TextView tvUsercontext;
        ImageView image;
        LinearLayout layout;
        public boolean needInflate;
        
    }
    public void setViewHolder2(View convertView){
        ViewHolders viewHolder = new ViewHolders();
        viewHolder.tvUserName=(TextView)convertView.findViewById(R.id.textView1);
        viewHolder.tvUsercontext= (TextView)convertView.findViewById(R.id.textView2);
        viewHolder.layout=(LinearLayout) convertView.findViewById(R.id.pinglun_linear);
        viewHolder.needInflate = false; 
        convertView.setTag(viewHolder);
    } 

     
    /**
     * position is the index of the parent row in xiaoPinglun and is fixed at construction.
     */
    public class ListAdaper extends BaseAdapter {//子评论页面的适配器
        
        private LayoutInflater inflater;
        int position;
        
        public void gengxin(){
            notifyDataSetChanged();
        }
        public ListAdaper(int position) {

            inflater = LayoutInflater.from(context);
            this.position=position;
        }

        @Override
        public int getCount() {
                // Reads this row's reply list directly; getView creates a ListAdaper only for rows
                // whose list is non-null.
                return xiaoPinglun.get(position).size();
        }

        @Override
        public Object getItem(int position) {
            // The parameter shadows the field, so this.position selects the row and position
            // selects the reply.
            return xiaoPinglun.get(this.position).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int positions, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shipin_list_item2, parent, false);
                setViewHolder2(convertView);
            }else{
                if (((ViewHolders)convertView.getTag()).needInflate) {
                    convertView = inflater.inflate(R.layout.shipin_list_item2, parent, false);
                    setViewHolder2(convertView);
                }
            }
            
            final ViewHolders viewHolder=(ViewHolders)convertView.getTag();//取出viewholder
            // positions is the reply index within the row. Each reply map supplies name, content,
            // userId and id.
            final Map<String , Object> pinglun = xiaoPinglun.get(position).get(positions);
            viewHolder.tvUserName.setText((String)pinglun.get("name"));
            viewHolder.tvUsercontext.setText((String)pinglun.get("content"));
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    try {
                        // Only the reply's author gets the delete dialog; a missing usid throws
                        // and is logged.
                        if (preferences.getString("usid", null).equals(pinglun.get("userId"))) {//判断是否有此人的权限
                            // Passes the tapped layout, the row index, the reply index and the
                            // reply id. pinglunid is null because the reply path never sends it.
                            ceshushowCustomDia
                            ((LinearLayout)v, position, positions, (String)pinglun.get("id"),null,"xiao");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                   
                }
            });
            return convertView;
        }

    }
    /**
     * Shows a confirm dialog anchored at the bottom of the screen. panduan "da" means a top-level
     * comment and "xiao" a reply, and a is the reply index within row position.
     */
    @SuppressLint("NewApi")
    public void  ceshushowCustomDia(final LinearLayout linear,final int position
            ,final int a,final String ID,final String pinglunid,final String panduan) {//评论删除
        AlertDialog.Builder customDia = new AlertDialog.Builder(activity);
        View viewDia = LayoutInflater.from(activity).inflate(R.layout.pinglun_dailog, null);
        
        EditText text=(EditText) viewDia.findViewById(R.id.edt_comments);
        customDia.setView(viewDia);
        final AlertDialog dialog =customDia.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Set after show() so that it applies to the displayed window, making the dialog span the
        // full display width.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        viewDia.findViewById(R.id.dailog_textView1).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A top-level comment uses the remark delete endpoint and a reply uses the reply
                // endpoint, each chosen from Constant.resource.
                if (panduan.equals("da")) {
                    if (Constant.resource.equals("shipin")) {
                         url2=Constant.Img + "videoRemarkClientController.do?"+"deleteRemark";
                    }else if(Constant.resource.equals("weiting")){
                        url2=Constant.Img + "voiceRemarkClientController.do?"+"deleteRemark";
                    }else if(Constant.resource.equals("wenku")){
                        url2=Constant.Img + "paperRemarkClientController.do?"+"deleteRemark";
                    }
                    // ID and pinglunid reach the server as id and remarkId.
                    DaCechuASyHTTp(linear,position,ID,pinglunid,url2,dialog);
                }else if(panduan.equals("xiao")){
                    if (Constant.resource.equals("shipin")) {
                         url=Constant.Img + "videoReplyClientController.do?"+"deleteReply";
                    }else if(Constant.resource.equals("weiting")){
                        url=Constant.Img + "voiceReplyClientController.do?"+"deleteReply";
                    }else if(Constant.resource.equals("wenku")){
                        url=Constant.Img + "paperReplyClientController.do?"+"deleteReply";
                    }
                    CechuASyHTTp(linear,position,ID,a,url,dialog);
                }
            }
        });
        viewDia.findViewById(R.id.dailog_textView2).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
     }
    
    /**
     * Posts a reply delete with the reply id and the stored usid. On a success code it dismisses
     * the dialog and removes reply a of row position locally.
     */
    public void CechuASyHTTp(final LinearLayout layout,final int position,final String id,
            final int a, String URL,final AlertDialog dialog) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 11000 ms.
        client.setTimeout(11 * 1000);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("userId", preferences.getString("usid", null));
        client.post(URL, params,
                new AsyncHttpResponseHandler() {
                    
                    @Override
                    public void onSuccess(String arg) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg);
                            // The body must contain both retCode and data. Bad JSON or a missing
                            // key throws into the empty catch, so no toast appears and the dialog
                            // stays open.
                            String panduan = jsonObject.getString("retCode");
                            jsonObject.getString("data");
                            System.out.println("arg=========="+arg);
                            // Only a retCode equal to Constant.success triggers the local removal.
                            // Any other code shows a failure toast and leaves the dialog open.
                            if (panduan.equals(Constant.success)) {
                                Toast.makeText(context, "删除回复成功", Toast.LENGTH_SHORT).show();
                               dialog.dismiss(); 
                               deleteCell(layout, position, a,"xiao");
                            }else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                         } catch (Exception e) {
                        }
                    }
                    
                    @Override
                    public void onFailure(Throwable arg0) {
                        Toast.makeText(context, "访问服务器未响应", Toast.LENGTH_SHORT).show();
                }
        });
    }
    
    /**
     * Same flow as CechuASyHTTp, but for a top-level comment: it also sends remarkId, and on
     * success it calls deleteCell with the "da" kind.
     */
    public void DaCechuASyHTTp(final LinearLayout layout,final int position,final String id,String pinglunid, String uRL, final AlertDialog dialog) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(11 * 1000);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("userId", preferences.getString("usid", null));
        params.put("remarkId", pinglunid);
        client.post(uRL, params,
                new AsyncHttpResponseHandler() {
                    
                    @Override
                    public void onSuccess(String arg) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg);
                            String panduan = jsonObject.getString("retCode");
                            jsonObject.getString("data");
                            System.out.println("arg=========="+arg);
                            if (panduan.equals(Constant.success)) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                               dialog.dismiss();
                               deleteCell(layout, position, 0,"da");
                            }else {
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                               }
                         } catch (Exception e) {
                        }
                    }
                    
                    @Override
                    public void onFailure(Throwable arg0) {
                        Toast.makeText(context, "访问服务器未响应", Toast.LENGTH_SHORT).show();
                }
        });
    }
    
    /**
     * For "da", the view collapses first, and the listener removes row index from both parallel
     * lists when the animation ends. For "xiao", reply a is removed at once and both adapters are
     * notified.
     */
    private void deleteCell(final View v,final int index,final int a,String panduan) {//删除评论后的收缩显示
        System.out.println("xiaoPinglun.get(index).remove(a)--------------"+index+a);
        Animation.AnimationListener al = new Animation.AnimationListener() {
                @Override public void onAnimationEnd(Animation animation) {
                    // Both lists drop the same index, so later rows shift together and stay
                    // paired.
                    daPinglun.remove(index);
                    xiaoPinglun.remove(index);
                    ((ViewHolder)v.getTag()).needInflate = true;
                    notifyDataSetChanged();
                }
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationStart(Animation animation) {}
            };
            try {
                System.out.println("go");
                if (panduan.equals("da")) {
                    collapse(v,al);
                }else if(panduan.equals("xiao")){
                    ((ViewHolders)v.getTag()).needInflate = true;
                    // Goes through the static list field, which now points at the edited reply
                    // list.
                    list =xiaoPinglun.get(index);
                    list.remove(a);
                    System.out.println("list2"+list);
                    // Uses the adapter that getView recorded for this row; if that entry is null,
                    // the call throws and the catch logs it.
                    adaper=adapers.get(index);
                    adaper.notifyDataSetChanged();
                    // The outer adapter is refreshed as well, so the rows are rebuilt after the
                    // reply list shrinks.
                    PinglunAdapter.this.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Shrinks v's height linearly to zero over ANIMATION_DURATION, then hides it. With a measured
     * height of 200 at interpolatedTime 0.25, the height is 200 - 50 = 150.
     */
    private void collapse(final View v, Animation.AnimationListener al) {
        final int initialHeight = v.getMeasuredHeight();
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    System.out.println("go");
                    // On the final frame the view is set to GONE rather than left at height 0.
                    if (interpolatedTime == 1) {
                        System.out.println("go1");
                        v.setVisibility(View.GONE);
                    } else {
                        System.out.println("go2");
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }
                @Override
                public boolean willChangeBounds() {
                    System.out.println("go3");
                    return true;
                }
            };
            // The listener is optional; deleteCell passes one so that the lists are updated only
            // after the collapse ends.
            if (al!=null) {
                System.out.println("go4");
                anim.setAnimationListener(al);
            }
            anim.setDuration(ANIMATION_DURATION);
            System.out.println("g5");
            v.startAnimation(anim);
        }

}
