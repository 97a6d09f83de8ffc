package net.londatiga.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QuickAction popup library (not served here): keeps its items and listeners.
 * The app builds one without showing it, so it has no popup window.
 */
public class QuickAction {
    private final List<ActionItem> items = new ArrayList<>();
    private final int orientation;
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public QuickAction(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public ActionItem getActionItem(int index) {
        return items.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }
}
