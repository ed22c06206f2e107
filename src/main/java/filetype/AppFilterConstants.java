package filetype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import java.util.Locale;

/**
 * File type codes of the file cleaners, from a MIME type: 1 apk, 2 audio, 3 contact, 4 calendar,
 * 5 archive, 6 web page, 7 code/xml, 8 e-book, 9 image, 10 pdf, 11 presentation, 12 video,
 * 13 text, 14 word processing, 15 spreadsheet, 16 other.
 */
public final class AppFilterConstants {
    public static final int TYPE_APK = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_CONTACT = 3;
    public static final int TYPE_CALENDAR = 4;
    public static final int TYPE_ARCHIVE = 5;
    public static final int TYPE_HTML = 6;
    public static final int TYPE_CODE = 7;
    public static final int TYPE_EBOOK = 8;
    public static final int TYPE_IMAGE = 9;
    public static final int TYPE_PDF = 10;
    public static final int TYPE_PRESENTATION = 11;
    public static final int TYPE_VIDEO = 12;
    public static final int TYPE_TEXT = 13;
    public static final int TYPE_WORD = 14;
    public static final int TYPE_SPREADSHEET = 15;
    public static final int TYPE_OTHER = 16;

    private AppFilterConstants() {
    }

    /** MIME type of a file name from its extension, or null. */
    public static String getMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.US);
        if ("apk".equals(extension)) {
            return "application/vnd.android.package-archive";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static int getFileType(String mimeType) {
        if (mimeType == null) {
            return TYPE_OTHER;
        }
        String m = mimeType.toLowerCase(Locale.US);
        if (m.equals("application/vnd.android.package-archive")) {
            return TYPE_APK;
        }
        if (m.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        if (m.startsWith("image/")) {
            return TYPE_IMAGE;
        }
        if (m.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (m.contains("vcard") || m.contains("x-vcard")) {
            return TYPE_CONTACT;
        }
        if (m.contains("calendar")) {
            return TYPE_CALENDAR;
        }
        if ((m.contains("zip") && !m.contains("epub")) || m.contains("rar") || m.contains("7z") || m.contains("tar") || m.contains("gzip")
                || m.contains("compressed")) {
            return TYPE_ARCHIVE;
        }
        if (m.equals("text/html") || m.contains("xhtml")) {
            return TYPE_HTML;
        }
        if (m.contains("xml") && !m.contains("officedocument") || m.contains("javascript") || m.contains("json")) {
            return TYPE_CODE;
        }
        if (m.contains("epub") || m.contains("mobipocket")) {
            return TYPE_EBOOK;
        }
        if (m.equals("application/pdf")) {
            return TYPE_PDF;
        }
        if (m.contains("powerpoint") || m.contains("presentation")) {
            return TYPE_PRESENTATION;
        }
        if (m.contains("excel") || m.contains("spreadsheet") || m.equals("text/csv")) {
            return TYPE_SPREADSHEET;
        }
        if (m.contains("msword") || m.contains("wordprocessing") || m.contains("rtf") || m.contains("opendocument.text")) {
            return TYPE_WORD;
        }
        if (m.startsWith("text/")) {
            return TYPE_TEXT;
        }
        return TYPE_OTHER;
    }

    public static Drawable getFileTypeIcon(Context context, String mimeType) {
        int res;
        switch (getFileType(mimeType)) {
            case TYPE_AUDIO:
                res = R.drawable.ic_vector_doc_audio;
                break;
            case TYPE_IMAGE:
                res = R.drawable.ic_vector_doc_image;
                break;
            case TYPE_VIDEO:
                res = R.drawable.ic_vector_doc_video;
                break;
            default:
                res = R.drawable.ic_vector_doc_default;
                break;
        }
        return ContextCompat.getDrawable(context, res);
    }
}
