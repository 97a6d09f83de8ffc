package com.telletra.PhotoCollage.PhotoFrame;

import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.isNear;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.tap;
import static com.telletra.PhotoCollage.PhotoFrame.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.google.gson.Gson;
import com.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.deleteSavedPhotos();
        AppTestSupport.initScreen();
        server = ContentServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.deleteSavedPhotos();
    }

    @Test
    public void thePhotoGoesBehindTheFrameAndAnotherFrameCanBeChosen() throws Exception {
        File frame = new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Love", 1));
        frame.getParentFile().mkdirs();
        Files.copy(new File(System.getProperty("basedir", ".."), "stubs/server/data/App/PhotoEditor/PhotoFrames/Love/frame1.png").toPath(), frame.toPath());
        PhotoFrames love = new Gson().fromJson("{\"name\":\"Love\",\"folder\":\"Love\",\"totalImage\":3}", PhotoFrames.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_FRAME)
                .putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath())
                .putExtra("BUNDLE_KEY_FRAME_SELECTED", love);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        View root = editor.findViewById(R.id.root_collage);
        assertEquals(root.getWidth() * 4 / 3, root.getHeight(), 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.toolPhoto).getVisibility());

        tap(editor.findViewById(R.id.toolPhoto));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", -1));
        File photo = AppTestSupport.writePhoto(new File("photos/blue.jpg"), 90, 120, Color.BLUE);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", photo.getPath()));
        AppTestSupport.idle();

        tap(editor.findViewById(R.id.toolFrame));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutListFrame).getVisibility());
        final RecyclerView frames = editor.findViewById(R.id.horizontal_recycler_view);
        waitFor("the frame thumbnails", () -> frames.getChildCount() == 3
                && ((ImageView) frames.getChildAt(1).findViewById(R.id.image_thumb_frame)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(frames.getChildAt(1).findViewById(R.id.image_thumb_frame));
        final File second = new File(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "Love", 2));
        waitFor("the second frame", second::exists);
        tap(editor.findViewById(R.id.frameApply));

        tap(editor.findViewById(R.id.btnSaveEditor));
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertTrue(isNear(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), Color.BLUE));
        int frameColor = BitmapFactory.decodeFile(second.getPath()).getPixel(2, 2);
        assertTrue(!isNear(BitmapFactory.decodeFile(frame.getPath()).getPixel(2, 2), frameColor));
        assertTrue(isNear(picture.getPixel(2, picture.getHeight() / 2), frameColor));
    }
}
