/*
 * Feeds a grid from a list of image files: each cell is an ImageView from item_gallery_photo, and
 * Glide loads the file at that position into it. The adapter holds the caller's own list, so the
 * grid follows changes to it when notifyDataSetChanged is called; item ids are just positions.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;

import java.io.File;
import java.util.List;

import mylibsutil.util.ExtraUtils;

/**
 * The saved photos' grid: one square cell a photo, as wide as a column.
 */
public class GalleryAdapter extends BaseAdapter {
    private Activity activity;
    private List<File> mPhotoFiles;

    public GalleryAdapter(Activity activity, List<File> photoFiles) {
        this.activity = activity;
        this.mPhotoFiles = photoFiles;
    }

    @Override
    public int getCount() {
        return mPhotoFiles.size();
    }

    @Override
    public File getItem(int i) {
        return mPhotoFiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) View.inflate(activity, R.layout.item_gallery_photo, null);
            // Integer division: with a 1080-pixel-wide screen and 3 columns each cell would be 360
            // pixels square, and any remainder is dropped.
            int size = ExtraUtils.getDisplayInfo().widthPixels / AppConst.COLUMNS_GRID_GALLERY;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
        // centerCrop fills the square cell, and the placeholder shows until the file loads.
        Glide.with(activity).load(getItem(position)).placeholder(R.drawable.no_image).centerCrop().dontAnimate().into(imageView);
        return imageView;
    }
}
