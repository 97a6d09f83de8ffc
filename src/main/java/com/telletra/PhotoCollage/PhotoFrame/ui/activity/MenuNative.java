/*
 * Runs the main menu screen of MenuActivity: it binds the menu's image buttons, sizes them to the
 * screen width, loads an ad into the menu ad area and turns taps into actions on the activity.
 * Construction goes through handler, and the order matters: ButterKnife fills the view fields
 * first, then this object is registered as the tap listener on seven buttons, sizes are computed,
 * and loadAds runs last. Taps come back through OnCustomClick, which switches on the view id and
 * calls into the shared MenuActivity for navigation, permission checks, strings and the ad key.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.BuildConfig;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.RequestCode;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class MenuNative implements View.OnClickListener, OnCustomClickListener {

    /**
     * These fields are assigned directly by MenuNative_ViewBinding during ButterKnife.bind, so
     * they must not be private.
     */
    @BindView(R.id.image_app_hot)
    ImageView btnAppHot;
    @BindView(R.id.image_photo_collage)
    ImageView btnPhotoCollage;
    @BindView(R.id.image_photo_frames)
    ImageView btnPhotoFrames;
    @BindView(R.id.image_rate_us)
    ImageView btnRate;
    @BindView(R.id.image_my_photos)
    ImageView btnMyPhotos;
    @BindView(R.id.image_share_app)
    ImageView btnShare;
    @BindView(R.id.image_more_apps)
    ImageView btnMore;
    @BindView(R.id.image_top)
    ImageView imageTop;
    @BindView(R.id.layout_menu_ads)
    LinearLayout layoutAds;
    @BindView(R.id.layoutPhoto)
    FrameLayout layoutPhoto;
    /**
     * The owning activity, used as context and as the target of every navigation call.
     */
    private MenuActivity menuActivity;

    /**
     * Each call builds a new instance and repeats binding, listener registration, sizing and ad
     * loading.
     */
    public static MenuNative handler(MenuActivity menuActivity) {
        return new MenuNative(menuActivity);
    }

    private MenuNative(MenuActivity activity) {
        this.menuActivity = activity;
        // Must run before anything below, since every bound field is null until this call fills
        // it.
        ButterKnife.bind(this, menuActivity.getWindow().getDecorView());

        // imageTop, layoutAds and layoutPhoto are not registered, so only these seven views reach
        // OnCustomClick.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnPhotoCollage, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnPhotoFrames, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnRate, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMyPhotos, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnAppHot, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnMore, this);

        // Sizes are scaled from a 720px-wide design to the screen width
        DisplayMetrics metrics = ExtraUtils.getDisplayInfo();
        int width = metrics.widthPixels;
        int widthImage = 511;
        // The top image spans the full width and its height keeps the 511 proportion: on a screen
        // exactly SCREEN_ORIGIN_WIDTH wide the height is 511, and at twice that width it is 1022.
        // Multiplying before dividing keeps integer precision.
        int heightImage = width * widthImage / AppConst.SCREEN_ORIGIN_WIDTH;
        imageTop.getLayoutParams().width = width;
        imageTop.getLayoutParams().height = heightImage;

        widthImage = metrics.widthPixels * 301 / AppConst.SCREEN_ORIGIN_WIDTH;
        // Height follows from the scaled width to keep a 301:177 shape, e.g. a scaled width of 602
        // gives 602 * 177 / 301 = 354.
        heightImage = widthImage * 177 / 301;

        btnPhotoCollage.getLayoutParams().width = widthImage;
        btnPhotoCollage.getLayoutParams().height = heightImage;

        btnPhotoFrames.getLayoutParams().width = widthImage;
        btnPhotoFrames.getLayoutParams().height = heightImage;

        btnRate.getLayoutParams().width = widthImage;
        btnRate.getLayoutParams().height = heightImage;

        btnMyPhotos.getLayoutParams().width = widthImage;
        btnMyPhotos.getLayoutParams().height = heightImage;

        widthImage = metrics.widthPixels * 170 / AppConst.SCREEN_ORIGIN_WIDTH;
        // Same scheme at 170:59 for the three smaller buttons, e.g. a scaled width of 340 gives
        // 340 * 59 / 170 = 118.
        heightImage = widthImage * 59 / 170;

        btnShare.getLayoutParams().width = widthImage;
        btnShare.getLayoutParams().height = heightImage;

        btnAppHot.getLayoutParams().width = widthImage;
        btnAppHot.getLayoutParams().height = heightImage;

        btnMore.getLayoutParams().width = widthImage;
        btnMore.getLayoutParams().height = heightImage;

        loadAds();
    }

    /**
     * Picks an advanced ad at AdSizeAdvanced.HEIGHT_300DP when AdManager reports advanced mode,
     * otherwise a banner at AdSizeBanner.HEIGHT_250DP, both placed in layoutAds with the
     * activity's keyManagerAdMain. Only a successful load changes layoutPhoto; on failure or close
     * its height stays as laid out.
     */
    private void loadAds() {
        if (AdManager.getInstance().isAdvanced()) {
            AdSizeAdvanced adSizeBanner = AdSizeAdvanced.HEIGHT_300DP;
            AdManager.getInstance().createAdvancedAndAddView(menuActivity, layoutAds,
                    CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(menuActivity),
                    CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(menuActivity),
                    adSizeBanner, new OnAdsListener() {
                        @Override
                        public void OnLoaded() {
                            // The ad size's dp value is converted to pixels for this display and
                            // truncated to int, so layoutPhoto takes the same height as the chosen
                            // ad size.
                            int height = (int) ExtraUtils.convertDpToPixel(adSizeBanner.getValue(), menuActivity);
                            // The cast requires layoutPhoto's parent to be a LinearLayout;
                            // otherwise it throws ClassCastException.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutPhoto.getLayoutParams();
                            params.height = height;
                            layoutPhoto.setLayoutParams(params);
                        }

                        @Override
                        public void OnLoadFail() {

                        }

                        @Override
                        public void OnCloseAds() {

                        }
                    }, menuActivity.keyManagerAdMain);
        } else {
            AdSizeBanner adSizeBanner = AdSizeBanner.HEIGHT_250DP;
            AdManager.getInstance().createBanner(menuActivity, layoutAds, adSizeBanner, new OnAdsListener() {
                @Override
                public void OnLoaded() {
                    int height = (int) ExtraUtils.convertDpToPixel(adSizeBanner.getValue(), menuActivity);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutPhoto.getLayoutParams();
                    params.height = height;
                    layoutPhoto.setLayoutParams(params);
                }

                @Override
                public void OnLoadFail() {

                }

                @Override
                public void OnCloseAds() {

                }
            }, menuActivity.keyManagerAdMain);
        }
    }

    public void showMenuNativeAds(boolean show) {
        // INVISIBLE rather than GONE, so the ad area keeps its space and the rest of the menu does
        // not shift.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        layoutAds.setVisibility(visibility);
    }

    /**
     * Replaces only the bottom margin and keeps the other three; the params object is changed in
     * place without setLayoutParams.
     */
    private void setMargin(ImageView img, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottom);
    }

    private void rateUs() {
        // Opens the store detail page for this app's own package id.
        UtilLib.getInstance().showDetailApp(menuActivity, BuildConfig.APPLICATION_ID);
    }

    private void getMore() {
        UtilLib.getInstance().nextMyListAppOnGooglePlay(menuActivity, AppConst.NAME_STORE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        // Dispatches on the id of the tapped view; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.image_app_hot:
                menuActivity.toggleSlideMenu();
                break;
            case R.id.image_more_apps:
                getMore();
                break;
            case R.id.image_photo_collage:
                menuActivity.nextPicListImageForPhotoCollage();
                break;
            case R.id.image_photo_frames: {
                Intent intent = new Intent(menuActivity, PhotoFrameActivity.class);
                // The result returns to MenuActivity's onActivityResult with PHOTO_FRAMES_SCREEN.
                menuActivity.startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
            }
            break;
            case R.id.image_rate_us:
                rateUs();
                break;
            case R.id.image_my_photos: {
                // REQUEST_CODE_NEXT_MY_PHOTO is the request code passed with the check; when it
                // returns false, openMyPhoto is not called from here.
                boolean isAllow = UtilLib.getInstance().isPermissionAllow(menuActivity, MenuActivity.REQUEST_CODE_NEXT_MY_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (isAllow) {
                    // Opens My Photos directly only when read-storage permission is already
                    // granted.
                    menuActivity.openMyPhoto();
                }
            }
            break;
            case R.id.image_share_app: {
                // The share link is the store base URL with this app's package id appended, and
                // both the app name and that link are passed as format arguments to
                // text_share_app.
                String link = AppConst.BASE_GOOGLE_PLAY + BuildConfig.APPLICATION_ID;
                String name = menuActivity.getString(R.string.app_name);
                String mess = menuActivity.getString(R.string.text_share_app, name, link);
                UtilLib.getInstance().showDialogShare(menuActivity, mess);
            }
        }
    }
}
