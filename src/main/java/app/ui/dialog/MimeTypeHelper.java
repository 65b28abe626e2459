/*
 * Looks up a path's MIME type by taking its URL-style extension and asking the platform's shared
 * MimeTypeMap, which gives null for an extension it does not know.
 */
package app.ui.dialog;

import android.webkit.MimeTypeMap;

/**
 * The MIME type of a file, from the extension of its path.
 */
public class MimeTypeHelper {

    public static String getMimeType(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
    }
}
