/*
 * Drives the photo-collage flow under Robolectric with native graphics: the menu's collage button
 * starts the picker, the picker's result goes back to the menu, and the menu opens the editor with
 * the chosen paths. setUp grants storage access and writes three coloured photos into DCIM plus
 * one in a hidden folder. setUp and tearDown both clear saved photos so tests do not see each
 * other's output. The last test starts the editor with the extras the menu sends, then checks
 * layouts, border, background colour and the saved file by reading pixels.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.click;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.isNear;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.render;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.SavedPhotoActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Absolute paths of the three DCIM photos in the order they are written; the picker result and
     * the editor extras are compared with this list, so the order matters.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            File photo = AppTestSupport.writePhoto(new File(dcim, "photo" + i + ".jpg"), 120, 90, colors[i]);
            // Gives photo0 the latest modification time and each later photo 1000 ms less, so a
            // newest-first listing matches the order of photos, which the list equality checks
            // depend on.
            photo.setLastModified(1000000000000L - i * 1000L);
            photos.add(photo.getAbsolutePath());
        }
        // A photo under a dot-folder; the picker's count of 3 in the first test shows that it is
        // not listed.
        AppTestSupport.writePhoto(new File(Environment.getExternalStorageDirectory(), ".hidden/skip.jpg"), 10, 10, Color.BLACK);
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    @Test
    public void collagePicksPhotosAndOpensTheEditorWithThem() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(R.id.image_photo_collage));
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();

        PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick.intent).setup().get();
        ListView list = AppTestSupport.find(picker, ListView.class);
        assertEquals(3, list.getCount());
        Button done = AppTestSupport.find(picker, Button.class);
        // Pressing done with nothing checked must keep the picker open and show a toast whose text
        // contains 1.
        done.performClick();
        assertFalse(picker.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));

        // Checking all three rows lets done finish the picker, which returns the paths under
        // KEY_DATA_RESULT.
        for (int i = 0; i < 3; i++) list.setItemChecked(i, true);
        done.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(photos, result.getStringArrayListExtra("KEY_DATA_RESULT"));

        // Hands the picker's result back to the menu as if the picker had returned, using the same
        // intent the menu started.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(TypePhotoEditor.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        // Grid style 3 matches the three photos picked here, and the editor starts on image index
        // 0.
        assertEquals(3, editor.getIntExtra("BUNDLE_KEY_GRID_STYLE", 0));
        assertEquals(0, editor.getIntExtra("BUNDLE_KEY_IMAGE_INDEX", -1));
        assertEquals(photos, editor.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK"));
    }

    @Test
    public void aPickReachesTheMenuRecreatedMeanwhile() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        tap(controller.get().findViewById(R.id.image_photo_collage));
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        // Takes the next queued started activity off the queue, so the check after the result sees
        // only what the result starts.
        shadowOf(controller.get()).getNextStartedActivity();
        // Recreating swaps in a new menu instance. The result goes to that instance, not to the
        // one that started the picker, and it must still open the editor.
        MenuActivity menu = controller.recreate().get();
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", photos));
        assertEquals(photos, shadowOf(menu).getNextStartedActivity().getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK"));
    }

    @Test
    public void anEmptyPickOpensNoEditor() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu.findViewById(R.id.image_photo_collage));
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).getNextStartedActivity();
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<String>()));
        // An OK result with an empty list must start nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void layoutBorderAndColourChangeTheCollageAndSaveWritesIt() {
        // Builds the same extras the menu sends after a pick, so this test does not depend on the
        // picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_COLLAGE)
                .putExtra("BUNDLE_KEY_GRID_STYLE", 3)
                .putExtra("BUNDLE_KEY_IMAGE_INDEX", 0)
                .putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", photos);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        View root = editor.findViewById(R.id.root_collage);
        View collage = editor.findViewById(R.id.managerCollage);
        final LinearLayout tiles = editor.findViewById(R.id.listLayout);
        // The layout tiles load after setup, so the test needs one row holding three tiles before
        // it reads sizes or pixels.
        waitFor("the layout tiles", () -> tiles.getChildCount() == 1 && ((ViewGroup) tiles.getChildAt(0)).getChildCount() == 3);
        // A collage root is square, and the filter tool is hidden in collage mode.
        assertEquals(root.getWidth(), root.getHeight());
        assertEquals(View.GONE, editor.findViewById(R.id.toolFilter).getVisibility());

        // Arrangement 1 (rows): the first photo alone on top.
        int w = collage.getWidth(), h = collage.getHeight();
        // (w * 3 / 4, h / 4) lies in the top-right quarter; for a 400 by 400 collage that is (300,
        // 100).
        assertTrue(isNear(render(collage).getPixel(w * 3 / 4, h / 4), Color.RED));
        tap(editor.findViewById(R.id.toolLayout));
        // Opening the layout tool swaps the top bar for the layout list.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListLayout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutTopPhotoEditor).getVisibility());
        ViewGroup row = (ViewGroup) tiles.getChildAt(0);
        // The tile is clicked and later rendered only once its picture is set.
        waitFor("the tile pictures", () -> ((ImageView) row.getChildAt(1).findViewById(R.id.imageLayout)).getDrawable() != null);
        click(row.getChildAt(1));
        // The selected tile's cells turn red, the others' white; the gaps between cells stay clear.
        assertTileLook(row.getChildAt(0), Color.WHITE);
        assertTileLook(row.getChildAt(1), Color.RED);
        // Arrangement 2 (columns): the second photo top right.
        assertTrue(isNear(render(collage).getPixel(w * 3 / 4, h / 4), Color.GREEN));
        // Applying keeps arrangement 2, closes the list and brings the top bar back.
        tap(editor.findViewById(R.id.layoutApply));
        assertEquals(View.GONE, editor.findViewById(R.id.layoutListLayout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutTopPhotoEditor).getVisibility());

        tap(editor.findViewById(R.id.toolBorder));
        // With the border tool open at its default size, the pixel at (2, 2) near the corner has
        // alpha 0, so it lies inside the border.
        assertEquals(0, Color.alpha(render(collage).getPixel(2, 2)));
        ((SeekBar) editor.findViewById(R.id.seekBarSizeBorder)).setProgress(0);
        // A border size of 0 lets the first photo reach that corner.
        assertTrue(isNear(render(collage).getPixel(2, 2), Color.RED));
        ((SeekBar) editor.findViewById(R.id.seekBarSpaceBorder)).setProgress(40);
        // Spacing 40 opens a gap along the vertical midline; (w / 2, h / 4) sits in it and is
        // transparent.
        assertEquals(0, Color.alpha(render(collage).getPixel(w / 2, h / 4)));
        editor.onBackPressed();
        // Idle lets posted work run, so the border panel is closed by the time its visibility is
        // read.
        AppTestSupport.idle();
        assertEquals(View.GONE, editor.findViewById(R.id.layoutBorder).getVisibility());

        tap(editor.findViewById(R.id.toolColor));
        LinearLayout colors = editor.findViewById(R.id.listColor);
        // The colour list shows one entry fewer than COLLAGE_COLOR_BKG; its last child, index
        // length - 2, is expected to set the background drawable to the colour checked.
        assertEquals(AppConst.COLLAGE_COLOR_BKG.length - 1, colors.getChildCount());
        colors.getChildAt(AppConst.COLLAGE_COLOR_BKG.length - 2).performClick();
        assertEquals(Color.parseColor("#880E4F"), ((ColorDrawable) editor.findViewById(R.id.viewBackgroundCollage).getBackground()).getColor());

        tap(editor.findViewById(R.id.btnSaveEditor));
        // Saving starts the saved-photo screen with the path of the written file.
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        String path = saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        assertTrue(path, path.startsWith(AppConst.PATH_FILE_SAVE_PHOTO + AppConst.NAME_PHOTO_SAVE) && path.endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(path);
        // The saved picture has the root's size, and the gap point opened by the spacing step now
        // shows the chosen background.
        assertEquals(root.getWidth(), picture.getWidth());
        assertEquals(root.getHeight(), picture.getHeight());
        assertTrue(isNear(picture.getPixel(w / 2, h / 4), Color.parseColor("#880E4F")));
    }

    /**
     * Renders a tile's picture and checks that the cell at a quarter of its side has exactly
     * cellColor and that the centre, where cells meet, has alpha 0. The side is taken from the
     * width alone, so the picture is treated as square; on a 100 pixel tile the points are (25,
     * 25) and (50, 50).
     */
    private static void assertTileLook(View tile, int cellColor) {
        Bitmap look = render(tile.findViewById(R.id.imageLayout));
        int side = look.getWidth();
        assertEquals(cellColor, look.getPixel(side / 4, side / 4));
        assertEquals(0, Color.alpha(look.getPixel(side / 2, side / 2)));
    }
}
