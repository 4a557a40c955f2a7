/*
 * Declares a membership application value with an id, a person and a club, plus a draft form
 * without an id.
 */
package ch.dorvirex.jback.coreEntities;

import java.util.UUID;

public interface ClubMembershipApplication {

  UUID getId();

  Person getPerson();

  Club getClub();

  class Builder extends ClubMembershipApplication_Builder {}

  interface Draft {

    Person getPerson();

    Club getClub();

    public class Builder extends ClubMembershipApplication_Draft_Builder {}
  }
}
