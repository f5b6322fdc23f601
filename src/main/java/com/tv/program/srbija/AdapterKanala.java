/*
 * Lists channel names in a ListView: each row is inflated from item_kanala and shows
 * kanal[position], and the row count is the length of kanal.
 */
package com.tv.program.srbija;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterKanala extends BaseAdapter {

	String [] kanal;
	Context context;
	String [] link;
	/**
	 * Static and shared across instances; each constructor overwrites it.
	 */
	private static LayoutInflater inflater=null;

	public AdapterKanala(Context context,String[] prgmNameList, String [] link) {
		this.kanal=prgmNameList;
		this.context=context;
		this.link = link;
		inflater = ( LayoutInflater )context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.notifyDataSetChanged();
		
	}

	@Override
	public int getCount() {
		// Only kanal sets the row count; the link array is not consulted here.
		return kanal.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder
	{
		TextView tv;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A new row is inflated on every call; convertView is ignored.
		rowView = inflater.inflate(R.layout.item_kanala, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.tv.setText(kanal[position]);


		return rowView;
	}

}
