/*
 * Runs the app's start menu. It prepares the working folders, the ads, the left drawer and the
 * runtime permissions in onCreate, and it also starts the three editing flows. Photo and collage
 * picks go through pickImage to the picker screen, and a frame choice returns with its own request
 * code. onActivityResult stores what the picker returned in fields, optionally shows an
 * interstitial through showFullAd, and then calls nextPhotoEditorActivity, which reads those
 * fields and opens PhotoEditorActivity. A shared-preference flag, set on each launch, decides
 * whether an interstitial may appear after a pick. The window is made untouchable while an
 * interstitial is up and made touchable again once the next screen is started.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.BuildConfig;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.FirebaseConstants;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.RequestCode;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;
import com.libmoreutil.fragment.MoreAppFullBannerDialog;
import com.libmoreutil.fragment.MoreAppSuggestDialog;
import com.libmoreutil.menuleft.MenuLeftFull;
import com.libsticker.enums.SortTabIcon;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;

import dg.admob.AdMobAdConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Also serves as the OnCustomClickListener for the drawer's back and store buttons, which are
 * routed through OnCustomClick.
 */
public class MenuActivity extends BaseActivity implements OnCustomClickListener {
    /**
     * Permission request code for opening the saved-photo gallery; onRequestPermissionsResult
     * answers only this code.
     */
    public static final int REQUEST_CODE_NEXT_MY_PHOTO = 101;
    private final static String TAG = "MenuActivity";

    // >>>>> ARROW <<<<<
    private static final int ID_UP = 1;
    /**
     * IDs that buildQuickAction gives its popup items; the click listener receives them as
     * actionId.
     */
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    private static final int ID_INFO = 4;
    private static final int ID_ERASE = 5;
    private static final int ID_OK = 6;
    // >>>>> ARROW <<<<<

    // >>>>> VIEWS <<<<<
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    // >>>>> VIEWS <<<<<

    @BindView(R.id.layoutMenuLeft)
    LinearLayout layoutMenuLeft;

    @BindView(R.id.text_action_bar_title)
    TextView textTitleMenuLeft;
    @BindView(R.id.btnHome)
    TextView btnStoreMenuLeft;
    @BindView(R.id.btnBack)
    LinearLayout btnBackMenuLeft;
    @BindView(R.id.layoutScrollMenuLeft)
    ScrollView layoutScrollMenuLeft;
    @BindView(R.id.layoutAdMenuLeft)
    LinearLayout layoutAdMenuLeft;

    @BindView(R.id.txtMessageNetworkNotConnection)
    TextView txtMessageNetworkNotConnection;

    /**
     * Sort-tab flag and first tab passed to the editor; nextPicImageForPhotoEditor sets them,
     * while collage and frame flows force the flag to false.
     */
    private boolean mIsSortTab = false;
    private SortTabIcon mTabFirst = SortTabIcon.TATTOO;
    /**
     * Frame chosen on the frames screen, read from the PHOTO_FRAMES_SCREEN result and forwarded to
     * the editor for the frame flow.
     */
    private PhotoFrames mPhotoCategorySelected;
    /**
     * Single picked image path, filled from KEY_PATH_IMAGE_RESULT when the action was 1.
     */
    private String pathFile;
    /**
     * Frame file path returned by the frames screen, forwarded in the frame flow.
     */
    private String pathFileFrame;
    /**
     * Paths from a multi-image pick (action 0); its size also picks the collage grid style.
     */
    private ArrayList<String> pathList;
    private MoreAppSuggestDialog mDialogBack;
    private MoreAppFullBannerDialog appFullBannerDialog;

    /**
     * Per-instance keys under which AdManager tracks each ad, so onDestroy can release exactly
     * these; a creation time of 1000 ms would give "10001", "10002" and "10003".
     */
    public final String keyManagerAdMenuLeft = System.currentTimeMillis() + "1";
    public final String keyManagerAdMain = System.currentTimeMillis() + "2";
    public final String keyManagerAdMain2 = System.currentTimeMillis() + "3";

