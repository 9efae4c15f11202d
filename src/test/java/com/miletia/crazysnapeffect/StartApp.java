package com.miletia.crazysnapeffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric, the device's stand-in, as Android starts a launcher activity, and
 * writes its screen to target/start-screen.png. Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        View screen = Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), launcher)
                .setup().get().getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            Flow.render(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
