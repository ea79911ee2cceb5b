/*
 * Generic lookup returning the value a Provider supplies on demand.
 */
package app.util.resolve;

public interface Resolver {

    interface Provider<T> {
        T get();
    }

    <T> T resolve(Provider<T> provider);
}
