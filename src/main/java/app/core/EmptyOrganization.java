package app.core;

/**
 * Organization with no class id; equals is true only against another EmptyOrganization, and
 * hashCode always throws.
 */
public final class EmptyOrganization extends SessionEventModel.Event.Organization.Base {
    public EmptyOrganization() {
        super();
    }

    @Override
    public final void reset() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SessionEventModel.Event.Organization.Base) {
            return other instanceof EmptyOrganization;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "Organization{clsId=null}";
    }
}
