package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Luban image compressor: get() returns one file per path, in order. A path the
 * filter rejects, or a file of at most ignoreBy KB, comes back as is; any other image is scaled
 * to at most 1920 px a side and written as a JPEG in the app's cache directory.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                File source = new File(path);
                boolean wanted = predicate == null || predicate.apply(path);
                files.add(wanted && source.length() > ignoreByKb * 1024L ? compress(path) : source);
            }
            return files;
        }

        /**
         * Samples by doubling until the longer side is at most 1920 px (5000×3000 stops at 4,
         * giving 1250) and ignores EXIF orientation, unlike Luban, which picks its sample size
         * from the aspect ratio and rotates JPEGs by their EXIF tag.
         */
        private File compress(String path) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + path);
            }
            File target = File.createTempFile("luban_", ".jpg", context.getCacheDir());
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
