package com.tv.program.srbija;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentSutra extends Fragment{
	
	String kanal;
	String link;
	
	ArrayList<ModelEmisije> listaEmisija = new ArrayList<ModelEmisije>();
	List<String> listaNazivEmisije = new ArrayList<String>();
	List<String> listaVreme = new ArrayList<String>();
	
	int dan, mesec, godina;
	
	
	VremeSutra taskVremeS = new VremeSutra();
	ProgressDialog mProgressDialog;
	
	String url;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The link comes from the host activity, so this fragment must be hosted by DanasSutra or
		// the cast throws ClassCastException.
		DanasSutra activity = (DanasSutra) getActivity();
		link = activity.getLink();
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_sutra, container, false);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Calendar cal = Calendar.getInstance();
		// Adding one can go past the month's end, for example 31 becomes 32 in a 31-day month. The
		// block below turns that into day 1 of the next month.
		dan = cal.get(Calendar.DAY_OF_MONTH) + 1;
		mesec = cal.get(Calendar.MONTH);
		godina = cal.get(Calendar.YEAR);
		
		// This is the length of the current month, for example 30, taken before any rollover.
		int maxdan = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		// tomorrow falls into the next month (and possibly the next year)
		if(dan > maxdan) {
			dan = 1;
			mesec++;
			// A rollover past mesec 11 wraps to 0 and moves to the next year.
			if(mesec > 11) {
				mesec = 0;
				godina++;
			}
		}
		
		// date format on the site is dd-MM-yy with leading zeros
		String nula = "";
		// mesec is zero-based, so the printed month is mesec + 1. It needs a leading zero only
		// while that is below 10: mesec 8 prints "09", mesec 9 prints "10".
		if(mesec < 9) {
			nula = "0";
		}
		if(dan < 10) {
			// The day is padded the same way, so dan 5 with mesec 2 gives "05-03-", and godina -
			// 2000 gives the two-digit year.
			url = "http://www.krstarica.com/lat/tv/index.php?datum=0" + dan + "-" + nula + (mesec + 1) + "-" + (godina-2000) + 
					"&kanal=" + link + 
					"&delimican=";
		} else {
			url = "http://www.krstarica.com/lat/tv/index.php?datum=" + dan + "-" + nula + (mesec + 1) + "-" + (godina-2000) + 
					"&kanal=" + link + 
					"&delimican=";
		}
		
		// An AsyncTask can run only once, and this one is created with the fragment. Running
		// onActivityCreated again on the same instance would throw IllegalStateException.
		taskVremeS.execute();
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The screen is left while the schedule loads: the cancelled task skips onPostExecute,
		// which needs the activity, and the dialog closes with its window.
		taskVremeS.cancel(true);
		mProgressDialog.dismiss();
	}
	
	
	
	
	private class VremeSutra extends AsyncTask<Void, Void, Void>  {
		
		@Override
		protected Void doInBackground(Void... params) {
			
			Document doc = null;
			try {
					// The download runs off the UI thread. On IOException doc stays null and the
					// list stays empty, but onPostExecute still sets the adapter and dismisses the
					// dialog.
					doc = Jsoup.connect(url).get();
					
					
			
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if (doc == null) {
				return null;
			}
			
			// Each row with a bgcolor attribute is one show: th holds its time, with dashes
			// removed, and td holds its title.
			Elements dataList = doc.select("tr[bgcolor]");
			
			for (Element data : dataList) {
				
				String text = data.select("th").text();
				String vreme = text.replace("-", "");
				
				listaVreme.add(vreme);
				
				String nazivEmisije = data.select("td").text();
				
				listaNazivEmisije.add(nazivEmisije);
				
			}
			
			// Both lists grow in the same loop, so their sizes match, and the index becomes the
			// show's id.
			for(int i = 0; i < listaVreme.size(); i++) {
				try {
					ModelEmisije emisija = new ModelEmisije(i, listaVreme.get(i), listaNazivEmisije.get(i));
					listaEmisija.add(emisija);
				} catch (Exception e) {
					
				}
				
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {

			ListView listView = (ListView) getActivity().findViewById(R.id.lista_emisija_sutra);
			listView.setAdapter(new AdapterEmisija(getActivity(), listaEmisija));

			mProgressDialog.dismiss();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(getActivity());
			// Set progressdialog title
			mProgressDialog.setTitle("TV Program");
			// Set progressdialog message
			mProgressDialog.setMessage("Ucitava se...");
			// The dialog opens on the UI thread before the download starts, and onPostExecute
			// closes it, or onDestroy when the screen is left first.
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();

		}
		
	}
	
	
}
