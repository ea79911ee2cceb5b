package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * An immutable key in an {@link Options} object
 * that encapsulates a single option value, and can update the {@link MessageDigest}
 * with data that might invalidate previously disk-cached images.
 *
 * @param <T> the type of the option value
 */
public final class Option<T> {

    /**
     * An interface used to update {@link MessageDigest} with data that should invalidate
     * disk-cached images.
     *
     * @param <T> the type of the option
     */
    public interface CacheKeyUpdater<T> {
        /**
         * updates the given key with the given value.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }


    public final String key;
    public final T defaultValue;
    public final CacheKeyUpdater<T> cacheKeyUpdater;
    // Encoded key, filled in lazily when the digest is updated.
    public volatile byte[] keyBytes;

    public Option(String key,
                  T defaultValue,
                  CacheKeyUpdater<T> cacheKeyUpdater) {
        // TextUtils.isEmpty is true for null as well as for a zero-length key, so both are
        // rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    /**
     * Returns a new option for the given key and default value, and a no-op updater.
     * The key will be used as an id by the {@link Options} object on which this
     * option is set.
     *
     * @param defaultValue the data this option is associated with.
     * @param key          the non-empty, non-null string id to retrieve this option
     */
    public static Option a(Object defaultValue, String key) {
        // The default is returned by Options.get only when no value is set. With EMPTY_UPDATER
        // this option never changes a disk cache key.
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    /**
     * Shared by every option built through a(). It adds no bytes to the digest.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * Two options with the same key but different defaults or updaters are interchangeable as keys
     * in an Options map.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;

            // Options are compared by key only.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which also looks only at the key.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

}
