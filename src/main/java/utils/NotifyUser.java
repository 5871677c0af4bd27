/*
 * Broadcast receiver that posts a daily reminder notification while the app is not on screen. On a
 * broadcast without a "for" extra, it compares today's day of month with the one stored in
 * PreferenceManager and goes on only when they differ. It then creates the shared channel and, if
 * notifications are enabled in preferences and no foreground process matches the package, posts a
 * reminder that opens Login. Otherwise it writes a debug log line.
 */
package utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.welritia.tonkoffline.Login;
import com.welritia.tonkoffline.R;

import java.util.Calendar;
import java.util.List;

import app.config.DebugLog;

public class NotifyUser extends BroadcastReceiver {

   /**
    * True if this package's process runs in the foreground.
    */
   private boolean isAppInForeground(Context context) {
        // Returns true at the first running process that has foreground importance and a name
        // equal to the package, ignoring case. It returns false when the manager or the process
        // list is unavailable.
        Context appContext = context.getApplicationContext();
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> taskInfo = am != null ? am.getRunningAppProcesses() : null;
        if (taskInfo != null) {
            for (int i = 0; i < taskInfo.size(); i++) {
                if (taskInfo.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && taskInfo.get(i).processName.equalsIgnoreCase(appContext.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the day of month is compared. For example, a stored 5 matches on the 5th of any
        // month, so no reminder is posted on that day.
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Context appContext = context.getApplicationContext();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String appName = appContext.getResources().getString(R.string.app_name);
        boolean notify = PreferenceManager.isNotification();
        // Broadcasts that carry a "for" extra are ignored entirely by this receiver.
        if (!intent.hasExtra("for")) {
            if (date != PreferenceManager.getDate()) {
                NotificationManager mNotificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "com.welritia.tonkoffline")
                        .setSmallIcon(com.welritia.tonkoffline.R.drawable.noty2)
                        .setContentTitle(appName)
                        .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), com.welritia.tonkoffline.R.mipmap.ic_launcher))
                        .setContentText(appContext.getResources().getString(com.welritia.tonkoffline.R.string.daily_noti))
                        .setAutoCancel(true)
                        .setSound(soundUri);

                if (mNotificationManager != null)
                    mNotificationManager.createNotificationChannel(new NotificationChannel("com.welritia.tonkoffline","Tonk Offline",NotificationManager.IMPORTANCE_DEFAULT));

                if (!isAppInForeground(appContext) && notify && date != PreferenceManager.getDate()) {
                    // Login receives the reminder text under "msg". NEW_TASK is set because the
                    // launch starts from a receiver rather than an activity.
                    Intent notifyIntent = new Intent(appContext, Login.class);
                    notifyIntent.putExtra("msg", appContext.getResources().getString(com.welritia.tonkoffline.R.string.daily_noti));
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 0 and notification id 0 are fixed, so each new reminder
                    // replaces the previous one instead of stacking.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            appContext,
                            0,
                            notifyIntent,
                            PendingIntent.FLAG_IMMUTABLE
                    );
                    builder.setContentIntent(resultPendingIntent);

                    if (mNotificationManager != null)
                        mNotificationManager.notify(0, builder.build());


                } else {
                    // When the reminder is suppressed, this logs the inverted preference flag and
                    // the foreground state.
                    DebugLog.log(">>>>>>>>>>>>   noti no .avyu..===========.  ::"+" a!" + !notify + " Game Is On  " + isAppInForeground(appContext));
                }
            }
        }
    }

}
