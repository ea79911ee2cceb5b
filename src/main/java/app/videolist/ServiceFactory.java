package app.videolist;

import billing2.StorageService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() returns a new StorageService. The shared INSTANCE is the factory itself.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public final Object invoke() {
        return new StorageService();
    }

    public ServiceFactory() {
        super(0);
    }
}
