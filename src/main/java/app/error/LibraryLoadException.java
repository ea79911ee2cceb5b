/*
 * A checked exception for a failed native library load, carrying either a message or the
 * UnsatisfiedLinkError as its cause.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryLoadException extends Exception {

    public LibraryLoadException(String s) {
        super(s);
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public LibraryLoadException(UnsatisfiedLinkError libError) {
        super(libError);
    }
}
