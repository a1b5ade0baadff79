/*
 * Callback that, when invoked with an owner, first updates scope and then stores subscriber into
 * the owner's state before returning Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeDisposeAction extends Lambda	implements Function1<SubscriptionScope,UnitValue>{
	public ScopeDisposeAction(DocumentInfo scope, DocumentInfo subscriber){
		super(1);
		this.scope = scope;
		this.subscriber = subscriber;
	}
	
	@Override
	public	final	UnitValue	invoke(	SubscriptionScope owner){
		scope.update();
		owner.getState().set(subscriber);
		return	UnitValue.INSTANCE;
	}
	
	public	final	DocumentInfo	scope, subscriber;
}
