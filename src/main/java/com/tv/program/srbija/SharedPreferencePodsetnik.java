package com.tv.program.srbija;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * this class is used to Store User’s reminders in SharedPreference;
 *  
 * */
public class SharedPreferencePodsetnik {

	/**
	 * Reminders share the TV_APP file with favorites and are kept apart only by the PODSETNIK key.
	 */
	public static final String PREFS_NAME = "TV_APP";
	public static final String FAVORITES = "PODSETNIK";
	

	
	// These four methods are used for maintaining the reminder list.
	public void storeFavorites(Context context, List<ModelPodsetnik> favorites) {
		// used for storing reminders.
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		editor = settings.edit();

		Gson gson = new Gson();
		// The full list is written as one JSON array, replacing whatever was stored under the key.
		String jsonFavorites = gson.toJson(favorites);

		editor.putString(FAVORITES, jsonFavorites);

		editor.commit();
	}

	
	public ArrayList<ModelPodsetnik> loadFavorites(Context context) {
		// used to retrieve reminders from Shared Preferences;
		SharedPreferences settings;
		List<ModelPodsetnik> favorites = null;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Returns null when no reminder was ever saved, and an empty list once an empty list has
		// been stored. Callers must handle both.
		if (settings.contains(FAVORITES)) {
			String jsonFavorites = settings.getString(FAVORITES, null);
			Gson gson = new Gson();
			ModelPodsetnik[] favoriteItems = gson.fromJson(jsonFavorites, ModelPodsetnik[].class);

			// The copy below is needed because the list from Arrays.asList cannot grow or shrink.
			List<ModelPodsetnik> favoriteList = Arrays.asList(favoriteItems);//The resulting array is wrappered into a list. Modifications on the list
																//will be delegated as modifications on the underlying array.
			favorites = new ArrayList<ModelPodsetnik>(favoriteList);
			
			
		} else {
			return null;
		}
		return (ArrayList<ModelPodsetnik>) favorites;
	}

	public void addFavorite(Context context, ModelPodsetnik listPodsetnik) {
		// used for adding a reminder.
		List<ModelPodsetnik> favorites = loadFavorites(context);
		if (favorites == null) {
			favorites = new ArrayList<ModelPodsetnik>();
		}
		// Nothing stops two reminders with the same id from being stored.
		favorites.add(listPodsetnik);
		storeFavorites(context, favorites);
	}

	
	
	public void removeFavorite(Context context, ModelPodsetnik listaPodsetnik) {
		// used for removing a reminder.
		ArrayList<ModelPodsetnik> favorites = loadFavorites(context);
		if (favorites != null) {
			// ModelPodsetnik compares by id only, so any object with a stored id removes the first
			// reminder having that id.
			favorites.remove(listaPodsetnik);
			storeFavorites(context, favorites);
		}
	}
	
	

}
