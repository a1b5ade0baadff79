package app.core;

public final class OwnerProvider extends LambdaBase implements Function0
{
  public final BaseFragment2 fragment;


  public OwnerProvider(BaseFragment2 fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return this.fragment;
  }
}
