/*
 * Robolectric tests of the sticker flow: opening the picker from the collage, returning its
 * result, and touch handling on the StickerViews added to rl. Touches go to rl, so the parent's
 * dispatch decides which sticker gets them, as on a device. Pixels are read from Flow.render of a
 * single sticker, which draws only that view. A transparent pixel therefore means that sticker
 * does not cover the point.
 */
package com.miletia.crazysnapeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add a sticker, edit stickers. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void pickedStickerAppearsInEditAndCancelAddsNone() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        RelativeLayout rl = collage.findViewById(R.id.rl);
        // Children before any sticker, so each added sticker counts as one more.
        int children = rl.getChildCount();

        collage.findViewById(R.id.sticker_img).performClick();
        Intent request = shadowOf(collage).getNextStartedActivity();
        assertEquals(Punjabturban.class.getName(), request.getComponent().getClassName());
        Punjabturban picker = Robolectric.buildActivity(Punjabturban.class, request).setup().get();
        // The picker's grid must show exactly the files of assets punjabimg/.
        String[] files = picker.getAssets().list("punjabimg");
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals(files.length, grid.getAdapter().getCount());
        // The static array matches the listing because CollageActivity later indexes it.
        assertArrayEquals(files, PunjabAdapter.imageData);

        // A cancelled pick adds no view.
        shadowOf(collage).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(children, rl.getChildCount());

        shadowOf(grid).performItemClick(1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The position comes back as the String "1", not as an int.
        assertEquals("1", result.getStringExtra("vkm"));
        shadowOf(collage).receiveResult(request, shadowOf(picker).getResultCode(), result);
        Flow.idle();

        assertEquals(children + 1, rl.getChildCount());
        StickerView sticker = Flow.topSticker(collage);
        Bitmap image = BitmapFactory.decodeStream(picker.getAssets().open("punjabimg/" + files[1]));
        // The same centring as onSizeChanged: half the spare width and height.
        int left = (rl.getWidth() - image.getWidth()) / 2, top = (rl.getHeight() - image.getHeight()) / 2;
        Bitmap drawn = Flow.render(sticker);
        // A point 48 pixels into the image matches the asset's own pixel.
        assertEquals(image.getPixel(48, 48), drawn.getPixel(left + 48, top + 48));
        // Exact red at the image's top left, because the delete circle is drawn over the frame.
        assertEquals(0xFFFF0000, drawn.getPixel(left, top)); // the delete corner of edit mode
    }

    @Test
    public void touchesSelectMoveScaleAndDeleteStickers() throws Exception {
        CollageActivity collage = Flow.openCollage(Flow.photo(300, 200));
        RelativeLayout rl = collage.findViewById(R.id.rl);
        Flow.pickSticker(collage, 1); // a square filling 10% to 90% of its 96 pixels
        StickerView first = Flow.topSticker(collage);
        Flow.pickSticker(collage, 0);
        StickerView second = Flow.topSticker(collage);
        assertNotSame(first, second);
        // Both stickers start centred, so (cx, cy) is the centre of each.
        float cx = rl.getWidth() / 2f, cy = rl.getHeight() / 2f;

        // The second lies over the first: a drag on its image moves it 100 pixels left.
        Flow.drag(rl, cx, cy, cx - 100, cy);
        // Moved 100 left, the second's square spans cx-148 to cx-52, so nothing of it remains at
        // cx.
        assertEquals(0, Flow.render(second).getPixel((int) cx, (int) cy));
        assertTrue(Flow.render(second).getPixel((int) cx - 100, (int) cy) != 0);

        // A touch on the first puts it alone in edit.
        Flow.touch(rl, MotionEvent.ACTION_DOWN, cx, cy);
        Flow.touch(rl, MotionEvent.ACTION_UP, cx, cy);
        // The first is still centred, so its top left (cx-48, cy-48) shows edit mode's red corner.
        assertEquals(0xFFFF0000, Flow.render(first).getPixel((int) cx - 48, (int) cy - 48));
        // The second's top left, now at cx-148, is not red, so it has left edit.
        assertTrue(Flow.render(second).getPixel((int) cx - 148, (int) cy - 48) != 0xFFFF0000);

        // Its handle, dragged out by half again, scales the square from 77 to 115 pixels.
        assertEquals(0, Flow.render(first).getPixel((int) cx + 50, (int) cy));
        // The handle at (cx+48, cy+48) is pulled to (cx+72, cy+72), so the distance from the
        // centre goes from 67.9 to 101.8, a ratio of 1.5. The 96 px image becomes 144 px and its
        // 76.8 px square becomes about 115 px, reaching past cx+50.
        Flow.drag(rl, cx + 48, cy + 48, cx + 72, cy + 72);
        assertTrue(Flow.render(first).getPixel((int) cx + 50, (int) cy) != 0);

        // Its delete corner, now at the image's new top left, removes it.
        Flow.touch(rl, MotionEvent.ACTION_DOWN, cx - 72, cy - 72);
        // 144/2 = 72, so the new top left at (cx-72, cy-72) is the delete corner, and pressing it
        // removes the first sticker.
        assertEquals(-1, rl.indexOfChild(first));
        // Deleting one sticker leaves the other in rl.
        assertTrue(rl.indexOfChild(second) >= 0);

        // A touch outside the remaining image is not taken.
        assertFalse(Flow.touch(second, MotionEvent.ACTION_DOWN, cx + 100, cy));
    }
}
