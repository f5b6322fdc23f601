/*
 * Tests DanasSutra's two schedule lists. Each list shows only its own day's B92 shows, in the
 * site's order. An unreachable site leaves both lists empty with no dialog left showing. Leaving
 * the screen before the loads run neither throws nor leaves a dialog showing.
 */
package com.tv.program.srbija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class RasporedTest extends OsnovaTesta {

    @Test
    public void danasIMSutraPokazujuEmisijeKanalaZaSvojDan() {
        DanasSutra danasSutra = otvoriKanal("B92", "anem");

        // The 9:00 time is shown as the site sent it, not padded to 09:00.
        assertEquals(Arrays.asList("05:30", "23:59", "9:00"), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewVreme));
        assertEquals(Arrays.asList("Jutarnji program", "Ponocne vesti", "Film bez tacnog vremena"), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewEmisija1));
        // Yesterday's 12:00 row is absent, as only the requested date is served.
        assertEquals(Arrays.asList("09:00", "21:00"), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewVreme));
        assertEquals(Arrays.asList("Sutrasnje vesti", "Sutrasnji film"), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewEmisija1));
    }

    @Test
    public void bezSajtaListeOstajuPrazneIDijalogSeZatvara() {
        // The server stops before the screen opens, but the proxy still points at its port, so
        // every load fails.
        sajt.close();

        DanasSutra danasSutra = otvoriKanal("B92", "anem");

        assertEquals(Collections.emptyList(), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewVreme));
        assertEquals(Collections.emptyList(), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewVreme));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void izlazakTokomUcitavanjaZatvaraDijalogBezPada() {
        final List<Runnable> cekaju = new ArrayList<>();
        // Background tasks are queued here instead of run, so the loads wait until the activity is
        // destroyed; two are queued, matching the two lists.
        ShadowPausedAsyncTask.overrideExecutor(cekaju::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DanasSutra.class);
        intent.putExtra("NAZIVKANALA", "B92");
        intent.putExtra("LINKKANALA", "anem");

        Robolectric.buildActivity(DanasSutra.class, intent).setup().pause().stop().destroy();
        assertEquals(2, cekaju.size());
        for (Runnable preuzimanje : cekaju) {
            // The loads run after destroy, with the server still up, so their results reach a
            // destroyed activity.
            preuzimanje.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