    /**
     * Listener for the back dialog: onExit closes the activity, and onCancel dismisses the dialog
     * only if one was created.
     */
    private MoreAppSuggestDialog.OnClickDialog onBackClick = new MoreAppSuggestDialog.OnClickDialog() {
        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onDownload(String id, String url) {

        }

        @Override
        public void onCancel() {
            if (mDialogBack != null) {
                mDialogBack.dismiss();
                setVisibilityBannerAds(true);
            }
        }
    };

    /**
     * Cached copy of the "isShowFullWhenActivityResult" preference, refreshed on every showFullAd
     * call.
     */
    private boolean isShowFullWhenActivityResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e("RUN", "MenuActivity");
        Log.e("", "");
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // A menu recreated while the picker is open still knows which pick it asked for.
        if (savedInstanceState != null) {
            actionPicPhoto = savedInstanceState.getInt("actionPicPhoto", -1);
        }

        // The first launch ever turns off interstitials after a pick for that session, and each
        // later launch turns them back on, since the value is written here every time.
        boolean isFirstOpenApp = SharePrefUtils.getBoolean("OPEN_FIRST_APP", true);
        if (isFirstOpenApp) {
            SharePrefUtils.putBoolean("OPEN_FIRST_APP", false);
            SharePrefUtils.putBoolean("isShowFullWhenActivityResult", false);

        } else {
            SharePrefUtils.putBoolean("isShowFullWhenActivityResult", true);
        }

        // Creates the temp and share folders, each with its marker file, before any photo work can
        // write to them.
        createHideFile(AppConst.TEMP_PHOTO, AppConst.HIDE_FOLDER_TEMP_PHOTO);
        createHideFile(AppConst.PATH_FILE_SAVE_SHARE_PHOTO, AppConst.HIDE_FOLDER_SHARE);
        // Authority string that other screens read from AppConst when sharing capture files; it
        // depends on the runtime package name, so it is set here rather than as a constant.
        AppConst.CAPTURE_IMAGE_FILE_PROVIDER = getPackageName() + ".fileprovider";

        // When offline, the drawer shows only a message; the empty click listener makes the panel
        // consume taps so they don't fall through to the menu behind it.
        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            txtMessageNetworkNotConnection.setVisibility(View.VISIBLE);
            layoutScrollMenuLeft.setVisibility(View.GONE);
            layoutMenuLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        addAdAdvancedMenuLeft();
        MenuNative.handler(this);
        // Requests the whole permission list at startup; the gallery path has its own result
        // handling in onRequestPermissionsResult.
        UtilLib.getInstance().requestAllPermission(this, AppConst.LIST_PERMISSION_REQUEST);

        // Ad initialization uses one of two app ids, chosen by AdManager's test-ad flag, before
        // the interstitial is prepared on the next call.
        if (AdManager.getInstance().isTestAd()) {
            AdMobAdConfig.initAdMob(this, "ca-app-pub-3940256099942544~3347511713");
        } else {
            AdMobAdConfig.initAdMob(this, "ca-app-pub-0000000000000000~0000000000");
        }

        AdManager.getInstance().initInterstitialAd(this);

