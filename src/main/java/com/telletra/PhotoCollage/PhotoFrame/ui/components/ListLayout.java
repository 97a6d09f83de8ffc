/*
 * Builds and shows the list of collage layouts for one grid style, and reports which layout the
 * user selects. The constructor sizes the row to 12% of the screen height and each item to 70% of
 * that. It then calls loadLayout, which counts the asset files for the style and inflates one item
 * per file in the doBackGround work. On completion it swaps the spinner for the finished row. Each
 * item loads its preview image from assets through handlerDoWork and Glide. A click tints the new
 * item red, tints the old one white and reports its 1-based index to OnListLayout, which is the
 * activity. onDestroy cancels the loader that loadLayout handed back.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListLayout;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class ListLayout implements OnCustomClickListener {
    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;

    /**
     * Item size in pixels, set once in findID; width equals height, so every preview is square.
     */
    private int heightLayoutItem;
    private int widthLayoutItem;


    /**
     * The highlighted item. loadLayout makes the first inflated item the initial selection, and
     * clicks then replace it.
     */
    private RelativeLayout itemLayoutSelected = null;
    private int heightListLayout;
    private PhotoEditorActivity photoEditorActivity;
    /**
     * Received through OnAsyncCallBackReady when loadLayout starts; it stays null until then,
     * which onDestroy checks for.
     */
    private AsyncTaskLoader asyncTaskLoader;
    private float PERCENT_HEIGHT_LIST_LAYOUT = 12;
    private OnListLayout onListLayout;
    /**
     * Picks the asset subfolder both for counting items and for the preview paths.
     */
    private int indexGridStyle = -1;


    public ListLayout(PhotoEditorActivity photoEditorActivity, FrameLayout mainView, int indexGridStyle) {
        this.photoEditorActivity = photoEditorActivity;
        this.indexGridStyle = indexGridStyle;
        // The activity is the selection listener, so it must implement OnListLayout.
        setOnListLayout(photoEditorActivity);
        findID(mainView);
    }

    private void findID(View mView) {
        ButterKnife.bind(this, mView);

        layoutBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        UtilLib.getInstance().setOnCustomTouchViewScale(layoutCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(layoutApply, this);

        // With a 1920 px screen: 1920 / 100.0 * 12 = 230.4, stored as 230.
        heightListLayout = (int) ((SCREEN.height / 100.0F) * PERCENT_HEIGHT_LIST_LAYOUT);
        listLayout.getLayoutParams().height = heightListLayout;
        // 70% of the row height: 230 / 100.0 * 70 = 161 px per item, leaving room around each
        // preview.
        heightLayoutItem = (int) ((heightListLayout / 100.0F) * 70.0F);
        widthLayoutItem = heightLayoutItem;
        loadLayout();
    }

    private void loadLayout() {
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
                                               // Carries the row built in onDoBackGround over to
                                               // onCompleted, which attaches it.
                                               LinearLayout mLinearLayout;

                                               @Override
                                               public void onDoBackGround(boolean isCancelled) {
                                                   // A count of 0 builds an empty row; onCompleted
                                                   // still hides the spinner and adds it.
                                                   int totalLayouts = getTotalLayouts();
                                                   LayoutInflater inflater = LayoutInflater.from(photoEditorActivity);
                                                   mLinearLayout = (LinearLayout) inflater.inflate(R.layout.layout_linearlayout, null);
                                                   for (int i = 0; i < totalLayouts; i++) {
                                                       final RelativeLayout mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_list_layout, null);

                                                       // Only the first item becomes the initial selection;
                                                       // later items leave it alone.
                                                       if (itemLayoutSelected == null) {
                                                           itemLayoutSelected = mRelativeLayout;
                                                       }

                                                       // Indices start at 1 to match preview file names, so
                                                       // item i = 0 uses 1.png and reports index 1.
                                                       setOnClickLayout(mRelativeLayout, i + 1);
                                                       mLinearLayout.addView(mRelativeLayout);
                                                       // The image is loaded later through handlerDoWork,
                                                       // not here; the item is already in the row by then.
                                                       displayLayouts(mRelativeLayout, i + 1);
                                                   }
                                               }

                                               @Override
                                               public void onCompleted() {
                                                   // The spinner is set to GONE and then faded out.
                                                   loadingListLayout.setVisibility(View.GONE);
                                                   Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_out);
                                                   loadingListLayout.startAnimation(mAnimation);

                                                   // The whole row is added in one step, after every
                                                   // item has been built.
                                                   listLayout.addView(mLinearLayout);

                                                   mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                                                   listLayout.startAnimation(mAnimation);
                                               }
                                           }

                , new IGetAsyncTaskLoader() {
                    @Override
                    public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
                        ListLayout.this.asyncTaskLoader = asyncTaskLoader;
                    }
                });
    }

    private void displayLayouts(final RelativeLayout mRelativeLayout, final int index) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                final ImageView imageLayout = mRelativeLayout.findViewById(R.id.imageLayout);
                String path = "file:///android_asset/layout/" + indexGridStyle + "/" + index + ".png";
                L.e("TAG", "displayLayouts path = " + path);

                // Glide decodes the asset at its original size and caches it on disk; the bitmap
                // is scaled in onResourceReady.
                Glide.with(photoEditorActivity)
                        .load(Uri.parse(path))
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                // Scales to a heightLayoutItem square and fixes the ImageView's
                                // size to match, so every preview is the same size.
                                Bitmap resizedBitmap = UtilLib.getInstance().getResizedBitmap(resource, heightLayoutItem, heightLayoutItem);
                                imageLayout.getLayoutParams().width = widthLayoutItem;
                                imageLayout.getLayoutParams().height = heightLayoutItem;
                                imageLayout.setImageBitmap(resizedBitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            }
        });
    }

    private void setOnClickLayout(final RelativeLayout mRelativeLayout, final int index) {
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        // A click on the item that is already selected does nothing and is not
                        // reported again.
                        if (itemLayoutSelected != mRelativeLayout) {
                            // With no previous selection, only the new item is tinted before the
                            // listener is told.
                            if (itemLayoutSelected == null) {
                                itemLayoutSelected = mRelativeLayout;
                                ImageView imageLayout = itemLayoutSelected.findViewById(R.id.imageLayout);
                                setColorForItemSelect(imageLayout, Color.RED);
                                if (onListLayout != null) {
                                    onListLayout.OnItemLayoutClick(index);
                                }
                            } else {
                                // The old item's tint goes back to white, the new one becomes red,
                                // and its 1-based index is reported.
                                ImageView imageLayout = itemLayoutSelected.findViewById(R.id.imageLayout);
                                setColorForItemSelect(imageLayout, Color.WHITE);

                                itemLayoutSelected = mRelativeLayout;
                                imageLayout = itemLayoutSelected.findViewById(R.id.imageLayout);
                                setColorForItemSelect(imageLayout, Color.RED);
                                if (onListLayout != null) {
                                    onListLayout.OnItemLayoutClick(index);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * SRC_ATOP draws the colour over the drawable's opaque pixels only. Nothing happens when the
     * view or its drawable is null, for example before the preview has loaded.
     */
    private void setColorForItemSelect(ImageView imageLayout, int color) {
        if (imageLayout != null) {
            Drawable myIcon = imageLayout.getDrawable();
            if (myIcon != null) {
                myIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                imageLayout.setImageDrawable(myIcon);
            }
        }
    }

    /**
     * Counts the entries in the style's asset folder; an IOException is logged and the count stays
     * 0.
     */
    private int getTotalLayouts() {
        String path = AppConst.ASSET_FOLDER_LAYOUT_NAME + indexGridStyle;
        String[] list;
        int total = 0;
        try {
            list = photoEditorActivity.getAssets().list(path);
            total = list.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * The selection set by loadLayout is tinted red again on every visibility change; before the
     * items are loaded there is none to tint.
     */
    public void setVisibleLayout(final int visible) {
        // Skipped when the visibility is unchanged, so the tint and fade are not reapplied.
        if (layoutListLayout.getVisibility() != visible) {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    ImageView imageLayout = itemLayoutSelected == null ? null : itemLayoutSelected.findViewById(R.id.imageLayout);
                    setColorForItemSelect(imageLayout, Color.RED);

                    layoutListLayout.setVisibility(visible);

                    if (visible == View.VISIBLE) {
                        Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutListLayout.startAnimation(mAnimation);
                    }
                }
            });
        }
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Apply and cancel both just close the panel; selection is reported on item click, not on
        // apply.
        switch (v.getId()) {
            case R.id.layoutApply:
                layoutCancel();
                break;
            case R.id.layoutCancel:
                layoutCancel();
                break;
        }
    }

    /**
     * Hides the panel and shows the editor's top toolbar again.
     */
    private void layoutCancel() {
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Returns true only if the panel was visible and has been closed, signalling the back press
     * was handled.
     */
    public boolean onBackPressed() {
        boolean isVisible = false;
        if (layoutListLayout.getVisibility() == View.VISIBLE) {
            layoutCancel();
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * Cancels the loader handed back by loadLayout; if it never arrived, nothing happens.
     */
    public void onDestroy() {
        if (asyncTaskLoader != null) {
            asyncTaskLoader.cancel(true);
        }
    }


    public OnListLayout getOnListLayout() {
        return onListLayout;
    }

    public void setOnListLayout(OnListLayout onListLayout) {
        this.onListLayout = onListLayout;
    }
}
