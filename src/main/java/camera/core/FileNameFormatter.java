package camera.core;

/**
 * Shared string helper.
 */
public final class FileNameFormatter {

    private FileNameFormatter() {
    }

    /**
     * Joins three strings, e.g. a mailto address between its scheme and its query.
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * (a - b) * fraction + c; with c = b this is the value fraction of the way from b to a.
     */
    public static float interpolate(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }
}
