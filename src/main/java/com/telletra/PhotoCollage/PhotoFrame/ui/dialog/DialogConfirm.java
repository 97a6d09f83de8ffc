/*
 * Builds a three-button confirmation dialog for the photo editor that asks whether to save. Either
 * constructor stores the editor activity and an optional theme id, then builds the dialog once, so
 * show() displays that same instance on every call. Save and discard dismiss the dialog and then
 * call back into the editor activity, while cancel only dismisses it.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;

public class DialogConfirm {
    private PhotoEditorActivity editorActivity;
    private AlertDialog mDialog;
    /**
     * -1 means no theme was given, so setUpDialog uses the builder's default-theme constructor;
     * any other value is passed on as the style resource.
     */
    private int styleDialog = -1;

    public DialogConfirm(PhotoEditorActivity activity) {
        this.editorActivity = activity;
        this.styleDialog = -1;
        setUpDialog();
    }

    public DialogConfirm(PhotoEditorActivity activity,int styleId){
        this.editorActivity = activity;
        this.styleDialog = styleId;
        setUpDialog();
    }

    private void setUpDialog() {
        AlertDialog.Builder builder ;
        if(styleDialog != -1){
            builder = new AlertDialog.Builder(editorActivity,styleDialog);
        }else {
            builder = new AlertDialog.Builder(editorActivity);
        }
        builder.setCancelable(true);
        // Cancelable, so the back key also closes the dialog with no callback, just like the
        // cancel button.
        builder.setMessage(R.string.message_confirm_save);

        builder.setPositiveButton(R.string.text_button_save,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed first, so it is already closed when the editor's save
                // handler runs.
                dialog.dismiss();
                if(editorActivity != null){
                    editorActivity.OnSaveClick();
                }
            }
        });
        builder.setNeutralButton(R.string.text_button_cancel_dialog,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.text_button_discard_photo,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(editorActivity != null){
                    editorActivity.gotoMenuScreen();
                }
            }
        });

        mDialog = builder.create();

        // This runs right after create() and before any show(), because a window feature must be
        // requested before the window's content is set.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


    }


    public void show(){
        if(mDialog != null) mDialog.show();
    }

    public AlertDialog getDialog() {
        return mDialog;
    }
}
