/*
 * Shows a horizontal strip of photo-frame thumbnails inside the editor and reports which frame the
 * user picks. The constructor binds the views with ButterKnife and sizes the RecyclerView to 12%
 * of the screen height. It then gives that height to ListFrameAdapter, which scales each loaded
 * thumbnail to it. Each item's URL is built from the PhotoFrames folder and a 1-based index. A
 * touch on an item passes the full-size frame URL and index to OnListFrame, which is the activity
 * itself. Cancel, apply and a handled back press all hide the panel and show the editor's top
 * toolbar again.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnListFrame;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;

import java.util.Locale;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class ListFrame implements OnCustomClickListener {
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;

    private PhotoEditorActivity photoEditorActivity;
    /**
     * Percentage of SCREEN.height given to the strip; with a 1920 px screen, 1920 / 100 * 12 =
     * 230.4, which is stored as 230.
     */
    private float PERCENT_HEIGHT_LIST_FRAME = 12;
    private OnListFrame onListFrame;
    private int heightListFrame, widthFrameItem;


    public ListFrame(PhotoEditorActivity photoEditorActivity, View mainView, PhotoFrames photoFrames) {
        this.photoEditorActivity = photoEditorActivity;
        // The activity is used as the selection listener, so it must implement OnListFrame; the
        // adapter receives this same reference.
        this.onListFrame = photoEditorActivity;
        // Must run before the adapter is built, because findID computes heightListFrame; an
        // adapter created earlier would get 0 and size every thumbnail to zero height.
        findID(mainView);
        recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(photoEditorActivity, LinearLayoutManager.HORIZONTAL, false));
        final ListFrameAdapter listFrameAdapter = new ListFrameAdapter(photoEditorActivity, photoFrames, heightListFrame, onListFrame);
        recyclerViewListFrame.setAdapter(listFrameAdapter);
    }

    private void findID(View mView) {
        ButterKnife.bind(this, mView);

        // The empty listener makes the bottom bar clickable, so taps on it are consumed there
        // instead of reaching views underneath.
        layoutBottomListFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        UtilLib.getInstance().setOnCustomTouchViewScale(frameCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(frameApply, this);
        // Casting to float before dividing keeps the fraction; integer division of 1920 / 100
        // would give 19 and a height of 228 instead of 230.
        heightListFrame = (int) (((float) SCREEN.height / 100) * PERCENT_HEIGHT_LIST_FRAME);
        recyclerViewListFrame.getLayoutParams().height = heightListFrame;
    }

    public void setVisibleLayout(final int visible) {
        // Does nothing when the panel already has the requested visibility, so repeated calls
        // don't replay the fade.
        if (layoutListFrame.getVisibility() != visible) {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {
                    // The change is posted through handlerDoWork; the fade-in plays only when the
                    // panel is shown, never when it is hidden.
                    layoutListFrame.setVisibility(visible);

                    if (visible == View.VISIBLE) {
                        Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutListFrame.startAnimation(mAnimation);
                    }
                }
            });
        }
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Apply and cancel take the same path: both only close the panel, since a frame is
        // reported on item touch, not on apply.
        switch (v.getId()) {
            case R.id.frameApply:
                frameCancel();
                break;
            case R.id.frameCancel:
                frameCancel();
                break;
        }
    }


    /**
     * Hides this panel and makes the top toolbar visible again, handing control back to the main
     * editor controls.
     */
    private void frameCancel() {
        setVisibleLayout(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Returns true only when the panel was visible and got closed, so the caller knows the back
     * press was consumed.
     */
    public boolean onBackPressed() {
        boolean isVisible = false;
        if (layoutListFrame.getVisibility() == View.VISIBLE) {
            frameCancel();
            isVisible = true;
        }
        return isVisible;
    }

    public OnListFrame getOnListFrame(){
        return onListFrame;
    }

    /**
     * Adapter with one item per frame image; the count comes from PhotoFrames.getTotalImage and
     * the folder name from getFolder.
     */
    static class ListFrameAdapter extends RecyclerView.Adapter<ListFrameAdapter.MyViewHolder> {
        private PhotoEditorActivity photoEditorActivity;
        private int heightListFrame;
        private PhotoFrames photoFrames;
        private String mCategory;
        private OnListFrame onListFrame;

        ListFrameAdapter(PhotoEditorActivity photoEditorActivity, PhotoFrames photoFrames, int heightFrame, OnListFrame listener) {
            this.photoEditorActivity = photoEditorActivity;
            this.photoFrames = photoFrames;
            this.mCategory = photoFrames.getFolder();
            this.heightListFrame = heightFrame;
            this.onListFrame = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_frame, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Frame indices are 1-based, so adapter position 0 asks for frame 1; the same index is
            // used for the full image on touch.
            String url = String.format(Locale.US, AppConst.ULR_PHOTO_FRAME_THUMB, mCategory, position + 1);

            ExtraUtils.displayImage(photoEditorActivity, holder.imageThumbFrame, url, new IOnResourceReady() {
                @Override
                public void OnResourceReady(Bitmap resource) {
                    int newHeight = heightListFrame;
                    // Keeps the bitmap's aspect ratio at the fixed strip height; a 300x400 bitmap
                    // at height 230 gets width 230 * 300 / 400 = 172. Multiplying before dividing
                    // avoids losing the fraction in integer math.
                    int newWidth = newHeight * resource.getWidth() / resource.getHeight();

                    holder.imageThumbFrame.getLayoutParams().width = newWidth;
                    holder.imageThumbFrame.getLayoutParams().height = newHeight;
                    Animation anim = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                    holder.imageThumbFrame.startAnimation(anim);
                }

                @Override
                public void onLoadFailed() {

                }
            });

            // A new touch listener is set on every bind, so a recycled holder always reports the
            // position it currently shows.
            UtilLib.getInstance().setOnCustomTouchViewScale(holder.imageThumbFrame, new OnCustomClickListener() {
                @Override
                public void OnCustomClick(View v, MotionEvent event) {
                    String urlFrame = String.format(Locale.US, AppConst.ULR_PHOTO_FRAME_IMAGE, mCategory, position + 1);

                    // onListFrame is the activity passed in by ListFrame; the check only guards
                    // against a null listener.
                    if (onListFrame != null) {
                        onListFrame.OnItemFrameClick(urlFrame, position + 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return photoFrames.getTotalImage();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageThumbFrame;

            MyViewHolder(View view) {
                super(view);
                imageThumbFrame = view.findViewById(R.id.image_thumb_frame);
            }
        }
    }
}
