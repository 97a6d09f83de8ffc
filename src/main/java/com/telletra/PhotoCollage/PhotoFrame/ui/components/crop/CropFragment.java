/*
 * Builds a CropImageView for one image, reading the image Uri and crop shape from the fragment
 * arguments. It decodes the image through the content resolver and wires the view's crop callback
 * to the hosting activity. Once the view exists, the fragment hands itself and its option object
 * to that activity. The activity can then reach the view through getCropView and replace the
 * options through setCropImageViewOptions. The host must be a CropActivity, or the cast in
 * onCreateView fails.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components.crop;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telletra.PhotoCollage.PhotoFrame.ui.activity.CropActivity;

import java.io.IOException;
import java.io.InputStream;

import mylibsutil.util.L;

/**
 * Shows the image of a Uri in a crop view with the preset's shape, and registers itself and its
 * options with the CropActivity.
 */
public class CropFragment extends Fragment {
    private CropActivity cropActivity;
    private Uri imageUri;
    private CropImageView cropView;
    private CropImageViewOptions options = new CropImageViewOptions();

    public CropFragment() {
    }

    /**
     * The preset and Uri go into the arguments bundle, and onCreateView reads them back from
     * there.
     */
    public CropFragment(CropActivity cropActivity, CropPreset preset, Uri imageUri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("IMAGE_URI", imageUri);
        arguments.putSerializable("PRESET", preset);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, so a fragment restored with a recreated activity has them too.
        cropActivity = (CropActivity) getActivity();
        imageUri = getArguments().getParcelable("IMAGE_URI");
        options.cropShape = (CropPreset) getArguments().getSerializable("PRESET");
        cropView = new CropImageView(cropActivity);
        cropView.setOnCropListener(cropActivity);
        cropView.setImageBitmap(loadBitmap());
        setCropImageViewOptions(options);
        return cropView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so cropView already exists when the activity is told about
        // this fragment.
        cropActivity.setCurrentFragment(this);
        cropActivity.setCurrentOptions(options);
    }

    private Bitmap loadBitmap() {
        if (imageUri == null) return null;
        try (InputStream in = cropActivity.getContentResolver().openInputStream(imageUri)) {
            // decodeStream returns null for data it cannot decode; the view then draws nothing and
            // ignores touches.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            L.e("CropFragment", "cannot open " + imageUri + ": " + e.getMessage());
            return null;
        }
    }

    public CropImageView getCropView() {
        return cropView;
    }

    public void setCropImageViewOptions(CropImageViewOptions options) {
        this.options = options;
        // Call this only after onCreateView, since cropView is null before it. The aspect-ratio
        // call also resets the crop window.
        cropView.setCropShape(options.cropShape);
        cropView.setFixedAspectRatio(options.fixAspectRatio, options.aspectRatio.first, options.aspectRatio.second);
    }
}
