package app.videolist;

import billing2.StorageService;

import yc.a_2;

import zc.j_2;

/**
 * Each call to j() returns a new StorageService. The shared instance e is the factory itself.
 */
public final class ServiceFactory extends j_2 implements a_2 {
    public static final ServiceFactory e = new ServiceFactory();

    @Override
    public final Object j() {
        return new StorageService();
    }

    public ServiceFactory() {
        super(0);
    }
}
