package app.options;

import engine.Resource;

/**
 * Transforms a resource for the given output width and height.
 */

public interface Transformation<T> extends Key {
  /**
   * Implementations are also Keys, so they can add data to disk cache keys.
   */
  Resource transform(com.bumptech.glide.h_2 context, Resource resource, int outWidth, int outHeight);
}
