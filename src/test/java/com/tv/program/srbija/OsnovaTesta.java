/*
 * Base for the screen tests: each test gets a schedule file in a temporary folder, served by a
 * fresh SajtTvVodica that is stopped afterwards. otvoriKanal opens DanasSutra the way the grids do
 * and waits for both lists; redovi reads each row of a list or grid as text.
 */
package com.tv.program.srbija;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sajt.SajtTvVodica;

/**
 * Every test runs with the TV-guide site's stand-in serving a schedule: B92 ("anem") today with a
 * show at 05:30 (never reminded), one at 23:59 (always reminded) and one whose time isn't HH:MM,
 * B92 tomorrow, and RTS 1 today.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OsnovaTesta {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    SajtTvVodica sajt;

    @Before
    public void pokreniSajt() throws IOException {
        Path raspored = folder.newFile("raspored.txt").toPath();
        // Dates are relative to today, so the tests pass on any day. A day's rows for one channel
        // come back in file order, and the yesterday and rts1 rows must never appear under B92
        // today.
        Files.write(raspored, Arrays.asList(
                datum(0) + " anem 05:30 Jutarnji program",
                datum(-1) + " anem 12:00 Jucerasnji film",
                datum(0) + " rts1 19:30 Dnevnik",
                datum(1) + " anem 09:00 Sutrasnje vesti",
                datum(0) + " anem 23:59 Ponocne vesti",
                datum(1) + " anem 21:00 Sutrasnji film",
                datum(0) + " anem 9:00 Film bez tacnog vremena"), StandardCharsets.UTF_8);
        // Starting the server sets the proxy properties, so this must run before any activity
        // loads a schedule.
        sajt = new SajtTvVodica(raspored);
    }

    @After
    public void zaustaviSajt() {
        sajt.close();
    }

    /** The date that many days from today, in the site's DD-MM-YY. */
    static String datum(int dana) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, dana);
        // Calendar.add rolls month and year over, so tomorrow at a month's end still matches the
        // file.
        return new SimpleDateFormat("dd-MM-yy").format(cal.getTime());
    }

    /** Opens DanasSutra as the grids do, and waits until both schedules are listed. */
    static DanasSutra otvoriKanal(String naziv, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DanasSutra.class);
        intent.putExtra("NAZIVKANALA", naziv);
        intent.putExtra("LINKKANALA", link);
        DanasSutra danasSutra = Robolectric.buildActivity(DanasSutra.class, intent).setup().get();
        long kraj = System.currentTimeMillis() + 10000;
        // The loop treats a null adapter as a load still running. An adapter is set even when the
        // load fails, so the loop also ends when there is no server. idle() runs whatever the
        // background loads have posted to the main thread.
        while (lista(danasSutra, R.id.lista_emisija).getAdapter() == null
                || lista(danasSutra, R.id.lista_emisija_sutra).getAdapter() == null) {
            assertTrue("the schedules did not load", System.currentTimeMillis() < kraj);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return danasSutra;
    }

    static ListView lista(DanasSutra danasSutra, int id) {
        return (ListView) danasSutra.findViewById(id);
    }

    /** The text of view id in each row of a list or grid. */
    static List<String> redovi(AdapterView<?> lista, int id) {
        List<String> redovi = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a detached row, so rows are read whether or not
            // they are on screen.
            redovi.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(id)).getText().toString());
        }
        return redovi;
    }
}
