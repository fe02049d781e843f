/*
 * Starts the camera, the gallery picker or the system crop screen for an activity, and turns each
 * result into a local image path for an OnResultListener. takePhoto and cropPicture first create a
 * cache file and give the other app write access to it through the FileProvider authority. The
 * activity must then pass its onActivityResult arguments to this same shared instance, because the
 * file paths are held only in its fields. An album pick returns a uri, which is copied into a
 * cache file unless it already names a file.
 */
package com.zenmemex.task.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo, picks one from the album, or crops one with the system crop screen. Each result
 * comes back through onActivityResult as a local file path.
 */
public class CropImageUtils {
    /**
     * The three request codes let onActivityResult tell its own results apart from the host
     * activity's other requests.
     */
    private static final int REQUEST_TAKE_PHOTO = 201;
    private static final int REQUEST_ALBUM = 202;
    private static final int REQUEST_CROP = 203;
    private static final String AUTHORITY = "com.zenmemex.task.fileprovider";
    private static CropImageUtils instance;
    /**
     * Set by takePhoto and read back when its result arrives. A second takePhoto before the first
     * one returns replaces it.
     */
    private File photoFile;
    private File cropFile;

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    public void takePhoto(Activity activity) {
        photoFile = newFile(activity, "photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        share(activity, intent, photoFile);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Square crop of the picture at path, written to a new cache file. */
    public void cropPicture(Activity activity, String path) {
        cropFile = newFile(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source path also goes through the FileProvider, and getUriForFile throws
        // IllegalArgumentException if the path lies outside the provider's configured directories.
        intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // These extras ask for a 1:1 aspect ratio and a 400 by 400 output. return-data false asks
        // for the result in the output file rather than as a bitmap inside the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        share(activity, intent, cropFile);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Lets the called app write the file, given as a content uri of the app's FileProvider. */
    private void share(Context context, Intent intent, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags cover the intent's data and clip data but not its extras, so the output
        // uri is also set as clip data for the write permission to reach it.
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** Ignores request codes it did not start; any result other than OK reports cancel(). */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.cancel();
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            listener.takePhotoFinish(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CROP) {
            listener.cropPictureFinish(cropFile.getAbsolutePath());
        } else {
            // A missing intent or an unreadable uri is reported as a cancel, not as a selection.
            String path = data == null ? null : toLocalPath(activity, data.getData());
            if (path == null) {
                listener.cancel();
            } else {
                listener.selectPictureFinish(path);
            }
        }
    }

    /** A file uri gives its path; a content uri is copied into a cache file. Null when unreadable. */
    private String toLocalPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already names a local path, so it is returned as it is.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newFile(context, "album");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the copy. Both streams close when the
            // block exits, including when an IOException is thrown.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private File newFile(Context context, String prefix) {
        // The external cache is preferred, but getExternalCacheDir returns null when shared
        // storage is unavailable, so the internal cache is used instead. A photo started at time
        // t, in milliseconds, gets a name like photo_t.jpg.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);

        void cancel();
    }
}
