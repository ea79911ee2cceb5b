/*
 * Exposes a shared UTF-8 Charset; the UTF-16 lookup's result is not kept.
 */
package com.facebook.crypto;

import java.nio.charset.Charset;

public final class c_2 {
    public static final Charset a;

    static {
        Charset.forName("UTF-16");
        a = Charset.forName("UTF-8");
    }
}
