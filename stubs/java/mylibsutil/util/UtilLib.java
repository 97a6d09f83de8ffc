/*
 * Gathers app helpers in one lazily created instance that holds three pieces of shared state: a
 * main-looper Handler that runs IHandler work now or after a delay, one Random for inclusive index
 * picks, and a single ProgressDialog slot, so showLoading first dismisses any dialog already shown
 * and hideLoading empties the slot. setOnCustomTouchView turns raw touches into four callbacks,
 * choosing between them by whether the pointer lies inside the view's own bounds. The
 * press-feedback helpers build on it: they shrink or fade the view on down, restore it on any
 * other outcome, and report a click only when the release lands inside the view. The store helpers
 * try a market URI first and switch to the web address when no app resolves it.
 */
package mylibsutil.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.myinterface.OnCustomTouchListener;

/**
 * Stand-in for the maker's utility library (mylibsutil): threads, network state, permissions,
 * store and share intents, the loading dialog and the press feedback of the app's buttons.
 */
public class UtilLib {
    private static UtilLib instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private ProgressDialog loading;

    public static UtilLib getInstance() {
        if (instance == null) instance = new UtilLib();
        return instance;
    }

    public void doBackGround(IDoBackGround job, IGetAsyncTaskLoader callback) {
        AsyncTaskLoader loader = new AsyncTaskLoader(job);
        if (callback != null) callback.OnAsyncCallBackReady(loader);
    }

    /**
     * Both ends are included.
     */
    public int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public void handlerDelay(final IHandler handler, long millis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        }, millis);
    }

    public void handlerDoWork(final IHandler handler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.doWork();
            }
        });
    }

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showLoading(Activity activity) {
        showLoadingWithMessage(activity, null);
    }

    public void showLoadingWithMessage(Activity activity, String message) {
        hideLoading();
        loading = new ProgressDialog(activity);
        loading.setCancelable(false);
        if (message != null) loading.setMessage(message);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public boolean isPermissionAllow(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission under requestCode when it is not granted yet.
     */
    public boolean isPermissionAllow(Activity activity, int requestCode, String permission) {
        if (isPermissionAllow(activity, permission)) return true;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public void requestAllPermission(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionAllow(activity, permission)) missing.add(permission);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
    }

    public void openAppSettings(Activity activity, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Explains the denied permission; Retry asks again under requestCode, Close finishes the
     * activity when isFinish is set.
     */
    public void showDenyDialog(final Activity activity, final String permission, final int requestCode, final boolean isFinish) {
        new AlertDialog.Builder(activity)
                .setMessage("This feature needs the permission " + permission + ".")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFinish) activity.finish();
                    }
                })
                .show();
    }

    public void nextMyListAppOnGooglePlay(Activity activity, String publisher) {
        openStore(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/search?q=pub:" + publisher);
    }

    public void showDetailApp(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * The store app's page, or the store's web page when no store app answers.
     */
    private void openStore(Context context, String storeUri, String webUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(intent.setData(Uri.parse(webUri)));
        }
    }

    public void showDialogShare(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void shareImageAndText(Activity activity, String path, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public void setOnCustomTouchView(View view, final OnCustomTouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        listener.OnCustomTouchDown(v, event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isInside(v, event)) listener.OnCustomTouchMoveOut(v, event);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isInside(v, event)) listener.OnCustomTouchUp(v, event);
                        else listener.OnCustomTouchOther(v, event);
                        break;
                    default:
                        listener.OnCustomTouchOther(v, event);
                }
                return true;
            }
        });
    }

    public void setOnCustomTouchViewScale(View view, OnCustomClickListener listener) {
        setPressFeedback(view, listener, false);
    }

    public void setOnCustomTouchViewScaleNotOther(View view, OnCustomClickListener listener) {
        setPressFeedback(view, listener, false);
    }

    public void setOnCustomTouchViewAlphaNotOther(View view, OnCustomClickListener listener) {
        setPressFeedback(view, listener, true);
    }

    /**
     * The view shrinks (or fades) while pressed; a release inside it is a click.
     */
    private void setPressFeedback(View view, final OnCustomClickListener listener, final boolean alpha) {
        setOnCustomTouchView(view, new OnCustomTouchListener() {
            @Override
            public void OnCustomTouchDown(View v, MotionEvent event) {
                if (alpha) v.setAlpha(0.6f);
                else {
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                }
            }

            @Override
            public void OnCustomTouchMoveOut(View v, MotionEvent event) {
                release(v);
            }

            @Override
            public void OnCustomTouchUp(View v, MotionEvent event) {
                release(v);
                listener.OnCustomClick(v, event);
            }

            @Override
            public void OnCustomTouchOther(View v, MotionEvent event) {
                release(v);
            }
        });
    }

    private void release(View v) {
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
    }

    private boolean isInside(View v, MotionEvent event) {
        Rect bounds = new Rect(0, 0, v.getWidth(), v.getHeight());
        return bounds.contains((int) event.getX(), (int) event.getY());
    }
}
