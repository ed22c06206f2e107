package app.factory;

import net.HttpResultFactory;

/**
 * Supplies the network client of the image loader and the hooks it calls when it first builds its
 * key cache and error reporting.
 */
public class ClientFactory {

    /** The factory that performs the loader's network requests. */
    public ResultFactory createResultFactory() {
        return new HttpResultFactory();
    }

    /** Called once before the loader's key cache is created. */
    public void initKeyCache() {
    }

    /** Called once before the loader's error reporter is created. */
    public void initErrorReporting() {
    }
}
