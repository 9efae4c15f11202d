/*
 * Robolectric tests of the collage screen's save and share buttons. They check the files written
 * to the shadow external storage, the toast, the media scanner paths and the share intent. Save is
 * tried with the storage permission granted and without it. Share is tried with no grant.
 */
package com.miletia.crazysnapeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Save and share the collage. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    /**
     * Pictures/Crazy Snap on the shadow external storage. The first test expects exactly one file
     * there.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Crazy Snap");

    @Test
    public void saveWritesTheCollageWithItsStickerOutOfEdit() throws Exception {
        // Granted before the screen opens, so the save click passes the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        // Sticker 1 is added and left in edit, so the saved picture shows whether save takes it
        // out of edit.
        Flow.pickSticker(collage, 1);
        // Showing the strip here lets the check below prove that save hides it again.
        collage.findViewById(R.id.frame).performClick();
        collage.findViewById(R.id.save).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name must be "Image-" followed by digits, ending in ".jpg".
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        View rl = collage.findViewById(R.id.rl);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture is rl drawn at rl's own size.
        assertEquals(rl.getWidth(), picture.getWidth());
        assertEquals(rl.getHeight(), picture.getHeight());
        assertEquals(View.INVISIBLE, collage.findViewById(R.id.horizontalscroolview).getVisibility());
        // Where edit mode draws the red delete corner, the picture shows the photo below it.
        int corner = picture.getPixel((rl.getWidth() - 96) / 2, (rl.getHeight() - 96) / 2);
        // The teal photo has red 0 and the sticker's corner is transparent, so a low red value
        // means no delete circle was drawn. A threshold is used because JPEG does not keep exact
        // colours.
        assertTrue(Color.red(corner) < 100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(folder.getPath()));
        // The saved path must also be passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesNothing() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        // With no grant, the click must ask for the permission.
        collage.findViewById(R.id.save).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(collage).getLastRequestedPermission().requestedPermissions[0]);
        // Passes if the folder was never made or holds no files.
        assertFalse(folder.exists() && folder.list().length > 0);
    }

    @Test
    public void shareWritesTheCollageAndSendsIt() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        collage.findViewById(R.id.share).performClick();

        // Share writes image_frame.jpg at the root of external storage, and it must decode as a
        // picture.
        File shared = new File(Environment.getExternalStorageDirectory(), "image_frame.jpg");
        assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
        Intent send = shadowOf(collage).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The text must contain the package name, while the subject is the app's title.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(collage.getPackageName()));
        assertEquals("Crazy Snap", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stream extra carries a Uri for the written picture.
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
