/*
 * Covers the saved-photos gallery and the detail screen it opens. setUp writes two small photos,
 * red and blue, into the app's save folder. The gallery grid and the detail pager are checked
 * against those two files, and the detail buttons for delete, share, wallpaper and edit are driven
 * through their dialogs and chooser intents. Read permission is granted per test through grant, so
 * one test can run the detail screen before access is given.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.click;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoDetailActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoGalleryActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Kept so the tests can check whether deleting removed each file.
     */
    private File first, second;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        first = AppTestSupport.writePhoto(new File(AppConst.PATH_FILE_SAVE_PHOTO, "Picture1.jpg"), 40, 30, Color.RED);
        second = AppTestSupport.writePhoto(new File(AppConst.PATH_FILE_SAVE_PHOTO, "Picture2.jpg"), 40, 30, Color.BLUE);
    }

    @After
    public void tearDown() {
        AppTestSupport.deleteSavedPhotos();
    }

    /**
     * Grants read access to the application; a screen that has already asked must still be told
     * through onRequestPermissionsResult, as the first test does.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void theGridAsksForStorageThenShowsThePhotosAndOpensOne() {
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        // Creating the gallery requests read permission first.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        grant();
        // Reports the grant by hand with request code 1111; the 0 in the results array is
        // PackageManager.PERMISSION_GRANTED.
        gallery.onRequestPermissionsResult(1111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});

        final GridView grid = gallery.findViewById(R.id.grid_gallery_photo);
        // The grid fills and its pictures are set after setup, so the test goes on once both cells
        // exist and the second holds a GlideDrawable.
        waitFor("the grid's photos", () -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1)).getDrawable() instanceof GlideDrawable);
        assertEquals(4, grid.getNumColumns());
        // Clicking cell 0 opens the detail screen with that adapter item's path and the whole list
        // of two files.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((File) grid.getAdapter().getItem(0)).getAbsolutePath(), detail.getStringExtra("IMAGE_SELECTED"));
        assertEquals(2, ((List<?>) detail.getSerializableExtra("LIST_PHOTO")).size());
    }

    @Test
    public void withNoPhotosTheGallerySaysSoAndCloses() {
        // setUp's two photos are removed here so that the gallery lists none.
        AppTestSupport.deleteSavedPhotos();
        grant();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        waitFor("the empty listing", gallery::isFinishing);
        // With nothing listed, the gallery shows the no-photo message and finishes itself.
        assertEquals(gallery.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Starts the detail screen on the given file with both files as the list, in setUp order, so
     * selecting second puts the pager on page 1.
     */
    private ActivityController<PhotoDetailActivity> openDetail(File selected) {
        ArrayList<File> photos = new ArrayList<>();
        photos.add(first.getAbsoluteFile());
        photos.add(second.getAbsoluteFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("IMAGE_SELECTED", selected.getAbsolutePath())
                .putExtra("LIST_PHOTO", photos);
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
    }

    @Test
    public void deleteAsksThenRemovesThePhotoAndTheLastOneClosesTheScreen() {
        grant();
        PhotoDetailActivity detail = openDetail(second).get();
        ViewPager pager = detail.findViewById(R.id.pager_photo);
        assertEquals(1, pager.getCurrentItem());
        // FILE_CHANGED is static and outlives a test, so it is reset to show that this delete is
        // what sets it.
        PhotoGalleryActivity.FILE_CHANGED = false;

        click(detail.findViewById(R.id.image_delete_photo));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file stays until the dialog's positive button is pressed.
        assertTrue(second.exists());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(second.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
        // With one photo left the screen stays open; the next steps try the negative button and
        // then the positive one on that photo.
        assertFalse(detail.isFinishing());

        click(detail.findViewById(R.id.image_delete_photo));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(first.exists());
        click(detail.findViewById(R.id.image_delete_photo));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(first.exists());
        // Deleting the last photo finishes the screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareWallpaperAndEditHandOnTheCurrentPhoto() {
        grant();
        PhotoDetailActivity detail = openDetail(first).get();

        click(detail.findViewById(R.id.image_share_photo));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps a send intent whose stream URI points at the current file.
        assertEquals(first.getAbsolutePath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        click(detail.findViewById(R.id.image_set_wallpaper));
        // The wallpaper button starts a chooser around an attach-data intent for the same file.
        Intent wallpaper = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(first.getAbsolutePath(), wallpaper.getData().getPath());

        tap(detail.findViewById(R.id.image_edit_photo));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        // Editing opens the editor in single-photo mode with the file's path.
        assertEquals(first.getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        tap(detail.findViewById(R.id.image_back_gallery));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void beforeStorageIsAllowedTheButtonsDoNothing() {
        PhotoDetailActivity detail = openDetail(first).get();
        // Without a grant, the detail screen asks for read access when it is created.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the queued started activity off the queue, so the null check below sees only what
        // the buttons start.
        shadowOf(detail).getNextStartedActivity();
        click(detail.findViewById(R.id.image_share_photo));
        click(detail.findViewById(R.id.image_set_wallpaper));
        click(detail.findViewById(R.id.image_delete_photo));
        tap(detail.findViewById(R.id.image_edit_photo));
        // None of the four buttons starts a screen, and the file is not deleted, until access is
        // granted.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(first.exists());
    }

    @Test
    public void aRecreatedScreenStillShowsItsPhoto() {
        grant();
        // After recreation the pager still has both pages, and each page gets its picture.
        final PhotoDetailActivity detail = openDetail(second).recreate().get();
        final ViewPager pager = detail.findViewById(R.id.pager_photo);
        assertEquals(2, pager.getChildCount());
        waitFor("the restored pages' photos", () -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof GlideDrawable
                && ((ImageView) pager.getChildAt(1)).getDrawable() instanceof GlideDrawable);
    }
}
