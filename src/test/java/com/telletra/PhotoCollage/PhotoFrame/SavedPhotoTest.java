/*
 * Robolectric tests cover the saved-photo screen and the rate dialog. Each test first writes a
 * 60×60 red JPEG into the app's save folder and deletes saved photos again afterwards. The tests
 * open SavedPhotoActivity on that file and use the activity shadow to read the intents its buttons
 * start. They also feed results back to it, which follows the tattoo and frame shortcuts through
 * the picker and into the editor. The rate dialog is checked on its own, hosted by a plain
 * Activity.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.click;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.libsticker.StickerActivity;
import com.libsticker.enums.SortTabIcon;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.SavedPhotoActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.dialog.DialogRateApp;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mylibsutil.util.SharePrefUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPhotoTest {
    /**
     * Path of the red test photo, written again for every test.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        path = AppTestSupport.writePhoto(new File(AppConst.PATH_FILE_SAVE_PHOTO + "Picture1.jpg"), 60, 60, Color.RED).getPath();
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    /**
     * The path goes under the same extra key the editor sets on the intent its save button starts.
     */
    private SavedPhotoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPhotoActivity.class).putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
        return Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
    }

    private static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    @Test
    public void showsThePhotoAndSharesItToEachApp() {
        install("com.facebook.katana");
        SavedPhotoActivity saved = open();
        // The label shows the shortened path formatted into title_path.
        assertEquals(saved.getString(R.string.title_path, "sdcard/PhotoCollagePhotoFrame/Picture1.jpg"),
                ((TextView) saved.findViewById(R.id.text_save_path)).getText().toString());
        // The photo is loaded asynchronously by Glide, so the test polls until a Glide bitmap
        // drawable is set.
        AppTestSupport.waitFor("the photo", () -> ((ImageView) saved.findViewById(R.id.image_photo_saved)).getDrawable() instanceof GlideBitmapDrawable);
        // The rate dialog opens on the first visit, and the first-show flag is stored as false.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
        assertFalse(SharePrefUtils.getBoolean("FIRST_SHOW_RATE", true));

        tap(saved.findViewById(R.id.btnShareFacebook));
        Intent facebook = shadowOf(saved).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        // The stream extra is a file URI built from the raw path.
        assertEquals("file:///" + path, facebook.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        tap(saved.findViewById(R.id.btnShareInstagram));
        // No app is registered for this target, so nothing is started and a toast explains why.
        assertNull(shadowOf(saved).getNextStartedActivity());
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());

        tap(saved.findViewById(R.id.btnShareMessageMore));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(saved).getNextStartedActivity().getAction());

        click(saved.findViewById(R.id.btnSetLiveWallpaper));
        // The wallpaper button starts a chooser that wraps an ATTACH_DATA intent in EXTRA_INTENT.
        Intent wallpaper = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());

        tap(saved.findViewById(R.id.image_photo_saved));
        assertEquals(Intent.ACTION_VIEW, shadowOf(saved).getNextStartedActivity().getAction());

        tap(saved.findViewById(R.id.btnHome));
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), home.getComponent().getClassName());
        // Home clears the task and also finishes this activity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(saved.isFinishing());
    }

    @Test
    public void tryTattooOpensTheEditorWhoseStickersStartOnTheTattooTab() {
        SavedPhotoActivity saved = open();
        click(saved.findViewById(R.id.btnTryItOutTattooDesign));
        // The tattoo shortcut first asks the picker for a photo; the picked path is then forwarded
        // to the editor with sort-tab extras set to TATTOO, and the sticker page index is reset to
        // 0.
        ShadowActivity.IntentForResult pick = shadowOf(saved).getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(saved).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", path));
        Intent editorIntent = shadowOf(saved).getNextStartedActivity();
        assertTrue(editorIntent.getBooleanExtra("IS_SORT_TAB", false));
        assertEquals(SortTabIcon.TATTOO, editorIntent.getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME"));
        assertEquals(0, SharePrefUtils.getInt("STICKER_INDEX_PAGE", -1));

        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup().get();
        tap(editor.findViewById(R.id.toolSticker));
        Intent stickerIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The sticker screen is built from the intent the editor asked to start. Its first cell
        // being the first tattoo asset shows the tattoo tab comes first.
        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, stickerIntent).setup().get();
        GridView grid = AppTestSupport.find(stickers, GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("file:///android_asset/sticker/tattoo/tattoo_1.png",
                shadowOf(stickers).getResultIntent().getStringExtra("BUNDLE_KEY_STICKER_PATH"));
    }

    @Test
    public void tryPhotoFrameOpensTheFrameEditor() {
        SavedPhotoActivity saved = open();
        click(saved.findViewById(R.id.btnTryItOutPhotoFrame));
        ShadowActivity.IntentForResult frames = shadowOf(saved).getNextStartedActivityForResult();
        assertEquals(PhotoFrameActivity.class.getName(), frames.intent.getComponent().getClassName());
        // The default here is true, so the assertion fails if the extra is missing, not only if it
        // is true.
        assertFalse(frames.intent.getBooleanExtra("MENU_GO_PHOTO_FRAME", true));
        // A frame result makes the screen start the editor in PHOTO_FRAME mode with the frame path
        // passed through unchanged.
        shadowOf(saved).receiveResult(frames.intent, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", path));
        Intent editor = shadowOf(saved).getNextStartedActivity();
        assertEquals(TypePhotoEditor.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(path, editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
    }

    @Test
    public void theRateDialogOpensTheStoreAndTellsTheCaller() {
        // A plain Activity hosts the dialog, and the one-element array lets the lambda record
        // whether the callback ran.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] rated = {false};
        DialogRateApp dialog = new DialogRateApp(activity, v -> rated[0] = true);
        dialog.show();
        // "Not now" closes the dialog without starting anything or calling back.
        click(dialog.findViewById(R.id.text_button_not_now));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(rated[0]);

        dialog.show();
        // Rate closes the dialog, calls back, and opens a store page whose data ends with this
        // app's id.
        click(dialog.findViewById(R.id.text_button_rate));
        assertFalse(dialog.isShowing());
        assertTrue(rated[0]);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .endsWith("details?id=com.telletra.PhotoCollage.PhotoFrame"));
    }
}
