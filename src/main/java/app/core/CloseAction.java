/*
 * A no-argument Kotlin lambda that closes the owner's graph when invoked and returns the unit
 * value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseAction extends Lambda implements Function0 {
	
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
