package app.core;

/**
 * Returns the view model store of the owner from the getter.
 */
public final class ViewModelStoreGetter extends LambdaBase implements Function0 {

    public final Function0 ownerGetter;

    public ViewModelStoreGetter(OwnerGetter ownerGetter) {
        super(0);
        this.ownerGetter = ownerGetter;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelOwner) ownerGetter.invoke()).getStore();
    }
}
