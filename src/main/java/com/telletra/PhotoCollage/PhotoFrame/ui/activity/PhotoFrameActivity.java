/*
 * Shows a two-page picker (categories on page 0, the frames of the chosen category on page 1) and
 * returns the chosen frame image's saved path to the caller. Frame data is a JSON copy of the web
 * service reply kept in shared preferences. When that copy is empty it is fetched from the
 * network. When it exists, a Remote Config counter decides whether to refetch or reuse it, with a
 * timeout that falls back to the cache. The pages report clicks through onPassDataToActivity. A
 * category click stores the category and moves to page 1. A frame click checks write-storage
 * permission, downloads the image with Glide, saves it as PNG and finishes with RESULT_OK.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.Data;
import com.bazooka.networklibs.core.model.PhotoFrames;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.FirebaseConstants;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.NonSwipeableViewPager;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.Redirect;
import com.telletra.PhotoCollage.PhotoFrame.ui.fragment.FrameCategoryFragment;
import com.telletra.PhotoCollage.PhotoFrame.ui.fragment.ListFrameFragment;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.ICommunicateActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoFrameActivity extends BaseActivity implements ICommunicateActivity {

    /**
     * Keys built from the creation time plus a different suffix, so the two differ even when
     * created in the same millisecond; onDestroy passes both to the ad manager to release whatever
     * was registered under them.
     */
    public final String keyManagerAdCategoryFrame = System.currentTimeMillis() + "1";
    public final String keyManagerAdListFrame = System.currentTimeMillis() + "2";
    public static final String MENU_GO_PHOTO_FRAME = "MENU_GO_PHOTO_FRAME";
    private static final String TAG = "PhotoFrameActivity";
    /**
     * Fixed page count for the adapter: index 0 is the category list, index 1 the frames of the
     * selected category.
     */
    private static final int MAX_PAGE = 2;
    /**
     * Request code that onRequestPermissionsResult matches to resume a frame download.
     */
    private static final int REQUEST_WRITE_STORAGE = 1212;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.view_shadow_top_common)
    View viewShadow;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;
    /**
     * Category list from the last network reply or from the parsed cache; the adapter hands it to
     * the category page.
     */
    private List<PhotoFrames> arrData;
    /**
     * Raw JSON read from preferences; an empty string means nothing has been cached yet.
     */
    private String mJsonCached;
    private PhotoFrames mPhotoFrameSelected;
    private PhotoFrames mPhotoCategorySelected;
    /**
     * Index of the clicked frame inside its category; it goes into the download URL, the save path
     * and the category object returned to the caller.
     */
    private int mPhotoFramePosition;
    /**
     * False means leaving this screen must restart the menu; stays true when the intent has no
     * extras or no such key.
     */
    private boolean isMenuGoPhotoFrame = true;

    /**
     * Shared between the Remote Config callback and the timeout runnable so that only whichever
     * finishes first loads data; checkFirebase resets both before each race.
     */
    private boolean timeout = false;
    private boolean isCompleted = false;

    // INITIAL FIREBASE
    private TimeoutUtils timeoutUtils;
    private FirebaseUtils firebaseUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        ButterKnife.bind(this);

        L.e(TAG, "");

        L.e(TAG, "keyManagerAdCategoryFrame = " + keyManagerAdCategoryFrame);
        L.e(TAG, "keyManagerAdListFrame = " + keyManagerAdListFrame);

        L.e(TAG, "");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isMenuGoPhotoFrame = bundle.getBoolean(MENU_GO_PHOTO_FRAME, true);
        }

        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);

        setPageTitle(getString(R.string.text_title_photo_frames));
        btnHome.setVisibility(View.GONE);

        // The back button routes through onBackPressed so it gets the same page-0 versus page-1
        // handling as the system back key.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onBackPressed();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Title follows the page: fixed text on page 0, the selected category's name on
                // page 1; with no category selected the previous title is kept.
                if (position == 0) {
                    setPageTitle(getString(R.string.text_title_photo_frames));
                } else {
                    if (mPhotoCategorySelected != null) {
                        setPageTitle(mPhotoCategorySelected.getName());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadPhotoFrames();
    }

    /**
     * Picks the first data source. Empty cache with network: reset the counter and fetch. Empty
     * cache without network: toast and close. Cached data: let checkFirebase decide whether it is
     * stale.
     */
    private void loadPhotoFrames() {
        mJsonCached = getFrameDataFromCached();

        if (TextUtils.isEmpty(mJsonCached)) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                // Stores 1, the same value getLastCached falls back to, as the counter belonging
                // to the data about to be fetched.
                cachedReloadFrame(1);
                getListCategoryFrames();
            } else {
                T.show(R.string.message_not_connect_network);
                finish();
            }
        } else {
            checkFirebase();
        }
    }

    /**
     * Remote Config counter value that the cached JSON corresponds to; 1 when nothing has been
     * stored.
     */
    private int getLastCached() {
        return SharePrefUtils.getInt(AppConst.SHARF_RELOAD_PHOTO_FRAME, 1);
    }

    private void cachedReloadFrame(int count) {
        SharePrefUtils.putInt(AppConst.SHARF_RELOAD_PHOTO_FRAME, count);
    }

    /**
     * Races a Remote Config fetch against a TimeoutUtils delay. If the fetch finishes first, the
     * remote counter is compared with the stored one. A different value (stored 3, remote 4) saves
     * 4 and refetches the frames, while an equal value or a failed fetch uses the cache. If the
     * delay fires first, timeout is set, so the late fetch callback does nothing and the cache is
     * used.
     */
    private void checkFirebase() {
        timeout = false;
        isCompleted = false;
        final int lastCached = getLastCached();

        L.d(TAG, "LAST CHANGED: " + lastCached);
        final FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());
        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) throws NumberFormatException {
                        if (!timeout) {
                            isCompleted = true;
                            // Activating before reading makes getLong return the value just
                            // fetched instead of the previously active one.
                            frc.activateFetched();

                            if (task.isSuccessful()) {
                                // The long is narrowed to int to compare with the int stored in
                                // preferences.
                                int timesChanged = (int) frc.getLong(FirebaseConstants.FBASE_PHOTO_FRAME);
                                L.d(TAG, "TIMES CHANGED: " + timesChanged);
                                if (timesChanged != lastCached) {
                                    L.d(TAG, ">> REQUEST NEW...");
                                    // The new counter is saved before the request; if the request
                                    // then fails, onFailed still falls back to the old cached
                                    // JSON.
                                    cachedReloadFrame(timesChanged);
                                    getListCategoryFrames();
                                } else {
                                    loadDataFromCache();
                                }
                            } else {
                                L.d(TAG, "Task UNSUCCESSFUL: ");
                                loadDataFromCache();
                            }
                        }
                    }
                });

        // onBackPressed cancels this delay through removeDelay, so it cannot load data after the
        // user has left.
        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");
                    loadDataFromCache();
                } else {
                    timeout = false;
                }
            }
        });
    }

    /**
     * Fallback used by the Remote Config result and by the timeout. It re-reads preferences and,
     * when they are empty, goes to the network or closes the screen just as loadPhotoFrames does.
     */
    private void loadDataFromCache() {
        mJsonCached = getFrameDataFromCached();
        if (TextUtils.isEmpty(mJsonCached)) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                getListCategoryFrames();
            } else {
                T.show(R.string.message_not_connect_network);
                finish();
            }
        } else {
            L.d(TAG, "LOAD [PHOTO FRAMES] FROM CACHED");
            // The cached string was produced by Gson from the same Data type in
            // getListCategoryFrames, so it parses back into that type.
            Data cachedData = new Gson().fromJson(mJsonCached, Data.class);
            arrData = cachedData.getListPhotoFrames();
            setFramesAdapter();
        }
    }

    private void setPageTitle(String title) {
        textTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // Cancel the pending timeout first so its runnable cannot rebuild the pager while the
        // screen is closing; on page 1 back only returns to page 0.
        if (timeoutUtils != null) timeoutUtils.removeDelay();
        if (mViewPager.getCurrentItem() == 0) {
            setResult(RESULT_CANCELED);
            gotoHome();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    private void gotoHome() {
        // When the caller was not the menu, the menu is started as a fresh task that clears the
        // back stack before this screen finishes.
        if (!isMenuGoPhotoFrame) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    private void cacheFramesData(String json) {
        SharePrefUtils.putString(AppConst.SHARF_CACHE_FRAMES, json);
    }

    private String getFrameDataFromCached() {
        return SharePrefUtils.getString(AppConst.SHARF_CACHE_FRAMES, "");
    }

    /**
     * Shows a loading indicator and requests the frame list for the lowercased current locale. On
     * success, it stores the list, serializes the whole Data reply into preferences and builds the
     * pager. On failure, it falls back to any cached JSON, or shows a toast and closes.
     */
    private void getListCategoryFrames() {
        L.d(TAG, "getListCategoryFrames STARTING...");
        UtilLib.getInstance().showLoading(this);
        getWebService().getListPhotoFrames("App/PhotoEditor/PhotoFrames/PhotoCollagePhotoEditor_Facebook_TELLETRA_PhotoFrames.php", AppUtils.getCurrentLocale().toLowerCase()).enqueue(new NetworkCallback<NetResponse<Data>>() {
            @Override
            public void onSuccess(NetResponse<Data> response) {
                UtilLib.getInstance().hideLoading();
                Data data = response.getData();
                arrData = data.getListPhotoFrames();

                Gson gson = new Gson();
                String json = gson.toJson(data);
                cacheFramesData(json);
                setFramesAdapter();
            }

            @Override
            public void onFailed(NetworkError error) {
                L.d(TAG, "getListCategoryFrames failed > " + error.getMessage());
                UtilLib.getInstance().hideLoading();
                mJsonCached = getFrameDataFromCached();
                if (!TextUtils.isEmpty(mJsonCached)) {
                    L.d(TAG, "LOAD PHOTO FRAMES FROM CACHED");
                    Data cachedData = new Gson().fromJson(mJsonCached, Data.class);
                    arrData = cachedData.getListPhotoFrames();
                    setFramesAdapter();
                } else {
                    T.show(R.string.message_not_connect_network);
                    PhotoFrameActivity.this.finish();
                }
            }
        });
    }

    /**
     * With a null or empty list no adapter is set, so the pager stays without pages.
     */
    private void setFramesAdapter() {
        if (arrData != null && !arrData.isEmpty()) {
            FragmentPagerAdapter adapter = new ListCategoryFrameAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
        }
    }

    private void nextToListFrame() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Sets the frame position on the selected category before putting it in the result, so the
     * caller receives both the saved file path and which frame of which category it was.
     */
    private void finishActivityAndReturn(String path) {
        Intent intent = new Intent();
        intent.putExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_PATH, path);

        mPhotoCategorySelected.setPhotoFramePosition(mPhotoFramePosition);
        intent.putExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED, mPhotoCategorySelected);
        setResult(RESULT_OK, intent);
        PhotoFrameActivity.this.finish();
    }

    /**
     * Creates the save folder and shows a download dialog. It builds the image URL from the
     * category folder and frame position; Locale.US keeps the digits ASCII. Glide loads it as a
     * bitmap, which is written as PNG to a path formatted the same way. A successful save finishes
     * with the result; a failed save or load shows a network or save-error toast depending on
     * connectivity.
     */
    private void savePhotoFrameToTemp(final PhotoFrames itemToSave, final int position) {
        ExtraUtils.createFolder(AppConst.ROOT_SAVE_FRAMES);

        UtilLib.getInstance().showLoadingWithMessage(this, getString(R.string.message_download));

        String urlImage = String.format(Locale.US, AppConst.ULR_PHOTO_FRAME_IMAGE,
                itemToSave.getFolder(), position);

        Glide.with(this)
                .load(urlImage)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        UtilLib.getInstance().hideLoading();
                        String targetPath = String.format(Locale.getDefault(), AppConst.SAVE_PHOTO_FRAMES_PATH, itemToSave.getFolder(), position);
                        if (ExtraUtils.saveBitmapToPNG(resource, targetPath)) {
                            finishActivityAndReturn(targetPath);
                        } else {
                            if (!UtilLib.getInstance().haveNetworkConnection(getBaseContext())) {
                                T.show(R.string.message_not_connect_network);
                            } else {
                                T.show(R.string.error_save_image);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        UtilLib.getInstance().hideLoading();
                        if (!UtilLib.getInstance().haveNetworkConnection(getBaseContext())) {
                            T.show(R.string.message_not_connect_network);
                        } else {
                            T.show(R.string.error_save_image);
                        }
                    }

                    // Clearing the request also hides the dialog so it does not stay on screen.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        UtilLib.getInstance().hideLoading();
                    }
                });
    }

    @Override
    public void onPassDataToActivity(Redirect redirect, Object data, int position) {
        if (data instanceof PhotoFrames) {
            switch (redirect) {
                case FRAME_CATEGORY_CLICK:
                    mPhotoCategorySelected = ((PhotoFrames) data);
                    nextToListFrame();
                    break;

                case PHOTO_FRAME_ITEM_CLICK:
                    mPhotoFrameSelected = ((PhotoFrames) data);
                    mPhotoFramePosition = position;
                    L.e(TAG, "mPhotoFramePosition = " + mPhotoFramePosition);

                    // When permission is missing a request is started instead, and
                    // onRequestPermissionsResult resumes the download from the stored frame and
                    // position.
                    if (isPermissionAllow(REQUEST_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        savePhotoFrameToTemp(mPhotoFrameSelected, mPhotoFramePosition);
                    }
                    break;
            }
        }
    }

    @Override
    public Object getDataFromActivity() {
        return mPhotoCategorySelected;
    }

    /**
     * Returns true only if already granted; otherwise it starts the system request and returns
     * false at once.
     */
    boolean isPermissionAllow(int requestCode, String permission) {
        if (AppUtils.isPermissionAllow(this, permission)) {
            return true;
        } else {
            AppUtils.requestPermission(this, permission, requestCode);
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                savePhotoFrameToTemp(mPhotoFrameSelected, mPhotoFramePosition);
            } else {
                // After the user has chosen not to be asked again, the rationale check returns
                // false and only the settings screen can grant the permission.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openAppSettings();
                } else {
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE);
                }
            }
        }
    }

    private void showDenyDialog(final String permission, final int requestCode) {
        // The positive button re-requests with the same code, so the answer comes back to
        // onRequestPermissionsResult.
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            }
        }, null);
    }

    private void openAppSettings() {
        // The positive button opens this app's system settings page; the negative action is null.
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(PhotoFrameActivity.this, getPackageName());
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads registered under these keys are released when the screen is destroyed.
        AdManager.getInstance().destroy(keyManagerAdCategoryFrame);
        AdManager.getInstance().destroy(keyManagerAdListFrame);
    }

    /**
     * Creates each page's fragment on demand. Page 0 receives the category list and this activity
     * as context and listener. Page 1 receives no list; the selected category is reachable through
     * getDataFromActivity.
     */
    private class ListCategoryFrameAdapter extends FragmentPagerAdapter {
        public ListCategoryFrameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0
                    ? FrameCategoryFragment.newInstance(PhotoFrameActivity.this, arrData, PhotoFrameActivity.this)
                    : ListFrameFragment.newInstance(PhotoFrameActivity.this, PhotoFrameActivity.this);
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }
}
