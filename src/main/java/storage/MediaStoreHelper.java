package storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Writes new column values (such as the display name) into one MediaStore row.
 */
public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    public static int update(ContentResolver contentResolver, Uri uri, ContentValues values) {
        return contentResolver.update(uri, values, null, null);
    }
}
