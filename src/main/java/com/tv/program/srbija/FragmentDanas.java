/*
 * Shows today's schedule for the channel picked in DanasSutra and lets a tap set a reminder.
 * onActivityCreated builds a query URL from the current date and the channel link, then an
 * AsyncTask downloads and parses the page off the main thread and fills parallel time and name
 * lists, which onPostExecute shows in a ListView. Tapping a row, if the show has no reminder yet
 * and its time is still ahead today, schedules an AlarmManager broadcast to AlarmReceiver and
 * stores a ModelPodsetnik under the same id.
 */
package com.tv.program.srbija;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentDanas extends Fragment {


    String link; // link kanala
    String naziv; // naziv kanala
    ProgressDialog mProgressDialog;

    /**
     * Filled in doInBackground; listaVreme and listaNazivEmisije grow together, so index i in both
     * is the same table row, and listaEmisija holds the models built from them.
     */
    ArrayList<ModelEmisije> listaEmisija = new ArrayList<>();
    List<String> listaNazivEmisije = new ArrayList<>();
    List<String> listaVreme = new ArrayList<>();
    String url;
    int dan, godina;
    int mesec;

    String kanal;

    /**
     * Created with the fragment; an AsyncTask runs only once, so a second execute on this instance
     * throws IllegalStateException.
     */
    VremeDanas taskVremeD = new VremeDanas();
    SharedPreferencePodsetnik sharedPreferencePodsetnik = new SharedPreferencePodsetnik();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host must be DanasSutra, or this cast throws ClassCastException.
        DanasSutra activity = (DanasSutra) getActivity();
        link = activity.getLink();
        naziv = activity.getNaziv();

        View rootView = inflater.inflate(R.layout.fragment_danas, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        dan = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence mesec + 1 in the URL; nulaMesec pads months below 10
        // with a zero.
        mesec = calendar.get(Calendar.MONTH);
        godina = calendar.get(Calendar.YEAR);
        String nulaMesec = "";

        if (mesec < 9) {
            nulaMesec = "0";
        }

        // Day and month are zero-padded and the year is cut to two digits by subtracting 2000; for
        // example dan 7 with mesec 10 gives datum=07-11- followed by that two-digit year.
        if (dan < 10) {
            url = "http://www.krstarica.com/lat/tv/index.php?datum=0" + dan + "-" + nulaMesec + (mesec + 1) + "-" + (godina - 2000) + "&kanal=" + link + "&delimican=";
        } else {
            url = "http://www.krstarica.com/lat/tv/index.php?datum=" + dan + "-" + nulaMesec + (mesec + 1) + "-" + (godina - 2000) + "&kanal=" + link + "&delimican=";
        }
        taskVremeD.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen is left while the schedule loads: the cancelled task skips onPostExecute,
        // which needs the activity, and the dialog closes with its window.
        taskVremeD.cancel(true);
        mProgressDialog.dismiss();
    }

    private class VremeDanas extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemClickListener {


        @Override
        protected Void doInBackground(Void... params) {
            Document doc = null;

            try {
                doc = Jsoup.connect(url).get();
            } catch (
                    IOException e
                    )

            {
                e.printStackTrace();
            }
            // stranica nije ucitana, lista ostaje prazna
            if (doc == null) {
                return null;
            }
            // Each table row with a bgcolor attribute is a show: its th text is the time with
            // hyphens removed, its td text the name with hyphens turned into spaces.
            Elements table = doc.select("tr[bgcolor]");
            for (Element del :
                    table) {
                String vreme = del.select("th").text().replace("-", "");
                listaVreme.add(vreme);

                String nazivEmisije = del.select("td").text().replace("-", " ");
                listaNazivEmisije.add(nazivEmisije);
            }


            for (int i = 0; i < listaVreme.size(); i++) {
                try {
                    // The row index i becomes the model's id.
                    ModelEmisije emisija = new ModelEmisije(i, listaVreme.get(i), listaNazivEmisije.get(i));
                    listaEmisija.add(emisija);
                } catch (Exception e) {

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Rows appear in list order, so a tapped position indexes listaVreme and
            // listaNazivEmisije directly. The dismiss pairs with the show in onPreExecute, unless
            // onDestroy cancelled the task and closed the dialog first.
            ListView lista = (ListView) getActivity().findViewById(R.id.lista_emisija);
            AdapterEmisija adapter = new AdapterEmisija(FragmentDanas.this.getActivity(), listaEmisija);
            lista.setAdapter(adapter);
            lista.setOnItemClickListener(this);
            mProgressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog appears before the
            // download starts.
            mProgressDialog = new ProgressDialog(FragmentDanas.this.getActivity());
            mProgressDialog.setTitle("TV Program");
            mProgressDialog.setMessage("Ucitava se...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A reminder counts as existing if any stored one has the same show name, whatever its
            // channel.
            boolean nemaPodsetnika = true;
            try {
                ArrayList<ModelPodsetnik> postojiPodsetnik = sharedPreferencePodsetnik.loadFavorites(FragmentDanas.this.getActivity());
                for (int p = 0; p < postojiPodsetnik.size(); p++) {
                    if (postojiPodsetnik.get(p).getEmisija().equals(listaNazivEmisije.get(position))) {
                        nemaPodsetnika = false;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {

                String vreme = listaVreme.get(position);
                // After removing whitespace the time must be exactly five characters such as
                // 20:30, read as hours at 0-2 and minutes at 3-5; any other length leaves 0:00,
                // which fails the 6:00 check below and ends in the refusal toast.
                String replaced = vreme.replaceAll("\\s", "");
                int sat = 0;
                int minut = 0;
                if (replaced.length() == 5) {
                    sat = Integer.parseInt(replaced.substring(0, 2));
                    minut = Integer.parseInt(replaced.substring(3, 5));
                }
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                // crating an istance of Calender
                Calendar c = Calendar.getInstance();
                // getting system's time as set by user
                c.setTimeInMillis(System.currentTimeMillis());
                // setting the time for receiver
                c.set(Calendar.HOUR_OF_DAY, sat);
                // Date, seconds and milliseconds stay at the current values; only hour and minute
                // move to the show's start.
                c.set(Calendar.MINUTE, minut);
                //uslov: emisija ne sme biti prosla i ne moze se staviti u alarm pre 6h
                if (nemaPodsetnika && sat * 1000 + minut >= (calendar.get(Calendar.HOUR_OF_DAY)) * 1000 + calendar.get(Calendar.MINUTE) && sat * 1000 + minut >= 6000) {
                    // One id serves as PendingIntent request code, notification id in
                    // AlarmReceiver and stored reminder id, which lets AlarmReceiver and
                    // AdapterPodsetnik find the same alarm and entry.
                    int idAlarma = getIdPodsetnik();
                    // UZIMANJA ID OD ZADNJEG PUTA

                    Intent intent = new Intent(FragmentDanas.this.getActivity(), AlarmReceiver.class);
                    intent.putExtra("VREME", replaced);
                    intent.putExtra("EMISIJA", listaNazivEmisije.get(position));
                    intent.putExtra("KANAL", naziv);
                    intent.putExtra("ID", idAlarma);


                    PendingIntent pendingIntent = PendingIntent.getBroadcast(FragmentDanas.this.getActivity().getApplicationContext(), idAlarma, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP fires at the wall-clock time in c and wakes the device if it is
                    // asleep.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

                    // Stores the time as listed, not the whitespace-stripped form passed to the
                    // alarm.
                    ModelPodsetnik podsetnik = new ModelPodsetnik(idAlarma, listaVreme.get(position), naziv, listaNazivEmisije.get(position));

                    sharedPreferencePodsetnik.addFavorite(FragmentDanas.this.getActivity(), podsetnik);

                    Toast.makeText(FragmentDanas.this.getActivity(), "Dodali ste Podsetnik za \n" + listaNazivEmisije.get(position), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(FragmentDanas.this.getActivity(), "Nije moguce dodati podsetnik.\n Podsednik je moguce dodoati do 23:59.", Toast.LENGTH_SHORT).show();
                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        /**
         * Same counter scheme as the favourites id in DanasSutra but under its own key
         * IDPODSETNIK: reads it (0 when absent), saves and returns the value plus one, so the
         * first reminder gets id 1.
         */
        private int getIdPodsetnik() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FragmentDanas.this.getActivity());
            int id = prefs.getInt("IDPODSETNIK", 0);
            int id1 = id + 1;
            //sacuvaj
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("IDPODSETNIK", id1);
            editor.commit();
            return id1;
        }
    }
}
