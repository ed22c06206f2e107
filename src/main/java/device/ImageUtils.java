/*
 * Image helpers built on BitmapFactory, ExifInterface and Matrix. They pick a subsampling factor
 * from a pixel budget, read the EXIF capture time, decode a small bitmap turned upright by its
 * EXIF orientation, and rotate with a mirror flip. Decoding reads bounds first and pixels second,
 * so large images shrink while they are decoded. The methods are independent and keep no state.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import logging.Logger2;

/*
 * Utils class for images
 */
public final class ImageUtils {

    public static final Logger2 LOG = Logger2.forClass(ImageUtils.class);

    //region      ::::::::::: STATIC
    public static int calculateInSampleSize(BitmapFactory.Options options,  int maxSize) {
        // Raw height and width of image
        final int width = options.outWidth;
        // Expects options filled by a bounds-only decode.
        final int height = options.outHeight;
        final double area = (double) width * (double) height;
        int inSampleSize = 1;

        // maxSize -1 means no pixel budget, so the factor is 1.
        int ratio;
        if(maxSize == -1) {
            ratio = 1;
        } else {
            // The ratio is the linear shrink that fits area into maxSize. For 4000 x 3000 and
            // maxSize 1,000,000: sqrt(12) is about 3.46, so the ratio is 4.
            ratio = (int) Math.ceil(Math.sqrt(area / maxSize));
        }

        if (128 >= ratio && maxSize == -1) {
            ratio = 1;
        }

        // Ratios up to 8 round up to a power of two, so 3 gives 4 and 5 gives 8. Larger ratios
        // round up to a multiple of 8, so 10 gives 16.
        if(ratio <= 8) {
            while (inSampleSize < ratio) {
                inSampleSize <<= 1;
            }
        } else {
            inSampleSize = (ratio + 7) / 8 * 8;
        }

        return inSampleSize;
    }

    /**
     * Returns 0 when the tag is absent or the file cannot be read or parsed. The date string is
     * read in the device's default time zone.
     */
    public static long getExifDateTime(final File file) {
        long time = 0;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            final ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            final String exifDateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if(exifDateTime != null) {
                time = sdf.parse(exifDateTime).getTime();
            }
        } catch (IOException e) {
            LOG.d(null, e);
        } catch (ParseException e) {
            LOG.i(e.getMessage());
        }
        return time;
    }

    /**
     * Returns null on out-of-memory or when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(final File file) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int inSampleSize;
        // Calculate inSampleSize
        final int reqWidth = 128;
        final int reqHeight = 128;

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Targets about 128 px using the smaller rounded ratio. For 1024 x 768: widthRatio 8,
        // heightRatio 6, so 6.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        } else {
            inSampleSize = 1;
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        // Switch back to a real decode with the chosen sample size.
        options.inJustDecodeBounds = false;

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            LOG.d(null, e);
            return null;
        }

        // Bitmap failed to decode
        if(bitmap == null) {
            return null;
        }

        int orientation = 0; // Exif orientation
        try {
            final ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // Missing orientation or an unreadable file leaves 0, and the image is not rotated.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            LOG.d(null, e);
        }

        Bitmap bmp = bitmap;
        // Rotate image
        if(orientation == 6 || orientation == 3 || orientation == 8) {
            // Create matrix for rotation depending on exif info
            Matrix matrix = new Matrix();
            // EXIF orientation 6, 3 and 8 mean 90, 180 and 270 degrees. Each rotation turns about
            // the origin, and the translation shifts the result by the rotated width or height.
            if (orientation == 6) {
                matrix.postRotate(90, 0, 0);
                matrix.postTranslate(-bitmap.getHeight(), 0);
            } else if (orientation == 3) {
                matrix.postRotate(180, 0, 0);
                matrix.postTranslate(-bitmap.getWidth(), -bitmap.getHeight());
            } else {
                matrix.postRotate(270, 0, 0);
                matrix.postTranslate(0, -bitmap.getWidth());
            }

            // Create the rotated bitmap
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        // createBitmap may hand back the same object, so the source is recycled only when a new
        // bitmap replaced it.
        if(bmp != bitmap) {
            bitmap.recycle();
        }

        return bmp;
    }

    /**
     * Rotates by angle, then mirrors horizontally, with filtering.
     */
    public static Bitmap rotateAndFlip(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    //endregion   :::::::::::::::::
}
