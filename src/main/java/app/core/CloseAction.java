package app.core;

public final class CloseAction extends LambdaBase implements Function0 {
	
	public CloseAction(final Owner owner) {
		super(0);
		this.owner = owner;
	}
	
	@Override
	public final Object invoke() {
		this.owner.graph.close();
		
		return UnitValue.INSTANCE;
	}
	
	public final Owner owner;
}
