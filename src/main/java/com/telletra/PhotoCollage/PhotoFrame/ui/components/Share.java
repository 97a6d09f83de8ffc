package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Telephony;
import android.widget.Toast;

import com.telletra.PhotoCollage.PhotoFrame.R;

import java.lang.reflect.Method;

/**
 * Sends a saved picture straight to one sharing app.
 */
public class Share {

    public void shareFacebook(Activity activity, String fileUri) {
        shareTo(activity, fileUri, "com.facebook.katana", "Facebook");
    }

    public void shareMessages(Activity activity, String fileUri) {
        shareTo(activity, fileUri, "com.facebook.orca", "Messenger");
    }

    public void shareInstagram(Activity activity, String fileUri) {
        shareTo(activity, fileUri, "com.instagram.android", "Instagram");
    }

    public void shareTwitter(Activity activity, String fileUri) {
        shareTo(activity, fileUri, "com.twitter.android", "Twitter");
    }

    public void shareGooglePlus(Activity activity, String fileUri) {
        shareTo(activity, fileUri, "com.google.android.apps.plus", "Google+");
    }

    public void shareSMS(Activity activity, String fileUri) {
        // getDefaultSmsPackage returns null when no default SMS app is set, and shareTo then shows
        // the not-installed toast instead of sending.
        shareTo(activity, fileUri, Telephony.Sms.getDefaultSmsPackage(activity), "SMS");
    }

    /**
     * The image goes to that app with ACTION_SEND; a toast says so when the app isn't installed.
     */
    private void shareTo(Activity activity, String fileUri, String packageName, String appName) {
        disableExposure();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri));
        if (packageName != null) intent.setPackage(packageName);
        // Because setPackage narrows the intent to that one app, resolveActivity is null when the
        // app is absent or cannot take an image send. A null package is treated the same way, so
        // an intent with no target app is never started.
        if (packageName == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, activity.getString(R.string.message_app_not_installed, appName), Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Lets a file:// Uri be handed to another app on API 24 and later.
     */
    public void disableExposure() {
        try {
            // The method is looked up by reflection because it is not part of the public
            // StrictMode API. If the lookup or the call fails, the stack trace is printed and the
            // send still goes ahead.
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
