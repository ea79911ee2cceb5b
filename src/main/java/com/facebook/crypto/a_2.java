/*
 * Keeps the given random source and builds a CipherHelper from it, using a KeyProvider over the
 * given key store, with both fixed to the KEY_256 setting of b_2.
 */
package com.facebook.crypto;

import app.crypto.CipherKeyStore;

import cryptocipher.CipherHelper;

import cryptokeys.KeyProvider;

import cryptorandom.RandomSource;

public final class a_2 {
    public final RandomSource a;
    public final CipherHelper b;

    public a_2(CipherKeyStore cipherKeyStore, RandomSource randomSource) {
        this.a = randomSource;
        this.b = new CipherHelper(randomSource, new KeyProvider(cipherKeyStore, b_2.KEY_256), b_2.KEY_256);
    }
}
