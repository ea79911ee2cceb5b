/*
 * Declares one accessor through which implementers hand out a Session object.
 */
package app.provider;

import session.Session;

public interface SessionProvider {

    Session getSession();
}
