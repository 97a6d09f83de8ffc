/*
 * Shows the image files from a fixed storage folder in a grid and opens a detail screen for the
 * one tapped. On creation it binds views, then checks read-storage permission: it either loads the
 * photos at once or asks for the permission, and the answer comes back through
 * onRequestPermissionsResult to the same load or to a dialog. Loading lists the matching files on
 * a background thread, reverses their order and gives them to the grid adapter on the UI thread;
 * if the folder is missing or holds no match, the activity closes. An ad is attached under a key
 * made for each instance, and that key releases the ad in onDestroy.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.adapter.GalleryAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoGalleryActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "PhotoGalleryActivity";
    /**
     * Public and static, so one value is shared by every instance; onResume reloads the grid once
     * when it is true and then clears it.
     */
    public static boolean FILE_CHANGED = false;
    /**
     * Sent with the storage permission request and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 1111;

    /**
     * The creation time in milliseconds, as text, used as this activity's key with AdManager; the
     * same key is passed to destroy in onDestroy.
     */
    public final String keyManagerAd = System.currentTimeMillis() + "";
    /**
     * The files now shown in the grid; null until the first load finds at least one file, and sent
     * whole to the detail screen.
     */
    private List<File> mPhotoFiles;

    @BindView(R.id.layoutAdMob)
    LinearLayout mLayoutAds;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    @BindView(R.id.btnBack)
    LinearLayout btnBack;

    @BindView(R.id.btnHome)
    TextView btnHome;

    @BindView(R.id.view_shadow_top_common)
    View viewShadow;

    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        // Must run before any of the bound fields below is used, or they are still null.
        ButterKnife.bind(this);

        textTitle.setText(R.string.text_title_gallery);

        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(AppConst.COLUMNS_GRID_GALLERY);

        btnHome.setVisibility(View.GONE);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onBackPressed();
            }
        });

        // With the permission already held, photos load now; otherwise loading waits for the
        // answer in onRequestPermissionsResult.
        if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            reloadPhoto();
        } else {
            requestPermission();
        }

        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds,
                CustomLayoutAdvanced.getAdMobView100dp(this),
                CustomLayoutAdvanced.getFacebookView100dp(this),
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // The ad container is given its height only once an ad has loaded: the
                        // 100dp ad size converted to pixels for this screen.
                        int heightShow = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoGalleryActivity.this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutAds.getLayoutParams();
                        layoutParams.height = heightShow;
                        mLayoutAds.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void OnLoadFail() {
                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAd);
    }

    private void requestPermission() {
        AppUtils.requestPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                REQUEST_CODE_SHOW_PHOTO);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only this activity's request code is handled; any other code does nothing.
        switch (requestCode) {
            case REQUEST_CODE_SHOW_PHOTO:
                if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    reloadPhoto();
                } else {
                    // After a denial, a false rationale means the system will not show the prompt
                    // again, so the remember dialog is shown; true means a plain denial, so the
                    // deny dialog offers to ask again.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        L.e(TAG, "Click button REMEMBER DENIED");
                        AppUtils.showRememberDialog(PhotoGalleryActivity.this);
                    } else {
                        showDenyDialog();
                        L.e(TAG, "DENIED");
                    }
                }
                break;
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's button sends the same request again, which leads back into
                        // onRequestPermissionsResult.
                        requestPermission();
                    }
                });
    }

    private void reloadPhoto() {
        // Exceptions thrown while starting the load are printed and their message shown; appending
        // "" turns a null message into the text "null".
        try {
            showListPhoto();
        } catch (Exception e) {
            e.printStackTrace();
            T.show(e.getMessage() + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(TAG, "FILE CHANGED: " + FILE_CHANGED);
        if (FILE_CHANGED) {
            reloadPhoto();
            // Cleared after the reload starts, so each change leads to a single reload.
            FILE_CHANGED = false;
        }
    }

    private void showListPhoto() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Listing files runs off the UI thread; only the adapter update is posted back
                // with runOnUiThread, because views may be touched only there.
                final File[] files = getListImageFromSDCard();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result (folder missing or not listable) and an empty array are
                        // handled alike: a message is shown and the activity finishes.
                        if (files != null && files.length > 0) {
                            // Copied into an ArrayList, which is Serializable, as gotoPhotoDetail
                            // requires when it puts the list in a Bundle.
                            mPhotoFiles = new ArrayList<File>(Arrays.asList(files));
                            GalleryAdapter adapter = new GalleryAdapter(
                                    PhotoGalleryActivity.this, mPhotoFiles);
                            gridPhoto.setAdapter(adapter);
                            L.d(TAG, "showListPhoto: DONE " + mPhotoFiles.size());
                        } else {
                            T.show(R.string.message_no_photo);
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the files in the save folder whose names end with any accepted extension, in
     * reversed listing order, or null if the folder does not exist or cannot be listed; endsWith
     * is case-sensitive, so "a.JPG" passes only if ".JPG" itself is listed.
     */
    private File[] getListImageFromSDCard() {
        File f = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        File[] listFiles = null;
        if (f.exists()) {

            listFiles = f.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    boolean result = false;
                    for (String ext : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        if (filename.endsWith(ext)) {
                            result = true;
                            break;
                        }
                    }
                    return result;
                }
            });

            // Reverse the listing order
            if (listFiles != null) {
                // Arrays.asList returns a view backed by the array, so reversing the list reverses
                // listFiles in place.
                Collections.reverse(Arrays.asList(listFiles));
            }
        }
        return listFiles;
    }

    /**
     * Bound by ButterKnife to the image_back view; it does the same as the btnBack touch handler.
     */
    @OnClick(R.id.image_back)
    public void onClick(View view) {
        this.onBackPressed();
    }

    private void gotoPhotoDetail(String imagePathSelected) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConst.BUNDLE_KEY_IMAGE_SELECTED, imagePathSelected);
        // The selected path and the whole list go together to the detail screen; the cast holds
        // because mPhotoFiles is an ArrayList.
        bundle.putSerializable(AppConst.BUNDLE_KEY_LIST_PHOTO, (Serializable) mPhotoFiles);

        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Casting to File requires GalleryAdapter.getItem to return the File at that position.
        File file = (File) adapterView.getAdapter().getItem(position);
        gotoPhotoDetail(file.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad that onCreate registered under keyManagerAd.
        AdManager.getInstance().destroy(keyManagerAd);
    }
}
