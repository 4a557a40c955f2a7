/*
 * Builds the id-less draft form of a membership application. Person is required and tracked in an
 * EnumSet of unset properties, while the club is held as either a finished Club or a Club.Builder
 * and converted lazily. build() yields an immutable Value and fails while person is unset;
 * buildPartial() yields a Partial that fails only when person is read. toBuilder() on either
 * result, used by from(), turns it back into a builder that keeps its unset markers.
 */
package ch.dorvirex.jback.coreEntities;

import java.util.EnumSet;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

abstract class ClubMembershipApplication_Draft_Builder {

  /**
   * Drafts made here are rebuilt through toBuilder(); any other implementation is copied via
   * getters, so its getPerson must succeed.
   */
  public static ClubMembershipApplication.Draft.Builder from(ClubMembershipApplication.Draft value) {
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    }
    return new ClubMembershipApplication.Draft.Builder().mergeFrom(value);
  }

  /**
   * Only person is required here, so a builder missing it reports "Not set: [person]".
   */
  private enum Property {
    PERSON("person");

    private final String name;

    Property(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  // Holds either a built Club or a Club.Builder
  private Object club = null;

  private Person person;

  /**
   * Full at start, so person counts as missing until setPerson removes it and again after clear().
   */
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

  public ClubMembershipApplication.Draft.Builder setPerson(Person person) {
    this.person = Objects.requireNonNull(person);
    _unsetProperties.remove(Property.PERSON);
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * Throws IllegalStateException when person is unset, because the current value is read before
   * mapping.
   */
  public ClubMembershipApplication.Draft.Builder mapPerson(UnaryOperator<Person> mapper) {
    Objects.requireNonNull(mapper);
    return setPerson(mapper.apply(getPerson()));
  }

  public Person getPerson() {
    if (_unsetProperties.contains(Property.PERSON)) {
      throw new IllegalStateException("person not set");
    }
    return person;
  }

  /**
   * Refills an existing club builder in place so references from getClubBuilder keep working; with
   * a stored Club or none, the argument just replaces it.
   */
  public ClubMembershipApplication.Draft.Builder setClub(Club club) {
    Objects.requireNonNull(club);
    if (this.club == null || this.club instanceof Club) {
      this.club = club;
    } else {
      Club.Builder builder = (Club.Builder) this.club;
      builder.clear();
      builder.mergeFrom(club);
    }
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * The builder's current state is built here, so later edits to that builder are not seen.
   */
  public ClubMembershipApplication.Draft.Builder setClub(Club.Builder builder) {
    return setClub(builder.build());
  }

  public ClubMembershipApplication.Draft.Builder mutateClub(Consumer<Club.Builder> mutator) {
    mutator.accept(getClubBuilder());
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * Promotes null or a stored Club to a Club.Builder and keeps it, so changes made through
   * mutateClub last until build.
   */
  public Club.Builder getClubBuilder() {
    if (club == null) {
      club = new Club.Builder();
    } else if (club instanceof Club) {
      Club value = (Club) club;
      club = new Club.Builder().mergeFrom(value);
    }
    return (Club.Builder) club;
  }

  /**
   * The fresh defaults builder has person unset, so person is always copied from the value. The
   * club is stored by reference when none is held, otherwise merged into the held builder.
   */
  public ClubMembershipApplication.Draft.Builder mergeFrom(ClubMembershipApplication.Draft value) {
    ClubMembershipApplication_Draft_Builder defaults = new ClubMembershipApplication.Draft.Builder();
    if (defaults._unsetProperties.contains(Property.PERSON )
        || !Objects.equals(value.getPerson(), defaults.getPerson())) {
      setPerson(value.getPerson());
    }

    if (club == null) {
      club = value.getClub();
    } else {
      getClubBuilder().mergeFrom(value.getClub());
    }
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * Skips person when the template never set it, so only set properties overwrite this builder.
   */
  public ClubMembershipApplication.Draft.Builder mergeFrom(ClubMembershipApplication.Draft.Builder template) {
    ClubMembershipApplication_Draft_Builder base = template;
    ClubMembershipApplication_Draft_Builder defaults = new ClubMembershipApplication.Draft.Builder();
    if (!base._unsetProperties.contains(Property.PERSON )
        && (defaults._unsetProperties.contains(Property.PERSON )
            || !Objects.equals(template.getPerson(), defaults.getPerson()))) {
      setPerson(template.getPerson());
    }

    if (base.club != null) {
      if (base.club instanceof Club) {
        Club value = (Club) base.club;
        if (club == null) {
          club = value;
        } else {
          getClubBuilder().mergeFrom(value);
        }
      } else {
        // base.club is a builder here, so getClubBuilder returns it unchanged and its contents are
        // merged, not shared.
        getClubBuilder().mergeFrom(base.getClubBuilder());
      }
    }
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * Clears a held club builder in place instead of discarding it, then marks person unset again.
   */
  public ClubMembershipApplication.Draft.Builder clear() {
    ClubMembershipApplication_Draft_Builder defaults = new ClubMembershipApplication.Draft.Builder();
    person = defaults.person;

    if (club == null || club instanceof Club) {
      club = null;
    } else {
      Club.Builder builder = (Club.Builder) club;
      builder.clear();
    }

    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (ClubMembershipApplication.Draft.Builder) this;
  }

  /**
   * Throws naming the missing set, for example "Not set: [person]".
   */
  public ClubMembershipApplication.Draft build() {
    if (!_unsetProperties.isEmpty()) {
      throw new IllegalStateException("Not set: " + _unsetProperties);
    }
    return new Value(this);
  }

  public ClubMembershipApplication.Draft buildPartial() {
    return new Partial(this);
  }

  private static abstract class Rebuildable implements ClubMembershipApplication.Draft {
    public abstract ClubMembershipApplication.Draft.Builder toBuilder();
  }

  private static final class Value extends Rebuildable {

    private final Person person;
    private final Club club;

    /**
     * An unset club becomes the result of an empty Club.Builder's build(); a held builder is built
     * now, detaching the Value from it.
     */
    private Value(ClubMembershipApplication_Draft_Builder builder) {
      this.person = builder.person;
      if (builder.club == null) {
        this.club = new Club.Builder().build();
      } else if (builder.club instanceof Club) {
        this.club = (Club)builder.club;
      } else {
        Club.Builder clubBuilder = (Club.Builder)builder.club;
        this.club = clubBuilder.build();
      }
    }

    @Override
    public Person getPerson() {
      return this.person;
    }

    @Override
    public Club getClub() {
      return this.club;
    }

    /**
     * Copies the club into a new builder so later edits cannot reach this value; the emptied unset
     * set marks person as present.
     */
    @Override
    public ClubMembershipApplication.Draft.Builder toBuilder() {
      ClubMembershipApplication_Draft_Builder builder = new ClubMembershipApplication.Draft.Builder();
      builder.person = person;
      builder.club = new Club.Builder().mergeFrom(this.club);
      builder._unsetProperties.clear();
      return (ClubMembershipApplication.Draft.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;

      return Objects.equals(this.person, other.person)
          && Objects.equals(this.club, other.club)
          ;
    }

    @Override
    public int hashCode() {
      return Objects.hash(person, club);
    }

    @Override
    public String toString() {
      return "Draft{"
              + "person=" + person
              + ", club=" + club
          + "}";
    }
  }

  private static final class Partial extends Rebuildable {

    private final Person person;
    private final Club club;
    private final EnumSet<Property> _unsetProperties;

    /**
     * Keeps its own clone of the unset set, a partial club when none was given, and a partially
     * built club when a builder was held.
     */
    Partial(ClubMembershipApplication_Draft_Builder builder) {
      this.person = builder.person;
      if (builder.club == null) {
        this.club = new Club.Builder().buildPartial();
      } else if (builder.club instanceof Club) {
        this.club = (Club)builder.club;
      } else {
        Club.Builder clubBuilder = (Club.Builder)builder.club;
        this.club = clubBuilder.buildPartial();
      }
      this._unsetProperties = builder._unsetProperties.clone();
    }

    /**
     * Throws UnsupportedOperationException while person is absent, instead of returning null.
     */
    @Override
    public Person getPerson() {
      if (_unsetProperties.contains(Property.PERSON)) {
        throw new UnsupportedOperationException("person not set");
      }
      return person;
    }

    @Override
    public Club getClub() {
      return this.club;
    }

    /**
     * Makes build() on a rebuilt partial return another partial instead of failing the person
     * check.
     */
    private static class PartialBuilder extends ClubMembershipApplication.Draft.Builder {
      @Override
      public ClubMembershipApplication.Draft build() {
        return buildPartial();
      }
    }

    @Override
    public ClubMembershipApplication.Draft.Builder toBuilder() {
      ClubMembershipApplication_Draft_Builder builder = new PartialBuilder();
      builder.person = person;
      builder.club = new Club.Builder().mergeFrom(this.club);
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(_unsetProperties);
      return (ClubMembershipApplication.Draft.Builder) builder;
    }

    /**
     * Unset markers take part in equality, and a Partial never equals a Value.
     */
    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;

      return Objects.equals(this.person, other.person)
          && Objects.equals(this.club, other.club)
          && Objects.equals(this._unsetProperties, other._unsetProperties)
          ;
    }

    /** Hash code to reflect the equals method. */
    @Override
    public int hashCode() {
      return Objects.hash(person, club, _unsetProperties);
    }

    /**
     * Leaves person out when it is unset, giving e.g. "partial Draft{club=...}".
     */
    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial Draft{");
      if (!_unsetProperties.contains(Property.PERSON )) {
          result.append("person=").append(person).append(", ");
      }
      result.append("club=").append(club);

      result.append("}");

      return result.toString();
    }
  }
}
