/*
 * Maps a picked image's Uri to a file path. File Uris give their own path, media documents are
 * looked up by id in the external images table, and any other Uri is queried for its DATA column.
 * Null means no path was found.
 */
package com.common.lib.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path of an image picked with ACTION_GET_CONTENT or ACTION_OPEN_DOCUMENT.
 */
public class RealPathFromUriUtils {
    private static final String MEDIA_DOCUMENTS = "com.android.providers.media.documents";

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Documents from other providers fall through to the direct query below.
        if (DocumentsContract.isDocumentUri(context, uri) && MEDIA_DOCUMENTS.equals(uri.getAuthority())) {
            // A media document id reads "image:<id>".
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // For a document id of image:42, this queries _id=? with 42.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null. A cursor lacking the DATA column makes
            // getColumnIndexOrThrow throw. The finally block closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
