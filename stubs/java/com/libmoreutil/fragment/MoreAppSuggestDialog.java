/*
 * Both buttons only call the listener, and nothing happens while none is set; unlike Close in the
 * full-banner dialog, neither button dismisses the dialog itself.
 */
package com.libmoreutil.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's cross-promotion library: the exit dialog. It suggests no apps here and
 * shows only its buttons: Exit calls onExit, Cancel calls onCancel.
 */
public class MoreAppSuggestDialog extends DialogFragment {
    private OnClickDialog listener;

    public interface OnClickDialog {
        void onExit();

        void onDownload(String id, String url);

        void onCancel();
    }

    public static MoreAppSuggestDialog newInstance(Bundle data) {
        MoreAppSuggestDialog dialog = new MoreAppSuggestDialog();
        dialog.setArguments(data);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        Button exit = new Button(getContext());
        exit.setText("Exit");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExit();
            }
        });
        Button cancel = new Button(getContext());
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        root.addView(exit);
        root.addView(cancel);
        return root;
    }
}
