package app.error;

import zc.i_2;

public final class LibraryLoadException extends Exception {

    public LibraryLoadException(String s) {
        super(s);
        i_2.e(s, "s");
    }

    /**
     * Wraps a native library load failure as a checked exception.
     */
    public LibraryLoadException(UnsatisfiedLinkError libError) {
        super(libError);
    }
}
