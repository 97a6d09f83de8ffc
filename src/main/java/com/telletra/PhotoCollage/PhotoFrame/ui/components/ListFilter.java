/*
 * Drives the photo editor's filter panel. On construction it binds views from the activity window,
 * sizes the thumbnail strip from the screen height, and fills it on a background task with one
 * tile per entry in the filter asset folder. Each tile loads its asset image with Glide and
 * reports its 1-based index to the activity through OnListFilter. The seek bar maps 0–100 percent
 * onto the overlay ImageView's 0–255 alpha. Two bitmaps hold the state: currentPhotoFilter is the
 * filter being previewed and lastPhotoFilter the one last applied; Apply copies current into last,
 * while Cancel or back restores last, or hides the overlay when none was applied.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListFilter;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Serves both as the alpha seek bar listener and as the scaled-touch click listener for the
 * Cancel, Apply and Original buttons, which OnCustomClick tells apart by view id.
 */
public class ListFilter implements SeekBar.OnSeekBarChangeListener, OnCustomClickListener {
    private PhotoEditorActivity photoEditorActivity;

    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;

    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;

    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;

    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.filterCancel)
    ImageView filterCancel;
    @BindView(R.id.filterApply)
    ImageView filterApply;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;

    private int heightListFilter;
    private int widthLayoutItem;

    /**
     * Percent of SCREEN.height used for the strip; a 1920-pixel screen gives 1920 / 100 * 12 = 230
     * pixels after truncation.
     */
    private float PERCENT_HEIGHT_LIST_FILTER = 12.0f;

    private int heightLayoutItem;

    private OnListFilter onListFilter;
    private AsyncTaskLoader asyncTaskLoader;

    /**
     * Filter last confirmed by Apply or restored by Cancel. Null means nothing is applied, which
     * makes Cancel hide the overlay and makes the panel open at 25% instead of the overlay's
     * current alpha.
     */
    private Bitmap lastPhotoFilter;
    /**
     * Filter being previewed; set by setCurrentPhotoFilter, cleared by Original, replaced by
     * removeFilter and returned by getPhotoFilter.
     */
    private Bitmap currentPhotoFilter;
    /**
     * Decoded once here; removeFilter scales it to the applied filter's size and uses it in place
     * of that filter.
     */
    private Bitmap maskBitmap;

    private ImageView photoFilter;

    /**
     * Set by removeFilter and reset by Apply; isShowFilter returns its negation.
     */
    private boolean isClearFilter = false;

    public ListFilter(PhotoEditorActivity photoEditorActivity, ImageView imageFilter) {
        this.photoEditorActivity = photoEditorActivity;
        this.photoFilter = imageFilter;

        maskBitmap = BitmapFactory.decodeResource(this.photoEditorActivity.getResources(), R.drawable.mylibsutil_bg_null);

        setOnListFilter(photoEditorActivity);
        // Runs after the activity and overlay references are stored, because binding also starts
        // the tile load that uses the activity.
        findID();
    }

    private void findID() {
        // Binds the @BindView fields against the activity's whole window, so every bound id must
        // exist in the activity's layout.
        ButterKnife.bind(this, photoEditorActivity.getWindow().getDecorView());
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views behind it.
        layoutListFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        UtilLib.getInstance().setOnCustomTouchViewScale(filterCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterApply, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(filterOriginal, this);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        heightListFilter = (int) ((SCREEN.height / 100.0f) * PERCENT_HEIGHT_LIST_FILTER);
        listFilter.getLayoutParams().height = heightListFilter;

        heightLayoutItem = heightListFilter;
        // Tiles are 4:5 wide to high; a 230-pixel strip gives 230 / 10 * 8 = 184 pixels wide.
        widthLayoutItem = (int) ((heightListFilter / 10.0f) * 8);

        filterOriginal.getLayoutParams().width = widthLayoutItem;
        filterOriginal.getLayoutParams().height = heightLayoutItem;

        loadFilter();
    }

    /**
     * Builds every tile into a detached LinearLayout in onDoBackGround, then attaches it to
     * listFilter in onCompleted. The loader handle delivered to the second callback is what
     * onDestroy cancels.
     */
    private void loadFilter() {
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            LinearLayout mLinearLayout;

            @Override
            public void onDoBackGround(boolean isCancelled) {
                int totalFilters = getTotalFilter();
                mLinearLayout = (LinearLayout) View.inflate(photoEditorActivity, R.layout.layout_linearlayout, null);
                RelativeLayout mRelativeLayout;
                // Indices run from 1 to the number of entries in the filter asset folder, and
                // displayFilter loads each index as filter<index>.jpg.
                for (int i = 0; i < totalFilters; i++) {
                    mRelativeLayout = (RelativeLayout) View.inflate(photoEditorActivity, R.layout.item_filter_mainactivity, null);

                    setOnClickFilter(mRelativeLayout, i + 1);
                    mLinearLayout.addView(mRelativeLayout);

                    displayFilter(mRelativeLayout, i + 1);
                }
            }

            @Override
            public void onCompleted() {
                loadingListFilter.setVisibility(View.GONE);
                Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out);
                loadingListFilter.startAnimation(mAnimation);

                listFilter.addView(mLinearLayout);

                mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                listFilter.startAnimation(mAnimation);
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                ListFilter.this.asyncTaskLoader = asyncTaskLoader;
            }
        });
    }

    /**
     * Through handlerDoWork, loads the asset at full size with Glide and scales it to a
     * heightLayoutItem square. Only once the bitmap is ready does it size the tile, its frame and
     * its selection overlay to widthLayoutItem by heightLayoutItem. A failed load leaves the tile
     * unsized and empty.
     */
    private void displayFilter(final RelativeLayout mRelativeLayout, final int index) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                final ImageView image_frame = mRelativeLayout.findViewById(R.id.image_frame);
                final ImageView image_selected = mRelativeLayout.findViewById(R.id.image_selected);
                final ImageView image_icon_check = mRelativeLayout.findViewById(R.id.image_icon_check);
                try {
                    Glide.with(photoEditorActivity).load(Uri.parse("file:///android_asset/filter/filter" + index + ".jpg")).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                            Bitmap mBitmap = UtilLib.getInstance().getResizedBitmap(bitmap, heightLayoutItem, heightLayoutItem);

                            image_frame.getLayoutParams().width = widthLayoutItem;
                            image_frame.getLayoutParams().height = heightLayoutItem;
                            image_frame.setImageBitmap(mBitmap);

                            image_selected.getLayoutParams().width = widthLayoutItem;
                            image_selected.getLayoutParams().height = heightLayoutItem;

                            mRelativeLayout.getLayoutParams().width = widthLayoutItem;
                            mRelativeLayout.getLayoutParams().height = heightLayoutItem;

                            // Check icon is a quarter of the tile width; a 184-pixel tile gives 46
                            // pixels.
                            int pWHIconCheck = (int) ((widthLayoutItem / 100.0f) * 25f);

                            image_icon_check.getLayoutParams().width = pWHIconCheck;
                            image_icon_check.getLayoutParams().height = pWHIconCheck;
                            // Starts hidden; nothing in this class shows it again.
                            image_icon_check.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
    }

    /**
     * Each click is passed on through handlerDoWork with the tile's 1-based index; a null listener
     * drops it.
     */
    private void setOnClickFilter(final RelativeLayout mRelativeLayout, final int index) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        if (onListFilter != null) {
                            onListFilter.OnItemFilterClick(index);
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts entries in the filter asset folder; an IOException yields 0, so no tiles are built.
     */
    private int getTotalFilter() {
        int totalFilters;
        try {
            String[] list = photoEditorActivity.getAssets().list(AppConst.ASSET_FOLDER_FILTER_NAME);
            totalFilters = list.length;
        } catch (IOException e) {
            e.printStackTrace();
            totalFilters = 0;
        }
        return totalFilters;
    }

    private void setOnListFilter(OnListFilter onListFilter) {
        this.onListFilter = onListFilter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without an overlay view, neither the alpha nor the percent label changes.
        if (photoFilter != null) {
            // Percent to alpha, truncated: progress 50 gives (int) 127.5 = 127.
            int alpha = (int) (progress * 2.55f);
            L.d("PHOTOFILTER", "ALPHA: " + alpha);
            photoFilter.setImageAlpha(alpha);
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Apply commits the preview and closes the panel. Cancel reverts. Original drops the preview
     * and hides the overlay but leaves the panel open.
     */
    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.filterApply:
                isClearFilter = false;
                // Makes the previewed bitmap the one that Cancel and back restore later.
                lastPhotoFilter = currentPhotoFilter;
                setVisibleLayout(View.GONE);

                photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
                break;
            case R.id.filterCancel:
                filterCancel();
                break;
            case R.id.filterOriginal:
                currentPhotoFilter = null;
                photoEditorActivity.showPhotoFilter(false);
                break;
        }
    }

    /**
     * With nothing applied, the overlay is hidden. Otherwise the applied bitmap goes back into the
     * overlay, and the activity is asked to resize and show it. Either way the panel closes and
     * the top toolbar returns.
     */
    private void filterCancel() {
        if (lastPhotoFilter == null) {
            currentPhotoFilter = null;
            photoEditorActivity.showPhotoFilter(false);
        } else {
            currentPhotoFilter = lastPhotoFilter;
            photoFilter.setImageBitmap(lastPhotoFilter);

            photoEditorActivity.resizeFilter();
            photoEditorActivity.showPhotoFilter(true);
        }

        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Puts the unfiltered photo on the Original tile, shrinking only bitmaps wider than a tile
     * while keeping their aspect ratio. A 1000x800 bitmap with 184-pixel tiles gets height 184 *
     * 800 / 1000 = 147. Narrower or null bitmaps are set unchanged.
     */
    public void setBackgroundForBgItemOrigin(final Bitmap bitmap) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (bitmap != null && bitmap.getWidth() > widthLayoutItem) {
                    int heightTmp = widthLayoutItem * bitmap.getHeight() / bitmap.getWidth();
                    Bitmap newBitmap = UtilLib.getInstance().getResizedBitmap(bitmap, heightTmp, widthLayoutItem);

                    bgOriginFilter.setImageBitmap(newBitmap);
                } else {
                    bgOriginFilter.setImageBitmap(bitmap);
                }

            }
        });
    }

    /**
     * Returns true after cancelling when the panel is visible, telling the caller the back press
     * was consumed.
     */
    public boolean onBackPressed() {
        boolean isvisible = false;
        if (layoutListFilter.getVisibility() == View.VISIBLE) {
            filterCancel();
            isvisible = true;
        }
        return isvisible;
    }

    /**
     * Does nothing when unbound or already at the requested visibility. On showing, it fades in
     * and presets the seek bar from the overlay's alpha if a filter was applied. Otherwise it uses
     * 255 / 4 = 63.75, which setAlphaProgress turns into 25%.
     */
    public void setVisibleLayout(final int visible) {
        if (layoutListFilter != null) {
            if (layoutListFilter.getVisibility() != visible) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        layoutListFilter.setVisibility(visible);

                        if (visible == View.VISIBLE) {
                            Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                            layoutListFilter.startAnimation(mAnimation);

                            if (photoFilter != null) {
                                float defaultProgress;
                                if (lastPhotoFilter != null) {
                                    defaultProgress = photoFilter.getImageAlpha();
                                } else {
                                    defaultProgress = 255 / 4f;
                                }

                                setAlphaProgress(defaultProgress);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts 0–255 alpha to percent, truncating. When the value changes, setProgress fires
     * onProgressChanged, which writes the alpha back to the overlay.
     */
    private void setAlphaProgress(float alpha) {
        int progress = (int) (alpha / 2.55f);

        L.d("PHOTOFILTER", "PROGRESS: " + progress);

        seekBarAlphaFilter.setProgress(progress);
    }

    /**
     * Replaces the applied filter with the mask resource scaled to its size and flags it as
     * cleared; with nothing applied it does nothing.
     */
    public void removeFilter() {
        if (lastPhotoFilter != null) {
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(maskBitmap, lastPhotoFilter.getWidth(), lastPhotoFilter.getHeight(), true);
            currentPhotoFilter = resizeBitmap;
            lastPhotoFilter = resizeBitmap;

            isClearFilter = true;
        }
    }

    /**
     * Cancels the tile-loading task once its handle has arrived; nulling it makes a second call do
     * nothing.
     */
    public void onDestroy() {
        if (asyncTaskLoader != null) {
            asyncTaskLoader.cancel(true);
            asyncTaskLoader = null;
        }
    }

    public void setCurrentPhotoFilter(Bitmap bitmap) {
        currentPhotoFilter = bitmap;
    }

    public Bitmap getPhotoFilter() {
        return currentPhotoFilter;
    }

    /**
     * False only after removeFilter and until the next Apply.
     */
    public boolean isShowFilter() {
        return !isClearFilter;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }
}
