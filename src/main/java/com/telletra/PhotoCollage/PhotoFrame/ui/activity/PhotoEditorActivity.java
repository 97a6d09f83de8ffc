/*
 * onCreate reads the mode and its inputs from the launching intent, runs the one matching init
 * method and shows that mode's bottom tools, whose taps OnCustomClick routes to the On...Click
 * handlers. Crops, stickers and picked photos come back through onActivityResult, while choices
 * made in the panels arrive through the OnListFilter, OnListLayout, OnListFrame and OnBorder
 * callbacks. fitRootCollage keeps rootCollage at the aspect ratio of the photo or frame being
 * edited, and resizeFilter keeps the filter overlay over it. Saving needs storage permission and
 * captures rootCollage into a file.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.collage.ManagerCollage;
import com.libsticker.StickerActivity;
import com.libsticker.enums.SortTabIcon;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.RequestCode;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.BorderLayout;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.ListFilter;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.ListFrame;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.ListLayout;
import com.telletra.PhotoCollage.PhotoFrame.ui.components.ToolsTop;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.FrameView;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.TutPinchZoomOverlay;
import com.telletra.PhotoCollage.PhotoFrame.ui.dialog.DialogConfirm;
import com.telletra.PhotoCollage.PhotoFrame.ui.dialog.DialogInputText;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypeTool;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnBorder;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnCapture;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListFilter;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListFrame;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListLayout;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnToolsMasterBottom;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnToolsTop;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * The editor, in one of three modes: a single photo (PHOTO_EDITOR), a collage of the picked photos
 * (PHOTO_COLLAGE) or a photo behind a frame (PHOTO_FRAME). Its tools open as panels over the
 * bottom of mainView; what rootCollage shows is what Save writes.
 */
