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
}
