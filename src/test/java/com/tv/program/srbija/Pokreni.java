package com.tv.program.srbija;

import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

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
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[" + tabs.getTabAt(i).getText() + "]");
        }
        GridView grid = (GridView) main.findViewById(R.id.lista_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView kanal = grid.getAdapter().getView(i, null, grid).findViewById(R.id.textView1);
            System.out.println("  " + kanal.getText());
        }
    }
}
