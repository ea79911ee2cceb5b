package camera.core;

/**
 * The app's own text helper: appends a number and a suffix to the builder and returns the text,
 * e.g. 30 and " FPS" give "30 FPS".
 */
public final class NameBuilder {
    private NameBuilder() {
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
