/*
 * Two key settings, each pairing a one-byte tag with a key length in bytes; f and g are 12 and 16
 * for both.
 */
package com.facebook.crypto;

public enum b_2 {
    KEY_128((byte) 1, 16),
    KEY_256((byte) 2, 32);

    public final byte d;
    public final int e;
    public final int f;
    public final int g;

    b_2(byte b, int i) {
        this.d = b;
        this.e = i;
        this.f = 12;
        this.g = 16;
    }
}
