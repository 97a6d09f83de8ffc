/*
 * Shows a just-saved photo with its path, a row of share buttons, two native ad slots and entry
 * points into the photo-frame and tattoo editors. onCreate binds the views, runs init (rate-dialog
 * choice plus resizing), reads the saved path from the intent, loads the thumbnail with Glide,
 * registers touch and click callbacks, and finally requests the ads. Every tap ends in onClick,
 * either directly or through OnCustomClick. The frame and tattoo flows start picker activities
 * whose results come back to onActivityResult. That method may show an interstitial, then opens
 * PhotoEditorActivity and finishes this screen; the two ad keys are released in onDestroy.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.RequestCode;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.Share;
import com.telletra.PhotoCollage.PhotoFrame.ui.dialog.DialogRateApp;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.libsticker.enums.SortTabIcon;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import java.io.File;
import java.lang.reflect.Method;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilLib;

/**
 * Implements both listener types because the three text buttons use plain click listeners while
 * the other views are wired through UtilLib touch wrappers; OnCustomClick forwards to onClick so
 * both paths share one switch.
 */
public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener, OnCustomClickListener {
    private static final String TAG = "SavedPhotoActivity";
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.text_save_path)
    TextView textPhotoPath;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    @BindView(R.id.btnShareMessageDefault)
    FrameLayout btnShareMessageDefault;
    @BindView(R.id.btnShareMessageFacebook)
    FrameLayout btnShareMessageFacebook;
    @BindView(R.id.btnShareFacebook)
    FrameLayout btnShareFacebook;
    @BindView(R.id.btnShareGooglePlus)
    FrameLayout btnShareGooglePlus;
    @BindView(R.id.btnShareTwitter)
    FrameLayout btnShareTwitter;
    @BindView(R.id.btnShareInstagram)
    FrameLayout btnShareInstagram;
    @BindView(R.id.btnShareMessageMore)
    FrameLayout btnShareMessageMore;
    @BindView(R.id.iconShareMessageDefault)
    ImageView iconShareMessageDefault;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.line_5)
    View line_5;
    @BindView(R.id.iconWallpaper)
    ImageView iconWallpaper;
    @BindView(R.id.iconPhotoFrameSave)
    ImageView iconPhotoFrameSave;
    @BindView(R.id.iconTattooDesignSave)
    ImageView iconTattooDesignSave;
    @BindView(R.id.btnSetLiveWallpaper)
    TextView btnSetLiveWallpaper;
    @BindView(R.id.btnTryItOutPhotoFrame)
    TextView btnTryItOutPhotoFrame;
    @BindView(R.id.btnTryItOutTattooDesign)
    TextView btnTryItOutTattooDesign;
    @BindView(R.id.layoutPhotoRecommended)
    LinearLayout layoutPhotoRecommended;
    @BindView(R.id.layoutAdRecommendedSave)
    LinearLayout layoutAdRecommendedSave;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.mainViewSavePhoto)
    LinearLayout mainViewSavePhoto;
    @BindView(R.id.layoutAd)
    LinearLayout mLayoutAd;
    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;
    @BindView(R.id.view_shadow_top_common)
    View viewShadowTop;

    @BindView(R.id.layoutHorizontalButtonShare)
    HorizontalScrollView layoutHorizontalButtonShare;
    @BindView(R.id.line)
    View line;
    private String mPhotoSavedPath;
    private Share share;
    private static final int FOOTER_ORIGIN_HEIGHT = 133;
    private static final int ICON_ORIGIN_HEIGHT = 117;
    private static final int ICON_ORIGIN_WIDTH = 139;

    private String fullPathSave = "";

    /**
     * Each key is the construction time in milliseconds with a suffix of 1 or 2, so the two keys
     * differ even when built in the same millisecond; AdManager uses them to tell the two native
     * ads apart, and onDestroy frees both.
     */
    public final String keyManagerAd1 = System.currentTimeMillis() + "1";
    public final String keyManagerAd2 = System.currentTimeMillis() + "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must finish before
        // init, because init and resizeAll touch the bound views.
        setContentView(R.layout.activity_saved_photo);
        ButterKnife.bind(this);
        textTitle.setText(R.string.text_title_save_share);
        init();
        // The extra is required: without it mPhotoSavedPath is null and the replace call below
        // throws a NullPointerException.
        mPhotoSavedPath = getIntent().getStringExtra(AppConst.BUNDLE_KEY_PHOTO_SAVED_PATH);
        fullPathSave = "file:///" + mPhotoSavedPath;
        share = new Share();
        // The change is for display only and removes every "mnt/" occurrence, e.g.
        // "/mnt/sdcard/a.jpg" is shown as "/sdcard/a.jpg"; all file operations keep the unmodified
        // path.
        String path = mPhotoSavedPath.replace("mnt/", "");
        String s = String.format(getString(R.string.title_path), path);
        textPhotoPath.setText(s);

        showPhoto();
        // UtilLib registers this activity as the touch callback, and its OnCustomClick then calls
        // onClick with the touched view.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnHome, this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(layoutPhotoRecommended, this);

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareFacebook, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareInstagram, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareMessageDefault, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareGooglePlus, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareMessageFacebook, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareMessageMore, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnShareTwitter, this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imagePhotoSaved, this);

        // These three buttons use an ordinary OnClickListener rather than the UtilLib wrapper, but
        // they reach the same onClick switch.
        btnSetLiveWallpaper.setOnClickListener(this);
        btnTryItOutTattooDesign.setOnClickListener(this);
        btnTryItOutPhotoFrame.setOnClickListener(this);

        // Ads are requested last, after resizeAll has given both ad containers their initial
        // sizes.
        loadAdvanced();
    }

    /**
     * Requests two native ads, each offered with an AdMob view and a Facebook view built by
     * CustomLayoutAdvanced, one into mLayoutAd and one into layoutAdRecommendedSave, each under
     * its own key. Load failure and close are ignored, so a container that gets no ad keeps the
     * size set earlier.
     */
    private void loadAdvanced() {
        final AdSizeAdvanced adSizeAdvanced = AdSizeAdvanced.HEIGHT_300DP;
        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAd, CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(this),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(this)
                , adSizeAdvanced, new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // Resize height of mLayoutAd
                        int heightAds = (int) ExtraUtils.convertDpToPixel(adSizeAdvanced.getValue(), SavedPhotoActivity.this);
                        // The cast requires mLayoutAd's parent to be a LinearLayout; any other
                        // parent type throws a ClassCastException here.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutAd.getLayoutParams();
                        layoutParams.height = heightAds;
                        mLayoutAd.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAd1);


        AdManager.getInstance().createAdvancedAndAddView(this, layoutAdRecommendedSave, CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(this),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(this)
                , adSizeAdvanced, new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // Resize height of layoutPhotoRecommended
                        layoutPhotoRecommended.setOnTouchListener(null);
                        int heightAds = (int) ExtraUtils.convertDpToPixel(adSizeAdvanced.getValue(), SavedPhotoActivity.this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPhotoRecommended.getLayoutParams();
                        layoutParams.height = heightAds;
                        layoutPhotoRecommended.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAd2);
    }

    /**
     * The first-show flag defaults to true, so the first visit always shows the rate dialog and
     * then clears the flag, whether or not the user rates. On later visits the dialog appears only
     * when the random index is 0 and the app has not been marked as rated.
     */
    private void init() {
        if (getFirstShowCached()) {
            showRateAppDialog();
            setFirstShowRateCached();
        } else {
            int random = UtilLib.getInstance().getRandomIndex(0, 2);
            if (random == 0) {
                if (!getRateCached()) {
                    showRateAppDialog();
                }
            }
        }
        resizeAll();
        imagePhotoSaved.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    }

    /**
     * Sizes views relative to SCREEN.width. The saved-photo thumbnail is a square 30% of the
     * screen width; on a 1080 px screen that is 324 by 324 px.
     */
    private void resizeAll() {

        // Resize buttons Share
        float width = SCREEN.width / 100f * 30;
        imagePhotoSaved.getLayoutParams().width = (int) width;
        imagePhotoSaved.getLayoutParams().height = (int) width;

        // The share row's width is only known after layout, so the buttons are sized in a
        // global-layout callback. The callback removes itself after the first pass, so later
        // layouts do not resize the buttons again.
        layoutHorizontalButtonShare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float width = layoutHorizontalButtonShare.getWidth();
                L.e(TAG, "width = " + width);
                // Each button is the scroll view's width divided by 4.5, and each icon is 80% of
                // that. For a width of 1000 px that gives 222 px buttons and 177 px icons.
                float widthButton = width / 4.5f;

                // A single LayoutParams object, taken from btnShareFacebook, is assigned to all
                // seven buttons, and another single one to all seven icons. Editing either object
                // later changes every view that shares it. The casts also require LinearLayout
                // parents for the buttons and FrameLayout parents for the icons.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnShareFacebook.getLayoutParams();

                layoutParams.width = (int) widthButton;
                layoutParams.height = (int) widthButton;
                btnShareTwitter.setLayoutParams(layoutParams);
                btnShareFacebook.setLayoutParams(layoutParams);
                btnShareInstagram.setLayoutParams(layoutParams);
                btnShareMessageDefault.setLayoutParams(layoutParams);
                btnShareGooglePlus.setLayoutParams(layoutParams);
                btnShareMessageFacebook.setLayoutParams(layoutParams);
                btnShareMessageMore.setLayoutParams(layoutParams);
                widthButton = widthButton / 100f * 80f;
                FrameLayout.LayoutParams layoutParamsIcon = (FrameLayout.LayoutParams) iconShareFacebook.getLayoutParams();
                layoutParamsIcon.width = (int) (widthButton);
                layoutParamsIcon.height = (int) (widthButton);
                iconShareTwitter.setLayoutParams(layoutParamsIcon);
                iconShareFacebook.setLayoutParams(layoutParamsIcon);
                iconShareInstagram.setLayoutParams(layoutParamsIcon);
                iconShareMessageDefault.setLayoutParams(layoutParamsIcon);
                iconShareGooglePlus.setLayoutParams(layoutParamsIcon);
                iconShareMessageFacebook.setLayoutParams(layoutParamsIcon);
                iconShareMessageMore.setLayoutParams(layoutParamsIcon);
                L.e(TAG, "widthButton = " + widthButton);
                ExtraUtils.removeGlobalOnLayoutListener(layoutHorizontalButtonShare, this);

            }
        });


        resizeLine();

        // Scales a 496-unit design height by the ratio of the real screen width to
        // AppConst.SCREEN_ORIGIN_WIDTH. For example, a screen exactly the design width gets 496
        // px.
        float height = (SCREEN.width * 496) / AppConst.SCREEN_ORIGIN_WIDTH;
        layoutPhotoRecommended.getLayoutParams().height = (int) height;

        // Both the wallpaper and photo-frame icons take 20% of the screen width, with a height
        // that keeps the wallpaper drawable's aspect ratio. Each ImageView must already have a
        // drawable, or getDrawable returns null and this throws.
        width = SCREEN.width / 100f * 20f;
        height = width * iconWallpaper.getDrawable().getIntrinsicHeight() / iconWallpaper.getDrawable().getIntrinsicWidth();
        iconWallpaper.getLayoutParams().width = (int) width;
        iconWallpaper.getLayoutParams().height = (int) height;
        iconPhotoFrameSave.getLayoutParams().width = (int) width;
        iconPhotoFrameSave.getLayoutParams().height = (int) height;
        // The tattoo icon is wider, at 33% of the screen width, with its height taken from its own
        // drawable's aspect ratio.
        width = SCREEN.width / 100f * 33f;
        height = width * iconTattooDesignSave.getDrawable().getIntrinsicHeight() / iconTattooDesignSave.getDrawable().getIntrinsicWidth();
        iconTattooDesignSave.getLayoutParams().width = (int) width;
        iconTattooDesignSave.getLayoutParams().height = (int) height;
    }

    /**
     * Every divider gets the same height: 20 design units scaled by SCREEN.width over
     * AppConst.SCREEN_ORIGIN_WIDTH, as in resizeAll.
     */
    private void resizeLine() {
        float height = SCREEN.width * 20f / AppConst.SCREEN_ORIGIN_WIDTH;

        line.getLayoutParams().height = (int) height;
        line_1.getLayoutParams().height = (int) height;
        line_2.getLayoutParams().height = (int) height;
        line_3.getLayoutParams().height = (int) height;
        line_4.getLayoutParams().height = (int) height;
        line_5.getLayoutParams().height = (int) height;
    }

    /**
     * Loads the raw file path into the thumbnail, showing the placeholder while loading and fading
     * the image in. DiskCacheStrategy.SOURCE has Glide cache the original source data.
     */
    private void showPhoto() {
        Glide.with(this).load(mPhotoSavedPath).placeholder(R.drawable.mylibsutil_bg_null)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(R.anim.fade_in).into(imagePhotoSaved);
    }

    /**
     * The text is the store base link followed by the package name. It is prefixed with the
     * Vietnamese share message when AppUtils.isLocaleVn is true, and with the default message
     * otherwise, then passed to UtilLib with the raw image path and the app name.
     */
    private void shareImage() {
        String msg = AppConst.BASE_GOOGLE_PLAY + getPackageName();
        if (AppUtils.isLocaleVn()) {
            msg = AppConst.MESSAGE_SHARE_VI + msg;
        } else {
            msg = AppConst.MESSAGE_SHARE + msg;
        }
        UtilLib.getInstance().shareImageAndText(this,
                mPhotoSavedPath,
                getString(R.string.app_name),
                msg
        );
    }

    private void setPhotoWallpaper() {
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ACTION_ATTACH_DATA with an image MIME type lets the user pick, through the chooser, an
        // app that uses the image, for example as a wallpaper.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(new File(mPhotoSavedPath)), "image/*");
        intent.putExtra("jpg", "image/*");

        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    /**
     * Dispatches on view id. The app-specific share buttons get fullPathSave, while the generic
     * share, wallpaper and viewer actions use the raw path. Ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnHome:
                gotoHome();
                break;
            case R.id.btnSetLiveWallpaper:
                setPhotoWallpaper();
                break;
            case R.id.btnShareFacebook:
                share.shareFacebook(this, fullPathSave);
                break;
            case R.id.btnShareGooglePlus:
                share.shareGooglePlus(this, fullPathSave);
                break;
            case R.id.btnShareInstagram:
                share.shareInstagram(this, fullPathSave);
                break;
            case R.id.btnShareMessageDefault:
                share.shareSMS(this, fullPathSave);
                break;
            case R.id.btnShareMessageFacebook:
                share.shareMessages(this, fullPathSave);
                break;
            case R.id.btnShareMessageMore:
                shareImage();
                break;
            case R.id.btnShareTwitter:
                share.shareTwitter(this, fullPathSave);
                break;
            // Reached only while layoutPhotoRecommended still has its touch listener; loadAdvanced
            // removes that listener once the recommended-slot ad loads.
            case R.id.layoutPhotoRecommended:
                UtilLib.getInstance().showDetailApp(this, AppConst.NAME_STORE_VIDEO_MAKER_SAVE);
                break;
            case R.id.btnTryItOutPhotoFrame:
                Intent intent = new Intent(this, PhotoFrameActivity.class);
                // Its result comes back to onActivityResult under PHOTO_FRAMES_SCREEN carrying the
                // frame path and the selected PhotoFrames.
                intent.putExtra(PhotoFrameActivity.MENU_GO_PHOTO_FRAME, false);
                startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
                break;
            case R.id.btnTryItOutTattooDesign:
                Intent mIntent = new Intent(this, PickImageExtendsActivity.class);
                // Passes the photo selection limits and action 1 to the picker; its result returns
                // under PICK_IMAGE with the chosen path in KEY_PATH_IMAGE_RESULT.
                mIntent.putExtra("KEY_LIMIT_MAX_IMAGE", AppConst.MAX_SIZE_SELECT_PHOTO);
                mIntent.putExtra("KEY_LIMIT_MIN_IMAGE", AppConst.MIN_SIZE_SELECT_PHOTO);
                mIntent.putExtra("KEY_ACTION", 1);
                startActivityForResult(mIntent, RequestCode.PICK_IMAGE);
                break;
            case R.id.image_photo_saved:
                showImage(mPhotoSavedPath);
                break;
        }
    }

    private void showImage(String url) {
        share.disableExposure();
        Uri uri = Uri.fromFile(new File(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setDataAndType(uri, "image/jpeg");
        startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so MenuActivity becomes its only
     * activity; finish also closes this screen.
     */
    private void gotoHome() {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * The listener handed to DialogRateApp records that the user rated, which stops the random
     * re-showing in init.
     */
    private void showRateAppDialog() {
        DialogRateApp dialogRateApp = new DialogRateApp(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRateCached();
            }
        });
        dialogRateApp.show();
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        onClick(v);
    }

    /**
     * Stored under SHARE_PREFS_RATE_APP; getRateCached reads it with a default of false, so
     * nothing counts as rated until this runs.
     */
    private void setRateCached() {
        SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_RATE_APP, true);
    }

    private boolean getRateCached() {
        return SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_RATE_APP, false);
    }

    /**
     * Clears SHARE_PREFS_FIRST_SHOW_RATE, which getFirstShowCached reads with a default of true,
     * so only the very first visit takes init's first-show branch.
     */
    private void setFirstShowRateCached() {
        SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_FIRST_SHOW_RATE, false);
    }

    private boolean getFirstShowCached() {
        return SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_FIRST_SHOW_RATE, true);
    }

    /**
     * Resets the stored sticker page index to 0 just before control passes to the photo editor.
     */
    private void resetIndexStickerPage() {
        SharePrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Both branches ignore resultCode and act only when data is non-null. When the random index is
     * 0, the window is made untouchable while an interstitial runs, and the editor is opened from
     * OnCloseAds, after which touches are re-enabled. Otherwise the editor opens at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PHOTO_FRAMES_SCREEN comes from btnTryItOutPhotoFrame; a null result, as on cancel, leaves the
        // user on this screen.
        if (requestCode == RequestCode.PHOTO_FRAMES_SCREEN && data != null) {
            final String pathFileFrame = data.getStringExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_PATH);
            final PhotoFrames photoCategorySelected = (PhotoFrames) data.getSerializableExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED);

            // This draws from (0, 1), while init draws from (0, 2); in both places only an index
            // of 0 triggers the optional step.
            int random = UtilLib.getInstance().getRandomIndex(0, 1);
            if (random == 0) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                    @Override
                    public void OnLoaded() {

                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {
                        goToPhotoEditorPhotoFrame(pathFileFrame, photoCategorySelected);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                });
            } else {
                goToPhotoEditorPhotoFrame(pathFileFrame, photoCategorySelected);
            }

        } else if (requestCode == RequestCode.PICK_IMAGE && data != null) {
            // Relies on the picker returning extras with a KEY_PATH_IMAGE_RESULT string; if
            // getExtras returns null, this line throws.
            final String pathFile = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");

            int random = UtilLib.getInstance().getRandomIndex(0, 1);
            if (random == 0) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                AdManager.getInstance().showInterstitialAd(new OnAdsListener() {
                    @Override
                    public void OnLoaded() {

                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {
                        gotoPhotoEditorTattoo(pathFile);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                });
            } else {
                gotoPhotoEditorTattoo(pathFile);
            }

        }
    }

    /**
     * Opens PhotoEditorActivity in photo-editor mode with tab sorting on and the tattoo tab first.
     * It then resets the sticker page and finishes, so Back from the editor does not return here.
     */
    private void gotoPhotoEditorTattoo(String pathFile) {
        Intent mIntent = new Intent(this, PhotoEditorActivity.class);
        mIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_EDITOR, pathFile);
        mIntent.putExtra(AppConst.BUNDLE_KEY_TYPE_PHOTO_EDITOR, TypePhotoEditor.PHOTO_EDITOR);
        mIntent.putExtra("IS_SORT_TAB", true);
        mIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", SortTabIcon.TATTOO);
        startActivity(mIntent);
        resetIndexStickerPage();
        finish();
    }

    /**
     * Opens PhotoEditorActivity in photo-frame mode with the chosen frame path and PhotoFrames
     * object, with tab sorting off and no preferred first tab. It then resets the sticker page and
     * finishes this screen.
     */
    private void goToPhotoEditorPhotoFrame(String pathFileFrame, PhotoFrames photoCategorySelected) {
        Intent mIntent = new Intent(this, PhotoEditorActivity.class);
        mIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_FRAME, pathFileFrame);
        mIntent.putExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED, photoCategorySelected);
        mIntent.putExtra(AppConst.BUNDLE_KEY_TYPE_PHOTO_EDITOR, TypePhotoEditor.PHOTO_FRAME);
        mIntent.putExtra("IS_SORT_TAB", false);
        mIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", SortTabIcon.NONE);
        startActivity(mIntent);
        resetIndexStickerPage();
        finish();
    }

    /**
     * Releases both native ads through the keys used when they were created in loadAdvanced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy(keyManagerAd1);
        AdManager.getInstance().destroy(keyManagerAd2);
    }


}
