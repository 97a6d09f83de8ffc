/*
 * Exercises the main menu under Robolectric. setUp grants storage access, builds the menu and
 * keeps its shadow, so each test can read the intents the buttons start. The tests check the
 * target, request code and extras behind each button, how the gallery button depends on saved
 * photos, and the back behaviour with the suggestion and full-banner dialogs, which are found by
 * their fragment tags.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.libmoreutil.fragment.MoreAppFullBannerDialog;
import com.libmoreutil.fragment.MoreAppSuggestDialog;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoFrameActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    private MenuActivity menu;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadow = shadowOf(menu);
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    @Test
    public void eachButtonStartsItsScreen() {
        // The temp folder exists once the menu has been set up.
        assertTrue(new File(AppConst.HIDE_FOLDER_TEMP_PHOTO).exists());

        tap(menu.findViewById(R.id.image_photo_collage));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for result with request code 110 and KEY_ACTION 0.
        assertEquals(110, pick.requestCode);
        assertEquals(0, pick.intent.getIntExtra("KEY_ACTION", -1));

        tap(menu.findViewById(R.id.image_photo_frames));
        ShadowActivity.IntentForResult frames = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoFrameActivity.class.getName(), frames.intent.getComponent().getClassName());
        // The frames screen is also started for result, with request code 106.
        assertEquals(106, frames.requestCode);

        tap(menu.findViewById(R.id.image_share_app));
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text must hold the app name and the package id; the text itself is the
        // assertion message if the check fails.
        assertTrue(text, text.contains(menu.getString(R.string.app_name)) && text.contains("id=com.telletra.PhotoCollage.PhotoFrame"));

        tap(menu.findViewById(R.id.image_rate_us));
        // Rate-us opens a link ending in the app's details id, and more-apps opens one ending in
        // pub: followed by NAME_STORE.
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("details?id=com.telletra.PhotoCollage.PhotoFrame"));

        tap(menu.findViewById(R.id.image_more_apps));
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("pub:" + AppConst.NAME_STORE));

        // Robolectric draws no frames, so the drawer only starts to slide.
        final int[] drawerState = {DrawerLayout.STATE_IDLE};
        ((DrawerLayout) menu.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        tap(menu.findViewById(R.id.image_app_hot));
        // Tapping the hot-apps button must start the drawer settling.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
    }

    @Test
    public void myPhotosOpensTheGalleryOnlyWhenPhotosExist() throws Exception {
        tap(menu.findViewById(R.id.image_my_photos));
        // With no saved photos the button starts nothing and shows the no-photo toast.
        assertNull(shadow.getNextStartedActivity());
        assertEquals(menu.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());

        // One saved file is enough for the gallery to open.
        AppTestSupport.writePhoto(new File(AppConst.PATH_FILE_SAVE_PHOTO, "Picture1.jpg"), 40, 30, Color.RED);
        tap(menu.findViewById(R.id.image_my_photos));
        assertEquals(PhotoGalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeavingAndExitFinishes() {
        menu.onBackPressed();
        AppTestSupport.idle();
        // Back shows the suggestion dialog instead of finishing; idle lets the fragment commit
        // before it is looked up by tag.
        MoreAppSuggestDialog dialog = (MoreAppSuggestDialog) menu.getSupportFragmentManager().findFragmentByTag("MoreAppSuggestDialog");
        assertNotNull(dialog);
        assertTrue(menu.isFinishing() == false);
        ((ViewGroup) dialog.getView()).getChildAt(0).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theFullBannerDialogShowsWhenAsked() {
        // The extra asks the menu to show the full banner dialog on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true);
        MenuActivity shown = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        AppTestSupport.idle();
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) shown.getSupportFragmentManager().findFragmentByTag("MoreAppFullBannerDialog");
        assertTrue(banner.getDialog().isShowing());

        shown.onBackPressed();
        // While the banner is showing, back adds no suggestion dialog; once the banner's view has
        // been clicked, back shows it.
        assertNull(shown.getSupportFragmentManager().findFragmentByTag("MoreAppSuggestDialog"));
        ((View) banner.getView()).performClick();
        AppTestSupport.idle();
        shown.onBackPressed();
        AppTestSupport.idle();
        assertNotNull(shown.getSupportFragmentManager().findFragmentByTag("MoreAppSuggestDialog"));
    }
}
