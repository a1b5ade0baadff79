/*
 * Base for named product sources. hasProduct calls getProduct each time it is called and is true
 * exactly when the result is non-null.
 */
package app.core;

public abstract class ProductProvider {
    public boolean hasProduct() {
        return getProduct() != null;
    }

    public abstract ProductInfo getProduct();

    public abstract String getName();
}
