/*
 * Shows a swipeable pager over the photo files passed in by intent. It opens at the file whose
 * absolute path matches the selected path, with a footer of actions for the current photo and an
 * ad area below. onCreate binds the views, sizes the footer, reads the list and calls
 * showListPhoto. showListPhoto sets the pager adapter only once read-storage permission is held;
 * otherwise it requests the permission, and the permission callback calls it again. The adapter
 * reads and shrinks the activity's own mPhotoFiles list. Share, wallpaper, delete and edit all act
 * on getCurrentPhoto, which needs an adapter to be set.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;
import com.telletra.PhotoCollage.PhotoFrame.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult ignores results
     * with any other code.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 2222;
    private static final String TAG = "PhotoDetailActivity";

    /**
     * Pixel sizes in the reference layout; resizeToolAction scales each one by the real screen
     * size divided by AppConst's reference screen size.
     */
    private static final int FOOTER_ORIGIN_HEIGHT = 178;
    private static final int ICON_ORIGIN_HEIGHT = 117;
    private static final int ICON_ORIGIN_WIDTH = 139;

    @BindView(R.id.pager_photo)
    ViewPager mPager;
    @BindView(R.id.image_back_gallery)
    ImageView mImageBack;
    @BindView(R.id.image_edit_photo)
    ImageView mImageEdit;
    @BindView(R.id.image_share_photo)
    ImageView mImageShare;
    @BindView(R.id.image_set_wallpaper)
    ImageView mImageSetWallpaper;
    @BindView(R.id.image_delete_photo)
    ImageView mImageDelete;

    @BindView(R.id.linear_root_footer)
    LinearLayout rootFooter;
    @BindView(R.id.view_shadow_bottom_common)
    View viewShadowBottom;

    @BindView(R.id.layoutAdMob)
    LinearLayout mLayoutAds;

    /**
     * The same list object is read and shrunk by ListImageAdapter; it comes from the intent extras
     * and may be null, in which case no pager is set up.
     */
    private List<File> mPhotoFiles;
    private ListImageAdapter mAdapter;
    /**
     * Page to open first; it stays 0 when no file matches the selected path, and it is reset to 0
     * after a delete.
     */
    private int mInitialPosition = 0;

    /**
     * Key for the ads created in onCreate, built from the construction time in milliseconds;
     * onDestroy passes it back to release them.
     */
    public final String keyManagerAd = "" + System.currentTimeMillis();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, since it resizes the bound footer views and attaches
        // listeners to them.
        resizeToolAction();

        Bundle bundle = getIntent().getExtras();
        String imageSelectedPath = bundle.getString(AppConst.BUNDLE_KEY_IMAGE_SELECTED);
        mPhotoFiles = (List<File>) bundle.getSerializable(AppConst.BUNDLE_KEY_LIST_PHOTO);
        if (mPhotoFiles != null) {
            L.d(TAG, "INITIAL POSITION: " + mInitialPosition);
            int size = mPhotoFiles.size();
            // Linear search by absolute path: with paths a, b, c and selected path b, the pager
            // opens at index 1. A null selected path matches nothing, so the index stays 0.
            for (int i = 0; i < size; i++) {
                String path = mPhotoFiles.get(i).getAbsolutePath();
                if (path.equals(imageSelectedPath)) {
                    mInitialPosition = i;
                    L.d(TAG, "INITIAL POSITION:" + mInitialPosition);
                    break;
                }
            }
            // Only reached when the list extra is present; with no list, the pager is left without
            // an adapter.
            showListPhoto();
        }



        // Both 100dp native ad layouts get the footer background color before they are handed to
        // AdManager, with mLayoutAds as the container.
        NativeAppInstallAdView adViewAdMob = CustomLayoutAdvanced.getAdMobView100dp(PhotoDetailActivity.this);
        RelativeLayout adViewFacebook = CustomLayoutAdvanced.getFacebookView100dp(PhotoDetailActivity.this);

        int colorBackground = ExtraUtils.getColor(PhotoDetailActivity.this, R.color.color_bkg_bottom_photo);
        LinearLayout mainViewAdMob = adViewAdMob.findViewById(R.id.mainView);
        mainViewAdMob.setBackgroundColor(colorBackground);
        RelativeLayout mainViewFacebook = adViewFacebook.findViewById(R.id.mainView);
        mainViewFacebook.setBackgroundColor(colorBackground);

        AdManager.getInstance().createAdvancedAndAddView(
                PhotoDetailActivity.this,
                mLayoutAds,
                adViewAdMob, adViewFacebook,
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // The container grows to 100dp converted to pixels only once an ad has
                        // loaded; on failure its height stays as the layout file sets it.
                        int height = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoDetailActivity.this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutAds.getLayoutParams();
                        layoutParams.height = height;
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


    /**
     * Scales the footer and its icons to the screen: each size is the reference pixel size times
     * the real width or height, divided by the reference screen size, and integer division
     * truncates the result. On a screen exactly the reference size, share and delete are 139 by
     * 117, the wallpaper icon is 176 by 117 and the footer is 178 high. Back and edit are not
     * resized; they get a touch-scale listener from UtilLib that routes to onClick.
     */
    private void resizeToolAction() {
        DisplayMetrics dm = ExtraUtils.getDisplayInfo();

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Sizes are scaled from a 720x1280 reference layout
        int iconWidth = screenWidth * ICON_ORIGIN_WIDTH / AppConst.SCREEN_ORIGIN_WIDTH;
        int iconHeight = screenHeight * ICON_ORIGIN_HEIGHT / AppConst.SCREEN_ORIGIN_HEIGHT;
        ExtraUtils.setLayoutParams(mImageShare, iconWidth, iconHeight);
        ExtraUtils.setLayoutParams(mImageDelete, iconWidth, iconHeight);
        // The wallpaper icon is wider than the others but keeps their height.
        iconWidth = screenWidth * 176 / AppConst.SCREEN_ORIGIN_WIDTH;
        ExtraUtils.setLayoutParams(mImageSetWallpaper, iconWidth, iconHeight);

        int heightBottom = screenHeight * FOOTER_ORIGIN_HEIGHT / AppConst.SCREEN_ORIGIN_HEIGHT;
        rootFooter.getLayoutParams().height = heightBottom;
        // The shadow keeps a ratio of 13 to 178 against the footer height, so it follows the
        // footer's scaling; a 178 pixel footer gives a 13 pixel shadow.
        viewShadowBottom.getLayoutParams().height = heightBottom * 13 / FOOTER_ORIGIN_HEIGHT;

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageBack, onClick);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageEdit, onClick);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission is checked again here instead of reading grantResults, so the branch
        // taken matches the current grant state.
        if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showListPhoto();
                L.e("Click button isPermissionAllow");
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When the permission is still denied and no rationale should be shown, asking
                // again would not bring up the system prompt, so a reminder dialog is shown
                // instead.
                L.e("Click button DENIED");
                AppUtils.showRememberDialog(this);
            } else {
                // Denied, but a rationale is allowed: the deny dialog's button requests the
                // permission again, which returns to this callback.
                L.e("DENIED");
                showDenyDialog();
            }
        }
    }

    private void showDenyDialog() {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission();
            }
        });
    }

    @OnClick({R.id.image_share_photo, R.id.image_set_wallpaper, R.id.image_delete_photo})
    public void OnClick(View view) {
        // Until storage is allowed the pager has no adapter, so there is no current photo.
        if (mPager.getAdapter() == null) return;
        switch (view.getId()) {
            case R.id.image_share_photo:
                // Share and delete are skipped when the list is empty.
                if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                    shareImage(getCurrentPhoto());
                }
                break;
            case R.id.image_set_wallpaper:
                setWallpaper(getCurrentPhoto());
                break;
            case R.id.image_delete_photo:
                if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                    deletePhoto(getCurrentPhoto());
                }
                break;
        }
    }

    /**
     * Offers the photo through a chooser to apps that accept ACTION_ATTACH_DATA for an image. On N
     * and later the StrictMode method is looked up by reflection, and any failure is only printed,
     * so the intent is sent either way.
     */
    private void setWallpaper(File photo) {
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            // Allow handing a file:// URI to other apps on API 24+
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(photo), "image/*");
        intent.putExtra("jpg", "image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    /**
     * Asks the adapter for a new fragment at the current index and reads its file. This works
     * without attaching that fragment because newInstance sets the file field directly. It throws
     * if the pager has no adapter, which is why both callers check for one first.
     */
    private File getCurrentPhoto() {
        ImageFragment currentFragment = (ImageFragment) ((ListImageAdapter) mPager.getAdapter()).getItem(mPager.getCurrentItem());
        return currentFragment.getImageSource();
    }

    private void requestPermission() {
        AppUtils.requestPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                REQUEST_CODE_SHOW_PHOTO);
    }

    /**
     * Called from onCreate and from the permission callback. With permission and a non-empty list,
     * it sets a new adapter and jumps to mInitialPosition. With permission but no photos, it shows
     * a message and finishes. Without permission, it only sends the request.
     */
    private void showListPhoto() {
        if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
                mAdapter = new ListImageAdapter(getSupportFragmentManager());
                mPager.setAdapter(mAdapter);
                mPager.setCurrentItem(mInitialPosition);
            } else {
                T.show(R.string.message_no_photo);
                finish();
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Does nothing if the file is null or no longer exists. On Yes, a successful delete rescans
     * the path, removes the entry from the shared list and rebuilds the pager at index 0. For
     * example, deleting the only photo leaves an empty list, so showListPhoto shows the no-photo
     * message and finishes. If delete returns false, the dialog just closes.
     */
    private void deletePhoto(final File file) {
        if (file != null && file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhotoDetailActivity.this);
            builder.setCancelable(true);
            builder.setMessage(R.string.message_confirm_delete_photo);
            builder.setPositiveButton(R.string.text_button_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (file.delete()) {
                        ExtraUtils.scanFile(PhotoDetailActivity.this, file.getAbsolutePath());
                        T.show(R.string.message_photo_deleted);
                        // The current item must be read here, before showListPhoto replaces the
                        // adapter and resets the page.
                        mAdapter.removePosition(mPager.getCurrentItem());
                        mInitialPosition = 0;
                        showListPhoto();
                        PhotoGalleryActivity.FILE_CHANGED = true;
                    }
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton(R.string.text_button_no, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void shareImage(File file) {
        // The shared text is the store link plus this package name, prefixed with MESSAGE_SHARE_VI
        // when AppUtils.isLocaleVn is true and MESSAGE_SHARE otherwise.
        String msg = AppConst.BASE_GOOGLE_PLAY + getPackageName();
        if (AppUtils.isLocaleVn()) msg = AppConst.MESSAGE_SHARE_VI + msg;
        else msg = AppConst.MESSAGE_SHARE + msg;
        UtilLib.getInstance().shareImageAndText(PhotoDetailActivity.this,
                file.getAbsolutePath(),
                getString(R.string.app_name),
                msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ads that onCreate registered under this instance's key.
        AdManager.getInstance().destroy(keyManagerAd);
    }

    /**
     * Click handler for back and edit, attached through UtilLib in resizeToolAction rather than by
     * ButterKnife.
     */
    private OnCustomClickListener onClick = new OnCustomClickListener() {
        @Override
        public void OnCustomClick(View view, MotionEvent motionEvent) {
            switch (view.getId()) {
                case R.id.image_back_gallery:
                    finish();
                    break;

                case R.id.image_edit_photo:
                    // Same guard as OnClick: without an adapter there is no current photo to edit.
                    if (mPager.getAdapter() == null) break;
                    String pathFile = getCurrentPhoto().getAbsolutePath();
                    Intent mIntent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    mIntent.putExtra(AppConst.BUNDLE_KEY_PATH_FILE_EDITOR, pathFile);
                    // Opens the editor on the current file's path in PHOTO_EDITOR mode, leaving
                    // this screen in the back stack.
                    mIntent.putExtra(AppConst.BUNDLE_KEY_TYPE_PHOTO_EDITOR, TypePhotoEditor.PHOTO_EDITOR);

                    startActivity(mIntent);

                    break;
            }
        }
    };

    /**
     * Pager adapter over the activity's mPhotoFiles list; it holds no copy, so its count and pages
     * follow every change to that list.
     */
    private class ListImageAdapter extends FragmentStatePagerAdapter {
        ListImageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Removes the entry from the shared list and notifies the pager; because getItemPosition
         * returns POSITION_NONE, every page is rebuilt for the new indices.
         */
        void removePosition(int position) {
            mPhotoFiles.remove(position);
            notifyDataSetChanged();
        }

        // Forces all pages to be recreated after the list changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment on each call; getCurrentPhoto also calls this directly,
            // outside the pager.
            return ImageFragment.newInstance(mPhotoFiles.get(position));
        }

        @Override
        public int getCount() {
            return mPhotoFiles.size();
        }
    }

    /**
     * The file is set through newInstance/init and kept in the arguments, so a fragment restored
     * after the activity is recreated shows it too. If no file is set, the view stays empty.
     */
    public static class ImageFragment extends BaseFragment {
        /**
         * Set by init before the fragment is attached, and replaced from the arguments in
         * onViewCreated.
         */
        private File mImageFile;
        private ImageView mImage;

        public static ImageFragment newInstance(File image) {
            ImageFragment imageFragment = new ImageFragment();
            imageFragment.init(image);
            return imageFragment;
        }

        /**
         * Stores the file in the field, which getImageSource reads on an unattached instance, and
         * under IMAGE_FILE in the arguments, which onViewCreated reads back.
         */
        public void init(File imageFile) {
            mImageFile = imageFile;
            Bundle arguments = new Bundle();
            arguments.putSerializable("IMAGE_FILE", imageFile);
            setArguments(arguments);
        }

        public File getImageSource() {
            return mImageFile;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Built in code instead of inflated; CENTER_INSIDE fits the whole photo in the page
            // without scaling it up.
            mImage = new ImageView(getContext());
            mImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return mImage;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) mImageFile = (File) getArguments().getSerializable("IMAGE_FILE");
            if (mImageFile != null) {
                // Loads by absolute path and shows the placeholder until the image is ready. It
                // caches the source data on disk and fades the image in.
                Glide
                        .with(this)
                        .load(mImageFile.getAbsolutePath())
                        .placeholder(R.drawable.mylibsutil_bg_null)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .animate(R.anim.fade_in)
                        .into(mImage);
            }
        }
    }
}
