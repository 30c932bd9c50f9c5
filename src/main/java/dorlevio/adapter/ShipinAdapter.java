/*
 * Shows a list of strings, one per row, writing the same string into both text views of each
 * shipin_list_item row. The Youhua holder is cached in each row's tag so recycled rows skip the
 * view lookups. getItem returns null and getItemId returns 0 for every position, so the strings
 * can be reached only through the list given to the constructor.
 */
package dorlevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.baitongapp.R;

import java.util.ArrayList;

public class ShipinAdapter extends BaseAdapter{

private ArrayList<String> items = new ArrayList<String>();
 
private Context context;

public ShipinAdapter(ArrayList<String> items,Context context) {
	super();
	// The caller's list itself is kept, not a copy, so getCount and the rows follow any changes
	// the caller makes to it.
	this.items = items;
	this.context = context;
}

@Override
public int getCount() {
	return items.size();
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

	Youhua youhua=null;
	if (convertView==null) {
		// The layout is inflated with a null parent, so layout attributes on the item layout's
		// root are not applied against the list.
		convertView=LayoutInflater.from(context).inflate(R.layout.shipin_list_item, null);
		youhua=new Youhua();
		youhua.textView=(TextView)convertView.findViewById(R.id.textView3);
		youhua.textView2=(TextView)convertView.findViewById(R.id.textView3s);
		
		convertView.setTag(youhua);
	}else {
		youhua=(Youhua)convertView.getTag();
	}
	youhua.textView.setText(items.get(position));
	youhua.textView2.setText(items.get(position));
	return convertView;
}

class Youhua{
	TextView textView,textView2;
}

}
