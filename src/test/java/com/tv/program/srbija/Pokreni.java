/*
 * Builds MainActivity and prints its tab titles and each channel name from the grid, asserting
 * nothing. Unlike the other tests it doesn't extend OsnovaTesta, so no schedule server runs.
 */
package com.tv.program.srbija;

import android.support.design.widget.TabLayout;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the main screen shows:
 * mvn -B test -Dtest=Pokreni
 */
@RunWith(RobolectricTestRunner.class)
public class Pokreni {

    @Test
    public void pokreni() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Tabovi: " + GlavniEkranTest.tabovi((TabLayout) main.findViewById(R.id.tabs)));
        for (String kanal : OsnovaTesta.redovi((GridView) main.findViewById(R.id.lista_grid), R.id.textView1)) {
            System.out.println("  " + kanal);
        }
    }
}
