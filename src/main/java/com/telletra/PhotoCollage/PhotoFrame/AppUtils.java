/*
 * Static helpers shared by the screens: runtime permission checks and requests, the two dialogs
 * for a denied permission, a repeating alarm aimed at CheckUseAppReceiver, the device's language,
 * and logging the app's signing-key hash. The methods keep no state of their own, and each works
 * only from the Activity or Context it is given. Both dialog families end in showDialog, and they
 * differ only in the message and the positive button's label.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import com.telletra.PhotoCollage.PhotoFrame.ui.broadcast.CheckUseAppReceiver;

import java.security.MessageDigest;
import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class AppUtils {

    public static boolean isPermissionAllow(Activity activity, String permission) {
        // Any answer other than PERMISSION_GRANTED, a denial included, gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The answer reaches the activity's onRequestPermissionsResult with this requestCode, as
        // PhotoEditorActivity handles it for SAVE_PHOTO.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener onRetry) {
        // With a null cancel listener the Cancel button only dismisses the dialog.
        showDenyDialog(activity, onRetry, null);
    }

    /**
     * Explains why the permission is needed; the buttons call the listeners given.
     */
    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener onRetry, DialogInterface.OnClickListener onCancel) {
        showDialog(activity, R.string.message_permission_deny, R.string.text_button_ok, onRetry, onCancel);
    }

    /**
     * For a permission denied for good: the positive button opens the app's settings.
     */
    public static void showRememberDialog(final Activity activity) {
        showRememberDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, null);
    }

    public static void showRememberDialog(Activity activity, DialogInterface.OnClickListener onSettings, DialogInterface.OnClickListener onCancel) {
        showDialog(activity, R.string.message_permission_remember, R.string.text_button_settings, onSettings, onCancel);
    }

    /**
     * message and positive are string resource ids; the negative button always uses the same
     * cancel label.
     */
    private static void showDialog(Activity activity, int message, int positive, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(R.string.text_button_cancel_dialog, onNegative)
                .show();
    }

    /**
     * Repeats the CheckUseAppReceiver broadcast every interval, the first one interval from now.
     */
    public static void startTaskService(Context context, long interval) {
        Intent intent = new Intent(context, CheckUseAppReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // AlarmManager replaces any earlier alarm for it instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC counts wall-clock time and does not wake a sleeping device; with an interval of
        // 3600000 the first broadcast is due an hour from now, and then one each hour.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    public static String getCurrentLocale() {
        // Gives only the lower-case language code, such as "vi" for any Vietnamese locale,
        // whatever the region.
        return Locale.getDefault().getLanguage();
    }

    public static boolean isLocaleVn() {
        return "vi".equals(getCurrentLocale());
    }

    /**
     * Logs the key hash that Facebook asks for: the SHA of each signing certificate, in Base64.
     */
    public static void genKeyHashFacebook(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // One digest for each certificate; the Base64 text ends with a newline because of
                // Base64.DEFAULT.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                L.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // A missing package or digest algorithm only prints the stack trace, and no hash is
            // logged.
            e.printStackTrace();
        }
    }
}
