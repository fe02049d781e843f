/*
 * Renders a ZXing-encoded code of the given format into a 400 by 400 bitmap, optionally with a
 * logo drawn in the centre.
 */
package com.zenmemex.task.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    private static final int SIZE = 400;

    /** Encodes content as a black-on-white code; a logo, when given, sits in the middle. */
    public static Bitmap createCode(String content, Bitmap logo, BarcodeFormat format) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint lets non-ASCII content encode, and the margin hint keeps a one-module
        // quiet zone around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, SIZE, SIZE, hints);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // matrix.get takes the column first and then the row, while the pixel array is
                // row-major, so cell (x, y) is stored at y * SIZE + x.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, and a Canvas needs a mutable one,
            // hence the copy. For example, an 80 px logo is drawn at (160, 160).
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(bitmap).drawBitmap(logo, (SIZE - logo.getWidth()) / 2f, (SIZE - logo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
