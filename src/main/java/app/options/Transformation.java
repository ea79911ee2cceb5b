package app.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource for the given output width and height.
 */

public interface Transformation<T> extends Key {
  /**
   * Implementations are also Keys, so they can add data to disk cache keys.
   */
  Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight);
}
