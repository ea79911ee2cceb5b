/*
 * Returns a new ViewAnimUtils on each invoke, and its single INSTANCE is the zero-argument
 * initializer behind PreviewActivity's lazy configHolder.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview;

import billing2.ViewAnimUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigFactory extends Lambda implements Function0 {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public ConfigFactory() {
        super(0);
    }

    @Override
    public final ViewAnimUtils invoke() {
        return new ViewAnimUtils();
    }
}
