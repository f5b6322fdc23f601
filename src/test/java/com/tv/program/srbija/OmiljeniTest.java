/*
 * Tests favourites: dodirniSrce opens a channel's DanasSutra and triggers its heart menu item, and
 * results are read both from SharedPreferenceOmiljeni and from MainActivity's favourites grid. A
 * tap on a channel not yet stored adds it; a tap on one already stored removes it. Robolectric
 * gives each test a fresh application, so stored favourites start empty.
 */
package com.tv.program.srbija;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OmiljeniTest extends OsnovaTesta {

    /** Opens the channel and taps the heart on its toolbar. */
    static void dodirniSrce(String naziv, String link) {
        DanasSutra danasSutra = otvoriKanal(naziv, link);
        ((Toolbar) danasSutra.findViewById(R.id.toolbarDanas)).getMenu().performIdentifierAction(R.id.dodaj_omiljeni, 0);
    }

    static List<String> sacuvani() {
        List<String> nazivi = new ArrayList<>();
        // vreme holds the link here, so each entry reads like "Pink pink".
        for (ModelEmisije omiljeni : new SharedPreferenceOmiljeni().loadFavorites(RuntimeEnvironment.getApplication())) {
            nazivi.add(omiljeni.getNaziv() + " " + omiljeni.getVreme());
        }
        return nazivi;
    }

    static GridView omiljeni(ActivityController<MainActivity> main) {
        // Pausing and resuming lets the screen pick up favourites stored while another activity
        // was open; the tests read the grid only after this.
        main.pause().resume();
        return (GridView) main.get().findViewById(R.id.omiljeni_grid);
    }

    @Test
    public void dodatiKanaliSePojavljujuUOmiljenimIOtvarajuSe() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        dodirniSrce("B92", "anem");
        assertEquals("Dodali ste kanal u Omiljene.", ShadowToast.getTextOfLatestToast());
        dodirniSrce("Pink", "pink");

        GridView grid = omiljeni(main);
        assertEquals(Arrays.asList("B92", "Pink"), redovi(grid, R.id.textView1));
        // Position 1 is Pink, as entries keep the order they were added in.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DanasSutra.class.getName(), intent.getComponent().getClassName());
        assertEquals("Pink", intent.getStringExtra("NAZIVKANALA"));
        assertEquals("pink", intent.getStringExtra("LINKKANALA"));
    }

    @Test
    public void ponovoOtvorenKanalSeBriseIzOmiljenih() {
        dodirniSrce("B92", "anem");
        dodirniSrce("Pink", "pink");
        // Built after both favourites are stored, so this screen starts with them.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        dodirniSrce("B92", "anem");

        assertEquals("Izbrisali ste kanal iz Omiljenih.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Pink pink"), sacuvani());
        assertEquals(Arrays.asList("Pink"), redovi(omiljeni(main), R.id.textView1));
    }
}
