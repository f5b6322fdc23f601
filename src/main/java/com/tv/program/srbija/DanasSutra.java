/*
 * Shows one channel's schedule in two tabs, Danas and Sutra, and lets the user toggle the channel
 * as a favourite from the menu. The channel link and name arrive as intent extras, and the tab
 * fragments read them back through getLink and getNaziv. onCreate scans the stored favourites by
 * name to set ima and nadjenID; these choose the menu icon and whether the menu action adds or
 * removes, and each toggle invalidates the menu so the icon follows.
 */
package com.tv.program.srbija;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public class DanasSutra extends AppCompatActivity {

    Activity me = this;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public String link;
    public String naziv;
    SharedPreferenceOmiljeni sharedPreference;
    private ArrayList<ModelEmisije> listaImeLink;
    /**
     * True while the channel is among the stored favourites.
     */
    boolean ima = false;
    /**
     * Id of the stored favourite; reused on removal so the removed model carries the same id it
     * was saved with.
     */
    int nadjenID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.danas_sutra);
        toolbar = (Toolbar) findViewById(R.id.toolbarDanas);
        setSupportActionBar(toolbar);

        // The launching intent must carry extras: getExtras returns null otherwise and the
        // getString calls throw.
        Bundle bundle = getIntent().getExtras();
        link = bundle.getString("LINKKANALA");
        naziv = bundle.getString("NAZIVKANALA");

        sharedPreference = new SharedPreferenceOmiljeni();
        try{
            listaImeLink = sharedPreference.loadFavorites(me);
            // Matches by name only; with several matches the last one's id is kept.
            for (int i = 0; i < listaImeLink.size(); i++) {
                if (naziv.equals(listaImeLink.get(i).getNaziv())) {
                    ima = true;
                    nadjenID = listaImeLink.get(i).getId();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Insertion order fixes tab order: position 0 is Danas, 1 is Sutra.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentDanas(), "Danas");
        adapter.addFragment(new FragmentSutra(), "Sutra");
        viewPager.setAdapter(adapter);
    }


    /**
     * Keeps fragments and titles in two lists that addFragment grows together, so index i gives a
     * page and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public String getLink() {
        return link;
    }

    public String getNaziv() {
        return naziv;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItemOmiljeni = menu.findItem(R.id.dodaj_omiljeni);
        // Filled heart when saved, outline when not, drawn in white at action bar size.
        if (ima) {
            menuItemOmiljeni.setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_favorite).actionBarSize().color(Color.WHITE));
        } else {
            menuItemOmiljeni.setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_favorite_border).actionBarSize().color(Color.WHITE));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.dodaj_omiljeni:
                if (!ima) {
                    try{

                        // A fresh id from the stored counter, so each newly added favourite gets a
                        // new one.
                        nadjenID = getIdOmiljeni();
                        ModelEmisije model = new ModelEmisije(nadjenID, link, naziv);
                        sharedPreference.addFavorite(me, model);
                        Toast.makeText(this, "Dodali ste kanal u Omiljene.", Toast.LENGTH_SHORT).show();
                        ima = true;
                        // Invalidating the menu reruns onCreateOptionsMenu, which picks the icon
                        // from the new ima.
                        refreshMenu(DanasSutra.this);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                } else {
                    try{
                        ModelEmisije model = new ModelEmisije(nadjenID, link, naziv);
                        sharedPreference.removeFavorite(me, model);
                        Toast.makeText(this, "Izbrisali ste kanal iz Omiljenih.", Toast.LENGTH_SHORT).show();
                        ima = false;
                        refreshMenu(DanasSutra.this);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Counter kept in default preferences under IDOMILJENI1: reads it (0 when absent), saves and
     * returns the value plus one, so the first call returns 1 and a stored 4 becomes 5. commit
     * writes synchronously before returning.
     */
    private int getIdOmiljeni(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(me);
        int id = prefs.getInt("IDOMILJENI1", 0);
        int id1 = id+1;
        //sacuvaj
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("IDOMILJENI1", id1);
        editor.commit();
        return id1;
    }

    public static void refreshMenu(Activity v) {
        v.invalidateOptionsMenu();
    }


}
