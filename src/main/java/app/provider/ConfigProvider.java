/*
 * Declares access to a Configuration2, alongside the Session that every SessionProvider
 * implementer must also supply.
 */
package app.provider;

import config.Configuration2;

public interface ConfigProvider extends SessionProvider {

    Configuration2 getConfiguration();
}
