/*
 * Generated message type whose static block creates and registers the single default instance when
 * the class loads.
 */
package app.core;

public	final	class		ProtoMessage7	extends	GeneratedMessage	implements	DynamicMessage{
	public	static	ProtoMessage7	getDefaultInstance(){
		return	defaultInstance; }
	
	private	int	flags, revision;
	private	FlagKey	config;
	
	public	ProtoMessage7(){}
	
	@Override
	public	final	Object	dispatch(int operationCode,	GeneratedMessage message){
		// Answers by operation code: 1 gives byte 1, 3 the message info, 4 a fresh instance, 5 a
		// builder, 6 the default; other codes give null.
		switch(operationCode){
		case	1:	return	(byte)1;
		case	3:	return	new	ProtoMessageInfo(defaultInstance,
			"",
			new	Object[]{
						"",
			"", FlagVerifier.INSTANCE,
						""
						});
		case	4:	return	new	ProtoMessage7();
		case	5:	return	new	MessageBuilder(0);
		case	6:	return	defaultInstance; }
		return	null; }
	
	static	{	GeneratedMessage.registerDefaultInstance(ProtoMessage7.class,	defaultInstance	=	new	ProtoMessage7()); }
	private	final	static	ProtoMessage7	defaultInstance;
}
