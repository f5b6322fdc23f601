package com.tv.program.srbija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RasporedTest extends OsnovaTesta {

    @Test
    public void danasIMSutraPokazujuEmisijeKanalaZaSvojDan() {
        DanasSutra danasSutra = otvoriKanal("B92", "anem");

        assertEquals(Arrays.asList("05:30", "23:59", "9:00"), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewVreme));
        assertEquals(Arrays.asList("Jutarnji program", "Ponocne vesti", "Film bez tacnog vremena"), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewEmisija1));
        assertEquals(Arrays.asList("09:00", "21:00"), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewVreme));
        assertEquals(Arrays.asList("Sutrasnje vesti", "Sutrasnji film"), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewEmisija1));
    }

    @Test
    public void bezSajtaListeOstajuPrazneIDijalogSeZatvara() {
        sajt.close();

        DanasSutra danasSutra = otvoriKanal("B92", "anem");

        assertEquals(Collections.emptyList(), redovi(lista(danasSutra, R.id.lista_emisija), R.id.textViewVreme));
        assertEquals(Collections.emptyList(), redovi(lista(danasSutra, R.id.lista_emisija_sutra), R.id.textViewVreme));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
