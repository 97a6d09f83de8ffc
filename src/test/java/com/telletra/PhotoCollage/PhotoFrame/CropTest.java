/*
 * Checks the crop screen end to end. It is started with a file URI of a 400 by 300 magenta photo,
 * and pressing apply finishes it with RESULT_OK and the fixed path RESULT, whose bitmap the tests
 * size and sample. Separate tests cover ratio choice, rotation, the oval shape, recreation and
 * cancel. One test passes the oval result to the editor to see that the transparency survives
 * there.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telletra.PhotoCollage.PhotoFrame.ui.activity.CropActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * The path every successful crop must report; apply decodes the output from it.
     */
    private static final String RESULT = AppConst.TEMP_PHOTO + ".cropTmp.png";
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = AppTestSupport.writePhoto(new File("photos/crop.jpg"), 400, 300, Color.MAGENTA);
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    /**
     * Returns the controller so a test can recreate the screen before using it; open also idles so
     * posted setup work has run.
     */
    private ActivityController<CropActivity> build() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra(CropActivity.BUNDLE_KEY_URI_CROP, Uri.fromFile(photo));
        return Robolectric.buildActivity(CropActivity.class, intent).setup();
    }

    private CropActivity open() {
        CropActivity crop = build().get();
        AppTestSupport.idle();
        return crop;
    }

    /**
     * Taps apply and waits until the screen is finishing, then checks the result code and path and
     * decodes the file.
     */
    private static Bitmap apply(CropActivity crop) {
        tap(crop.findViewById(R.id.cropApply));
        waitFor("the crop", crop::isFinishing);
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(RESULT, result.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP"));
        return BitmapFactory.decodeFile(RESULT);
    }

    @Test
    public void aFixedRatioGivesThatShape() {
        CropActivity crop = open();
        final LinearLayout ratios = crop.findViewById(R.id.listRatio);
        // Thirteen ratio options sit in one row. The first one, on a 400 by 300 image, gives a 300
        // by 300 square, the largest that fits the height.
        waitFor("the ratios", () -> ratios.getChildCount() == 1 && ((ViewGroup) ratios.getChildAt(0)).getChildCount() == 13);
        tap(((ViewGroup) ratios.getChildAt(0)).getChildAt(0));
        Bitmap square = apply(crop);
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
    }

    @Test
    public void aRecreatedScreenStillCrops() {
        CropActivity crop = build().recreate().get();
        AppTestSupport.idle();
        // The free window on the 400 wide image is 320 wide, 80% of the width, and this still
        // holds after recreation.
        assertEquals(320, apply(crop).getWidth());
    }

    @Test
    public void rotateTurnsTheImageAQuarter() {
        CropActivity crop = open();
        tap(crop.findViewById(R.id.cropRotate));
        Bitmap rotated = apply(crop);
        // The free window takes 80% of each side of the turned 300 x 400 image.
        assertEquals(240, rotated.getWidth());
        assertEquals(320, rotated.getHeight());
    }

    @Test
    public void theOvalLeavesTheCornersTransparentInTheSavedFileAndTheEditor() {
        CropActivity crop = open();
        tap(crop.findViewById(R.id.cropOval));
        // Idle lets the oval switch take effect before apply.
        AppTestSupport.idle();
        assertOval(apply(crop));

        // setUp in this class does not call initScreen, so it is called here before the editor is
        // opened.
        AppTestSupport.initScreen();
        PhotoEditorActivity editor = AppTestSupport.openEditor(photo);
        tap(editor.findViewById(R.id.toolCrop));
        // The crop screen's own result intent is delivered to the editor's crop request, so the
        // editor loads the same file.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertOval(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo_main)).getDrawable()).getBitmap());
    }

    /**
     * Corner (0, 0) must have alpha 0, and the centre must be opaque and near magenta.
     */
    private static void assertOval(Bitmap oval) {
        assertEquals(0, Color.alpha(oval.getPixel(0, 0)));
        int centre = oval.getPixel(oval.getWidth() / 2, oval.getHeight() / 2);
        assertEquals(255, Color.alpha(centre));
        assertTrue(AppTestSupport.isNear(centre, Color.MAGENTA));
    }

    @Test
    public void cancelReturnsNothing() {
        CropActivity crop = open();
        tap(crop.findViewById(R.id.cropCancel));
        // Cancel finishes with RESULT_CANCELED and no data intent.
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
