package com.miletia.crazysnapeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The user's steps, through the app's own screens, shared by the tests. */
final class Flow {

    /** A solid teal photo written as a PNG of the given size. */
    static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00968C);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo on the start screen and opens the collage screen that it starts. */
    static CollageActivity openCollage(Uri photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, shadow.getNextStartedActivity()).setup().get();
        idle();
        return collage;
    }

    /** Taps the sticker button, then sticker number position in the picker; returns the picker. */
    static Punjabturban pickSticker(CollageActivity collage, int position) {
        collage.findViewById(R.id.sticker_img).performClick();
        Intent request = shadowOf(collage).getNextStartedActivity();
        Punjabturban picker = Robolectric.buildActivity(Punjabturban.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        shadowOf(grid).performItemClick(position);
        shadowOf(collage).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    /** The sticker last added over the collage. */
    static StickerView topSticker(CollageActivity collage) {
        RelativeLayout rl = collage.findViewById(R.id.rl);
        return (StickerView) rl.getChildAt(rl.getChildCount() - 1);
    }

    static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /** A press at (x, y), a move to (toX, toY) and a release there, as the user's finger gives them to rl. */
    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** What the view draws. */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
