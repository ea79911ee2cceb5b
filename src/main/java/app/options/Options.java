package app.options;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A collection of {@link app.options.Option}s that can update the {@link MessageDigest} with data
 * that might invalidate previously disk-cached images.
 */

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are digested in the map's index order, so the resulting key depends on that
        // order.
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);
            Object value = values.valueAt(i);

            Option.CacheKeyUpdater updater = option.cacheKeyUpdater;
            // Encode the key once and reuse the bytes afterwards.
            if (option.keyBytes == null) {
                // Key.CHARSET rather than the platform default fixes which bytes a key encodes to.
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first, so an option explicitly set to null yields null rather
        // than its default.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;

            // We depend on the internal ArrayMap to handle equality correctly.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
