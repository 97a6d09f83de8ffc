package net.londatiga.android;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the QuickAction popup library (not served here): one item of the popup.
 */
public class ActionItem {
    private final int actionId;
    private final String title;
    private final Drawable icon;
    private boolean sticky;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
