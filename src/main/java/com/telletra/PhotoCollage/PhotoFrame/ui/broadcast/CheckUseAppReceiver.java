/*
 * Reminds an inactive user to come back. When the broadcast arrives it reads the stored last-open
 * time and counts the whole days since then. Once that count reaches the configured threshold, it
 * picks a random title and message from string arrays and posts a notification that opens the menu
 * screen. Title, message and pending intent live in fields: pushNotification and compareDifference
 * set them before buildNotification and getComplexNotificationView read them, so that order must
 * hold.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;

import java.util.Date;
import java.util.Random;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;

public class CheckUseAppReceiver extends BroadcastReceiver {
    private static final String TAG = "CheckUseAppReceiver";
    private static final boolean DEV_MODE = false;
    /**
     * Replaced on every onReceive; the other methods use it for resources and system services.
     */
    private Context mContext;
    private String title, message;
    private PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.mContext = context;

        showLog();

        long currentTime = System.currentTimeMillis();
        // With no stored value the default is the current time, which gives a gap of 0 days.
        long lastTimeUse = SharePrefUtils.getLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, currentTime);

        Date lastDate = new Date(lastTimeUse);
        Date currentDate = new Date(currentTime);

        compareDifference(lastDate, currentDate);
    }

    private void showLog() {
    }

    private String getRandomTitle() {
        String[] arrTitle = mContext.getResources().getStringArray(R.array.array_title);
        // nextInt returns 0 to length - 1, so any entry can be chosen; the array must be non-empty
        // because nextInt(0) throws.
        int index = new Random().nextInt(arrTitle.length); //get random index
        return arrTitle[index];
    }

    private String getRandomMessage() {
        String[] arrMessage = mContext.getResources().getStringArray(R.array.array_message);
        int index = new Random().nextInt(arrMessage.length); //get random index
        return arrMessage[index];
    }

    private void compareDifference(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();
        // Integer division truncates, so 47 hours since the last open count as 1 day; a last-open
        // time in the future gives a negative count, which stays below the threshold.
        int day = (int) (different / getDayMillis());

        L.d(TAG,"NOTIFICATION DAYS: " + day);

        if (day >= AppConst.PUSH_NO_LONGER_USER_DAY) {
            title = "\u2665\u2665 " + getRandomTitle() + " \u2665\u2665";
            message = getRandomMessage();

            pushNotification();
        }
    }

    private void pushNotification() {

        Intent intent = new Intent(mContext, MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int mRequestCode = generateRandom();
        // FLAG_UPDATE_CURRENT makes a matching existing pending intent take this intent's extras
        // instead of a new one being created.
        pendingIntent = PendingIntent.getActivities(mContext, mRequestCode, new Intent[] { intent }, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = buildNotification();

        Notification notification = mBuilder.build();

        // The flags are OR-ed into defaults after build, so any defaults the builder already set
        // are kept.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // The collapsed view is swapped for the lock-screen layout, while the expanded view set in
        // buildNotification uses the other layout.
        notification.contentView = getComplexNotificationView(NotifyType.LOCK_SCREEN);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new reminder replaces the previous one rather than stacking.
        nm.notify(0, notification);

    }

    protected NotificationCompat.Builder buildNotification() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext)
                .setSmallIcon(R.drawable.icon_192)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setColor(Color.parseColor("#EB6B56"))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setContentIntent(pendingIntent);

        // Public visibility shows the full content on the lock screen; the constant exists only
        // from Lollipop on, hence the version check.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC); // notification visible in lock screen
        }

        // From Jelly Bean the expanded view is the custom NOTIFY layout; older versions fall back
        // to a big-text style carrying the same title and message.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            L.d(TAG,"JELLY_BEAN");
            builder = builder.setCustomBigContentView(getComplexNotificationView(NotifyType.NOTIFY));
        } else {
            L.d(TAG,"VERSION: " + Build.VERSION.SDK_INT);
            NotificationCompat.BigTextStyle mBigContentStyle = new NotificationCompat.BigTextStyle();
            mBigContentStyle.setBigContentTitle(title);

            mBigContentStyle.bigText(message);
            builder.setStyle(mBigContentStyle);
        }
        return builder;
    }

    private RemoteViews getComplexNotificationView(NotifyType mNotifyType) {
        RemoteViews notificationView ;

        // NOTIFY selects the expanded layout and its text ids, and any other type selects the
        // lock-screen layout; both show the app icon, title and message in their own colours.
        if (mNotifyType == NotifyType.NOTIFY) {
             notificationView = new RemoteViews(mContext.getPackageName(), R.layout.layout_push_notify);
            // Locate and set the Image into the layout's ImageView
            notificationView.setImageViewResource(R.id.image_icon_notification, R.drawable.icon_192);

            // Locate and set the Text into the layout's TextViews
            notificationView.setTextViewText(R.id.text_title, title);
            notificationView.setTextColor(R.id.text_title, mContext.getResources().getColor(R.color.color_text_title));
            notificationView.setTextViewText(R.id.text_message, message);
            notificationView.setTextColor(R.id.text_message, mContext.getResources().getColor(R.color.color_text_message));
        } else {
            notificationView = new RemoteViews(mContext.getPackageName(), R.layout.layout_lock_screen_notification);
            notificationView.setImageViewResource(R.id.image_icon, R.drawable.icon_192);

            notificationView.setTextViewText(R.id.text_L_title, title);
            notificationView.setTextColor(R.id.text_L_title, mContext.getResources().getColor(R.color.color_text_L_title));
            notificationView.setTextViewText(R.id.text_L_message, message);
            notificationView.setTextColor(R.id.text_L_message, mContext.getResources().getColor(R.color.color_text_L_message));
        }

        return notificationView;
    }

    private enum NotifyType {
        NOTIFY,
        LOCK_SCREEN
    }

    /**
     * Used by compareDifference as the divisor that turns elapsed milliseconds into whole days.
     */
    private long getDayMillis() {
        long MSEC_PER_SECOND = 1000;
        long MSEC_PER_MINUTE = 60 * MSEC_PER_SECOND;
        long MSEC_PER_HOUR = 60 * MSEC_PER_MINUTE;
        long MILLIS_TO_DAY = 24 * MSEC_PER_HOUR; //86400000; // 24 * 60 * 60 * 1000
        return MILLIS_TO_DAY;
    }

    private int generateRandom() {
        // nextInt(8999) yields 0 to 8998, so the request code lies between 1000 and 9998.
        return new Random().nextInt(9999 - 1000) + 1000;
    }
}
