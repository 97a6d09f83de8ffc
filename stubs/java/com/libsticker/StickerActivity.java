/*
 * onCreate builds the tab list from the asset folders and reorders it, then adds one TextView per
 * tab and a four-column grid whose adapter reads the stickers list. showTab is the only place that
 * sets currentTab, saves it, highlights its tab and reloads stickers, so the grid, the tap handler
 * and the adapter all build paths against the same tab. A saved index outside the tabs falls back
 * to 0, and with no sticker folders showTab does nothing, leaving the grid empty.
 */
package com.libsticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.libsticker.enums.SortTabIcon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mylibsutil.util.SharePrefUtils;

/**
 * Stand-in for the maker's sticker library: the sticker picker. One tab for each folder under
 * assets/sticker/ (with IS_SORT_TAB, the folder named after BUNDLE_KEY_FIRST_TAB_NAME first); it
 * opens at the tab kept under STICKER_INDEX_PAGE and keeps the one last shown. A tap returns the
 * sticker's file:///android_asset/sticker/... path under BUNDLE_KEY_STICKER_PATH.
 */
public class StickerActivity extends Activity {
    private static final String KEY_INDEX_PAGE = "STICKER_INDEX_PAGE";
    private final List<String> tabs = new ArrayList<>();
    private final List<String> stickers = new ArrayList<>();
    private LinearLayout tabBar;
    private BaseAdapter adapter;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String entry : list("sticker")) {
            // Some asset managers list the files under the folders too: keep the folder part.
            String tab = entry.split("/")[0];
            if (!tabs.contains(tab)) tabs.add(tab);
        }
        SortTabIcon first = (SortTabIcon) getIntent().getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");
        if (getIntent().getBooleanExtra("IS_SORT_TAB", false) && first != null && first != SortTabIcon.NONE) {
            String name = first.name().toLowerCase();
            if (tabs.remove(name)) tabs.add(0, name);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabBar = new LinearLayout(this);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabs.get(i));
            tab.setPadding(32, 24, 32, 24);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabBar.addView(tab);
        }
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabScroll.addView(tabBar);
        root.addView(tabScroll);

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new StickerAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = "file:///android_asset/sticker/" + tabs.get(currentTab) + "/" + stickers.get(position);
                setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", path));
                finish();
            }
        });
        root.addView(grid);
        setContentView(root);

        int saved = SharePrefUtils.getInt(KEY_INDEX_PAGE, 0);
        showTab(saved >= 0 && saved < tabs.size() ? saved : 0);
    }

    private void showTab(int index) {
        if (tabs.isEmpty()) return;
        currentTab = index;
        SharePrefUtils.putInt(KEY_INDEX_PAGE, index);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
        stickers.clear();
        stickers.addAll(list("sticker/" + tabs.get(index)));
        adapter.notifyDataSetChanged();
    }

    private List<String> list(String folder) {
        try {
            return new ArrayList<>(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickers.size();
        }

        @Override
        public String getItem(int position) {
            return stickers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView == null ? new ImageView(StickerActivity.this) : (ImageView) convertView;
            image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
            try (InputStream in = getAssets().open("sticker/" + tabs.get(currentTab) + "/" + getItem(position))) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                image.setImageDrawable(null);
            }
            return image;
        }
    }
}
