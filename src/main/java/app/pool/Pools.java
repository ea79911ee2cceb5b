package app.pool;

import android.util.Log;

import util.BoundedPool;
import util.ObjectPool;

public final class Pools {
    /**
     * Builds a pool holding at most size idle objects. It uses the no-op resetter, so released
     * objects go back unchanged. Raw types make the result unchecked.
     */
    public static SimplePool create(int size,
                                    final Factory factory) {
        return new SimplePool(
                new BoundedPool<Object>(size),
                factory,
                NO_OP_RESETTER);
    }

    public static final class SimplePool<T> implements ObjectPool<T> {

        public final ObjectPool<T> delegate;

        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public SimplePool(BoundedPool<T> delegate, Factory<T> factory,
                          Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // A null from the delegate means no idle instance is held, so the factory supplies a
            // new one.
            T result = delegate.acquire();

            if (result == null) {
                result = factory.create();
                // The log string is only built when verbose logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Poolable objects are marked as in use here and as released in release().
            if (result instanceof Poolable) {
                ((Poolable) result).getState().released = false;
            }
            return (T) result;
        }

        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = true;
            }
            // Reset runs before the object goes back to the delegate. The delegate's answer is
            // returned as is.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    /**
     * Implemented by pooled objects so the pool can mark them as acquired or released.
     */
    public interface Poolable {

        PoolState.Tracker getState();
    }

    /**
     * Resets objects as they are returned to the pool.
     *
     * @param <T> The type being reset.
     */
    public interface Resetter<T> {
        /**
         * Performs resetting pooled objects before they return to the pool.
         */
        void reset(T object);
    }

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public final void reset(Object object) {
                    // do nothing
                }
            };

    /**
     * Creates new instances when the pool has none to hand out.
     *
     * @param <T> The created type.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance.
         */
        T create();
    }

}
