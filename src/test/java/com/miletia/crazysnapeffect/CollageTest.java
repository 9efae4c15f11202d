/*
 * Robolectric tests that drive the start screen and the collage screen through real clicks and
 * activity results, then inspect the collage fragment's views. Flow builds the screens and the
 * test photo. The private slots helper walks the shown fragment's view tree and gathers each
 * ImageView's bitmap, so the slot count is an ImageView count. The tests expect every slot at 400
 * pixels wide, with the height, where checked, scaled in proportion.
 */
package com.miletia.crazysnapeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Start, pick a photo, choose a collage, back. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    @Test
    public void startScreenOffersThePhotoPick() {
        // setup() takes the activity through create, start, resume and visible, so the button is
        // laid out and shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button gallery = main.findViewById(R.id.gallery);
        assertTrue(gallery.isShown());
        // The label comes from the layout's resources, so changing the text there breaks this
        // check.
        assertEquals("Pick a photo", gallery.getText().toString());
    }

    @Test
    public void pickedPhotoFillsCollage1AndCancelOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // imageToUploadUri is static and outlives each test's activity. It is cleared so the null
        // check after the cancel cannot see an earlier test's photo.
        MainActivity.imageToUploadUri = null;
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancel with null data must neither start a screen nor set the Uri.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(MainActivity.imageToUploadUri);

        // 1200x800 scales to 400 wide and 800*400/1200 = 266.67 high, which the slots hold as 266.
        Uri photo = Flow.photo(1200, 800);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, MainActivity.imageToUploadUri);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed on so the activity is built as Android would start it; the
        // photo itself travels through the static field.
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, next).setup().get();
        // Runs the work posted to the main looper so the slots are filled before they are read.
        Flow.idle();
        List<Bitmap> slots = slots(collage);
        // Collage_1 has five slots, which matches the first entry of the thumbnail test's table.
        assertEquals(5, slots.size());
        for (Bitmap slot : slots) {
            assertEquals(400, slot.getWidth());
            assertEquals(266, slot.getHeight());
        }
    }

    @Test
    public void unreadablePhotoClosesTheCollageScreen() {
        // A Uri to a cache file that nothing writes, so decoding it fails.
        Uri gone = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        CollageActivity collage = Flow.openCollage(gone);
        assertTrue(collage.isFinishing());
    }

    @Test
    public void eachThumbnailShowsItsCollageFilledAndAnAd() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(600, 600));
        View strip = collage.findViewById(R.id.horizontalscroolview);
        // The thumbnail strip stays hidden until the frame button is clicked.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        collage.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());

        int[] thumbs = {R.id.thum_1, R.id.thum_2, R.id.thum_3, R.id.thum_4, R.id.thum_5, R.id.thum_6, R.id.thum_7,
                R.id.thum_8, R.id.thum_9, R.id.thum_10, R.id.thum_11, R.id.thum_12, R.id.thum_13};
        // Slot counts for Collage_1 to Collage_13, in the order of thumbs.
        int[] slotCounts = {5, 5, 6, 6, 6, 9, 6, 3, 2, 6, 5, 6, 3};
        for (int n = 1; n <= 13; n++) {
            // The log count is read before each click, so the check below proves that each click
            // adds exactly one showAd entry under "StartAppAd".
            int ads = ShadowLog.getLogsForTag("StartAppAd").size();
            collage.findViewById(thumbs[n - 1]).performClick();
            Flow.idle();
            Fragment shown = collage.getSupportFragmentManager().findFragmentById(R.id.replacefragment);
            // The fragment's class name ties each thumbnail to its collage number.
            assertEquals("Collage_" + n, shown.getClass().getSimpleName());
            List<Bitmap> slots = slots(collage);
            assertEquals("Collage_" + n, slotCounts[n - 1], slots.size());
            for (Bitmap slot : slots) {
                // Only the width is checked, as the square photo gives heights that differ from
                // those of the other test.
                assertEquals(400, slot.getWidth());
            }
            assertEquals(ads + 1, ShadowLog.getLogsForTag("StartAppAd").size());
        }
    }

    @Test
    public void backArrowOpensTheStartScreen() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        collage.findViewById(R.id.back).performClick();
        // The back arrow starts MainActivity rather than only finishing this screen.
        Intent next = shadowOf(collage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The bitmaps that the shown collage's slots hold; a slot without one fails. */
    private static List<Bitmap> slots(CollageActivity collage) {
        // Reads whichever fragment is in replacefragment now; if there is none, the call throws.
        View view = collage.getSupportFragmentManager().findFragmentById(R.id.replacefragment).getView();
        List<Bitmap> bitmaps = new ArrayList<>();
        collect(view, bitmaps);
        return bitmaps;
    }

    private static void collect(View view, List<Bitmap> bitmaps) {
        if (view instanceof ImageView) {
            // A null drawable or one that is not a BitmapDrawable throws here, which is how an
            // empty slot fails the test.
            bitmaps.add(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the bitmaps follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bitmaps);
            }
        }
    }
}
