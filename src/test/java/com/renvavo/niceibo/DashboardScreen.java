package com.renvavo.niceibo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: builds the launcher Activity and saves its screen as target/dashboard.png.
 * Run with "mvn test -Dtest=DashboardScreen"; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp")
public class DashboardScreen {
    @Test
    public void saveScreen() throws Exception {
        // setup runs create, start and resume and makes the Activity visible, so the decor view is
        // laid out at 960 by 540 dp before drawing.
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/dashboard.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Dashboard saved to " + file);
    }
}
