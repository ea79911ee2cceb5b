package com.obrinex.videorecorder.screenrecorder.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Not a test: starts the app under Robolectric. Opens the manifest's launcher activity, lets the
 * main thread run, follows each screen the app opens, prints the one showing at the end and
 * writes its picture: mvn -q test -Dtest=LaunchActivity [-Dshot=target/launch.png] [-Dseconds=10]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivity {
    @Test
    public void launch() throws Exception {
        AppTestSupport.device();
        AppTestSupport.recorderService();
        long seconds = Long.getLong("seconds", 10);
        Activity shown = AppTestSupport.start(AppTestSupport.launcherIntent()).get();
        System.out.println("screen: " + shown.getClass().getName());
        AppTestSupport.idle(seconds);
        for (Intent next = AppTestSupport.nextStarted(); next != null; next = AppTestSupport.nextStarted()) {
            if (next.getComponent() == null) {
                System.out.println("asked the system for: " + next);
                continue;
            }
            ShadowChoreographer.setPaused(true); // endless animations (the first-run tutorial) would keep the looper busy
            shown = AppTestSupport.start(next).get();
            System.out.println("screen: " + shown.getClass().getName());
            AppTestSupport.idle(seconds);
        }
        // Frames run again for two seconds, so the screen's entry animations end before the picture.
        ShadowChoreographer.setPaused(false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("shot", "target/launch.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("showing " + shown.getClass().getName() + "; screenshot: " + out.getAbsolutePath());
    }
}