public class PhotoEditorActivity extends BaseActivity implements OnToolsTop, OnToolsMasterBottom, OnListFilter,
        OnListLayout, OnListFrame, OnBorder, SeekBar.OnSeekBarChangeListener, OnCustomClickListener {
    private static final String TAG = "PhotoEditorActivity";
    /**
     * The longest side decodeFile allows; a larger photo is halved until it fits, so it ends up
     * between 801 and 1600 pixels on its longer side.
     */
    private static final int MAX_PHOTO_SIZE = 1600;

    /**
     * ButterKnife.bind in onCreate sets these views, so no method may use them before that call.
     */
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    /**
     * Overlay drawn over photoMain; OnItemFilterClick fills it and resizeFilter sizes it.
     */
    @BindView(R.id.photo_filter_overlay)
    ScaleImageView photoFilter;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.frameView)
    FrameView frameView;

    /**
     * Never null after onCreate, which falls back to PHOTO_EDITOR.
     */
    private TypePhotoEditor typePhotoEditor;
    /**
     * Path of the photo now shown; OnCropClick hands it to CropActivity.
     */
    private String pathFileEditor;
    /**
     * Set only in frame mode; OnItemFrameClick reads its folder to name the downloaded frame's
     * file.
     */
    private PhotoFrames photoFrameSelected;
    private boolean isSortTab;
    private SortTabIcon firstTabName;

    private ToolsTop toolsTop;
    /**
     * Each panel exists only in the modes that use it: listFilter in editor and frame mode,
     * listLayout and borderLayout in collage mode, listFrame in frame mode when frames were
     * passed. The others stay null, which onBackPressed and onDestroy check.
     */
    private ListFilter listFilter;
    private ListLayout listLayout;
    private BorderLayout borderLayout;
    private ListFrame listFrame;
    private View layoutListColor;

    private Bitmap photoBitmap;
    /**
     * In frame mode it sets the shape of the editing area; a downloaded frame replaces it.
     */
    private Bitmap frameBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        typePhotoEditor = (TypePhotoEditor) intent.getSerializableExtra(AppConst.BUNDLE_KEY_TYPE_PHOTO_EDITOR);
        if (typePhotoEditor == null) typePhotoEditor = TypePhotoEditor.PHOTO_EDITOR;
        // These two are only passed on, unchanged, to StickerActivity in OnStickerClick.
        isSortTab = intent.getBooleanExtra("IS_SORT_TAB", false);
        firstTabName = (SortTabIcon) intent.getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");

        toolsTop = new ToolsTop(this);
        layoutListColor = findViewById(R.id.layoutListColor);
        // Moving the bar changes the alpha of the current sticker through onProgressChanged.
        seekBarAlphaForStickerView.setOnSeekBarChangeListener(this);

        switch (typePhotoEditor) {
            case PHOTO_COLLAGE:
                // A missing grid style gives 1 and a missing index gives arrangement 0.
                initCollage(intent.getStringArrayListExtra(AppConst.BUNDLE_KEY_LIST_IMG_PICK),
                        intent.getIntExtra(AppConst.BUNDLE_KEY_GRID_STYLE, 1), intent.getIntExtra(AppConst.BUNDLE_KEY_IMAGE_INDEX, 0));
                setupToolsBottom(TypeTool.FOR_PHOTO_COLLAGE);
                break;
            case PHOTO_FRAME:
                initFrame(intent.getStringExtra(AppConst.BUNDLE_KEY_PATH_FILE_FRAME),
                        (PhotoFrames) intent.getSerializableExtra(AppConst.BUNDLE_KEY_PHOTO_FRAME_SELECTED));
                // Frame mode passes FOR_PHOTO_EDITOR as well; setupToolsBottom tells it apart by
                // typePhotoEditor.
                setupToolsBottom(TypeTool.FOR_PHOTO_EDITOR);
                break;
            default:
                initPhotoEditor(intent.getStringExtra(AppConst.BUNDLE_KEY_PATH_FILE_EDITOR));
                setupToolsBottom(TypeTool.FOR_PHOTO_EDITOR);
        }

        // The editing area takes the shape of what it edits, as large as mainView allows.
        mainView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change of size refits: a refit sets rootCollage's params, which lays
                // mainView out again, so reacting to every pass could keep repeating it.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) fitRootCollage();
            }
        });
    }

    private void initPhotoEditor(String path) {
        managerCollage.setVisibility(View.GONE);
        frameView.setVisibility(View.GONE);
        // Created before setPhoto, which hands the photo to listFilter only when listFilter
        // exists.
        listFilter = new ListFilter(this, photoFilter);
        setPhoto(path);
        // A tap stores the flag in shared preferences, so later editor sessions skip the tutorial.
        if (!SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_TUT_ZOOM_DONE, false)) {
            photoTutZoom.setVisibility(View.VISIBLE);
            photoTutZoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePrefUtils.putBoolean(AppConst.SHARE_PREFS_TUT_ZOOM_DONE, true);
                }
            });
        }
    }

    private void initCollage(List<String> paths, int gridStyle, int imageIndex) {
        // A collage is drawn by managerCollage alone, so the single-photo zoom view and the frame
        // are hidden.
        layoutZoom.setVisibility(View.GONE);
        frameView.setVisibility(View.GONE);
        List<Bitmap> photos = new ArrayList<>();
        for (String path : paths) {
            Bitmap bitmap = decodeFile(path);
            // Unreadable paths are skipped, so the collage may hold fewer photos than were picked.
            if (bitmap != null) photos.add(bitmap);
        }
        managerCollage.setPhotos(photos);
        managerCollage.setLayoutIndex(imageIndex);
        viewBackgroundCollage.setBackgroundColor(AppConst.BACKGROUND_COLOR_DEFAULT_OF_COLLAGE);

        listLayout = new ListLayout(this, mainView, gridStyle);
        borderLayout = new BorderLayout(this, mainView);
        // Setting the maxima already reports the bars' values to OnBorder, so the collage's own
        // values are read first.
        int corner = managerCollage.getCorner(), space = managerCollage.getSpace(), size = managerCollage.getBorderSize();
        borderLayout.setMaxProgress(managerCollage.getMaxCorner(), managerCollage.getMaxSpace(), managerCollage.getMaxBorderSize());
        borderLayout.setProgress(corner, space, size);
        fillListColor();
    }

    private void initFrame(String pathFrame, PhotoFrames photoFrames) {
        managerCollage.setVisibility(View.GONE);
        photoFrameSelected = photoFrames;
        // Decoded at full size, unlike photos; when it can't be read it is null and fitRootCollage
        // falls back to a square.
        frameBitmap = BitmapFactory.decodeFile(pathFrame);
        frameView.setFrameBitmap(frameBitmap);
        listFilter = new ListFilter(this, photoFilter);
        // Without a frame list the Frame tool does nothing. No photo is set here: the Photo tool's
        // result reaches setPhoto.
        if (photoFrames != null) listFrame = new ListFrame(this, mainView, photoFrames);
    }

    /**
     * Shows the buttons of the tools that exist for this mode.
     */
    private void setupToolsBottom(TypeTool typeTool) {
        // The buttons keep their layout order; this list only chooses which ones become visible.
        List<Integer> tools = new ArrayList<>();
        if (typeTool == TypeTool.FOR_PHOTO_COLLAGE) {
            tools.add(R.id.toolLayout);
            tools.add(R.id.toolBorder);
            tools.add(R.id.toolColor);
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            tools.add(R.id.toolFrame);
            tools.add(R.id.toolPhoto);
            tools.add(R.id.toolFilter);
        } else {
            tools.add(R.id.toolFilter);
            tools.add(R.id.toolCrop);
        }
        // Sticker and Text tools appear in every mode.
        tools.add(R.id.toolSticker);
        tools.add(R.id.toolText);
        for (int id : tools) {
            View tool = findViewById(id);
            tool.setVisibility(View.VISIBLE);
            // Taps on each button come back to OnCustomClick.
            UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(tool, this);
        }
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Routes by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.toolLayout:
                OnLayoutClick();
                break;
            case R.id.toolBorder:
                OnBorderClick();
                break;
            case R.id.toolColor:
                OnColorClick();
                break;
            case R.id.toolFilter:
                OnFilterClick();
                break;
            case R.id.toolCrop:
                OnCropClick();
                break;
            case R.id.toolFrame:
                OnFrameClick();
                break;
            case R.id.toolPhoto:
                OnAddPhotoClick();
                break;
            case R.id.toolSticker:
                OnStickerClick();
                break;
            case R.id.toolText:
                OnTextClick();
                break;
        }
    }

    public ToolsTop getToolsTop() {
        return toolsTop;
    }

    /**
     * Used for the first photo and for crop and pick results: it stores the path for the next
     * crop, decodes, shows the photo and refits, since in editor mode the shape follows the photo.
     */
    private void setPhoto(String path) {
        pathFileEditor = path;
        photoBitmap = decodeFile(path);
        photoMain.setImageBitmap(photoBitmap);
        if (listFilter != null) listFilter.setBackgroundForBgItemOrigin(photoBitmap);
        fitRootCollage();
    }

    private void fitRootCollage() {
        // Before the first layout mainView measures 0; the layout listener in onCreate calls again
        // once it has a size.
        if (mainView.getWidth() == 0 || mainView.getHeight() == 0) return;
        // The frame in frame mode, the photo in editor mode; a collage, or a bitmap that is still
        // null, gives a square.
        Bitmap shape = typePhotoEditor == TypePhotoEditor.PHOTO_FRAME ? frameBitmap
                : typePhotoEditor == TypePhotoEditor.PHOTO_EDITOR ? photoBitmap : null;
        // For a 4000x3000 photo the ratio is 1.333: in a 1080x1500 mainView the area is 1080x810,
        // but in a 1080x700 one 810 is too tall, so it becomes 933x700.
        float ratio = shape == null ? 1f : (float) shape.getWidth() / shape.getHeight();
        int width = mainView.getWidth();
        int height = Math.round(width / ratio);
        if (height > mainView.getHeight()) {
            height = mainView.getHeight();
            width = Math.round(height * ratio);
        }
        ViewGroup.LayoutParams params = rootCollage.getLayoutParams();
        params.width = width;
        params.height = height;
        rootCollage.setLayoutParams(params);
        // resizeFilter reads laid-out sizes, which the new params change only after the next
        // layout pass.
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                resizeFilter();
            }
        });
    }

    /**
     * The photo, at most MAX_PHOTO_SIZE on its longer side; null when it can't be read.
     */
    private Bitmap decodeFile(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For 4000x3000: 4000 > 1600 gives 2, 2000 > 1600 gives 4, 1000 fits, so the result is
        // 1000x750. An unreadable file leaves outWidth at -1, so the loop doesn't run and the
        // second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PHOTO_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap decodeAsset(String path) {
        // The stream is closed even when decoding fails; a missing asset logs and gives null.
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            L.e(TAG, "asset " + path + ": " + e.getMessage());
            return null;
        }
    }

    // >>>>> TOOLS <<<<<

    @Override
    public void OnLayoutClick() {
        // Only collage mode shows this button, so listLayout exists here; the top bar hides while
        // the panel is open.
        listLayout.setVisibleLayout(View.VISIBLE);
        toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
    }

    @Override
    public void OnFilterClick() {
        // The Filter button exists only in the modes that create listFilter.
        listFilter.setVisibleLayout(View.VISIBLE);
        toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
    }

    @Override
    public void OnCropClick() {
        Intent intent = new Intent(this, CropActivity.class);
        // The Crop button appears only in editor mode, where pathFileEditor was set from the
        // intent; the result comes back under RequestCode.CROP.
        intent.putExtra(CropActivity.BUNDLE_KEY_URI_CROP, Uri.fromFile(new File(pathFileEditor)));
        startActivityForResult(intent, RequestCode.CROP);
    }

    @Override
    public void OnFrameClick() {
        // Frame mode without a frame list shows the button, but it does nothing.
        if (listFrame == null) return;
        listFrame.setVisibleLayout(View.VISIBLE);
        toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
    }

    @Override
    public void OnBorderClick() {
        borderLayout.setVisibleBorder(View.VISIBLE);
        toolsTop.setVisibleLayoutTopPhotoEditor(View.GONE);
    }

    @Override
    public void OnStickerClick() {
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra("IS_SORT_TAB", isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTabName);
        startActivityForResult(intent, RequestCode.STICKER_SCREEN);
    }

    /**
     * This editor has no blur, effect or share tool: their buttons are never shown.
     */
    @Override
    public void OnBlurClick() {
    }

    @Override
    public void OnTextClick() {
        DialogInputText dialog = new DialogInputText(this, stickerView);
        // Counted before the dialog opens, so onDismiss can tell whether a sticker was added.
        final int stickersBefore = stickerView.getStickerCount();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A new text sticker is drawn opaque, as a new picture sticker is.
                if (stickerView.getStickerCount() > stickersBefore) seekBarAlphaForStickerView.setProgress(255);
                // The alpha bar appears once there is any sticker to adjust.
                if (stickerView.getStickerCount() > 0) seekBarAlphaForStickerView.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    @Override
    public void OnEffectClick() {
    }

    @Override
    public void OnColorClick() {
        // Toggles the list; the top bar hides while it is open, and onBackPressed calls this to
        // close it.
        boolean show = layoutListColor.getVisibility() != View.VISIBLE;
        layoutListColor.setVisibility(show ? View.VISIBLE : View.GONE);
        toolsTop.setVisibleLayoutTopPhotoEditor(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void OnAddPhotoClick() {
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        // Limits the picker to exactly one image, whose path returns as KEY_PATH_IMAGE_RESULT
        // under PICK_IMAGE.
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 1);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", 1);
        startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    @Override
    public void OnShareClick() {
    }

    /**
     * One swatch for each colour of COLLAGE_COLOR_BKG after its header; a tap paints the
     * collage's background.
     */
    private void fillListColor() {
        LinearLayout listColor = findViewById(R.id.listColor);
        // Square 48dp swatches; the margins below are in pixels.
        int size = (int) ExtraUtils.convertDpToPixel(48, this);
        for (int i = 1; i < AppConst.COLLAGE_COLOR_BKG.length; i++) {
            // Each entry must be hex digits that parseColor accepts after the "#" prefix, or it
            // throws IllegalArgumentException.
            final int color = Color.parseColor("#" + AppConst.COLLAGE_COLOR_BKG[i]);
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewBackgroundCollage.setBackgroundColor(color);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            listColor.addView(swatch, params);
        }
    }

    // >>>>> PANELS <<<<<

    @Override
    public void OnItemFilterClick(int position) {
        // Position 3 loads ASSET_FOLDER_FILTER_NAME + "/filter3" + FORMAT_FILTER.
        Bitmap filter = decodeAsset(AppConst.ASSET_FOLDER_FILTER_NAME + "/filter" + position + AppConst.FORMAT_FILTER);
        // A missing asset leaves the current filter as it is.
        if (filter == null) return;
        photoFilter.setImageBitmap(filter);
        listFilter.setCurrentPhotoFilter(filter);
        resizeFilter();
        showPhotoFilter(true);
    }

    public void showPhotoFilter(boolean isShow) {
        photoFilter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The filter covers the photo exactly, or the whole editing area when there is no photo yet.
     */
    public void resizeFilter() {
        View under = photoMain.getWidth() > 0 ? photoMain : rootCollage;
        ViewGroup.LayoutParams params = photoFilter.getLayoutParams();
        // At least 1 pixel, so a view not yet laid out still gives a positive size.
        params.width = Math.max(under.getWidth(), 1);
        params.height = Math.max(under.getHeight(), 1);
        photoFilter.setLayoutParams(params);
    }

    @Override
    public void OnItemLayoutClick(int position) {
        // The tiles count from 1, the collage's arrangements from 0.
        managerCollage.setLayoutIndex(position - 1);
    }

    @Override
    public void OnItemFrameClick(String urlFrame, final int position) {
        // The loading message is hidden again in both callbacks.
        UtilLib.getInstance().showLoadingWithMessage(this, getString(R.string.message_download));
        Glide.with(this).load(urlFrame).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                UtilLib.getInstance().hideLoading();
                // photoFrameSelected isn't null here: listFrame, whose taps call this, exists only
                // when the same PhotoFrames was given to initFrame. The file name uses the folder
                // and the tapped position.
                String targetPath = String.format(Locale.getDefault(), AppConst.SAVE_PHOTO_FRAMES_PATH, photoFrameSelected.getFolder(), position);
                ExtraUtils.saveBitmapToPNG(resource, targetPath);
                frameBitmap = resource;
                frameView.setFrameBitmap(frameBitmap);
                // The new frame may have another aspect ratio, so the area is fitted again.
                fitRootCollage();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                UtilLib.getInstance().hideLoading();
                // On failure the previous frame stays.
                T.show(R.string.error_save_image);
            }
        });
    }

    @Override
    public void OnSizeChange(int size) {
        // Also called while borderLayout's maxima are set in initCollage, as noted there.
        managerCollage.setBorderSize(size);
    }

    @Override
    public void OnSpaceChange(int space) {
        managerCollage.setSpace(space);
    }

    @Override
    public void OnCornerChange(int corner) {
        managerCollage.setCorner(corner);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for setProgress calls from code, since fromUser is ignored; that is how
        // setting 255 makes a new sticker opaque.
        stickerView.setCurrentStickerAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // >>>>> RESULTS <<<<<

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case RequestCode.CROP:
                setPhoto(data.getStringExtra(AppConst.BUNDLE_KEY_PATH_FILE_CROP));
                break;
            case RequestCode.PICK_IMAGE:
                setPhoto(data.getStringExtra("KEY_PATH_IMAGE_RESULT"));
                break;
            case RequestCode.STICKER_SCREEN:
                String path = data.getStringExtra(AppConst.BUNDLE_KEY_STICKER_PATH);
                // The returned path is ASSETS, one separator and the asset's path; the substring
                // keeps what follows the separator, so ASSETS + "/a/b.png" becomes "a/b.png".
                Bitmap sticker = decodeAsset(path.substring(AppConst.ASSETS.length() + 1));
                if (sticker != null) {
                    stickerView.addSticker(new BitmapDrawable(getResources(), sticker));
                    seekBarAlphaForStickerView.setProgress(255);
                    seekBarAlphaForStickerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // >>>>> SAVE AND BACK <<<<<

    @Override
    public void OnBackClick() {
        // Sends the top bar's Back through the same steps as the device's back key.
        onBackPressed();
    }

    @Override
    public void OnSaveClick() {
        // Without the permission it is requested, and onRequestPermissionsResult saves once it is
        // granted.
        if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            savePhoto();
        } else {
            AppUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestCode.SAVE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again instead of reading grantResults; a denial ends here with no
        // message.
        if (requestCode == RequestCode.SAVE_PHOTO && AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            savePhoto();
        }
    }

    /**
     * Draws the editing area into a JPG in PATH_FILE_SAVE_PHOTO and opens the saved screen on it.
     */
    private void savePhoto() {
        // Deselects before the draw below, which captures whatever rootCollage shows.
        stickerView.clearSelection();
        // Needs rootCollage laid out: createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(rootCollage.getWidth(), rootCollage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the areas nothing covers with white, since JPG keeps no transparency.
        canvas.drawColor(Color.WHITE);
        rootCollage.draw(canvas);
        // The timestamp in the name keeps each save from overwriting an earlier one.
        String path = AppConst.PATH_FILE_SAVE_PHOTO + AppConst.NAME_PHOTO_SAVE + System.currentTimeMillis() + AppConst.FORMAT_FILE_SAVE;
        OnCapture onCapture = new OnCapture() {
            @Override
            public void onSuccess(String path) {
                Intent intent = new Intent(PhotoEditorActivity.this, SavedPhotoActivity.class);
                intent.putExtra(AppConst.BUNDLE_KEY_PHOTO_SAVED_PATH, path);
                startActivity(intent);
            }

            @Override
            public void onFail() {
                T.show(R.string.error_save_image);
            }
        };
        if (ExtraUtils.saveBitmapToJPG(bitmap, path)) {
            ExtraUtils.scanFile(this, path);
            onCapture.onSuccess(path);
        } else {
            onCapture.onFail();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever panel is open, in this order; a panel's onBackPressed
        // returns true when it handled the press. Only when none did is the confirm dialog shown.
        if (listFilter != null && listFilter.onBackPressed()) return;
        if (listLayout != null && listLayout.onBackPressed()) return;
        if (borderLayout != null && borderLayout.onBackPressed()) return;
        if (listFrame != null && listFrame.onBackPressed()) return;
        if (layoutListColor.getVisibility() == View.VISIBLE) {
            OnColorClick();
            return;
        }
        new DialogConfirm(this).show();
    }

    public void gotoMenuScreen() {
        Intent intent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MenuActivity and closes the activities
        // above it instead of starting a new one; finish also closes this editor.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the panels that exist are released; listFrame and borderLayout get no onDestroy
        // call.
        if (listFilter != null) listFilter.onDestroy();
        if (listLayout != null) listLayout.onDestroy();
    }
}
