/*
 * Shows the frames of one category in a grid above an ad, and reports a tapped frame to the
 * activity. Each time the fragment becomes visible, it pulls the category from the listener and
 * refills the grid only when that category's folder has changed. The first fill creates the
 * adapter, and later fills reuse it. Taps go back tagged PHOTO_FRAME_ITEM_CLICK with a one-based
 * position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.CustomLayoutAdvanced;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.adapter.ListPhotoFramesAdapter;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.Redirect;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.ICommunicateActivity;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class ListFrameFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_photo_Frames)
    GridView mGridFrames;
    @BindView(R.id.layout_ads_photo_frames)
    LinearLayout mLayoutAdMob;

    /**
     * Created on the first fill and reused for every later category.
     */
    private ListPhotoFramesAdapter mAdapter;

    private static final String TAG = "ListFrameFragment";
    /**
     * Folder of the frames now shown. It is empty until the first fill and is compared on each
     * visibility change so the same category is not reloaded.
     */
    private String mCurrentCategory = "";
    private ICommunicateActivity mListener;
    private PhotoFrameActivity photoFrameActivity;

    public static ListFrameFragment newInstance(PhotoFrameActivity photoFrameActivity,ICommunicateActivity listener){
        ListFrameFragment fragment = new ListFrameFragment();
        fragment.mListener = listener;
        fragment.photoFrameActivity = photoFrameActivity;
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        L.d(TAG,"FRAGMENT VISIBLE: " + isVisibleToUser);
        // Only a PhotoFrames object from the activity is used; null or any other type leaves the
        // grid as it is.
        if(isVisibleToUser && mListener != null){
            Object data = mListener.getDataFromActivity();
            if(data != null && data instanceof PhotoFrames){
                PhotoFrames photoFrame = (PhotoFrames) data;
                String newFolder = photoFrame.getFolder();
                // Example: with mCurrentCategory empty, folder "a" is stored and loaded. A later
                // visit with "a" does nothing, while "b" replaces it and reloads. A null folder
                // leaves the field empty, so the next visit loads again.
                if(!TextUtils.isEmpty(mCurrentCategory)){
                    if(!mCurrentCategory.equals(newFolder)){
                        mCurrentCategory = newFolder;
                        fillGridViewFrames(photoFrame);
                    }
                }else {
                    mCurrentCategory = newFolder;
                    fillGridViewFrames(photoFrame);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_list_frames, container, false);
        ButterKnife.bind(this,mRootView);
        mGridFrames.setOnItemClickListener(this);
        // The column count comes from AppConst, and the click listener is this fragment.
        mGridFrames.setNumColumns(AppConst.COLUMNS_GRID_FRAME);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad loads each time the view is created. The cast requires the host activity to be a
        // PhotoFrameActivity, whose keyManagerAdListFrame keys this ad.
        AdManager.getInstance().createAdvancedAndAddView(getActivity(),
                mLayoutAdMob,
                CustomLayoutAdvanced.getAdMobView100dp(getActivity()),
                CustomLayoutAdvanced.getFacebookView100dp(getActivity()),
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        //reset height ad
                        int heightAds = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(),getActivity());
                        // After loading, the ad container is set to the 100dp ad height in pixels.
                        // The cast requires its parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutAdMob.getLayoutParams();
                        layoutParams.height = heightAds;
                        mLayoutAdMob.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                },((PhotoFrameActivity) getActivity()).keyManagerAdListFrame);
    }


    private void fillGridViewFrames(PhotoFrames data){
        if(data !=null){
            if(mAdapter == null){
                mAdapter = new ListPhotoFramesAdapter(photoFrameActivity);
                mAdapter.setData(data);
                mGridFrames.setAdapter(mAdapter);
            }else {
                // Scrolls to the top before swapping the data, so the new category starts at its
                // first frame; notifyDataSetChanged then redraws the grid.
                mGridFrames.smoothScrollToPosition(0);
                mAdapter.setData(data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on fillGridViewFrames having set a ListPhotoFramesAdapter.
        ListPhotoFramesAdapter adapter = (ListPhotoFramesAdapter) parent.getAdapter();
        // position+1 makes the reported index one-based: tapping the first cell sends 1, along
        // with the item at adapter position 0.
        if(mListener != null){
            mListener.onPassDataToActivity(Redirect.PHOTO_FRAME_ITEM_CLICK,adapter.getItem(position),position+1);
        }
    }
}
