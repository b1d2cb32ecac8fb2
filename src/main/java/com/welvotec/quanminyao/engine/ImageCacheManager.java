/*
 * Supplies Volley's ImageLoader with a two-level image cache: a byte-bounded memory LRU backed by
 * a disk LRU in the app's "images" cache directory. getBitmap checks memory, then disk. putBitmap
 * stores to memory at once and to disk through CacheWriteTask on a background thread. Both caches
 * are static and shared through a lazily created singleton. Disk keys are URL hashes made by
 * hashKey.
 */
package com.welvotec.quanminyao.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.welvotec.quanminyao.commen.AppContext;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类： com.welvotec.quanminyao.engine.ImageCacheManager
 * 描述： 使用二级缓存(内存缓存+磁盘缓存)进行图片加载,使用单例模式
 */
public class ImageCacheManager implements ImageLoader.ImageCache {

    private static ImageCacheManager instance;
    private static LruCache<String, Bitmap> memoryCache; // 内存图片缓存

    /**
     * Package-visible so CacheWriteTask can write to it. It stays null if opening fails, and both
     * readers and the writer then skip disk.
     */
    static DiskLruCache diskCache; // 硬盘缓存类

    private ImageCacheManager() {
        // Example: a 256 MB heap limit gives a 32 MB memory cache.
        final int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8); // 仅缓存内存的1/8

        // 内存缓存，按图片占用的字节数计算大小
        memoryCache = new BitmapLruCache(memCacheSize);

        try {
            // App version 1 and one value per entry. The size is 10×1024×1024×20 = 209,715,200
            // bytes, which fits in an int.
            diskCache = DiskLruCache.open(
                    ImageCacheManager.getDiskCacheDir(AppContext.getInstance(), "images"),
                    1,
                    1,
                    10 * 1024 * 1024 * 20); // 最大硬盘缓存200M
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法名称：getInstance
     * 方法描述：获得图片缓存管理类实例
     */
    public static ImageCacheManager getInstance() {
        // Not synchronized; concurrent first calls could each build a manager and reassign the
        // static caches.
        if (instance == null)
            instance = new ImageCacheManager();

        return instance;
    }

    /**
     * (non-Javadoc)
     * 方法名称：getBitmap
     * 方法描述：从缓存中获取图片
     *
     * @see ImageLoader.ImageCache#getBitmap(String)
     */
    @Override
    public Bitmap getBitmap(String url) {

        Bitmap bitmap = null;

        // Memory hit first; the second get also refreshes the entry's LRU position.
        if (memoryCache.get(url) != null) {
            bitmap = memoryCache.get(url);
        } else {
            String key = hashKey(url);
            try {
                // A disk hit is decoded but not copied back into memory, so each such read decodes
                // again. decodeStream returns null for unreadable data.
                DiskLruCache.Snapshot snapshot = diskCache != null ? diskCache.get(key) : null;
                if (snapshot != null) {
                    try {
                        //磁盘中有就取出返回
                        bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                    } finally {
                        snapshot.close();
                    }
                } else {// 硬盘中也没有
                    // On a miss in both caches this repeat lookup normally returns null.
                    bitmap = memoryCache.get(url);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * (non-Javadoc)
     * 方法名称：putBitmap
     * 方法描述：添加图片到缓存
     *
     * @see ImageLoader.ImageCache#putBitmap(String, Bitmap)
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);// 内存缓存
        // The memory copy is usable at once; the disk copy appears once the task finishes.
        new CacheWriteTask(this, url, bitmap).execute(1);// 硬盘缓存
    }

    /**
     * 方法名称：loadBitmapResource
     * 方法描述：根据资源id读取图片
     */
    public Bitmap loadBitmapResource(Context context, int resId) {
        // Resource bitmaps share the memory cache under "bitmap" plus the id, e.g. id 42 →
        // "bitmap42". A recycled entry is decoded again.
        Bitmap bitmap = memoryCache.get("bitmap" + resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            memoryCache.put("bitmap" + resId, bitmap);
        }

        // Read back from the cache, so a bitmap larger than the whole cache is evicted by put and
        // null is returned.
        return memoryCache.get("bitmap" + resId);
    }

    /**
     * 方法名称：clearMemoryCache
     * 方法描述：清理内存缓存
     */
    public void clearMemoryCache() {
        if (memoryCache != null && memoryCache.size() > 0) {
            memoryCache.evictAll();
        }
    }

    /**
     * 方法名称：getDiskCacheDir
     * 方法描述：获取磁盘缓存路径
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Uses external cache when storage is mounted or built in, otherwise internal cache.
        // Example result: <cache dir>/images.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 方法名称：getAppVersion
     * 方法描述：获取应用版本号
     */
    public int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup fails.
        return 1;
    }

    /**
     * 方法名称：hashKey
     * 方法描述：哈希键值,用于存储使用
     */
    public String hashKey(String key) {
        String cacheKey;
        try {
            // Raw URLs contain characters like ':' and '/' that DiskLruCache keys do not allow; a
            // lowercase hex MD5 always fits. The fallback is the decimal hashCode, for example
            // "-12345".
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * 方法名称：bytesToHex
     * 方法描述：转16进制
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte unsigned, so -1 gives "ff". Single digits are
            // padded, so 0x0A gives "0a", and each byte yields two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

}
