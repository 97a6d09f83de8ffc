/*
 * Shows the frame categories in a list, or an ad in their place when there are none. newInstance
 * hands in the hosting activity, the category list and a listener. After ButterKnife binds the
 * views, onViewCreated picks either the list or the ad. A tapped category goes back to the
 * activity through the listener, tagged FRAME_CATEGORY_CLICK.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.adapter.FrameCategoryAdapter;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.Redirect;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.ICommunicateActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnPhotoFrameItemClick;

import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;

public class FrameCategoryFragment extends BaseFragment implements OnPhotoFrameItemClick {
    private final String TAG = "FrameCategoryFragment";
    @BindView(R.id.layout_ads_category_empty)
    LinearLayout layoutAds;
    @BindView(R.id.list_frame_category)
    ListView mListCate;

    /**
     * Set only by newInstance; photoFrameActivity is checked before the ad load, and mListener
     * before the click callback.
     */
    private PhotoFrameActivity photoFrameActivity;
    private ICommunicateActivity mListener;
    private List<PhotoFrames> arrData;

    public FrameCategoryFragment() {
    }

    public static FrameCategoryFragment newInstance(PhotoFrameActivity photoFrameActivity, List<PhotoFrames> arr, ICommunicateActivity listener){
        FrameCategoryFragment fragment = new FrameCategoryFragment();
        fragment.arrData = arr;
        fragment.mListener = listener;
        fragment.photoFrameActivity = photoFrameActivity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_frame_category, container, false);
        // Binding here fills layoutAds and mListCate before onViewCreated reads them.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list goes to the else branch, which hides the list and shows the ad area
        // instead.
        if(arrData != null && arrData.size()>0){
            layoutAds.setVisibility(View.GONE);
            fillListCategory();
        }else {
            mListCate.setVisibility(View.GONE);
            layoutAds.setVisibility(View.VISIBLE);
            // The ad is requested only while the activity is not finishing, and it uses the
            // activity's category-frame ad key.
            if(photoFrameActivity != null && !photoFrameActivity.isFinishing()){
                AdManager.getInstance().createAdvancedAndAddView(photoFrameActivity,
                        layoutAds,
                        CustomLayoutAdvanced.getAdMobView100dp(photoFrameActivity),
                        CustomLayoutAdvanced.getFacebookView100dp(photoFrameActivity),
                        AdSizeAdvanced.HEIGHT_100DP,
                        new OnAdsListener() {
                            @Override
                            public void OnLoaded() {
                                //reset height ad
                                int heightAds = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(),photoFrameActivity);
                                // Once the ad loads, the container is set to the 100dp ad height
                                // converted to pixels. The cast requires layoutAds to sit inside a
                                // LinearLayout.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutAds.getLayoutParams();
                                layoutParams.height = heightAds;
                                layoutAds.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void OnLoadFail() {

                            }

                            @Override
                            public void OnCloseAds() {

                            }
                        },photoFrameActivity.keyManagerAdCategoryFrame);
            }
        }
    }

    private void fillListCategory() {
        // The adapter gets this fragment as its click callback, so taps arrive in onItemClick.
        FrameCategoryAdapter adapter = new FrameCategoryAdapter(photoFrameActivity,arrData,this);
        mListCate.setAdapter(adapter);
        mListCate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(PhotoFrames photoFrames,int position) {
        // A null item or a missing listener is ignored. The position is passed on unchanged,
        // unlike the one-based position from the frame grid.
        if(photoFrames !=null && mListener != null){
            mListener.onPassDataToActivity(Redirect.FRAME_CATEGORY_CLICK,photoFrames,position);
        }
    }
}
