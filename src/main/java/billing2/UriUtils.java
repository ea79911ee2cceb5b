/*
 * Reads file details for a Uri through the ContentResolver. queryDataColumn returns the "_data"
 * column of the first matching row. getFileName returns the display name, falling back to the last
 * segment of the Uri's path. Both swallow exceptions instead of passing them on.
 */
package billing2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriUtils {
    public static String queryDataColumn(Context context, Uri uri,
                                         String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            // A null uri throws here and is caught below, so the method returns null.
            Intrinsics.checkNotNull(uri);
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            // No cursor, no rows, a missing column or any query failure all end in null, and the
            // finally block closes the cursor in every case.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(column_index);
            }

        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @SuppressLint({"Range"})
    public static String getFileName(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = "";
        try {
            String result = null;
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // getColumnIndex gives -1 when the provider has no display-name
                            // column, and getString(-1) then throws. The cursor is closed, and the
                            // outer catch turns the failure into an empty string.
                            result = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Throwable th) {
                        cursor.close();
                        throw th;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Non-content URIs, or a provider that gives no name, fall back to the path.
            // "/storage/Movies/clip.mp4" gives "clip.mp4", and a path with no slash is returned
            // whole.
            if (result == null) {
                result = uri.getPath();
                Intrinsics.checkNotNull(result);
                int cut = result.lastIndexOf('/');
                if (cut != -1) {
                    int length = cut + 1;
                    String substring = result.substring(length);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    return substring;
                }
            }
            return result;
        } catch (Exception ignored) {
        }
        return str;
    }

    /**
     * The "_data" column for uri, as queryDataColumn reads it.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        return queryDataColumn(context, uri, selection, selectionArgs);
    }
}
