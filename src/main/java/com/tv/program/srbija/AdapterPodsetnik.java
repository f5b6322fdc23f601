/*
 * Shows stored reminders as rows with channel, time and show, each with a delete button. Deleting
 * removes the reminder from SharedPreferencePodsetnik storage, cancels its alarm, drops it from
 * the in-memory list and refreshes the rows, so storage, the alarm and the display change
 * together.
 */
package com.tv.program.srbija;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterPodsetnik extends BaseAdapter {
	ArrayList<ModelPodsetnik> listaPodsetnika;
	Context context;
	private static LayoutInflater inflater = null;
	SharedPreferencePodsetnik sharedPreferencePodsetnik = new SharedPreferencePodsetnik();


	public AdapterPodsetnik(Context context, ArrayList<ModelPodsetnik> listaPodsetnika) {
		this.listaPodsetnika = listaPodsetnika;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list makes size() throw; the exception is swallowed and the count stays 0, so no
		// rows are shown.
		int broj=0;
		try{
			broj = listaPodsetnika.size();
		}catch (Exception e){
			
		}
		return broj;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class HolderPodsetnik
	{
		TextView naziv;
		TextView vreme;
		TextView emisija;
		Button btnIzbrisi;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderPodsetnik holder = new HolderPodsetnik();
		View rowView;
		rowView = inflater.inflate(R.layout.item_podsetnik, null);
		holder.naziv = (TextView) rowView.findViewById(R.id.textViewNazivP);
		holder.vreme = (TextView) rowView.findViewById(R.id.textViewVremeP);
		holder.emisija = (TextView) rowView.findViewById(R.id.textViewEmisijaP);
		holder.btnIzbrisi = (Button) rowView.findViewById(R.id.buttonP);

		holder.naziv.setText(listaPodsetnika.get(position).getNaziv());
		holder.vreme.setText(listaPodsetnika.get(position).getVreme());
		holder.emisija.setText(listaPodsetnika.get(position).getEmisija());
		// position is captured per row; after a removal notifyDataSetChanged rebuilds the rows, so
		// each new listener gets the updated index.
		holder.btnIzbrisi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharedPreferencePodsetnik.removeFavorite(context, listaPodsetnika.get(position));
				Intent intentAlarm = new Intent(context, AlarmReceiver.class);
				// Rebuilt with the reminder's id as request code and an intent for AlarmReceiver,
				// matching the PendingIntent FragmentDanas scheduled, so cancel finds that alarm;
				// extras are not part of the match.
				PendingIntent in = PendingIntent.getBroadcast(context, listaPodsetnika.get(position).getId(), intentAlarm, 0);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(in);
				// Removes the first element equal to the one at position, then
				// notifyDataSetChanged redraws the list.
				listaPodsetnika.remove(listaPodsetnika.get(position));
				AdapterPodsetnik.this.notifyDataSetChanged();

			}
		});
		return rowView;
	}

}
