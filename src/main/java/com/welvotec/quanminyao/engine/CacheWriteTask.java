/*
 * Writes one bitmap to ImageCacheManager's shared disk cache on a background thread, keyed by the
 * MD5 hash of its URL. The write is skipped when the disk cache failed to open or already holds
 * the key.
 */
package com.welvotec.quanminyao.engine;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.OutputStream;

class CacheWriteTask extends AsyncTask<Integer, Integer, Integer> {
    final ImageCacheManager owner;
    private final String key;
    private final Bitmap bitmap;

    CacheWriteTask(ImageCacheManager manager, String url, Bitmap bitmap) {
        owner = manager;
        key = url;
        this.bitmap = bitmap;
    }

    @Override
    protected Integer doInBackground(Integer... params) {

        // 将图片转换成流并写入缓存
        String key = owner.hashKey(this.key);
        try {
            // The existing-entry check avoids rewriting an image that another put already stored.
            if (ImageCacheManager.diskCache != null && ImageCacheManager.diskCache.get(key) == null) {

                final DiskLruCache.Editor editor = ImageCacheManager.diskCache.edit(key);
                // DiskLruCache returns null from edit while another edit of the same key is open;
                // the write is then skipped.
                if (editor != null) {
                    OutputStream outputStream = editor.newOutputStream(0);
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // The stream is closed before commit so the compressed bytes are complete when
                    // the entry is published. A failed compress aborts instead, leaving no partial
                    // file.
                    outputStream.close();
                    if (compressed) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
                ImageCacheManager.diskCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
