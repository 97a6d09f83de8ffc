/*
 * Builds a title-less dialog whose views ButterKnife binds, with a font list adapter that is given
 * this dialog as its IFont. The current typeface and colour index are fields shared by the colour
 * swatch, the OK button and drawText. On OK, the trimmed text is rendered into a bitmap sized to
 * one line at 48 dp. That bitmap is added to the sticker view as a BitmapDrawable. The dialog is
 * dismissed whether or not a sticker was added.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.adapter.ListFontAdapter;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.IFont;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Asks for a text, its font (from assets/fonts) and its colour (a tap on viewColor takes the next
 * of COLLAGE_COLOR_BKG); OK puts it on the sticker view as a sticker. An empty text adds nothing.
 */
public class DialogInputText extends Dialog implements IFont {
    @BindView(R.id.edit_txt_dialog_text)
    EditText edtInput;
    @BindView(R.id.list_font)
    ListView listFont;
    @BindView(R.id.viewColor)
    View viewColor;

    private StickerView stickerView;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * This starts at the first colour entry; the step in the swatch's click handler keeps it
     * within 1..length-1.
     */
    private int colorIndex = 1;

    public DialogInputText(Context context, StickerView stickerView) {
        super(context);
        this.stickerView = stickerView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text);
        ButterKnife.bind(this);

        listFont.setAdapter(new ListFontAdapter(context, edtInput, this));
        viewColor.setBackgroundColor(getColor());
        viewColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 of COLLAGE_COLOR_BKG is a header, so the cycle runs over 1..length-1.
                colorIndex = colorIndex % (AppConst.COLLAGE_COLOR_BKG.length - 1) + 1;
                viewColor.setBackgroundColor(getColor());
            }
        });
        findViewById(R.id.btnOkInputText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edtInput.getText().toString().trim();
                // Text made only of whitespace trims to empty and adds no sticker.
                if (!TextUtils.isEmpty(text)) {
                    stickerView.addSticker(new BitmapDrawable(getContext().getResources(), drawText(text)));
                }
                dismiss();
            }
        });
    }

    private int getColor() {
        // Each entry is a hex colour without its leading #, which is added here; Color.parseColor
        // throws on anything it cannot parse.
        return Color.parseColor("#" + AppConst.COLLAGE_COLOR_BKG[colorIndex]);
    }

    @Override
    public void OnFont(Typeface typeface) {
        this.typeface = typeface;
    }

    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(getColor());
        // This is 48 dp in pixels: at density 2 the text is 96 px.
        paint.setTextSize(48 * getContext().getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Each side gets 4 px of padding. The baseline sits at 4 - ascent because ascent is
        // negative, which puts the tallest glyph's top 4 px below the bitmap edge.
        int width = (int) Math.ceil(paint.measureText(text)) + 8;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 8;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 4, 4 - metrics.ascent, paint);
        return bitmap;
    }
}
