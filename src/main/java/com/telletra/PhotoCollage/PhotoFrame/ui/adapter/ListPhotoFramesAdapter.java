/*
 * Fills a grid of frame thumbnails for one category held in a PhotoFrames record. setData stores
 * the record and takes its image count and folder, and getCount reports that count. getView builds
 * each cell's thumbnail URL from the folder and a 1-based index, then loads it into the cell's
 * ImageView and fades it in once ready. Each freshly inflated cell gets its height sized once from
 * the screen width.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;

import java.util.Locale;

import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.util.ExtraUtils;

public class ListPhotoFramesAdapter extends BaseAdapter {
    private static final String TAG = "ListPhotoFramesAdapter";
    private LayoutInflater inflater;
    /**
     * Stays 0 until setData runs, so the grid asks for no cells before data is set.
     */
    private int mSizeData = 0;
    private String mCategory;
    private PhotoFrameActivity photoFrameActivity;
    private PhotoFrames mData = null;

    public ListPhotoFramesAdapter(PhotoFrameActivity photoFrameActivity) {
        this.photoFrameActivity = photoFrameActivity;
        inflater = LayoutInflater.from(this.photoFrameActivity);
    }

    public void setData(PhotoFrames mData) {
        this.mData = mData;
        mSizeData = this.mData.getTotalImage();
        mCategory = this.mData.getFolder();
    }

    @Override
    public int getCount() {
        return mSizeData;
    }

    @Override
    public PhotoFrames getItem(int i) {
        // Every position shares one record; cells differ only by the index that getView puts into
        // the URL.
        return mData;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class ViewHolder {

        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A holder is created and sized only for a freshly inflated cell; a recycled cell already
        // carries one as its tag, and the cast below relies on that.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.item_sticker_photo, parent, false);
            ViewHolder holder = new ViewHolder(rowView);
            resizeImage(holder.imgPhotoFrame);
            rowView.setTag(holder);

        }

        // Locale.US keeps the formatted index in ASCII digits; position + 1 makes the first cell
        // request image number 1.
        String url = String.format(Locale.US,
                AppConst.ULR_PHOTO_FRAME_THUMB, mCategory, position + 1);
        final ViewHolder holder = (ViewHolder) rowView.getTag();

        ExtraUtils.displayImage(photoFrameActivity, holder.imgPhotoFrame, url, R.drawable.no_image, R.drawable.no_image, new IOnResourceReady() {
            @Override
            public void OnResourceReady(Bitmap result) {
                Animation mAnimation = AnimationUtils.loadAnimation(photoFrameActivity, R.anim.fade_in);
                holder.imgPhotoFrame.startAnimation(mAnimation);
            }

            @Override
            public void onLoadFailed() {

            }
        });

        return rowView;
    }

    private void resizeImage(ImageView mImg) {
        int PADDING = (int) ExtraUtils.convertDpToPixel(4, photoFrameActivity);
        mImg.setPadding(PADDING, PADDING, PADDING, PADDING);
        // The height is one column's share of the screen width minus four paddings; for example a
        // 1080 px screen, 3 columns and 12 px padding give 360 - 48 = 312 px.
        mImg.getLayoutParams().height = ExtraUtils.getDisplayInfo().widthPixels / AppConst.COLUMNS_GRID_FRAME - (PADDING * 4);
    }
}
