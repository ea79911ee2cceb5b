/*
 * Wraps any non-null object as a Glide cache key: equality and hash come straight from the wrapped
 * object, and the disk cache digest receives the bytes of its toString in Key.CHARSET.
 */
package app.keys;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey can dereference object
        // without checks.
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey key = (ObjectKey) other;

            return this.object.equals(key.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        digest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
