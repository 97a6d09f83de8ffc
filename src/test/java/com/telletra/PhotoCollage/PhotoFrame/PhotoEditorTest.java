/*
 * Tests the single-photo editor on a 300 by 200 red photo opened through
 * AppTestSupport.openEditor. The tools are driven as a user would drive them: the filter panel
 * with its strength bar, the sticker screen's result, the text dialog, the crop screen's result
 * and back handling. Results are checked by rendering the root view or by decoding the file that
 * save writes. save taps the save button and reads the path from the saved-photo intent, so the
 * editor must have started that screen.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.click;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.isNear;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.render;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.libsticker.StickerActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.CropActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.dialog.DialogInputText;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import mylibsutil.util.SharePrefUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = AppTestSupport.writePhoto(new File("photos/red.jpg"), 300, 200, Color.RED);
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    private static Bitmap save(PhotoEditorActivity editor) {
        tap(editor.findViewById(R.id.btnSaveEditor));
        String path = shadowOf(editor).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void filterStickerAndTextEndUpInTheSavedPicture() {
        PhotoEditorActivity editor = AppTestSupport.openEditor(photo);
        View root = editor.findViewById(R.id.root_collage);
        // The root keeps the photo's 3:2 shape, allowing one pixel for rounding; a root 400 high
        // is expected to be 600 wide.
        assertEquals(300 * root.getHeight() / 200, root.getWidth(), 1);
        // The layout tool is hidden outside collage mode.
        assertEquals(View.GONE, editor.findViewById(R.id.toolLayout).getVisibility());

        View tutorial = editor.findViewById(R.id.photo_zoom_tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tap(tutorial);
        assertEquals(View.GONE, tutorial.getVisibility());
        // Tapping the tutorial hides it and stores in preferences that it has been seen.
        assertTrue(SharePrefUtils.getBoolean(AppConst.SHARE_PREFS_TUT_ZOOM_DONE, false));

        final LinearLayout tiles = editor.findViewById(R.id.listFilter);
        // The filter tiles load after setup, so one row of four tiles is needed before tile 1 is
        // clicked.
        waitFor("the filter tiles", () -> tiles.getChildCount() == 1 && ((ViewGroup) tiles.getChildAt(0)).getChildCount() == 4);
        tap(editor.findViewById(R.id.toolFilter));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFilter).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutTopPhotoEditor).getVisibility());
        // Tile 1 is applied at strength 100, and the corner of the saved picture later shows its
        // colour.
        click(((ViewGroup) tiles.getChildAt(0)).getChildAt(1));
        ((SeekBar) editor.findViewById(R.id.seekBarAlphaFilter)).setProgress(100);
        tap(editor.findViewById(R.id.filterApply));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTopPhotoEditor).getVisibility());

        tap(editor.findViewById(R.id.toolSticker));
        ShadowActivity.IntentForResult sticker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), sticker.intent.getComponent().getClassName());
        // The sticker screen is started for result with RequestCode.STICKER_SCREEN, and an asset
        // path is returned as its result.
        assertEquals(RequestCode.STICKER_SCREEN, sticker.requestCode);
        shadowOf(editor).receiveResult(sticker.intent, Activity.RESULT_OK,
                new Intent().putExtra("BUNDLE_KEY_STICKER_PATH", "file:///android_asset/sticker/tattoo/tattoo_2.png"));
        SeekBar stickerAlpha = editor.findViewById(R.id.seekBarAlphaStickerView);
        assertEquals(View.VISIBLE, stickerAlpha.getVisibility());
        // At alpha 0 the sticker is invisible, so the centre shows the filtered photo; 255 brings
        // the sticker back for the saved picture.
        stickerAlpha.setProgress(0);
        assertTrue(isNear(render(root).getPixel(root.getWidth() / 2, root.getHeight() / 2), Color.parseColor("#42A5F5")));
        stickerAlpha.setProgress(255);

        StickerView stickers = editor.findViewById(R.id.sticker_view);
        tap(editor.findViewById(R.id.toolText));
        // Confirming the text dialog without editing still adds one text sticker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOkInputText));
        assertEquals(1, stickers.getStickerCount());
        // With no sticker selected the bar changes none; a new text sets it back to full.
        stickers.clearSelection();
        stickerAlpha.setProgress(0);
        tap(editor.findViewById(R.id.toolText));
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        // The font list offers three fonts.
        assertEquals(3, ((ListView) dialog.findViewById(R.id.list_font)).getAdapter().getCount());
        ((EditText) dialog.findViewById(R.id.edit_txt_dialog_text)).setText("WWWW");
        click(dialog.findViewById(R.id.btnOkInputText));
        assertEquals(2, stickers.getStickerCount());
        // The new text set the bar back to 255, although the bar had been left at 0.
        assertEquals(255, stickerAlpha.getProgress());

        Bitmap picture = save(editor);
        assertEquals(root.getWidth(), picture.getWidth());
        assertEquals(root.getHeight(), picture.getHeight());
        // Filter 2 at full strength over the red photo, the tattoo sticker (an oval) in the middle
        // with the white text over it.
        assertTrue(isNear(picture.getPixel(3, 3), Color.parseColor("#42A5F5")));
        assertTrue(isNear(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2 + 25), Color.parseColor("#B71C1C")));
        // Counts near-white pixels along the middle row; more than 10 of them is taken as the text
        // being drawn.
        int white = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            if (isNear(picture.getPixel(x, picture.getHeight() / 2), Color.WHITE)) white++;
        }
        assertTrue("text pixels: " + white, white > 10);
    }

    @Test
    public void filterCancelBringsBackTheAppliedFilterAndOriginalTakesItAway() {
        PhotoEditorActivity editor = AppTestSupport.openEditor(photo);
        View root = editor.findViewById(R.id.root_collage);
        final ViewGroup tiles = editor.findViewById(R.id.listFilter);
        waitFor("the filter tiles", () -> tiles.getChildCount() == 1);
        ViewGroup row = (ViewGroup) tiles.getChildAt(0);
        tap(editor.findViewById(R.id.toolFilter));
        click(row.getChildAt(1));
        ((SeekBar) editor.findViewById(R.id.seekBarAlphaFilter)).setProgress(100);
        tap(editor.findViewById(R.id.filterApply));

        tap(editor.findViewById(R.id.toolFilter));
        click(row.getChildAt(2));
        // Choosing tile 2 shows its colour before anything is applied.
        assertTrue(isNear(render(root).getPixel(3, 3), Color.parseColor("#66BB6A")));
        tap(editor.findViewById(R.id.filterCancel));
        // Cancel returns to the last applied filter, tile 1, not to the original photo.
        assertTrue(isNear(render(root).getPixel(3, 3), Color.parseColor("#42A5F5")));

        tap(editor.findViewById(R.id.toolFilter));
        tap(editor.findViewById(R.id.filterOriginal));
        // Original removes the filter and leaves the red photo.
        assertTrue(isNear(render(root).getPixel(3, 3), Color.RED));
    }

    @Test
    public void cropReplacesThePhoto() throws Exception {
        PhotoEditorActivity editor = AppTestSupport.openEditor(photo);
        tap(editor.findViewById(R.id.toolCrop));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen receives a file URI built from the photo's absolute path.
        assertEquals(Uri.fromFile(photo.getAbsoluteFile()), crop.intent.getParcelableExtra(CropActivity.BUNDLE_KEY_URI_CROP));

        File cropped = AppTestSupport.writePhoto(new File("photos/green.jpg"), 100, 100, Color.GREEN);
        // The result names a 100 by 100 green file, and the saved picture then takes its square
        // shape and its colour.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", cropped.getPath()));
        AppTestSupport.idle();
        Bitmap picture = save(editor);
        assertEquals(picture.getWidth(), picture.getHeight());
        assertTrue(isNear(picture.getPixel(5, 5), Color.GREEN));
    }

    @Test
    public void backClosesAnOpenPanelElseAsksAndDiscardGoesToTheMenu() {
        PhotoEditorActivity editor = AppTestSupport.openEditor(photo);
        tap(editor.findViewById(R.id.toolFilter));
        editor.onBackPressed();
        AppTestSupport.idle();
        // Back with a panel open closes the panel.
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListFilter).getVisibility());

        tap(editor.findViewById(R.id.btnBackEditor));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The back button asks first, and the screen stays open while the dialog shows.
        assertTrue(confirm.isShowing());
        assertFalse(editor.isFinishing());
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button discards the edit, opens the menu and finishes the editor.
        assertEquals(MenuActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
