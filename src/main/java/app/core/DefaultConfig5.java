/*
 * Dispatcher whose constructors both pass the default ConfigMessage; the int is ignored.
 */
package app.core;

public	final		class	DefaultConfig5	extends BaseDispatcher{
	public	DefaultConfig5(){
		super(ConfigMessage.getDefaultInstance());
	}
	
	public	DefaultConfig5(int unused){
		super(ConfigMessage.getDefaultInstance());
	}
}
