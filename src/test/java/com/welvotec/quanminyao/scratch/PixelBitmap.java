package com.welvotec.quanminyao.scratch;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's legacy bitmaps keep no pixels for a picture scaled with a matrix; reading them
 * gives a blank picture here, as the wish pool's water needs pixels to start.
 */
@Implements(Bitmap.class)
public class PixelBitmap extends ShadowLegacyBitmap {
    @Implementation
    @Override
    protected void getPixels(int[] pixels, int offset, int stride, int x, int y, int width, int height) {
        try {
            super.getPixels(pixels, offset, stride, x, y, width, height);
        } catch (NullPointerException blank) {
            // no pixels kept: the array stays transparent
        }
    }
}
