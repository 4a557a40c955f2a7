/*
 * An administrator role that grants only the ADMIN authority and sends any visitor to its
 * AdminRole overload, so callers branch on role kind without instanceof; its Draft does the same
 * through the draft visitor.
 */
package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Authority;

import java.util.List;

/**
 * An administrator of a club. AdminRole_Builder supplies id, person and organisation.
 */
public abstract class AdminRole implements Role
{
    @Override
    public List<Authority> getPrivileges()
    {
        // List.of returns an unmodifiable one-element list, so callers cannot add privileges to
        // the result.
        return List.of(Authority.ADMIN);
    }

    @Override
    public void accept(Visitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public <T> T accept(ResultVisitor<T> visitor)
    {
        return visitor.visit(this);
    }

    public static class Builder extends AdminRole_Builder {}

    public abstract static class Draft implements Role.Draft
    {
        @Override
        public <R> R accept(Role.Draft.Visitor<R> visitor)
        {
            return visitor.visit(this);
        }

        public static class Builder extends AdminRole_Draft_Builder {}
    }
}
