/*
 * Shows a rate-the-app prompt 90% as wide as the screen, with a stars image scaled to that width.
 * The constructor inflates the layout and wires two buttons. "Not now" only dismisses. Rate
 * dismisses, asks UtilLib to show the detail page for this package, then calls the optional onRate
 * listener. onStart reapplies the window width each time the dialog starts and dims the content
 * behind it.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletra.PhotoCollage.PhotoFrame.R;

import mylibsutil.util.UtilLib;

public class DialogRateApp extends Dialog {
    private int maxWidth = 0;
    private DisplayMetrics metrics;

    public DialogRateApp(@NonNull Context context, final View.OnClickListener onRate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.mylibsutil_bg_null);
        setContentView(R.layout.layout_rate_app);

        // System resources give the whole display's metrics, independent of the dialog's context.
        metrics = Resources.getSystem().getDisplayMetrics();
        int widthScreen = metrics.widthPixels;
        maxWidth = (int) (widthScreen * 0.9);

        ImageView imageStars = this.findViewById(R.id.image_rate_stars);

        int w = maxWidth;
        // The image keeps a 376:902 height-to-width ratio with integer division; for example, a
        // 1080px screen gives w = 972 and h = 972*376/902 = 405.
        int h = w*376/902;

        imageStars.getLayoutParams().width = w;
        imageStars.getLayoutParams().height = h;

        TextView tvLater = this.findViewById(R.id.text_button_not_now);
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvRate = this.findViewById(R.id.text_button_rate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is called after dismissing and opening the detail page, and a null
                // onRate is skipped.
                UtilLib.getInstance().showDetailApp(getContext(),getContext().getPackageName());
                if(onRate != null){
                    onRate.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int widthScreen = metrics.widthPixels;
        int maxWidth = (int) (widthScreen * 0.9);

        // A fresh LayoutParams replaces the window attributes: 90% width, wrapped height and 0.7
        // dimming. FLAG_DIM_BEHIND is what makes dimAmount take effect.
        WindowManager.LayoutParams params= new WindowManager.LayoutParams();
        params.width = maxWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.7f;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(params);
    }
}
