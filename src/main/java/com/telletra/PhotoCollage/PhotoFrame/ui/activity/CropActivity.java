/*
 * Lets the user crop an image given by Uri and hands the saved result back to the caller. onCreate
 * reads the Uri from the intent, shows a CropFragment in frameCrop, builds the aspect-ratio
 * buttons and starts a banner ad. Shape buttons swap in a new fragment, while the ratio and
 * free-crop buttons edit the shared mCropImageViewOptions and push it to mCurrentFragment. Apply
 * asks the fragment's crop view for the cropped bitmap asynchronously, and OnCropComplete is the
 * OnCropListener callback that receives it. Once write storage permission is held, startSavePhoto
 * writes the bitmap as a PNG and returnActivity finishes with RESULT_OK and the file path; the
 * permission callbacks re-enter that same save path when access is granted.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.RequestCode;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.crop.CropFragment;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.crop.CropImageViewOptions;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.crop.CropPreset;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.crop.OnCropListener;

import java.io.File;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.myinterface.OnCustomTouchListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * Acts as its own click listener and crop listener: touch-scale wrappers call OnCustomClick, which
 * forwards to onClick, and the crop result arrives in OnCropComplete.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener, OnCustomClickListener, OnCropListener{

    /**
     * Intent extra key under which the caller passes the image Uri to crop; onCreate reads it with
     * getParcelableExtra.
     */
    public static final String BUNDLE_KEY_URI_CROP = "BUNDLE_KEY_URI_CROP";

    /**
     * The fragment now shown in frameCrop, replaced by setMainFragmentByPreset or
     * setCurrentFragment. The rotate, apply, ratio, free-crop and banner actions all dereference
     * it, so it must be set before any of them runs.
     */
    private CropFragment mCurrentFragment;
    /**
     * One options object shared by the ratio buttons, the free-crop button and the banner
     * callback; each changes fields on it and resends the whole object, so earlier settings carry
     * over between clicks.
     */
    private CropImageViewOptions mCropImageViewOptions = new CropImageViewOptions();

    @BindView(R.id.frameCrop)
    FrameLayout frameCrop;

    @BindView(R.id.cropCancel)
    ImageView cropCancel;

    @BindView(R.id.cropApply)
    ImageView cropApply;

    @BindView(R.id.cropRec)
    ImageView cropRec;

    @BindView(R.id.cropOval)
    ImageView cropOval;

    @BindView(R.id.imageRotateCrop)
    ImageView imageRotateCrop;

    @BindView(R.id.btnCustomCrop)
    LinearLayout btnCustomCrop;

    @BindView(R.id.cropRotate)
    LinearLayout cropRotate;

    @BindView(R.id.textRotateCrop)
    TextView textRotateCrop;

    @BindView(R.id.layoutAds)
    LinearLayout layoutAds;

    @BindView(R.id.hRatio)
    HorizontalScrollView hRatio;

    @BindView(R.id.listRatio)
    LinearLayout listRatio;

    /**
     * Last bitmap handed to OnCropComplete; startSavePhoto writes this field, so it must already
     * be set when a save runs, including one resumed after a permission prompt.
     */
    private Bitmap bitmap;
    /**
     * Handle of the background job started in loadRatio, kept so onDestroy can cancel it.
     */
    private AsyncTaskLoader asyncTaskLoader;

    /**
     * Icons for the ratio buttons. Entry i pairs with defineRatio[i], and loadRatio loops over
     * this array's length, so both arrays must keep the same length and order (13 entries each).
     */
    private final int[] idRatio = {
            R.drawable.r_1_1, R.drawable.r_2_3, R.drawable.r_3_2,
            R.drawable.r_3_4, R.drawable.r_3_5, R.drawable.r_4_3,
            R.drawable.r_4_5, R.drawable.r_5_3, R.drawable.r_5_4,
            R.drawable.r_9_16, R.drawable.r_10_16, R.drawable.r_16_9,
            R.drawable.r_16_10};

    /**
     * Width and height for each ratio button, e.g. index 9 shows icon r_9_16 with the label "9 :
     * 16" and sets aspectRatio to (9, 16).
     */
    private final Point[] defineRatio = {
            new Point(1, 1), new Point(2, 3), new Point(3, 2),
            new Point(3, 4), new Point(3, 5), new Point(4, 3),
            new Point(4, 5), new Point(5, 3), new Point(5, 4),
            new Point(9, 16), new Point(10, 16), new Point(16, 9),
            new Point(16, 10)};

    /**
     * Destination of the saved PNG and the path returned to the caller; set in onCreate from
     * AppConst.TEMP_PHOTO.
     */
    private String pathFileSaveForOtherApp = "";
    /**
     * Folder that startSavePhoto creates, if absent, before each save.
     */
    private String folderTemp = "";

    private Uri mCropImageUri;
    /**
     * Key that ties this activity's ads to AdManager; the same key is passed to createBanner and
     * later to destroy in onDestroy.
     */
    private String keyManagerAd = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);

        ButterKnife.bind(this);

        final Bundle mBundle = getIntent().getExtras();
        // With no extras, finish() is requested and mCropImageUri stays null.
        if(mBundle != null){
            mCropImageUri = getIntent().getParcelableExtra(BUNDLE_KEY_URI_CROP);
        }else{
            finish();
        }

        // The fragment is created only on a first start. On recreation none is made here, so
        // mCurrentFragment stays null until setCurrentFragment assigns it.
        if(savedInstanceState == null){
            setMainFragmentByPreset(CropPreset.RECT);
        }

        loadRatio();

        // These five views get a touch-scale effect and report clicks to OnCustomClick, which
        // routes them to onClick by view id.
        UtilLib.getInstance().setOnCustomTouchViewScale(cropCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(cropApply, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(cropRec, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(cropOval, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(btnCustomCrop, this);
        // The rotate button uses raw touch events: touching down highlights the icon and text,
        // moving out or lifting restores them, and only lifting rotates the crop image by 90
        // degrees.
        UtilLib.getInstance().setOnCustomTouchView(cropRotate, new OnCustomTouchListener() {
            @Override
            public void OnCustomTouchDown(View v, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop_select);
            }

            @Override
            public void OnCustomTouchMoveOut(View v, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_un_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop);
            }

            @Override
            public void OnCustomTouchUp(View v, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_un_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop);
                mCurrentFragment.getCropView().rotateImage(90);
            }

            @Override
            public void OnCustomTouchOther(View v, MotionEvent event) {

            }
        });

        pathFileSaveForOtherApp = AppConst.TEMP_PHOTO + ".cropTmp.png";
        folderTemp = AppConst.PATH_FILE_SAVE_PHOTO + AppConst.PATH_FILE_SAVE_TEMP;

        // The banner goes into layoutAds under keyManagerAd; only its load callback does any work.
        AdManager.getInstance().createBanner(this, layoutAds, new OnAdsListener() {
            @Override
            public void OnLoaded() {
                // Once the banner loads, the current crop is set again with the shape and ratio
                // already chosen, as the ratio buttons set it.
                mCurrentFragment.setCropImageViewOptions(mCropImageViewOptions);
            }

            @Override
            public void OnLoadFail() {

            }

            @Override
            public void OnCloseAds() {

            }
        }, keyManagerAd);
    }

    /**
     * Builds one row of ratio buttons inside onDoBackGround and attaches it to listRatio only in
     * onCompleted. The anonymous object's mLinearLayout field carries the row between the two
     * steps, and the loader handle is kept so onDestroy can cancel the job.
     */
    private void loadRatio(){
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            LinearLayout mLinearLayout;
            @Override
            public void onDoBackGround(boolean isCancelled) {
                int totalRatio = idRatio.length;
                mLinearLayout = (LinearLayout) View.inflate(CropActivity.this, R.layout.layout_linearlayout_crop, null);
                for(int i = 0; i < totalRatio; i++){
                    RelativeLayout mRelativeLayout = (RelativeLayout) View.inflate(CropActivity.this, R.layout.item_ratio, null);
                    ImageView iconRatio = mRelativeLayout.findViewById(R.id.iconRatio);
                    iconRatio.setBackgroundResource(idRatio[i]);
                    TextView nameRatio = mRelativeLayout.findViewById(R.id.nameRatio);
                    Point point = defineRatio[i];
                    nameRatio.setText(point.x + " : " + point.y);

                    // The loop index is copied to a final local so that each click handler reads
                    // its own ratio.
                    final int index = i;
                    UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mRelativeLayout, new OnCustomClickListener() {
                        @Override
                        public void OnCustomClick(View v, MotionEvent event) {
                            // A click forces a fixed aspect ratio with that pair and resends the
                            // shared options to the current fragment.
                            UtilLib.getInstance().handlerDoWork(new IHandler() {
                                @Override
                                public void doWork() {
                                    Point ratio = defineRatio[index];
                                    mCropImageViewOptions.fixAspectRatio = true;
                                    mCropImageViewOptions.aspectRatio = new Pair<Integer, Integer>(ratio.x, ratio.y);
                                    mCurrentFragment.setCropImageViewOptions(mCropImageViewOptions);
                                }
                            });
                        }
                    });
                    mLinearLayout.addView(mRelativeLayout);
                }
            }

            @Override
            public void onCompleted() {
                listRatio.addView(mLinearLayout);
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                CropActivity.this.asyncTaskLoader = asyncTaskLoader;
            }
        });
    }

    /**
     * Each call builds a new fragment for the given shape with the same Uri and replaces whatever
     * frameCrop holds. mCropImageViewOptions is not passed to the new fragment here.
     */
    private void setMainFragmentByPreset(CropPreset preset) {
        final FragmentManager fragmentManager = getFragmentManager();
        mCurrentFragment = new CropFragment(this, preset, mCropImageUri);
        fragmentManager.beginTransaction().replace(R.id.frameCrop, mCurrentFragment).commit();
    }

    /**
     * Dispatches by view id. The rotate view is not handled here because it has its own touch
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cropCancel:
                onBackPressed();
                break;
            case R.id.cropApply:
                // Cropping runs asynchronously, and the result comes back through OnCropComplete
                // rather than here.
                mCurrentFragment.getCropView().getCroppedImageAsync();
                break;
            case R.id.cropRec:
                setMainFragmentByPreset(CropPreset.RECT);
                break;
            case R.id.cropOval:
                setMainFragmentByPreset(CropPreset.CIRCULAR);
                break;
            case R.id.btnCustomCrop:
                // Free crop turns off the fixed ratio but leaves the last aspectRatio value in the
                // options.
                mCropImageViewOptions.fixAspectRatio = false;
                mCurrentFragment.setCropImageViewOptions(mCropImageViewOptions);
                break;

        }
    }

    /**
     * Handles only RequestCode.SAVE_PHOTO, the storage write request. Granted: save. Denied with no
     * rationale to show (the user chose not to be asked again): point to app settings. Otherwise
     * explain and ask again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == RequestCode.SAVE_PHOTO){
            // Checks the current permission state rather than reading grantResults.
            if(AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                startSavePhoto();
            }else if(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                openAppSettings();
            }else{
                showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestCode.SAVE_PHOTO);
            }
        }
    }

    /**
     * Explains the denial. The positive button asks again with the same request code, so the
     * answer returns to onRequestPermissionsResult; the negative button does nothing, and nothing
     * is saved.
     */
    private void showDenyDialog(final String permission, final int requestCode){
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(CropActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Offers to open this app's system settings page; nothing here resumes the save when the user
     * comes back.
     */
    private void openAppSettings(){
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(CropActivity.this, getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Saves the bitmap field as a PNG inside handler work, then returns the path to the caller. If
     * the save fails, it shows an error toast and keeps the activity open.
     */
    public void startSavePhoto() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                File file = new File(folderTemp);
                // Creates the temp folder tree before writing.
                if(file.exists() == false){
                    file.mkdirs();
                }
                boolean isSave = ExtraUtils.saveBitmapToPNG(bitmap, pathFileSaveForOtherApp);
                if(isSave){
                    // When getRandomIndex(0, 3) returns 0, an interstitial is shown first and the
                    // result is returned once it closes; any other value returns the result at
                    // once.
                    if(UtilLib.getInstance().getRandomIndex(0, 3) == 0){
                        // Block touches until the interstitial is closed
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                            @Override
                            public void OnLoaded() {

                            }

                            @Override
                            public void OnLoadFail() {

                            }

                            @Override
                            public void OnCloseAds() {
                                // Returns the result, then lifts the touch block that was set
                                // before the ad.
                                returnActivity();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        });
                    }else {
                        returnActivity();
                    }
                    // Logs the path on every successful save, whether or not an ad is shown.
                    L.e("TAG", "save crop = " + pathFileSaveForOtherApp);
                }else{
                    T.show(R.string.error_save_image);
                }
            }
        });
    }

    /**
     * Hands the crop file path back under AppConst.BUNDLE_KEY_PATH_FILE_CROP with RESULT_OK and
     * closes the activity.
     */
    private void returnActivity() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_CROP, pathFileSaveForOtherApp);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        onClick(v);
    }

    @Override
    public void OnCropComplete(Bitmap bitmap) {
        this.bitmap = bitmap;
        if(bitmap != null){
            if(AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                startSavePhoto();
            }else {
                AppUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestCode.SAVE_PHOTO);
            }
        }
    }

    /**
     * Lets other code replace the fragment that the activity's actions target, for example after
     * recreation, when onCreate makes none.
     */
    public void setCurrentFragment(@SuppressWarnings("TypeMayBeWeakened") final CropFragment fragment) {
        this.mCurrentFragment = fragment;
    }

    /**
     * Replaces the shared options object that later ratio and free-crop clicks edit and resend.
     */
    public void setCurrentOptions(@SuppressWarnings("TypeMayBeWeakened") final CropImageViewOptions options) {
        this.mCropImageViewOptions = options;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy(keyManagerAd);
        if(asyncTaskLoader != null){
            asyncTaskLoader.cancel(true);
            asyncTaskLoader = null;
        }
    }

}
