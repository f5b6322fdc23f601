package com.tv.program.srbija;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * this class is used to Store User’s favorite channels in SharedPreference;
 * Add ListItem to SharedPreference
 * Remove Favorite channel from SharedPreference;
 *  
 * */
public class SharedPreferenceOmiljeni {

	/**
	 * Favorites share the TV_APP file with reminders and are kept apart only by key, so OMILJENI
	 * and PODSETNIK must stay different.
	 */
	public static final String PREFS_NAME = "TV_APP";
	public static final String FAVORITES = "OMILJENI";
	

	
	// These four methods are used for maintaining the favorites list.
	public void storeFavorites(Context context, List<ModelEmisije> favorites) {
		// used for storing favorites.
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		editor = settings.edit();

		Gson gson = new Gson();
		// The whole list becomes one JSON array that replaces the previous value under the key.
		String jsonFavorites = gson.toJson(favorites);

		editor.putString(FAVORITES, jsonFavorites);

		// commit blocks until the value is written.
		editor.commit();
	}

	
	public ArrayList<ModelEmisije> loadFavorites(Context context) {
		// used to retrieve favorites from Shared Preferences;
		SharedPreferences settings;
		List<ModelEmisije> favorites = null;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Returns null, not an empty list, when the key was never written, so every caller must
		// check. Once an empty list is stored, an empty list comes back instead.
		if (settings.contains(FAVORITES)) {
			String jsonFavorites = settings.getString(FAVORITES, null);
			Gson gson = new Gson();
			ModelEmisije[] favoriteItems = gson.fromJson(jsonFavorites, ModelEmisije[].class);

			// The copy into an ArrayList below is what lets addFavorite and removeFavorite change
			// the list, since the list from Arrays.asList has a fixed size.
			List<ModelEmisije> favoriteList = Arrays.asList(favoriteItems);//The resulting array is wrappered into a list. Modifications on the list
																//will be delegated as modifications on the underlying array.
			favorites = new ArrayList<ModelEmisije>(favoriteList);
			
			
		} else {
			return null;
		}
		return (ArrayList<ModelEmisije>) favorites;
	}

	public void addFavorite(Context context, ModelEmisije listEmisija) {
		// used for adding a channel to favorites.
		List<ModelEmisije> favorites = loadFavorites(context);
		if (favorites == null) {
			favorites = new ArrayList<ModelEmisije>();
		}
		// No duplicate check is made, so adding the same channel twice stores it twice.
		favorites.add(listEmisija);
		storeFavorites(context, favorites);
	}

	
	
	public void removeFavorite(Context context, ModelEmisije listaEmisija) {
		// used for removing a channel from favorites.
		ArrayList<ModelEmisije> favorites = loadFavorites(context);
		if (favorites != null) {
			// Only the first element equal to the argument is removed. Nothing is written when no
			// list was ever stored.
			favorites.remove(listaEmisija);
			storeFavorites(context, favorites);
		}
	}

	

}
