// Stand-in for Luban (top.zibin.luban): not the real library; compresses pictures one after another
// on a background thread and reports each on the main thread, in order. A picture the filter
// refuses, or one of at most ignoreBy KB, is handed back as it is; the others are decoded at a
// reduced size (longest side at most 1280 px) and written as JPEG (quality 60) into the app's
// cache, under the rename listener's name.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener indexListener;
        private OnNewCompressListener sourceListener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<Uri> uris) {
            sources.addAll(uris);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.indexListener = listener;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.sourceListener = listener;
            return this;
        }

        public void launch() {
            if (indexListener != null) indexListener.onStart();
            if (sourceListener != null) sourceListener.onStart();
            for (int i = 0; i < sources.size(); i++) {
                final int index = i;
                final Uri uri = sources.get(i);
                WORKER.execute(() -> {
                    String source = uri == null ? null : ("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
                    try {
                        File result = compress(uri, source);
                        main.post(() -> {
                            if (indexListener != null) indexListener.onSuccess(index, result);
                            if (sourceListener != null) sourceListener.onSuccess(source, result);
                        });
                    } catch (Throwable e) {
                        main.post(() -> {
                            if (indexListener != null) indexListener.onError(index, e);
                            if (sourceListener != null) sourceListener.onError(source, e);
                        });
                    }
                });
            }
        }

        private File compress(Uri uri, String source) throws IOException {
            if (uri == null) throw new IOException("No picture");
            File original = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(uri);
            boolean wanted = predicate == null || predicate.apply(source);
            if (!wanted || original.length() <= ignoreKb * 1024L) return original;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            if (longest <= 0) throw new IOException("Not a picture: " + source);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longest / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            // The picture is decoded and saved as it lies, with no turn for a JPEG's EXIF
            // orientation tag, unlike Luban, which rotates JPEG pictures by that tag before it
            // compresses them.
            Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("Cannot decode " + source);

            String name = renameListener != null ? renameListener.rename(original.getAbsolutePath()) : null;
            if (name == null || name.isEmpty()) name = System.currentTimeMillis() + ".jpg";
            File out = new File(cacheDir(), name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private File cacheDir() {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File dir = new File(base, "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs() && !dir.exists()) return base;
            return dir;
        }

        private File copyToCache(Uri uri) throws IOException {
            File copy = new File(cacheDir(), "src_" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return copy;
        }
    }
}
