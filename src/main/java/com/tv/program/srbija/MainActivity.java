/*
 * Builds the start screen: the toolbar from danas_sutra becomes the action bar, and a ViewPager
 * pages over three fragments. A TabLayout is bound to the pager, so tab i shows naslovi[i] and
 * selects page i.
 */
package com.tv.program.srbija;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The start: all channels, favourites and reminders in three tabs, laid out like DanasSutra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.danas_sutra);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarDanas));

        // FragmentPagerAdapter calls getItem only for a position the fragment manager doesn't
        // already hold, so after a restore the restored fragments are shown, not these new ones.
        // naslovi must stay as long as fragmenti, since both are read by the same position.
        final Fragment[] fragmenti = {new FragmentListaSvih(), new FragmentOmiljeni(), new FragmentPodsetnik()};
        final String[] naslovi = {"Svi kanali", "Omiljeni", "Podsetnik"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmenti[position];
            }

            @Override
            public int getCount() {
                return fragmenti.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return naslovi[position];
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
