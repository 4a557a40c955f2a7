/*
 * Checks the built application value: a club set directly and one built through mutateClub give
 * equal values, build names the unset id and person, the club defaults to one with no name, the
 * draft needs only a person, and mergeFrom a builder copies only what that builder had set.
 */
package ch.dorvirex.jback.coreEntities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Optional;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class ClubMembershipApplicationTest {

  private static final UUID ID = UUID.randomUUID();
  private static final Person PERSON =
      new Person.Builder().setId(UUID.randomUUID()).setFirstName("Anna").setLastName("Muster").build();
  private static final Club CLUB = new Club.Builder().setName("Rowing Club").build();

  @Test
  void composesAnApplicationWithAClub() {
    ClubMembershipApplication direct =
        new ClubMembershipApplication.Builder().setId(ID).setPerson(PERSON).setClub(CLUB).build();
    // mutateClub edits the builder's own club, starting from the empty default, so naming it
    // Rowing Club yields a club equal to CLUB.
    ClubMembershipApplication mutated = new ClubMembershipApplication.Builder()
        .setId(ID).setPerson(PERSON).mutateClub(club -> club.setName("Rowing Club")).build();

    assertEquals(ID, direct.getId());
    assertSame(PERSON, direct.getPerson());
    assertSame(CLUB, direct.getClub());
    assertEquals(direct, mutated);
  }

  @Test
  void refusesAMissingIdOrPersonAndDefaultsToAnEmptyClub() {
    IllegalStateException error =
        assertThrows(IllegalStateException.class, () -> new ClubMembershipApplication.Builder().build());
    // The club is absent from the message because an unset club is an empty Club rather than a
    // missing property.
    assertEquals("Not set: [id, person]", error.getMessage());

    Club club = new ClubMembershipApplication.Builder().setId(ID).setPerson(PERSON).build().getClub();
    assertEquals(Optional.empty(), club.getName());
  }

  @Test
  void draftRequiresOnlyAPerson() {
    ClubMembershipApplication.Draft draft = new ClubMembershipApplication.Draft.Builder().setPerson(PERSON).build();
    assertSame(PERSON, draft.getPerson());

    IllegalStateException error = assertThrows(
        IllegalStateException.class, () -> new ClubMembershipApplication.Draft.Builder().setClub(CLUB).build());
    assertEquals("Not set: [person]", error.getMessage());
  }

  @Test
  void mergeFromABuilderCopiesOnlyWhatTheTemplateSet() {
    // The template builder set only the person, so merging it keeps the id and club already set
    // here instead of clearing them.
    ClubMembershipApplication merged = new ClubMembershipApplication.Builder()
        .setId(ID).setClub(CLUB)
        .mergeFrom(new ClubMembershipApplication.Builder().setPerson(PERSON))
        .build();

    assertEquals(ID, merged.getId());
    assertSame(PERSON, merged.getPerson());
    assertEquals(CLUB, merged.getClub());
  }
}
