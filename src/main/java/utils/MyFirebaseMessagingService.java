/*
 * Receives push messages from Firebase Cloud Messaging and turns each data payload into a system
 * notification. For a "give_chips" action it also adds the sent amount to the stored chip balance.
 * The new balance is written through PreferenceManager, copied into the GameHelper singleton, and
 * then the same empty message goes to each screen whose static messageHandler is set, so that
 * screen can refresh. Tapping a notification starts the nested NotificationActionService, which
 * cancels that notification by its id and opens Login when Dashboard has no handler. A refreshed
 * token is saved through PreferenceManager.
 */
package utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welritia.tonkoffline.Activity_Profile;
import com.welritia.tonkoffline.Dashboard;
import com.welritia.tonkoffline.Login;
import com.welritia.tonkoffline.PlayingActivity;
import com.welritia.tonkoffline.PlayingActivity2;
import com.welritia.tonkoffline.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import org.json.JSONObject;

import app.config.GameHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {

        super.onMessageReceived(message);

        // Without a data map there is nothing to show or credit, so the method returns before any
        // notification or balance change.
        if (message == null || message.getData() == null) {
            return;
        }

        Log.e("FireBaseMessaging", "onMessageReceived: " + message.getData());

        try {
            // The data map holds only strings, so "Chips" arrives as text and optLong below has to
            // parse it.
            JSONObject jsonObject = new JSONObject(message.getData());
            // The notification is posted before the action is read, so a give_chips message also
            // shows its title and message text.
            showNotification(MyFirebaseMessagingService.this, jsonObject);

            // action
            String action = jsonObject.optString("action");

            // check for action == "give_chips"
            if (action.equals("give_chips")) {
                // A missing or non-numeric amount gives 0, and zero or negative amounts change
                // nothing. For example, a stored 500 and a "Chips" of "200" store 700.
                long chipsToGive = jsonObject.optLong("Chips", 0);
                if (chipsToGive > 0) {
                    long chips = PreferenceManager.getChips();
                    chips = chips + chipsToGive;
                    PreferenceManager.setChips(chips);

                    // Reading the value back from preferences keeps the in-memory copy equal to
                    // what was just stored.
                    GameHelper.getInstance().chips = PreferenceManager.getChips();

                    // Only handlers that are not null are messaged, so screens that have not set
                    // theirs are skipped.
                    if (Dashboard.messageHandler != null){
                        Dashboard.messageHandler.sendEmptyMessage(50236);
                    }
                    if (Activity_Profile.messageHandler != null) {
                        Activity_Profile.messageHandler.sendEmptyMessage(50236);
                    }
                    if (PlayingActivity.messageHandler != null){
                        PlayingActivity.messageHandler.sendEmptyMessage(50236);
                    }
                    if (PlayingActivity2.messageHandler != null){
                        PlayingActivity2.messageHandler.sendEmptyMessage(50236);
                    }
                }
            }
        } catch (Exception exc) {
            // A parse or handler failure is logged as a warning and swallowed. If it happens after
            // showNotification, the notification stays shown.
            Log.w("FireBaseMessaging", "onMessageReceived: ", exc);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e("OnlineData","onNewToken: MessageServ");
        // The token is only stored here. Nothing else is done with it in this method.
        PreferenceManager.setFcmToken(token);
    }

    /**
     * Missing "title" or "message" keys become empty strings through optString, so the
     * notification is still posted.
     */
    public void showNotification(Context context, JSONObject jsonObject) {

        String title = jsonObject.optString("title");
        String message = jsonObject.optString("message");

        // here is the sound
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }



        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.welritia.tonkoffline")
                .setSmallIcon(R.drawable.notificatio_icon)
                .setColor(Color.WHITE)
                .setContentTitle(title)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri);

        // Creating a channel whose id already exists is allowed, but Android then keeps the
        // importance the channel already has. Whichever of this HIGH channel and NotifyUser's
        // DEFAULT one under the same id is created first decides it.
        NotificationChannel notificationChannel = new NotificationChannel("com.welritia.tonkoffline", "Tonk Offline", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
        notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(notificationChannel);

        // show notification
        int notificationId = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);

        Intent intent = new Intent(context, NotificationActionService.class);
        intent.putExtra("id", notificationId);

        // Using the id as the request code keeps each PendingIntent distinct. With a shared code,
        // Android would return the earlier PendingIntent, whose "id" extra names an older
        // notification.
        PendingIntent pendingIntent = PendingIntent.getService(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Started by a notification tap. IntentService runs onHandleIntent on a worker thread and
     * stops itself when that call returns.
     */
    public static class NotificationActionService extends IntentService {

        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // A missing "id" extra falls back to 0, which cancels only a notification posted with
            // id 0.
            NotificationManagerCompat.from(this).cancel(intent.getIntExtra("id", 0));
            if (Dashboard.messageHandler == null){
                Intent intentToMainActivity = new Intent(this, Login.class);
                // A service context has no task of its own, so NEW_TASK is required. CLEAR_TOP
                // drops any activities above an existing Login.
                intentToMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentToMainActivity);
            }
        }
    }
}
