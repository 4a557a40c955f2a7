/*
 * A member role that grants only the MEMBER authority and routes both kinds of role visitor, and
 * the draft visitor, to the MemberRole overloads.
 */
package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Authority;

import java.util.List;

/**
 * A member of a club. MemberRole_Builder supplies id, person and organisation.
 */
public abstract class MemberRole implements Role
{
    @Override
    public List<Authority> getPrivileges()
    {
        // The one privilege comes back in an unmodifiable list, so code holding it cannot widen a
        // member's rights.
        return List.of(Authority.MEMBER);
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

    public static class Builder extends MemberRole_Builder {}

    public abstract static class Draft implements Role.Draft
    {
        @Override
        public <R> R accept(Role.Draft.Visitor<R> visitor)
        {
            return visitor.visit(this);
        }

        public static class Builder extends MemberRole_Draft_Builder {}
    }
}
