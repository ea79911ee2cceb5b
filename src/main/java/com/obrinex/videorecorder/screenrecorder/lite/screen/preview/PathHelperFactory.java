/*
 * Builds a fresh StoragePaths on every invoke, and its single INSTANCE serves as the zero-argument
 * initializer for PreviewActivity's lazy path helper.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview;

import billing2.StoragePaths;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PathHelperFactory extends Lambda implements Function0 {
    public static final PathHelperFactory INSTANCE = new PathHelperFactory();

    public PathHelperFactory() {
        super(0);
    }

    @Override
    public final StoragePaths invoke() {
        return new StoragePaths();
    }
}
