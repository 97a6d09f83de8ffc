/*
 * Robolectric tests drive the frame picker and the frame editor against a local content server,
 * which each test gets fresh in setUp and loses in tearDown, with saved photos wiped on both
 * sides. Most tests build a PhotoFrameActivity and wait through categories() for the three
 * category rows. They then click a category, which pages to its frames grid, and pick a frame; the
 * frame downloads and the activity finishes with the saved path and the category model in its
 * result intent. The activities share state only through SharePrefUtils keys, the cached list and
 * the reload count, which some tests seed or read directly. "Offline" means no active network
 * info, and "server down" means the server is stopped before the activity starts.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.isNear;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.google.gson.Gson;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;

import contentserver.ContentServer;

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
import java.security.Permission;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import mylibsutil.util.SharePrefUtils;
import java.nio.file.Files;

/**
 * Native graphics mode gives decoded bitmaps real pixels, which the width and pixel-colour
 * assertions below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {
    /**
     * The local server is started anew for every test; the tests rely on it for the category list
     * and the frame images, and one test stops it early.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        server = ContentServer.start();
        // Storage permission is granted before any activity is built, because the screens under
        // test write frames and photos to files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.deleteSavedPhotos();
    }

    /**
     * With a null active network the ConnectivityManager shadow reports no connection. The change
     * stays in force for the rest of the calling test.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * The category list, once the frame categories have arrived and show.
     */
    private static ListView categories(PhotoFrameActivity activity) {
        // Three rows is the number of categories the local server data yields, so the wait ends
        // only once the fetched or cached list has been bound.
        waitFor("the categories", () -> {
            ListView list = activity.findViewById(R.id.list_frame_category);
            return list != null && list.getChildCount() == 3;
        });
        // The view is looked up again because the one found inside the wait lambda is local to it.
        return activity.findViewById(R.id.list_frame_category);
    }

    @Test
    public void aChosenFrameIsDownloadedSavedAndReturnedWithItsCategory() {
        // setup() runs the lifecycle through resume, and that is what starts the category request.
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ListView categories = categories(activity);
        assertEquals("Birthday", ((TextView) categories.getChildAt(0).findViewById(R.id.text_category_name)).getText().toString());
        // Adapter items are PhotoFrames models; index 2 is the third row, Nature.
        assertEquals("Nature", ((PhotoFrames) categories.getAdapter().getItem(2)).getName());

        // Clicking the row root moves the pager to page 1 and sets the title to the category name;
        // idle() below lets that posted work run before the checks.
        categories.getChildAt(2).findViewById(R.id.relative_root_item_photo_frame).performClick();
        ViewPager pager = activity.findViewById(R.id.pager_frames);
        AppTestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Nature", ((TextView) activity.findViewById(R.id.text_action_bar_title)).getText().toString());
        final GridView grid = activity.findViewById(R.id.grid_photo_Frames);
        // Nature has four frames (totalImage 4 below), and the wait also requires the last cell's
        // image to have loaded as a bitmap, not just to exist.
        waitFor("the thumbnails", () -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.image_sticker)).getDrawable() instanceof BitmapDrawable);

        // Grid position 1 is the second cell; the saved path below shows it maps to frame number
        // 2, so positions are zero-based and frame numbers one-based.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // The activity finishes itself only after the download is saved, so finishing marks the
        // end of the download.
        waitFor("the download", activity::isFinishing);
        String path = shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH");
        assertEquals(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Nature", 2), path);
        // A width of 300 shows that the file holds the image the server sent, not an empty or
        // placeholder file.
        assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
        PhotoFrames category = (PhotoFrames) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        assertEquals("Nature", category.getFolder());
        assertEquals(4, category.getTotalImage());

        // The list is cached: offline it still shows.
        offline();
        // A second activity built while offline still reaches three categories, so it must read
        // them from the cache written by the first run. Back on the categories page then finishes
        // it.
        PhotoFrameActivity again = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        categories(again);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void framesDownloadWhereTheLocaleWritesItsOwnDigits() {
        // The default locale becomes one whose number formatting uses its own digits. The test
        // checks that both the picker download and the editor's frame switch still produce the
        // expected files.
        Locale.setDefault(new Locale("ar"));
        try {
            PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
            categories(activity).getChildAt(2).findViewById(R.id.relative_root_item_photo_frame).performClick();
            AppTestSupport.idle();
            final GridView grid = activity.findViewById(R.id.grid_photo_Frames);
            waitFor("the thumbnails", () -> grid.getChildCount() == 4);
            grid.performItemClick(grid.getChildAt(1), 1, 0);
            waitFor("the download", activity::isFinishing);

            Intent result = shadowOf(activity).getResultIntent();
            // The editor intent is built by hand from the picker's result, carrying the same three
            // extras a caller passes.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                    .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_FRAME)
                    .putExtra("BUNDLE_KEY_PATH_FILE_FRAME", result.getStringExtra("BUNDLE_KEY_FRAME_PATH"))
                    .putExtra("BUNDLE_KEY_FRAME_SELECTED", result.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED"));
            PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
            // The frame tool lists the frames of the category from the intent; four thumbnails
            // match Nature's count.
            tap(editor.findViewById(R.id.toolFrame));
            final RecyclerView frames = editor.findViewById(R.id.horizontal_recycler_view);
            waitFor("the frame thumbnails", () -> frames.getChildCount() == 4);
            tap(frames.getChildAt(2).findViewById(R.id.image_thumb_frame));
            // Tapping the third thumbnail downloads frame 3; the wait ends once that file is on
            // disk.
            waitFor("the third frame", new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Nature", 3))::exists);
        } finally {
            // The default locale is reset to US, not to its earlier value, and this runs in
            // finally so a failed assertion cannot leave Arabic formatting for later tests.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void theCachedListServesUntilTheRemoteReloadCountChanges() {
        // The seeded cache holds a single category, Old, so a one-row list can only have come from
        // the cache.
        String cache = "{\"listPhotoFrames\":[{\"name\":\"Old\",\"folder\":\"Old\",\"totalImage\":1}]}";
        SharePrefUtils.putString("CACHE_FRAMES", cache);
        // After the refresh below, the stored count is 1, the value the server reports, which is
        // why 1 here counts as unchanged and the cache is served.
        SharePrefUtils.putInt("RELOAD_PHOTO_FRAME", 1);
        PhotoFrameActivity cached = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        // getCount() reads the adapter size and does not depend on how many rows have been laid
        // out.
        waitFor("the cached list", () -> {
            ListView list = cached.findViewById(R.id.list_frame_category);
            return list != null && list.getCount() == 1;
        });

        // A stored count of 5 differs from the remote one, so this activity fetches again, stores
        // the remote count and overwrites the cache with the server's list.
        SharePrefUtils.putInt("RELOAD_PHOTO_FRAME", 5);
        PhotoFrameActivity reloaded = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        categories(reloaded);
        assertEquals(1, SharePrefUtils.getInt("RELOAD_PHOTO_FRAME", 0));
        assertTrue(SharePrefUtils.getString("CACHE_FRAMES", "").contains("Nature"));
    }

    @Test
    public void aRecreatedScreenOpensAgain() {
        // The controller is kept so recreate() can destroy and rebuild the same activity, as after
        // a configuration change.
        ActivityController<PhotoFrameActivity> controller = Robolectric.buildActivity(PhotoFrameActivity.class).setup();
        categories(controller.get());
        PhotoFrameActivity activity = controller.recreate().get();
        AppTestSupport.idle();
        // The rebuilt activity must come back in a usable state rather than closing itself.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void backFromAFramesPageReturnsToTheCategories() {
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ListView categories = categories(activity);
        categories.getChildAt(0).findViewById(R.id.relative_root_item_photo_frame).performClick();
        AppTestSupport.idle();
        // Back on a frames page returns the pager to page 0 and restores the default title instead
        // of finishing the activity.
        activity.onBackPressed();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager_frames)).getCurrentItem());
        assertEquals(activity.getString(R.string.text_title_photo_frames), ((TextView) activity.findViewById(R.id.text_action_bar_title)).getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aMissingFrameGivesAToastAndNoResult() {
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ListView categories = categories(activity);
        categories.getChildAt(0).findViewById(R.id.relative_root_item_photo_frame).performClick();
        AppTestSupport.idle();
        // Birthday has two frames; the server has no third.
        activity.onPassDataToActivity(com.telletra.PhotoCollage.PhotoFrame.ui.enums.Redirect.PHOTO_FRAME_ITEM_CLICK,
                activity.getDataFromActivity(), 3);
        // The click callback is called directly with 3 to ask for a frame the server lacks. The
        // wait ends on the save-error toast, the activity stays open, and no file for that frame
        // is left behind.
        waitFor("the failure", () -> activity.getString(R.string.error_save_image).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertTrue(!new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Birthday", 3)).exists());
    }

    @Test
    public void offlineWithNoCacheTheScreenSaysSoAndCloses() {
        // Offline with no cached list (preferences start empty in each Robolectric test), the
        // activity has nothing to show.
        offline();
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        // The check comes straight after setup() with no wait, so the finish and the toast happen
        // during the lifecycle calls.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("removal")
    public void withTheServerDownTheListRequestFailsOnThisMachineAndTheScreenCloses() {
        // The server is stopped first, so the category request fails when it connects.
        server.stop();
        final List<String> connections = new CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkConnect(String host, int port) {
                connections.add(host);
                if (!host.equals("127.0.0.1")) throw new SecurityException("no connection to " + host);
            }
        });
        try {
            PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
            waitFor("the failure", activity::isFinishing);
            assertEquals(activity.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
        } finally {
            // The manager is removed in finally so later tests run without it whether or not the
            // assertions passed.
            System.setSecurityManager(null);
        }
        assertEquals(Collections.singleton("127.0.0.1"), new HashSet<>(connections));
    }

    @Test
    public void thePhotoGoesBehindTheFrameAndAnotherFrameCanBeChosen() throws Exception {
        // Frame 1 of Love is copied from the stub server data to the path the app saves frames to,
        // so the editor opens with a frame already on disk and needs no download.
        File frame = new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Love", 1));
        frame.getParentFile().mkdirs();
        Files.copy(new File(System.getProperty("basedir", ".."), "stubs/server/data/App/PhotoEditor/PhotoFrames/Love/frame1.png").toPath(), frame.toPath());
        // The category model is parsed from JSON shaped like the server's, with totalImage 3, and
        // that sets the three thumbnails expected below.
        PhotoFrames love = new Gson().fromJson("{\"name\":\"Love\",\"folder\":\"Love\",\"totalImage\":3}", PhotoFrames.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_FRAME)
                .putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath())
                .putExtra("BUNDLE_KEY_FRAME_SELECTED", love);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        View root = editor.findViewById(R.id.root_collage);
        // The collage area is 3:4 within one pixel of rounding, for example width 600 with height
        // 800.
        assertEquals(root.getWidth() * 4 / 3, root.getHeight(), 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolPhoto).getVisibility());

        tap(editor.findViewById(R.id.toolPhoto));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", -1));
        // The photo is a solid blue 90×120 image, also 3:4, so its colour can be found at the
        // centre of the saved picture.
        File photo = AppTestSupport.writePhoto(new File("photos/blue.jpg"), 90, 120, Color.BLUE);
        // The picker result is fed back as if the user had chosen this file.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo.getPath()));
        AppTestSupport.idle();

        tap(editor.findViewById(R.id.toolFrame));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFrame).getVisibility());
        final RecyclerView frames = editor.findViewById(R.id.horizontal_recycler_view);
        waitFor("the frame thumbnails", () -> frames.getChildCount() == 3
                && ((ImageView) frames.getChildAt(1).findViewById(R.id.image_thumb_frame)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(frames.getChildAt(1).findViewById(R.id.image_thumb_frame));
        final File second = new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Love", 2));
        // Tapping the second thumbnail downloads frame 2 of Love, and the test waits for that file
        // before applying it.
        waitFor("the second frame", second::exists);
        tap(editor.findViewById(R.id.frameApply));

        tap(editor.findViewById(R.id.btnSaveEditor));
        // Saving starts the next activity with the saved file's path, which is read back and
        // decoded here.
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // Blue at the centre shows the photo sits behind the frame and shows through its middle.
        assertTrue(isNear(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), Color.BLUE));
        int frameColor = BitmapFactory.decodeFile(second.getPath()).getPixel(2, 2);
        // Frames 1 and 2 must differ at pixel (2, 2); otherwise the last check could not tell
        // which frame was applied.
        assertTrue(!isNear(BitmapFactory.decodeFile(frame.getPath()).getPixel(2, 2), frameColor));
        // The middle of the left edge takes frame 2's colour, so the switched frame, not the first
        // one, was drawn over the photo.
        assertTrue(isNear(picture.getPixel(2, picture.getHeight() / 2), frameColor));
    }
}
