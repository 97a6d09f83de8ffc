package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnBorder;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

/**
 * Drives the border panel of the photo editor. It binds the panel's views and forwards each of its
 * three sliders' values to the editor activity through the OnBorder callback. It also hides the
 * panel and brings back the editor's top toolbar from its buttons or on a back press. The activity
 * supplies both the callback and the top toolbar, so the constructor must receive it before any
 * slider moves.
 */
public class BorderLayout implements OnCustomClickListener, SeekBar.OnSeekBarChangeListener {
    private final String TAG = "BorderLayout";
    @BindView(R.id.layoutBorder)
    RelativeLayout layoutBorder;
    @BindView(R.id.borderCancel)
    ImageView borderCancel;
    @BindView(R.id.borderApply)
    ImageView borderApply;
    @BindView(R.id.seekBarSizeBorder)
    SeekBar seekBarSizeBorder;
    @BindView(R.id.seekBarCornerBorder)
    SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSpaceBorder)
    SeekBar seekBarSpaceBorder;

    @BindView(R.id.layoutBorderCorner)
    LinearLayout layoutBorderCorner;
    private PhotoEditorActivity photoEditorActivity;
    private OnBorder onBorder;

    public BorderLayout(PhotoEditorActivity photoEditorActivity, FrameLayout mainView) {
        this.photoEditorActivity = photoEditorActivity;
        // The activity itself is the OnBorder receiver, so slider changes go straight to it.
        setOnBorder(this.photoEditorActivity);

        findID(mainView);
    }

    private void findID(View mView) {
        // Fields annotated with BindView are filled here; they stay null until this runs.
        ButterKnife.bind(this, mView);

        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        layoutBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Both buttons get the library's scaling touch handler, with this object as the
        // OnCustomClickListener.
        UtilLib.getInstance().setOnCustomTouchViewScale(borderCancel , this);
        UtilLib.getInstance().setOnCustomTouchViewScale(borderApply , this);

        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    public void goneLayoutBorderCorner() {
        layoutBorderCorner.setVisibility(View.GONE);
    }

    public void setVisibleBorder(final int visible) {

        // Skips the work when the panel already has the requested visibility, so repeated calls do
        // not restart the fade-in.
        if (layoutBorder.getVisibility() != visible) {
            UtilLib.getInstance().handlerDoWork(new IHandler() {
                @Override
                public void doWork() {

                    layoutBorder.setVisibility(visible);
                    // Only showing the panel animates; hiding takes effect at once.
                    if (visible == View.VISIBLE) { //show layout border
                        //start animation
                        Animation mAnimation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                        layoutBorder.startAnimation(mAnimation);
                    }
                }
            });
        }
    }

    @Override
    public void OnCustomClick(View v, MotionEvent mEvent) {
        switch (v.getId()) {
            case R.id.borderCancel:
                borderCancel();
                break;
            case R.id.borderApply:
                borderCancel();
                break;
        }
    }

    private void borderCancel() {
        setVisibleBorder(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Returns true when the panel was open and has now been closed, telling the caller the back
     * press is consumed; false leaves back handling to the caller.
     */
    public boolean onBackPressed() {
        boolean isVisible = false;
        if (layoutBorder.getVisibility() == View.VISIBLE) {
            borderCancel();
            isVisible = true;
        }
        return isVisible;
    }

    public OnBorder getOnBorder() {
        return onBorder;
    }

    private void setOnBorder(OnBorder mOnBorder) {
        this.onBorder = mOnBorder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarCornerBorder:
                if (onBorder != null) {
                    onBorder.OnCornerChange(progress);
                }
                break;
            case R.id.seekBarSizeBorder:
                if (onBorder != null) {
                    onBorder.OnSizeChange(progress);
                }
                break;
            case R.id.seekBarSpaceBorder:
                if (onBorder != null) {
                    onBorder.OnSpaceChange(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setMaxProgress(int maxProgressCorner, int maxProgressSpace, int maxProgressSize) {
        // Maxima are set here and should come before setProgress, because SeekBar clamps progress
        // to its current maximum.
        seekBarCornerBorder.setMax(maxProgressCorner);
        seekBarSpaceBorder.setMax(maxProgressSpace);
        seekBarSizeBorder.setMax(maxProgressSize);
        L.e(TAG, "maxProgressSpace = " + maxProgressSpace);
        L.e(TAG, "maxProgressCorner = " + maxProgressCorner);
        L.e(TAG, "maxProgressSize = " + maxProgressSize);
        L.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public void setProgress(int corner, int space, int size) {
        // Each changed value fires onProgressChanged, pushing it to the activity just as a drag
        // would.
        seekBarCornerBorder.setProgress(corner);
        seekBarSpaceBorder.setProgress(space);
        seekBarSizeBorder.setProgress(size);
        L.e(TAG, "corner = " + corner);
        L.e(TAG, "space = " + space);
        L.e(TAG, "size = " + size);
        L.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
