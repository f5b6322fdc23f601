/*
 * Shows a fixed grid of channels and opens the day's schedule screen for the one tapped. Two
 * parallel arrays hold each channel's display name and the link code sent on, paired by index.
 * onActivityCreated loads an interstitial ad, fills the grid through AdapterKanala and wires taps
 * to pokreniActivity. That method starts DanasSutra with both values as extras and may then show
 * the ad, which reloads itself each time it is closed.
 */
package com.tv.program.srbija;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FragmentListaSvih extends Fragment {
	
	GridView gridView;
	/**
	 * Counts the channels opened from this fragment instance, and limits how many times the
	 * interstitial can be shown.
	 */
	int brReklama = 0;
	
	InterstitialAd mInterstitialAd;
	
    /**
     * Display names; entry i belongs with entry i of linkKanala, so adding, removing or reordering
     * a channel must be done in both arrays.
     */
    String[] listaKanala = {"RTS 1", "RTS 2", "RTS satelit", "RTS digital", "Arenasport 1", "Arenasport 2", "Arenasport 3",
    		"Arenasport 4", "Art", "B92", "B92 info", "Vojvodina 1", "Vojvodina 2", "N1", "Nova.rs", "Pink", "Pink 2", "Pink 3",
    		"Pink kids", "Pink family", "Prva", "Prva plus", "Sinemanija", "SOS", "Sport klub 1", "Sport klub 2", "Sport klub 3",
    		"Studio B", "Ultra", 
    		
    		"Happy", "TV 1000", "Animal Planet", "Atlas", "BN", "Cinemax", "Cinestar", "CNN",
    		"Discovery", "Eurosport", "Eurosport 2", "Explorer", "Fox", "Fox Crime", "Fox Life", "Fox Movies", "National Geographic",
    		"OBN", "RTCG", "Travel Channel", "HBO", "HBO Comedy", "History", "HRT 1", "HRT 2"};

    /**
     * Link codes sent to DanasSutra as LINKKANALA, in the same order as listaKanala.
     */
    String[] linkKanala = {"rts1", "rts2", "rts-sat", "digital", "arenasport1", "arenasport2", "arenasport3", "arenasport4", "art", "anem",
    		"info", "vojvodina1", "vojvodina2", "n1", "nova", "pink", "pink2", "pink3", "pinkkids", "family", "prva", "prvaplus",
    		"cinemania", "sos", "sportklub1", "sportklub2", "sportklub3", "studiob1", "ultra", 
    		
    		"hepitv", "1000", "animal", "atlas", "bn", "cinemax", "cinestar", "cnn",
    		"discovery", "eurosport", "eurosport2", "viaexp", "fox", "foxcrime", "foxlife", "foxmovies", "natgeo",
    		"obn", "crnagora", "travel", "hbo", "hbocomedy", "viahis", "hrt1", "hrt2"};

  
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_lista_svih,
				container, false);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The ad is made and starts loading before any tap, so it may be ready by the first click.
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.full_ad_unit_id));
		requestNewInterstitial();

		// After the ad is closed a fresh one is requested, so a later click can show another.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		
		// Looked up through the activity rather than rootView; by onActivityCreated the inflated
		// layout is attached, so the id can be found.
		gridView = (GridView) getActivity().findViewById(R.id.lista_grid);
		
		gridView.setAdapter(new AdapterKanala(getActivity(), listaKanala, linkKanala));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				pokreniActivity(position);
				
				
			}
		});
		
		
		
	}
	
	/**
	 * The grid position indexes both arrays directly, since the adapter is built from the same
	 * arrays in the same order.
	 */
	private void pokreniActivity(final int position) {

		brReklama++;
		
		Intent intent = new Intent(getActivity(), DanasSutra.class);
		intent.putExtra("NAZIVKANALA", listaKanala[position]);
		intent.putExtra("LINKKANALA", linkKanala[position]);
		getActivity().startActivity(intent);
		
		// The counter is raised before this check, so only the first two clicks can show an ad:
		// click 1 gives 1 < 3, click 2 gives 2 < 3, click 3 gives 3 and is skipped. A click while
		// the ad is still loading uses up one of those chances.
		if (mInterstitialAd.isLoaded() && brReklama < 3) {			
			mInterstitialAd.show();
		} 
		
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The switch has only a default branch, so every menu item is passed to the superclass.
		switch (item.getItemId()) {
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

}
