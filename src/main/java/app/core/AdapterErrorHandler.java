/*
 * Turns a Throwable input into a null result after logging an error that names the adapter given
 * at construction.
 */
package app.core;

public final class AdapterErrorHandler implements Mapper {
    public AdapterErrorHandler(String adapterName) {
        this.adapterName = adapterName;
    }

    @Override
    public final Object apply(Object obj) {
        java.lang.Throwable error = (java.lang.Throwable) obj;
        Logger3.logError("Error calling adapter: " + this.adapterName);
        return null;
    }

    public final String adapterName;
}
