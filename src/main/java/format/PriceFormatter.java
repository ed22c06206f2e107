package format;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import java.util.Locale;

import billing.OfferPeriod;
import logging.Logger2;

/**
 * Display helpers the screens share: a price with its billing period ("USD4.99 / month"; a
 * lifetime price alone), the display name of a language, and an app's icon, label and
 * icon-coloured background for the app-lock screens.
 */
public final class PriceFormatter {
    public static final Logger2 instance = new Logger2("PriceFormatter");

    private PriceFormatter() {
    }

    /** The price with its period, e.g. "USD4.99 / month", "USD9.99 / 3 months"; no period: the price. */
    public static String formatPricePerPeriod(Context context, OfferPeriod period, String price) {
        if (period == null || period.unit == OfferPeriod.UNIT_LIFETIME) {
            return price;
        }
        int count = Math.max(period.count, 1);
        switch (period.unit) {
            case OfferPeriod.UNIT_DAY:
                return count == 1 ? context.getString(R.string.fd_price_per_day, price)
                        : context.getString(R.string.fd_price_per_days, price, count);
            case OfferPeriod.UNIT_WEEK:
                return count == 1 ? context.getString(R.string.fd_price_per_week, price)
                        : context.getString(R.string.fd_price_per_weeks, price, count);
            case OfferPeriod.UNIT_MONTH:
                return count == 1 ? context.getString(R.string.fd_price_per_month, price)
                        : context.getString(R.string.fd_price_per_months, price, count);
            case OfferPeriod.UNIT_YEAR:
                return count == 1 ? context.getString(R.string.fd_price_per_year, price)
                        : context.getString(R.string.fd_price_per_years, price, count);
            default:
                return price;
        }
    }

    public static String formatPrice(Context context, OfferPeriod period, String price) {
        return formatPricePerPeriod(context, period, price);
    }

    public static String formatSubscriptionPrice(Context context, OfferPeriod period, String price) {
        return formatPricePerPeriod(context, period, price);
    }

    public static String formatClaimPrice(Context context, OfferPeriod period, String price) {
        return formatPricePerPeriod(context, period, price);
    }

    public static String formatPeriodPrice(Context context, OfferPeriod period, String price) {
        return formatPricePerPeriod(context, period, price);
    }

    /** The price charged once the free trial ends (the price with its period). */
    public static String formatPriceAfterTrial(Context context, OfferPeriod period, String price) {
        return formatPricePerPeriod(context, period, price);
    }

    public static String formatTrialPrice(Context context, OfferPeriod period, String price) {
        return formatPriceAfterTrial(context, period, price);
    }

    /**
     * A language's name in that language ("Deutsch" for "de"); for null (no override) the
     * "follow system" label.
     */
    public static String getLanguageDisplayName(Context context, String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return context.getString(R.string.fd_language_follow_system);
        }
        Locale locale = Locale.forLanguageTag(languageCode.replace('_', '-'));
        String name = locale.getDisplayName(locale);
        if (TextUtils.isEmpty(name)) {
            return languageCode;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Shows an installed app's icon and label; an unknown package shows its package name. */
    public static void loadAppIconAndName(Context context, String packageName, ImageView iconView, TextView nameView) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            if (iconView != null) {
                iconView.setImageDrawable(packageManager.getApplicationIcon(info));
            }
            if (nameView != null) {
                nameView.setText(packageManager.getApplicationLabel(info));
            }
        } catch (PackageManager.NameNotFoundException e) {
            instance.warn("App not found: " + packageName);
            if (nameView != null) {
                nameView.setText(packageName);
            }
        }
    }

    /** Fills the background with the average colour of the app's icon (dark grey when unknown). */
    public static void loadBackground(Context context, String packageName, ImageView backgroundView) {
        if (backgroundView == null) {
            return;
        }
        int color = Color.DKGRAY;
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            color = averageColor(icon, color);
        } catch (PackageManager.NameNotFoundException e) {
            instance.warn("App not found: " + packageName);
        }
        backgroundView.setImageDrawable(new ColorDrawable(color));
    }

    private static int averageColor(Drawable drawable, int fallback) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 8, 8, true);
        } else {
            bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, 8, 8);
            drawable.draw(canvas);
        }
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                n++;
            }
        }
        if (n == 0) {
            return fallback;
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
