package mylibsutil.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mylibsutil.myinterface.IOnResourceReady;

/**
 * Stand-in for the maker's utility library (mylibsutil): screen, file, bitmap and image-loading
 * helpers.
 */
public class ExtraUtils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.exists() || folder.mkdirs();
    }

    public static DisplayMetrics getDisplayInfo() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static boolean saveBitmapToPNG(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveBitmapToJPG(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    private static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) return false;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void setLayoutParams(View view, int width, int height) {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public static int getCurrentSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void removeGlobalOnLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void displayImage(Activity activity, ImageView imageView, String url) {
        Glide.with(activity).load(url).into(imageView);
    }

    public static void displayImage(Activity activity, ImageView imageView, String url, IOnResourceReady listener) {
        Glide.with(activity).load(url).asBitmap().into(new ReadyTarget(imageView, listener));
    }

    public static void displayImage(Activity activity, ImageView imageView, String url, int placeholder, int error, IOnResourceReady listener) {
        Glide.with(activity).load(url).asBitmap().placeholder(placeholder).error(error).into(new ReadyTarget(imageView, listener));
    }

    /**
     * Shows the bitmap in the ImageView and then tells the listener, or tells it of the failure.
     */
    private static class ReadyTarget extends BitmapImageViewTarget {
        private final IOnResourceReady listener;

        ReadyTarget(ImageView view, IOnResourceReady listener) {
            super(view);
            this.listener = listener;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
            super.onResourceReady(resource, animation);
            if (listener != null) listener.OnResourceReady(resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (listener != null) listener.onLoadFailed();
        }
    }
}
