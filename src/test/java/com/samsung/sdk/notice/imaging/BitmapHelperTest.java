/*
 * Writes a 64 by 32 PNG into a JUnit temporary folder with ImageIO. It decodes the file through
 * BitmapHelper.decodeScaled, asking for width 16, and checks that the result keeps the 2:1 ratio.
 * The class runs Robolectric in LEGACY graphics mode.
 */
package com.samsung.sdk.notice.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A cached image file is decoded scaled to the asked width, keeping its aspect ratio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class BitmapHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodeScaledGivesTheImageAtTheAskedWidth() throws Exception {
        File file = folder.newFile("cached.png");
        // A blank ARGB image is enough, since only the decoded dimensions are checked.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", file);

        Bitmap scaled = BitmapHelper.decodeScaled(file.getPath(), 16);

        assertNotNull(scaled);
        assertEquals(16, scaled.getWidth());
        // The height follows the ratio: 32 × 16 / 64 gives 8.
        assertEquals(8, scaled.getHeight());
    }
}
