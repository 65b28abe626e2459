package com.talvalia.myhomeworkanswer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The device's media store (authority "media"), which Robolectric leaves out: each inserted image
 * is a file under the external storage's Pictures folder, readable and writable through its Uri,
 * and its path answers the _data column. Installed by the start runner and by tests.
 */
public class DeviceMediaStore extends ContentProvider {
    private File dir;
    private long lastId;

    @Override
    public boolean onCreate() {
        dir = new File(ShadowEnvironment.addExternalDir("sdcard"), "Pictures");
        return dir.mkdirs() || dir.isDirectory();
    }

    private File file(Uri uri, String selection) {
        String id = selection != null && selection.startsWith("_id=") ? selection.substring(4) : uri.getLastPathSegment();
        return new File(dir, id + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++lastId);
        File file = file(item, null);
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> stream(() -> new FileOutputStream(file)));
        resolver.registerInputStreamSupplier(item, () -> stream(() -> new FileInputStream(file)));
        return item;
    }

    private static <T> T stream(Callable<T> open) {
        try {
            return open.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File file = file(uri, selection);
        if (file.isFile()) {
            cursor.addRow(new Object[]{file.getPath()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri, selection).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
