package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BitmapUtils {

    /**
     * Draws the view, as laid out now, on a white bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        // Clamped to at least 1 because createBitmap rejects a zero width or height; a view not
        // yet laid out gives a 1×1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Lays the logo over the top right corner of a copy of the picture.
     */
    public static Bitmap overlay(Bitmap picture, Bitmap logo) {
        // Copied as mutable, so the caller's picture stays untouched.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // A logo wider than the picture starts at the left edge and is clipped.
        canvas.drawBitmap(logo, Math.max(result.getWidth() - logo.getWidth(), 0), 0, null);
        return result;
    }
}
