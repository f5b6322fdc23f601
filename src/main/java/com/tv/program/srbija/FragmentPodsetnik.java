/*
 * Lists the saved reminders in a ListView. Each time, the list of ModelPodsetnik entries is read
 * from SharedPreferencePodsetnik and wrapped in a new AdapterPodsetnik. This happens once in
 * onActivityCreated and again in every onResume, so reminders stored or removed on other screens
 * show up when the user comes back.
 */
package com.tv.program.srbija;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class FragmentPodsetnik extends Fragment {
	
	SharedPreferencePodsetnik sharedPreference;
	private ArrayList<ModelPodsetnik> listaPodsetnika;
	
	ListView listView;
	AdapterPodsetnik adapterPodsetnik;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_podsetnik,
				container, false);
		
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		sharedPreference = new SharedPreferencePodsetnik();
		
		try {

			// Returns null when no reminders were ever stored; that value is passed on to the
			// adapter unchanged.
			listaPodsetnika = sharedPreference.loadFavorites(getActivity());

			
			listView = (ListView) getActivity().findViewById(R.id.listViewPodsetnik);

			adapterPodsetnik = new AdapterPodsetnik(getActivity(), listaPodsetnika);
			listView.setAdapter(adapterPodsetnik);

			

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		sharedPreference = new SharedPreferencePodsetnik();
		
		try {

			listaPodsetnika = sharedPreference.loadFavorites(getActivity());

			
			listView = (ListView) getActivity().findViewById(R.id.listViewPodsetnik);

			adapterPodsetnik = new AdapterPodsetnik(getActivity(), listaPodsetnika);
			listView.setAdapter(adapterPodsetnik);

			

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		// Any exception here, such as adapterPodsetnik being null because no adapter was ever
		// built, is ignored.
		try {
			adapterPodsetnik.notifyDataSetChanged();
		} catch(Exception e) {
			
		}
		
	}
	
	
	
}
