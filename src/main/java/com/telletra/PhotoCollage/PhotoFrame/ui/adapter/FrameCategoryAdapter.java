/*
 * Feeds a list of photo-frame categories to a list view and puts one advanced ad into the second
 * row. getView inflates a row once, sizes its cover from the screen height and stores a ViewHolder
 * as the row's tag. Later calls reuse that holder to load the cover and icon images, set the name
 * and send clicks to the listener. One ad container is inflated in the constructor and shared by
 * all binds. The first bind of row 1 starts the ad load, and later binds move the container into
 * whichever row view is showing row 1.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnPhotoFrameItemClick;

import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class FrameCategoryAdapter extends BaseAdapter {
    private static final String TAG = "FrameCategoryAdapter";
    private PhotoFrameActivity photoFrameActivity;
    private OnPhotoFrameItemClick mListener;
    private List<PhotoFrames> arrData;
    /**
     * Read once in the constructor, while getCount reads the live list size, so the ad rule below
     * uses the size at construction.
     */
    private int sizeData = 0;
    /**
     * One ad view for the whole adapter. A view can have only one parent, so it is detached before
     * it is added to another row.
     */
    private LinearLayout layout_ad_advanced;
    /**
     * Set to true when the first load request is sent and never reset, so the ad is requested at
     * most once for each adapter.
     */
    private boolean isStartLoadAdvanced = false;

    /**
     * data must not be null, since its size is read at once.
     */
    public FrameCategoryAdapter(PhotoFrameActivity photoFrameActivity, List<PhotoFrames> data, OnPhotoFrameItemClick listener) {
        this.photoFrameActivity = photoFrameActivity;
        this.mListener = listener;
        arrData = data;
        sizeData = arrData.size();
        layout_ad_advanced = (LinearLayout) View.inflate(photoFrameActivity, R.layout.layout_ad_advanced, null);
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public PhotoFrames getItem(int position) {
        return arrData.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(photoFrameActivity).inflate(R.layout.item_frame_category, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            // Scales the design height to this screen as heightPixels × FRAME_COVER_HEIGHT /
            // SCREEN_ORIGIN_HEIGHT, multiplying first so integer division loses less. For example,
            // a ratio of one quarter on a 1920-pixel screen gives 480 pixels. This runs only on
            // inflate, so a recycled row keeps the height it already has.
            holder.imageCover.getLayoutParams().height = ExtraUtils.getDisplayInfo().heightPixels * AppConst.FRAME_COVER_HEIGHT / AppConst.SCREEN_ORIGIN_HEIGHT;
            view.setTag(holder);
        }
        final PhotoFrames item = arrData.get(position);
        // The tag is always a ViewHolder, because every row inflated above gets one before it is
        // reused here.
        final ViewHolder holder = (ViewHolder) view.getTag();
        String url = AppConst.URL_TO_CATEGORY_ICON + item.getCover();
        displayFrame(url, holder.imageCover);

        url = AppConst.URL_TO_CATEGORY_ICON + item.getIcon();
        displayFrame(url, holder.imageIcon);

        holder.tvCateName.setText(item.getName());

        // A new listener is set on each bind, so a recycled row reports its current item and
        // position, not the ones it first showed.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });
        // The advanced ad is shown only in the second row, and only when there are more than two categories
        if (sizeData > 2) {
            if (position == 1) {
                // With no connection, the visibility of row 1's ad container is left as it was; it
                // is neither shown nor hidden.
                if (UtilLib.getInstance().haveNetworkConnection(photoFrameActivity)) {
                    if (!isStartLoadAdvanced) {
                        // The listener runs after the ad loads, so it adds the ad to the layoutAds
                        // of the holder captured at this first bind.
                        AdManager.getInstance().createAdvancedAndAddView(photoFrameActivity, layout_ad_advanced, CustomLayoutAdvanced.getAdMobView100dp(photoFrameActivity), CustomLayoutAdvanced.getFacebookView100dp(photoFrameActivity), AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {
                            @Override
                            public void OnLoaded() {
                                L.d(TAG, "Load ad advanced done");
                                // Adding to the LinearLayout must come before the cast below. Only
                                // then does the view carry LinearLayout.LayoutParams. A rebind of
                                // row 1 before the load may have added it already.
                                if (layout_ad_advanced.getParent() == null) {
                                    holder.layoutAds.addView(layout_ad_advanced);
                                }

                                // The height is set after the view is added, so the row reserves
                                // the ad's full 100dp height.
                                int heightAds = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), photoFrameActivity);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_ad_advanced.getLayoutParams();
                                layoutParams.height = heightAds;

                                layout_ad_advanced.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void OnLoadFail() {
                                L.d(TAG, "Load ad advanced fail");

                            }

                            @Override
                            public void OnCloseAds() {

                            }
                        }, photoFrameActivity.keyManagerAdCategoryFrame);
                        isStartLoadAdvanced = true;
                    } else {
                        // Later binds of row 1, for example after scrolling back, detach the
                        // shared container from its previous row view and attach it to the current
                        // one.
                        ViewGroup viewParent = (ViewGroup) layout_ad_advanced.getParent();
                        if (viewParent != null) {
                            viewParent.removeView(layout_ad_advanced);
                        }
                        holder.layoutAds.addView(layout_ad_advanced);
                    }
                    // On the first bind the container is made visible but stays empty until
                    // OnLoaded adds the ad.
                    holder.layoutAds.setVisibility(View.VISIBLE);
                }
            } else {
                // Every other row hides its container. This also hides an ad slot still visible in
                // a row view that was recycled from row 1.
                holder.layoutAds.setVisibility(View.GONE);
            }
        } else {
            holder.layoutAds.setVisibility(View.GONE);
        }
        return view;
    }

    private void displayFrame(final String url, final ImageView target) {
        ExtraUtils.displayImage(photoFrameActivity, target, url);
    }

    /**
     * Holds one row's views. It is created only when a row is inflated and is kept as that row's
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.relative_root_item_photo_frame)
        RelativeLayout layoutRoot;
        @BindView(R.id.image_frame_cover)
        ImageView imageCover;
        @BindView(R.id.image_frame_icon)
        ImageView imageIcon;
        @BindView(R.id.text_category_name)
        TextView tvCateName;
        @BindView(R.id.layout_ads_category)
        LinearLayout layoutAds;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
