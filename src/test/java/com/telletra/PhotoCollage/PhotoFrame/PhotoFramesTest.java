package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        server = ContentServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.deleteSavedPhotos();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * The category list, once the frame categories have arrived and show.
     */
    private static ListView categories(PhotoFrameActivity activity) {
        waitFor("the categories", () -> {
            ListView list = activity.findViewById(R.id.list_frame_category);
            return list != null && list.getChildCount() == 3;
        });
        return activity.findViewById(R.id.list_frame_category);
    }

    @Test
    public void aChosenFrameIsDownloadedSavedAndReturnedWithItsCategory() {
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ListView categories = categories(activity);
        assertEquals("Birthday", ((TextView) categories.getChildAt(0).findViewById(R.id.text_category_name)).getText().toString());
        assertEquals("Nature", ((PhotoFrames) categories.getAdapter().getItem(2)).getName());

        categories.getChildAt(2).findViewById(R.id.relative_root_item_photo_frame).performClick();
        ViewPager pager = activity.findViewById(R.id.pager_frames);
        AppTestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Nature", ((TextView) activity.findViewById(R.id.text_action_bar_title)).getText().toString());
        final GridView grid = activity.findViewById(R.id.grid_photo_Frames);
        waitFor("the thumbnails", () -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.image_sticker)).getDrawable() instanceof BitmapDrawable);

        grid.performItemClick(grid.getChildAt(1), 1, 0);
        waitFor("the download", activity::isFinishing);
        String path = shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH");
        assertEquals(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Nature", 2), path);
        assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
        PhotoFrames category = (PhotoFrames) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        assertEquals("Nature", category.getFolder());
        assertEquals(4, category.getTotalImage());

        // The list is cached: offline it still shows.
        offline();
        PhotoFrameActivity again = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        categories(again);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void backFromAFramesPageReturnsToTheCategories() {
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ListView categories = categories(activity);
        categories.getChildAt(0).findViewById(R.id.relative_root_item_photo_frame).performClick();
        AppTestSupport.idle();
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
        waitFor("the failure", () -> activity.getString(R.string.error_save_image).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertTrue(!new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Birthday", 3)).exists());
    }

    @Test
    public void offlineWithNoCacheTheScreenSaysSoAndCloses() {
        offline();
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }
}
