/*
 * Tests reminders on B92's today list. A tap on a show stores a ModelPodsetnik through
 * SharedPreferencePodsetnik and sets one RTC_WAKEUP alarm at that show's time today, and refused
 * taps change neither. The reminders tab's button deletes the reminder and cancels its alarm.
 * Firing the alarm posts a notification that opens MainActivity and deletes the reminder.
 */
package com.tv.program.srbija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class PodsetnikTest extends OsnovaTesta {

    Context context = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarmi;
    ListView danas;

    /** Opens B92 today: row 0 is the 05:30 show, row 1 the 23:59 one, row 2 the one at "9:00". */
    @Before
    public void otvoriB92() {
        alarmi = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        danas = lista(otvoriKanal("B92", "anem"), R.id.lista_emisija);
    }

    List<ModelPodsetnik> sacuvani() {
        return new SharedPreferencePodsetnik().loadFavorites(context);
    }

    @Test
    public void dodirNaEmisijuPostavljaJedanAlarmISamoJednom() {
        danas.performItemClick(null, 1, 1);

        assertEquals("Dodali ste Podsetnik za \nPonocne vesti", ShadowToast.getTextOfLatestToast());
        assertEquals(1, alarmi.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarmi.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar kada = Calendar.getInstance();
        kada.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the day, hour and minute are compared, so seconds in the trigger time don't matter.
        assertEquals(datum(0) + " 23:59", new SimpleDateFormat("dd-MM-yy HH:mm").format(kada.getTime()));
        ModelPodsetnik podsetnik = sacuvani().get(0);
        assertEquals(Arrays.asList("B92", "23:59", "Ponocne vesti"), Arrays.asList(podsetnik.getNaziv(), podsetnik.getVreme(), podsetnik.getEmisija()));
        // The alarm's request code is the stored reminder's id, which ties each alarm to its
        // reminder.
        assertEquals(podsetnik.getId(), shadowOf(alarm.operation).getRequestCode());

        // Row 1 is now a repeat, and rows 0 and 2 are never accepted; all three get the refusal
        // toast.
        for (int red : new int[] {1, 0, 2}) {
            danas.performItemClick(null, red, red);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Nije moguce dodati podsetnik."));
        }
        assertEquals(1, alarmi.getScheduledAlarms().size());
        assertEquals(1, sacuvani().size());
    }

    @Test
    public void dugmeUListiPodsetnikaBriseIOtkazujeAlarm() {
        danas.performItemClick(null, 1, 1);
        // Built after the reminder is stored, so the reminders list starts with it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView podsetnici = (ListView) main.findViewById(R.id.listViewPodsetnik);

        assertEquals(Arrays.asList("B92"), redovi(podsetnici, R.id.textViewNazivP));
        assertEquals(Arrays.asList("23:59"), redovi(podsetnici, R.id.textViewVremeP));
        assertEquals(Arrays.asList("Ponocne vesti"), redovi(podsetnici, R.id.textViewEmisijaP));
        assertEquals(1, alarmi.getScheduledAlarms().size());
        // The button is clicked in a freshly built row. The empty adapter afterwards shows that it
        // acts on the shared data, not just on that view.
        podsetnici.getAdapter().getView(0, null, podsetnici).findViewById(R.id.buttonP).performClick();

        assertEquals(0, podsetnici.getAdapter().getCount());
        assertEquals(0, sacuvani().size());
        assertEquals(0, alarmi.getScheduledAlarms().size());
    }

    @Test
    public void alarmObjavljujeObavestenjeIBrisePodsetnik() throws PendingIntent.CanceledException {
        danas.performItemClick(null, 1, 1);

        // send() fires the alarm's PendingIntent now instead of waiting for 23:59, and idle() runs
        // what it started on the main thread.
        alarmi.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> obavestenja = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, obavestenja.size());
        assertEquals("B92", shadowOf(obavestenja.get(0)).getContentTitle());
        assertEquals("Ponocne vesti", shadowOf(obavestenja.get(0)).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(obavestenja.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(0, sacuvani().size());
    }
}
