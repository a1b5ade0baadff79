/*
 * Writes an InetSocketAddress as a single JSON string of the form host:port. For polymorphic
 * output it wraps that same string in the type serializer's prefix and suffix.
 */
package app.core;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class InetSocketAddressSerializer extends SerializerBase
{

    public InetSocketAddressSerializer()
	{
		super(InetSocketAddress.class);
	}

	@Override
	public final void serialize(Object src, JsonWriter4 g, SerializerProvider provider)
	{
		writeAddress((InetSocketAddress) src, g);
	}

	@Override
	public final void serializeWithType(Object value, JsonWriter4 g, SerializerProvider provider,
                                        TypeSerializer typeSer)
	{
		InetSocketAddress addr = (InetSocketAddress) value;
		// The prefix and suffix must bracket the written string in this order so the type
		// serializer's output stays balanced.
		typeSer.writeTypePrefix(addr, g, InetSocketAddress.class);
		writeAddress(addr, g);
		typeSer.writeTypeSuffix(g, addr);
	}

	public static void writeAddress(InetSocketAddress address, JsonWriter4 jgen)
	{
		InetAddress ia = address.getAddress();
		String str;
		// An unresolved address has no InetAddress, so its host name is written as given.
		if (ia == null) {
			str = address.getHostName();
		} else {
			str = ia.toString().trim();
		}
		// edge case with leading slash (weird but valid)
		int ix = str.indexOf('/');
		// InetAddress.toString gives "name/literal": a name keeps only the name, while a bare
		// "/literal" keeps the literal, and an IPv6 literal is wrapped in brackets. For example,
		// "/::1" with port 80 becomes "[::1]:80".
		if (ix >= 0) {
			if (ix == 0) {
				str = (ia instanceof Inet6Address) ?
					"[" + str.substring(1) + "]" : str.substring(1);
			} else {
				str = str.substring(0, ix);
			}
		}
		jgen.writeString(str + ":" + address.getPort());
	}
}
