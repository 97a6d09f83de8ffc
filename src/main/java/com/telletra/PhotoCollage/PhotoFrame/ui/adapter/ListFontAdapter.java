/*
 * Lists every typeface under the assets fonts folder, plus any font files added later, as numbered
 * rows that show a sample text in that face. Tapping a row applies its typeface to the EditText
 * passed to the first constructor, and also passes it to the IFont callback, each only when it is
 * set. The sample text comes from the second constructor or from updateStatus.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.IFont;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mylibsutil.util.L;

public class ListFontAdapter extends BaseAdapter {
	private static final String TAG = "ListFontAdapter";
	private Context mContext;
	private EditText mEditText;
	private ArrayList<Typeface> mListFont;
	private String textContent;
	private IFont iFont;

	public ListFontAdapter(Context mContext, EditText mEditText, IFont iFont) {
		this.mContext = mContext;
		this.mEditText = mEditText;
		this.iFont = iFont;
		mListFont = new ArrayList<>();
		addFontFromAssets();
	}

	public ListFontAdapter(Context mContext, String text, IFont iFont) {
		this.mContext = mContext;
		this.iFont = iFont;
		textContent = text;
		mListFont = new ArrayList<>();
		addFontFromAssets();
	}

	public void updateStatus(String status) {
		this.textContent = status;
		notifyDataSetChanged();
	}

	public String getCurrentStatus(){
		return textContent;
	}

	/**
	 * Reloads the asset fonts before appending, so each call replaces the files added earlier
	 * instead of stacking up duplicates. listFont must not be null. For example, 3 asset fonts and
	 * 2 files give 5 rows, numbered 1 to 5.
	 */
	public void addMoreFonts(File[] listFont) {
		addFontFromAssets();
		for (final File fileFont : listFont) {
			Typeface tf = Typeface.createFromFile(fileFont.getAbsolutePath());
			mListFont.add(tf);
		}
		notifyDataSetChanged();
	}

	/**
	 * Builds a fresh list instead of clearing the old one. If the fonts folder cannot be read, the
	 * IOException is caught and the list stays empty, so getCount returns 0.
	 */
	public void addFontFromAssets(){
		mListFont = null;
		mListFont = new ArrayList<>();
		try {
			String[] assetsFont = mContext.getAssets().list("fonts");
			for (String fontName : assetsFont) {
				Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontName);
				mListFont.add(tf);
				L.e(TAG, "FONT NAME: " + fontName);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return mListFont.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_row_type, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		final Typeface typeface = mListFont.get(position);
		holder.txtContent.setTypeface(typeface);
		// When the sample text is null or empty, the row keeps whatever text it already shows.
		if (!TextUtils.isEmpty(textContent))
			holder.txtContent.setText(textContent);
		// Rows are numbered from 1, so position 0 shows "1.".
		holder.txtIndex.setText(String.valueOf(position + 1) + ".");

		// The typeface is captured on each bind, so a recycled row applies the font it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEditText != null)
					mEditText.setTypeface(typeface);
				if (iFont != null)
					iFont.OnFont(typeface);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.txtStt)
		TextView txtIndex;
		@BindView(R.id.txt_name)
		TextView txtContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
