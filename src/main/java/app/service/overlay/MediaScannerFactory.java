package app.service.overlay;

import billing2.MediaFilesKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Factory lambda that returns a new {@link MediaFiles} instance each time it is invoked.
 */
public final class MediaScannerFactory extends Lambda implements Function0 {
    /** Shared instance of the lambda. */
    public static final MediaScannerFactory INSTANCE = new MediaScannerFactory();

    public MediaScannerFactory() {
        super(0);
    }

    /**
     * Creates a new instance of {@link MediaFiles}.
     *
     * @return a new {@link MediaFiles} instance
     */
    @Override
    public final Object invoke() {
        // Builds a new MediaFiles on every call; ScreenRecordController passes INSTANCE to its g
        // field lazyScanner, and that field decides how often this runs.
        return new MediaFilesKt();
    }
}
