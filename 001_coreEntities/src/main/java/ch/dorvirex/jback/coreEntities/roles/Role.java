/*
 * Extends the security model's role with Club, Person and Authority as its type arguments, adding
 * an id and a privilege list. Visitors with one method each for MemberRole and AdminRole give
 * double dispatch over roles and over their drafts.
 */
package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Authority;
import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.List;
import java.util.UUID;

public interface Role
        extends ch.dorvirex.jback.secModel.Role<Club, Person, Authority>
{
    UUID getId();

    @Override
    Person getPerson();

    @Override
    Club getOrganisation();

    List<Authority> getPrivileges();

    interface Visitor
    {
        void visit(MemberRole item);
        void visit(AdminRole item);
    }

    void accept(Visitor visitor);

    interface ResultVisitor<T>
    {
        T visit(MemberRole item);
        T visit(AdminRole item);
    }

    <T> T accept(ResultVisitor<T> visitor);

    interface Draft
    {
        Person getPerson();
        Club getOrganisation();

        /**
         * Generic per call, unlike the role visitors, which are either void or typed at the
         * interface.
         */
        interface Visitor<R>
        {
            R visit(MemberRole.Draft item);
            R visit(AdminRole.Draft item);
        }

        <R> R accept(Visitor<R> visitor);
    }
}
