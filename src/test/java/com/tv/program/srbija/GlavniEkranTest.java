/*
 * Checks the main screen under Robolectric, with OsnovaTesta's site already running: the tab
 * titles in order, the channel grid's contents, and that tapping a channel starts DanasSutra with
 * its name and link. The started activity is only recorded, not launched, so the test then opens
 * DanasSutra itself with the same extras to check its tabs and its heart item.
 */
package com.tv.program.srbija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GlavniEkranTest extends OsnovaTesta {

    /**
     * Returns the texts in tab order, so the assertion checks order as well as names.
     */
    static List<String> tabovi(TabLayout tabs) {
        String[] naslovi = new String[tabs.getTabCount()];
        for (int i = 0; i < naslovi.length; i++) {
            naslovi[i] = tabs.getTabAt(i).getText().toString();
        }
        return Arrays.asList(naslovi);
    }

    @Test
    public void pocetakPokazujeTriTabaISveKanale() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Arrays.asList("Svi kanali", "Omiljeni", "Podsetnik"), tabovi((TabLayout) main.findViewById(R.id.tabs)));
        List<String> kanali = redovi((GridView) main.findViewById(R.id.lista_grid), R.id.textView1);
        // There are 54 channels, and positions 0, 9 and 53 are the first, tenth and last.
        assertEquals(54, kanali.size());
        assertEquals(Arrays.asList("RTS 1", "B92", "HRT 2"), Arrays.asList(kanali.get(0), kanali.get(9), kanali.get(53)));
    }

    @Test
    public void dodirNaKanalOtvaraDanasSutraZaTajKanal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.lista_grid);

        // Position and id are both 9, the B92 entry checked above; no row view is needed.
        grid.performItemClick(null, 9, 9);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DanasSutra.class.getName(), intent.getComponent().getClassName());
        assertEquals("B92", intent.getStringExtra("NAZIVKANALA"));
        assertEquals("anem", intent.getStringExtra("LINKKANALA"));

        DanasSutra danasSutra = otvoriKanal("B92", "anem");
        assertEquals(Arrays.asList("Danas", "Sutra"), tabovi((TabLayout) danasSutra.findViewById(R.id.tabs)));
        assertNotNull(((Toolbar) danasSutra.findViewById(R.id.toolbarDanas)).getMenu().findItem(R.id.dodaj_omiljeni));
    }
}
