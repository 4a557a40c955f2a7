/*
 * Verifies both role kinds against the generic secModel Role contract and the visitor dispatch:
 * each role reports its person, organisation and one privilege, each visitor reaches the overload
 * for the concrete kind, drafts dispatch through their own visitor, and builders made from a role
 * rebuild, mutate and clear without changing that role.
 */
package ch.dorvirex.jback.coreEntities.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.dorvirex.jback.coreEntities.Authority;
import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class RoleTest
{
    private static final UUID ID = UUID.randomUUID();
    private static final Person PERSON =
        new Person.Builder().setId(UUID.randomUUID()).setFirstName("Anna").setLastName("Muster").build();
    private static final Club CLUB = new Club.Builder().setName("Rowing Club").build();

    /**
     * Maps a role to its kind name through the result-returning visitor, so the kind can be
     * asserted as a plain string.
     */
    private static final Role.ResultVisitor<String> KIND = new Role.ResultVisitor<>()
    {
        public String visit(MemberRole item) { return "member"; }
        public String visit(AdminRole item) { return "admin"; }
    };

    /**
     * Drafts have their own visitor interface, so they need a separate mapping.
     */
    private static final Role.Draft.Visitor<String> DRAFT_KIND = new Role.Draft.Visitor<>()
    {
        public String visit(MemberRole.Draft item) { return "member"; }
        public String visit(AdminRole.Draft item) { return "admin"; }
    };

    /**
     * Both helpers use the same ID, PERSON and CLUB, so a member and an admin differ only in kind.
     */
    private static MemberRole member()
    {
        return new MemberRole.Builder().setId(ID).setPerson(PERSON).setOrganisation(CLUB).build();
    }

    private static AdminRole admin()
    {
        return new AdminRole.Builder().setId(ID).setPerson(PERSON).setOrganisation(CLUB).build();
    }

    @Test
    void rolesGrantTheirKindsPrivilegeInAClub()
    {
        // Holding the roles as secModel Role with Club, Person and Authority shows they meet that
        // generic contract.
        ch.dorvirex.jback.secModel.Role<Club, Person, Authority> member = member();
        ch.dorvirex.jback.secModel.Role<Club, Person, Authority> admin = admin();

        assertSame(PERSON, member.getPerson());
        assertSame(CLUB, member.getOrganisation());
        assertEquals(List.of(Authority.MEMBER), member.getPrivileges());
        assertEquals(List.of(Authority.ADMIN), admin.getPrivileges());
    }

    @Test
    void visitorsReachTheVisitMethodOfTheRolesKind()
    {
        List<String> visited = new ArrayList<>();
        Role.Visitor visitor = new Role.Visitor()
        {
            public void visit(MemberRole item) { visited.add("member"); }
            public void visit(AdminRole item) { visited.add("admin"); }
        };
        member().accept(visitor);
        admin().accept(visitor);

        // The list order shows each accept call went to the overload for its role's own kind.
        assertEquals(List.of("member", "admin"), visited);
        assertEquals("member", member().accept(KIND));
        assertEquals("admin", admin().accept(KIND));
    }

    @Test
    void draftVisitorReachesTheVisitMethodOfTheDraftsKind()
    {
        // The member draft builds with only a person, while an empty member draft builder fails at
        // build.
        MemberRole.Draft member = new MemberRole.Draft.Builder().setPerson(PERSON).build();
        AdminRole.Draft admin = new AdminRole.Draft.Builder().setPerson(PERSON).setOrganisation(CLUB).build();

        assertEquals("member", member.accept(DRAFT_KIND));
        assertEquals("admin", admin.accept(DRAFT_KIND));
        assertThrows(IllegalStateException.class, () -> new MemberRole.Draft.Builder().build());
    }

    @Test
    void rebuildGivesAnEqualRoleAndLeavesTheOriginalAsItWas()
    {
        MemberRole original = member();
        MemberRole.Builder builder = MemberRole.Builder.from(original);

        assertEquals(original, builder.build());
        // mutateOrganisation changes the builder's club only; the original role's organisation is
        // still equal to CLUB afterwards.
        builder.mutateOrganisation(club -> club.setName("Chess Club"));
        assertEquals(Optional.of("Chess Club"), builder.build().getOrganisation().getName());
        assertEquals(CLUB, original.getOrganisation());
    }

    @Test
    void clearResetsAndKeepsAHandedOutOrganisationBuilderAttached()
    {
        AdminRole.Builder builder = AdminRole.Builder.from(admin());
        // The organisation builder taken before clear stays the one build reads: clear empties it,
        // and later edits to it show in the built role.
        Club.Builder organisation = builder.getOrganisationBuilder();

        builder.clear();
        // After clear the required id is unset, so reading it throws.
        assertThrows(IllegalStateException.class, builder::getId);
        assertEquals(Optional.empty(), organisation.getName());
        organisation.setName("Chess Club");
        assertEquals(Optional.of("Chess Club"), builder.setId(ID).setPerson(PERSON).build().getOrganisation().getName());
    }
}
