/*
 * Bounds an in-memory LRU cache of bitmaps by bytes rather than entry count, so maxSize must be
 * given in bytes. Removals are routed to an overridable hook.
 */
package com.welvotec.quanminyao.engine;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Hook called for each eviction, explicit removal or replacement; empty here.
     */
    protected void onBitmapRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // 返回图片占用的字节数
        return sizeOfBitmap(key, bitmap);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        onBitmapRemoved(evicted, key, oldValue, newValue);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Example: a 100×100 ARGB_8888 bitmap has 400 row bytes, so it counts 400 × 100 = 40000
        // toward maxSize.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
