/*
 * Provides a TypeSpeakSettings and a ServiceImpl through two providers wrapped by
 * ProviderHelper.memoize. Each provider is backed by a LazyFactory whose index chooses what it
 * builds.
 */
package app.core;

public final class ViewModelProvider extends ProviderBase {

    public Provider2<TypeSpeakSettings> viewModelHolder;
    public Provider2<ServiceImpl> serviceHolder;

    public static final class LazyFactory<T> implements Provider2<T> {
        public final Owner owner;
        public final int index;

        public LazyFactory(Owner owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override
        public final T get() {
            int uIndex = this.index;
            // Index 0 builds TypeSpeakSettings, index 1 builds a ServiceImpl from the owner's
            // dependency, and any other index throws AssertionError.
            if (uIndex != 0) {
                if (uIndex != 1) {
                    throw new AssertionError(this.index);
                }
                return (T) new ServiceImpl(ServiceFactory.create(owner.dependency));
            }
            return (T) new TypeSpeakSettings();
        }
    }

    public ViewModelProvider(Owner owner) {
        // The indices here must match the cases in LazyFactory.get; a swap would hand back the
        // wrong type through an unchecked cast.
        viewModelHolder = ProviderHelper.memoize(new LazyFactory<>(owner, 0));
        serviceHolder = ProviderHelper.memoize(new LazyFactory<>(owner, 1));
    }

    @Override
    public final TypeSpeakSettings getViewModel() {
        return viewModelHolder.get();
    }

    @Override
    public final ServiceImpl getService() {
        return serviceHolder.get();
    }
}
