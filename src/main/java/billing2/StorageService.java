package billing2;

/**
 * Held lazily by the Videos page; it carries no state and no member is read.
 */
public final class StorageService {
}
