/*
 * Result callback for MediaFilesKt.scanFile that casts its argument to Uri and ignores it.
 * VideoListKt passes its shared instance when removing one video by uri.
 */
package app.main.util;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpUriCallbackC extends Lambda implements Function1 {
    public static final NoOpUriCallbackC instance = new NoOpUriCallbackC();

    public NoOpUriCallbackC() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = (Uri) o;
        return Unit.INSTANCE;
    }
}
