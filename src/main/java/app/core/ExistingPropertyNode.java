/*
 * Type-id handler of kind EXISTING_PROPERTY, built on xi. Its a, p_3 and q_3 return this when b
 * already equals the given qs; otherwise they return a copy with the same a_4 and c but the new
 * qs. e and i both end in g.c0().
 */
package app.core;

public final class ExistingPropertyNode
        extends xi
{
    public ExistingPropertyNode(ma6 prop, qs idType, String propName) {
        super(prop, idType, propName);
    }

    @Override
    public final ta6 a(qs idType)
    {
        return (b == idType) ? this : new ExistingPropertyNode(a_4, idType, c);
    }

    @Override
    public final vs2.a c() {
        return vs2.a.EXISTING_PROPERTY;
    }

    @Override
    public final void e(gr2 g, String typeId) 
    {
        g.getClass();
        g.c0();
    }

    @Override
    public final void i(gr2 g, Object value)
    {
        // The id is only checked for null; c0 runs either way.
        Object id = this.o(value);
        if (id != null) {
            g.getClass();
        }
        g.c0();
    }

    @Override
    public final ui p_3(qs idType)
    {
        return (b == idType) ? this : new ExistingPropertyNode(a_4, idType, c);
    }

    @Override
    public final xi q_3(qs idType)
    {
        return (b == idType) ? this : new ExistingPropertyNode(a_4, idType, c);
    }
}
