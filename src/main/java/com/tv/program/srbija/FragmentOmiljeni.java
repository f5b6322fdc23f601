/*
 * Shows the user's favourite channels in a grid and opens the schedule screen for the one tapped.
 * The list is read from SharedPreferenceOmiljeni as ModelEmisije entries and split into two
 * parallel arrays, a name from getNaziv and a link code from getVreme. onActivityCreated sets up
 * the interstitial ad and the click listener and builds a first adapter. onResume reads storage
 * again and sets a new adapter, so favourites changed on another screen appear on return. Taps run
 * the same flow as the full channel list: start DanasSutra with both values, then show the ad on
 * at most the first two clicks.
 */
package com.tv.program.srbija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FragmentOmiljeni extends Fragment {
	
	SharedPreferenceOmiljeni sharedPreference;
	private ArrayList<ModelEmisije> listaImeLink;
	/**
	 * Rebuilt on every load; a tap reads from whichever arrays were built last, which match the
	 * adapter currently set on the grid.
	 */
	String[] listaKanala;
	String[] linkKanala;
	
	GridView gridView;
	AdapterKanala adapterKanala;
	
	int brReklama = 0;
	
	InterstitialAd mInterstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_omiljeni,
				container, false);
		
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.full_ad_unit_id));
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		
		// When no favorites were ever saved, loadFavorites returns null. The NullPointerException
		// from size() is then caught below, leaving the grid with no adapter until onResume
		// finds favourites. The click listener is set first, so it serves those too.
		sharedPreference = new SharedPreferenceOmiljeni();
		
		try {

			gridView = (GridView) getActivity().findViewById(R.id.omiljeni_grid);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long id) {
					pokreniActivity(position);
				}
			});

			listaImeLink = sharedPreference.loadFavorites(getActivity());

			listaKanala = new String[listaImeLink.size()];
			linkKanala = new String[listaImeLink.size()];

			// Both arrays are filled from the same entry at each index, so a grid position gives a
			// name and link that belong together.
			for (int i = 0; i < listaImeLink.size(); i++) {
				listaKanala[i] = listaImeLink.get(i).getNaziv();
				// The link code is kept in the vreme field of each stored favourite.
				linkKanala[i] = listaImeLink.get(i).getVreme();
			}

			adapterKanala = new AdapterKanala(getActivity(), listaKanala, linkKanala);
			gridView.setAdapter(adapterKanala);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	private void pokreniActivity(final int position) {

		brReklama++;
		
		Intent intent = new Intent(getActivity(), DanasSutra.class);
		intent.putExtra("NAZIVKANALA", listaKanala[position]);
		intent.putExtra("LINKKANALA", linkKanala[position]);
		getActivity().startActivity(intent);
		
		// brReklama is increased first, so this is true only on clicks one and two, and then only
		// if the ad has finished loading.
		if (mInterstitialAd.isLoaded() && brReklama < 3) {			
			mInterstitialAd.show();
		}
		
	}
	
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Storage is read fresh on every resume, so favourites added or removed on another screen
		// are picked up here.
		sharedPreference = new SharedPreferenceOmiljeni();
		
		try {

			// A null result, meaning nothing was ever stored, throws at size() and is caught
			// below, so the grid keeps its earlier adapter.
			listaImeLink = sharedPreference.loadFavorites(getActivity());

			listaKanala = new String[listaImeLink.size()];
			linkKanala = new String[listaImeLink.size()];

			for (int i = 0; i < listaImeLink.size(); i++) {
				listaKanala[i] = listaImeLink.get(i).getNaziv();
				linkKanala[i] = listaImeLink.get(i).getVreme();
			}

			gridView = (GridView) getActivity().findViewById(R.id.omiljeni_grid);

			adapterKanala = new AdapterKanala(getActivity(), listaKanala, linkKanala);
			gridView.setAdapter(adapterKanala);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		// adapterKanala is still null if no list has ever loaded; the resulting exception is
		// ignored here.
		try {
			adapterKanala.notifyDataSetChanged();
		} catch(Exception e) {
			
		}
		
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	

	
}