        // A launch extra can ask for the full-screen more-apps dialog; showing it also turns off
        // the after-pick interstitial for this session by clearing the preference.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean isShowFullDialogMyAds = bundle.getBoolean("IS_SHOW_FULL_DIALOG_MY_ADS", false);
            if (isShowFullDialogMyAds) {
                Bundle data = new Bundle();
                data.putString("KEY_RELOAD", FirebaseConstants.FBASE_MORE_APP_FULL);
                data.putSerializable("DEFAULT_ID", FirebaseConstants.getDefaultValues());
                appFullBannerDialog = MoreAppFullBannerDialog.newInstance(0, data);
                if (appFullBannerDialog != null) {
                    appFullBannerDialog.setListener(onCloseFullDialog);
                    showDialog(appFullBannerDialog);
                    setVisibilityBannerAds(false);
                    SharePrefUtils.putBoolean("isShowFullWhenActivityResult", false);
                }
            }
        }

        textTitleMenuLeft.setText(getString(R.string.text_title_menu_left));
        btnStoreMenuLeft.setText(getString(R.string.text_button_store));

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBackMenuLeft, this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnStoreMenuLeft, this);

        // Sizes the drawer panel to the full screen width held in SCREEN.
        layoutMenuLeft.getLayoutParams().width = SCREEN.width;

        // Builds the left menu from three row layouts, then gives it the version code and
        // remote-config keys it needs to load its data and check for updates.
        MenuLeftFull menuLeftFull = new MenuLeftFull(this, layoutMenuLeft, R.layout.item_recommended_menu_left, R.layout.item_amazing_menu_left, R.layout.item_you_like_menu_left);
        menuLeftFull.setCurrentVersionCode(BuildConfig.VERSION_CODE);
        menuLeftFull.setFirebaseKeys(FirebaseConstants.FBASE_MENU_LEFT, FirebaseConstants.FBASE_CHECK_UPDATE, FirebaseConstants.getDefaultValues());
        menuLeftFull.loadDataFromAPI();

        L.e(TAG, "isShowFullWhenActivityResult = " + isShowFullWhenActivityResult);
    }

    /**
     * Adds a 300dp native ad to the drawer; only after it loads is the container height set to
     * 300dp converted to pixels, so the slot stays at its layout height until then.
     */
    private void addAdAdvancedMenuLeft() {
        AdManager.getInstance().createAdvancedAndAddView(this,
                layoutAdMenuLeft,
                CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(this),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(this),
                AdSizeAdvanced.HEIGHT_300DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        int heightAds = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_300DP.getValue(), MenuActivity.this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutAdMenuLeft.getLayoutParams();
                        layoutParams.height = heightAds;
                        layoutAdMenuLeft.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                },
                keyManagerAdMenuLeft);
    }

    /**
     * Makes sure a folder exists, then creates an empty file at the given path if none exists; an
     * IOException is only printed, so startup continues without the file.
     */
    private void createHideFile(String folder, String targetNoMediaPath) {
        ExtraUtils.createFolder(folder);
        File f = new File(targetNoMediaPath);
        if (!f.exists()) {
            try {
                f.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens or closes the start-side drawer, depending on whether it is open now.
     */
    public void toggleSlideMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Resets the stored sticker page to 0, so each editor session starts on the first sticker
     * page.
     */
    private void resetIndexStickerPage() {
        SharePrefUtils.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the editor intent from fields set earlier by onActivityResult, so those fields must
     * be filled before this call. For the collage flow pathList must be non-null: three picked
     * paths give grid style 3 and image index 0. The type, the sort flag and the first tab are
     * always added. Clearing FLAG_NOT_TOUCHABLE undoes the lock set by showFullAd.
     */
    public void nextPhotoEditorActivity(TypePhotoEditor typePhotoEditor) {
        Intent mIntent = new Intent(this, PhotoEditorActivity.class);
        if (typePhotoEditor == TypePhotoEditor.PHOTO_EDITOR) {
            mIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_EDITOR, pathFile);

        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE) {
            int indexGridStyle = pathList.size();
            int indexOfStyle = 0;
            mIntent.putExtra(AppConst.BUNDLE_KEY_GRID_STYLE, indexGridStyle);
            mIntent.putExtra(AppConst.BUNDLE_KEY_IMAGE_INDEX, indexOfStyle);
            mIntent.putStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK, pathList);

        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            // The frame flow always opens without tab sorting, whatever the last photo pick asked
            // for.
            mIsSortTab = false;
            mIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_FRAME, pathFileFrame);
            mIntent.putExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED, mPhotoCategorySelected);
        }
        mIntent.putExtra(AppConst.BUNDLE_KEY_TYPE_PHOTO_EDITOR, typePhotoEditor);
        mIntent.putExtra("IS_SORT_TAB", mIsSortTab);
        mIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", mTabFirst);
        startActivity(mIntent);
        resetIndexStickerPage();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Remembers the tab settings for the later editor launch, then opens the picker in
     * single-image mode (action 1).
     */
    public void nextPicImageForPhotoEditor(boolean isSortTab, SortTabIcon tabFirst) {
        mTabFirst = tabFirst;
        mIsSortTab = isSortTab;
        pickImage(1);
    }

    /**
     * Opens the picker in multi-image mode (action 0) with tab sorting off.
     */
    public void nextPicListImageForPhotoCollage() {
        mIsSortTab = false;
        pickImage(0);
    }

    /**
     * Opens the gallery only if saved photos exist; touches are blocked while the interstitial
     * shows, and the gallery starts from OnCloseAds, so it opens only after AdManager calls that
     * back. Otherwise a toast says there are no photos.
     */
    public void openMyPhoto() {
        File[] files = getListImageFromSDCard();
        if (files != null && files.length > 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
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
                    Intent intent = new Intent(MenuActivity.this, PhotoGalleryActivity.class);
                    startActivity(intent);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            });

        } else {
            T.show(R.string.message_no_photo);
        }
    }

    /**
     * Returns the saved photos whose names end with one of the accepted extensions, checked
     * case-sensitively, or null when the folder is missing or cannot be listed. Reversing
     * Arrays.asList reverses the array itself, because that list is backed by the array, so
     * callers get the listFiles order reversed.
     */
    private File[] getListImageFromSDCard() {
        File[] files = null;
        String path = AppConst.PATH_FILE_SAVE_PHOTO;
        File f = new File(path);
        if (f.exists()) {
            files = f.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    boolean isOK = false;
                    for (String extension : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        if (filename.endsWith(extension)) {
                            isOK = true;
                            break;
                        }
                    }
                    return isOK;
                }
            });
            if (files != null)
                Collections.reverse(Arrays.asList(files));
        }
        return files;
    }

    /**
     * Action = 0: Pick ListImage >>> Activity.RESULT_OK >>> List of image paths
     * Action = 1: Pick Image     >>> Activity.RESULT_OK >>> File image
     */

    private int actionPicPhoto = -1;

    /**
     * Before the picker starts, it fills AdManager's static 100dp ad views, two for the category
     * screen and two for the detail screen, and gives each one's mainView the top bar colour. It
     * then stores the action, which is saved across recreation in onSaveInstanceState, so
     * onActivityResult can tell a list result from a single-file result.
     */
    public void pickImage(int action) {
        AdManager.adViewAdMob100dpForLibPicImage_Detail = CustomLayoutAdvanced.getAdMobView100dp(this);
        AdManager.adViewFacebook100dpForLibPicImage_Detail = CustomLayoutAdvanced.getFacebookView100dp(this);
        AdManager.adViewAdMob100dpForLibPicImage_Category = CustomLayoutAdvanced.getAdMobView100dp(this);
        AdManager.adViewFacebook100dpForLibPicImage_Category = CustomLayoutAdvanced.getFacebookView100dp(this);


        int colorBackground = ExtraUtils.getColor(this, R.color.bg_bar_top_extends);
        LinearLayout mainViewAdMob = AdManager.adViewAdMob100dpForLibPicImage_Category.findViewById(R.id.mainView);
        mainViewAdMob.setBackgroundColor(colorBackground);

        LinearLayout mainViewAdMob1 = AdManager.adViewAdMob100dpForLibPicImage_Detail.findViewById(R.id.mainView);
        mainViewAdMob1.setBackgroundColor(colorBackground);

        RelativeLayout mainViewFacebook = AdManager.adViewFacebook100dpForLibPicImage_Category.findViewById(R.id.mainView);
        mainViewFacebook.setBackgroundColor(colorBackground);

        RelativeLayout mainViewFacebook1 = AdManager.adViewFacebook100dpForLibPicImage_Detail.findViewById(R.id.mainView);
        mainViewFacebook1.setBackgroundColor(colorBackground);


        this.actionPicPhoto = action;
        Intent mIntent = new Intent(this, PickImageExtendsActivity.class);
        // Passes the min and max selection limits and the action mode to the picker.
        mIntent.putExtra("KEY_LIMIT_MAX_IMAGE", AppConst.MAX_SIZE_SELECT_PHOTO);
        mIntent.putExtra("KEY_LIMIT_MIN_IMAGE", AppConst.MIN_SIZE_SELECT_PHOTO);
        mIntent.putExtra("KEY_ACTION", action);
        startActivityForResult(mIntent, RequestCode.PICK_IMAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("actionPicPhoto", actionPicPhoto);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // PICK_IMAGE is the picker request started in pickImage. PHOTO_FRAMES_SCREEN returns a
            // frame path and the selected frame.
            if (requestCode == RequestCode.PICK_IMAGE) {
                // Action 0 expects a path list under KEY_DATA_RESULT and moves on only when it has
                // at least one entry; otherwise the menu stays as it is.
                if (actionPicPhoto == 0) {
                    pathList = data.getExtras().getStringArrayList("KEY_DATA_RESULT");
                    L.d(TAG, "LIST IMG: " + (pathList != null ? pathList.toString() : "ARR NULL"));
                    if (pathList != null && !pathList.isEmpty()) {
                        showFullAd(new OnAdsListener() {
                            @Override
                            public void OnLoaded() {

                            }

                            @Override
                            public void OnLoadFail() {

                            }

                            @Override
                            public void OnCloseAds() {
                                nextPhotoEditorActivity(TypePhotoEditor.PHOTO_COLLAGE);
                            }
                        });
                    }

                } else if (actionPicPhoto == 1) {
                    // Action 1 expects a single path under KEY_PATH_IMAGE_RESULT and always moves
                    // on to the editor, through showFullAd.
                    pathFile = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");
                    showFullAd(new OnAdsListener() {
                        @Override
                        public void OnLoaded() {

                        }

                        @Override
                        public void OnLoadFail() {

                        }

                        @Override
                        public void OnCloseAds() {
                            nextPhotoEditorActivity(TypePhotoEditor.PHOTO_EDITOR);
                        }
                    });
                }

            } else if (requestCode == RequestCode.PHOTO_FRAMES_SCREEN) {
                pathFileFrame = data.getStringExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_PATH);
                mPhotoCategorySelected = (PhotoFrames) data.getSerializableExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED);
                showFullAd(new OnAdsListener() {
                    @Override
                    public void OnLoaded() {

                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {
                        nextPhotoEditorActivity(TypePhotoEditor.PHOTO_FRAME);
                    }
                });
            }
        }
    }

    /**
     * Every branch ends in OnCloseAds, either directly or from AdManager once the ad closes, so
     * the caller's next step runs in all cases. An interstitial is tried only when the random
     * index is 1 and the stored flag is true, and touches are blocked until
     * nextPhotoEditorActivity clears the flag.
     */
    private void showFullAd(OnAdsListener onAdsListener) {
        isShowFullWhenActivityResult = SharePrefUtils.getBoolean("isShowFullWhenActivityResult", true);
        int random = UtilLib.getInstance().getRandomIndex(0, 1);
        if (random == 1) {
            if (isShowFullWhenActivityResult) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                AdManager.getInstance().showInterstitialAd(onAdsListener);
            } else {
                onAdsListener.OnCloseAds();
            }
        } else {
            onAdsListener.OnCloseAds();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If storage read access is granted, the gallery opens. If it is denied and no rationale
        // may be shown, which the platform reports after a "don't ask again" refusal, app settings
        // are opened. Otherwise a deny dialog offers to ask again with the same request code.
        if (requestCode == REQUEST_CODE_NEXT_MY_PHOTO) {
            if (UtilLib.getInstance().isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openMyPhoto();

            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    UtilLib.getInstance().openAppSettings(this, true);

                } else {
                    UtilLib.getInstance().showDenyDialog(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_NEXT_MY_PHOTO, false);
                }
            }
        }
    }

    /**
     * Back first closes an open drawer. Otherwise the exit dialog appears if no full-screen dialog
     * was created, or if the one created reports isBack(); in any other case back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            toggleSlideMenu();

        } else {
            if (appFullBannerDialog != null && appFullBannerDialog.isBack()) {
                showDialogBack();
            } else if (appFullBannerDialog == null) {
                showDialogBack();
            }
        }
    }

    private void setVisibilityBannerAds(boolean isShow) {
    }

    /**
     * Listener for the full-screen more-apps dialog, whose onClose restores the banner state
     * through setVisibilityBannerAds.
     */
    private MoreAppFullBannerDialog.OnClickDialog onCloseFullDialog = new MoreAppFullBannerDialog.OnClickDialog() {
        @Override
        public void onDownload(String id, String url) {

        }

        @Override
        public void onClose() {
            setVisibilityBannerAds(true);
        }
    };

    /**
     * A new exit dialog is built on each back press. It is not cancelable, so the user leaves it
     * only through the listener's exit or cancel callbacks.
     */
    private void showDialogBack() {
        Bundle data = new Bundle();
        data.putString("KEY_RELOAD", FirebaseConstants.FBASE_MORE_APP_SUGGEST);
        data.putSerializable("DEFAULT_ID", FirebaseConstants.getDefaultValues());
        mDialogBack = MoreAppSuggestDialog.newInstance(data);
        mDialogBack.setListener(onBackClick);
        mDialogBack.setCancelable(false);
        showDialog(mDialogBack);
        setVisibilityBannerAds(false);
    }

    /**
     * Builds a popup of six actions with Next and Prev marked sticky. Taps are looked up by
     * position and toasted with the item's title, and dismissal is toasted too.
     */
    public void buildQuickAction() {
        ActionItem nextItem = new ActionItem(ID_DOWN, "Next", getResources().getDrawable(R.drawable.menu_down_arrow));
        ActionItem prevItem = new ActionItem(ID_UP, "Prev", getResources().getDrawable(R.drawable.menu_up_arrow));
        ActionItem searchItem = new ActionItem(ID_SEARCH, "Find", getResources().getDrawable(R.drawable.menu_search));
        ActionItem infoItem = new ActionItem(ID_INFO, "Info", getResources().getDrawable(R.drawable.menu_info));
        ActionItem eraseItem = new ActionItem(ID_ERASE, "Clear", getResources().getDrawable(R.drawable.menu_eraser));
        ActionItem okItem = new ActionItem(ID_OK, "OK", getResources().getDrawable(R.drawable.menu_ok));

        prevItem.setSticky(true);
        nextItem.setSticky(true);

        final QuickAction quickAction = new QuickAction(this, 1);

        quickAction.addActionItem(nextItem);
        quickAction.addActionItem(prevItem);
        quickAction.addActionItem(searchItem);

        quickAction.addActionItem(infoItem);
        quickAction.addActionItem(eraseItem);
        quickAction.addActionItem(okItem);

        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                ActionItem actionItem = quickAction.getActionItem(pos);

                Toast.makeText(getApplicationContext(), actionItem.getTitle() + " selected", Toast.LENGTH_SHORT).show();
            }
        });

        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
                Toast.makeText(getApplicationContext(), "Dismissed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Touch callback for the two drawer buttons registered in onCreate: back toggles the drawer,
     * and store hands AppConst.NAME_STORE to UtilLib's store launcher.
     */
    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        if (v.getId() == R.id.btnBack) {
            toggleSlideMenu();
        } else if (v.getId() == R.id.btnHome) {
            UtilLib.getInstance().nextMyListAppOnGooglePlay(this, AppConst.NAME_STORE);
        }
    }

    /**
     * Releases whatever AdManager holds under this instance's three keys.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy(keyManagerAdMain);
        AdManager.getInstance().destroy(keyManagerAdMain2);
        AdManager.getInstance().destroy(keyManagerAdMenuLeft);
    }
}
