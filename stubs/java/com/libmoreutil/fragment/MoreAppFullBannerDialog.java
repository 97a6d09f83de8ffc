package com.libmoreutil.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Stand-in for the maker's cross-promotion library: the full-banner dialog. It shows no banner
 * here, only its Close button, which closes it and calls onClose.
 */
public class MoreAppFullBannerDialog extends DialogFragment {
    private OnClickDialog listener;

    public interface OnClickDialog {
        void onDownload(String id, String url);

        void onClose();
    }

    public static MoreAppFullBannerDialog newInstance(int style, Bundle data) {
        MoreAppFullBannerDialog dialog = new MoreAppFullBannerDialog();
        dialog.setArguments(data);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    /**
     * True once the dialog no longer shows, so Back belongs to the screen again.
     */
    public boolean isBack() {
        return getDialog() == null || !getDialog().isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onClose();
            }
        });
        return close;
    }
}
