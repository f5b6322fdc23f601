/*
 * Handles a reminder alarm: reads channel, show, id and time from the intent extras, posts a
 * notification titled with the channel and showing the show name, then deletes the stored reminder
 * with the same id. The fields carry those extras from onReceive into generateNotification, so
 * they must be set before it runs. Tapping the notification opens MainActivity.
 */
package com.tv.program.srbija;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    private final String TV = "com.tv.program.srbija.ACTION";
    String vreme;
    String kanal;
    String emisija;
    Context me;
    int id;


    @Override
    public void onReceive(Context context, Intent intent) {

        // getExtras returns null when the intent has no extras, so a broadcast without them throws
        // here.
        kanal = intent.getExtras().getString("KANAL");
        emisija = intent.getExtras().getString("EMISIJA");
        id = intent.getExtras().getInt("ID");
        vreme = intent.getExtras().getString("VREME");
        me = context;
        generateNotification(context, "TV Program");

        String action = intent.getAction();
        // For this custom action a second notification is posted under the same id, replacing the
        // first; only the message put in the content intent differs.
        if (TV.equals(action)) {
            generateNotification(context, "TV Program 1");
        }
    }

    private void generateNotification(Context context, String message) {
        System.out.println(message + "++++++++++2");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("content", message);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The reminder id as request code gives each reminder its own PendingIntent; CLEAR_TOP
        // with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, 0);


        String title = kanal;
        String text = emisija;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Resources res = context.getResources();
        builder.setContentIntent(contentIntent).setSmallIcon(R.mipmap.ic_launcher).
                setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setTicker("TV Program").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle(title).setContentText(text);

        Notification notification = builder.build();
        // DEFAULT_ALL turns on the platform default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(id, notification);

        SharedPreferencePodsetnik izbrisiPodsetnikPref = new SharedPreferencePodsetnik();
        try{
            ArrayList<ModelPodsetnik> izbrisiPodsetnik = izbrisiPodsetnikPref.loadFavorites(me);
            // Removes every stored entry whose id equals this alarm's id, so the reminder list no
            // longer holds a fired reminder.
            for(int j =0; j<izbrisiPodsetnik.size(); j++) {
                if (izbrisiPodsetnik.get(j).getId() == id){
                    izbrisiPodsetnikPref.removeFavorite(me, izbrisiPodsetnik.get(j));
                }
            }

        }catch (NullPointerException error){
            error.printStackTrace();
        }

    }


}
