/*
 * Builds ClubMembershipApplication values. Id and person are stored directly, and the club is held
 * as either a finished Club or a Club.Builder, switching lazily between the two. An EnumSet tracks
 * which required properties (id, person) are still unset: setters remove entries, getters throw
 * while an entry remains, and build() refuses to finish until the set is empty. build() yields an
 * immutable Value, while buildPartial() yields a Partial that records the missing properties and
 * throws only when they are read. Both results turn back into builders through toBuilder(), which
 * from() uses before falling back to mergeFrom.
 */
package ch.dorvirex.jback.coreEntities;

import java.util.EnumSet;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

abstract class ClubMembershipApplication_Builder {

  /**
   * Values made by this builder come back through toBuilder(), so a Partial keeps its unset
   * markers; any other implementation is read through its getters, and each of them must answer.
   */
  public static ClubMembershipApplication.Builder from(ClubMembershipApplication value) {
    if (value instanceof Rebuildable) {
      return ((Rebuildable) value).toBuilder();
    }
    return new ClubMembershipApplication.Builder().mergeFrom(value);
  }

  /**
   * Lists only the required properties; club is absent because a missing club is replaced by a
   * default one when building. toString gives the names used in the build() error, e.g. "Not set:
   * [id, person]".
   */
  private enum Property {
    ID("id"),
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

  private UUID id;

  private Person person;

  /**
   * Starts full, so a fresh builder reports id and person as missing; each setter removes its
   * entry and clear() restores the full set.
   */
  private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

  /**
   * Rejects null, so a set property is never null; removing ID from the unset set is what lets
   * getId and build accept it.
   */
  public ClubMembershipApplication.Builder setId(UUID id) {
    this.id = Objects.requireNonNull(id);
    _unsetProperties.remove(Property.ID);
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Reads the current id first, so it throws IllegalStateException when no id has been set; the
   * mapper's result goes through setId and must not be null.
   */
  public ClubMembershipApplication.Builder mapId(UnaryOperator<UUID> mapper) {
    Objects.requireNonNull(mapper);
    return setId(mapper.apply(getId()));
  }

  public UUID getId() {
    if (_unsetProperties.contains(Property.ID)) {
      throw new IllegalStateException("id not set");
    }
    return id;
  }

  public ClubMembershipApplication.Builder setPerson(Person person) {
    this.person = Objects.requireNonNull(person);
    _unsetProperties.remove(Property.PERSON);
    return (ClubMembershipApplication.Builder) this;
  }

  public ClubMembershipApplication.Builder mapPerson(UnaryOperator<Person> mapper) {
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
   * When the club is held as a builder, that same builder object is cleared and refilled, so a
   * reference returned earlier by getClubBuilder stays live; otherwise the Club is simply stored.
   */
  public ClubMembershipApplication.Builder setClub(Club club) {
    Objects.requireNonNull(club);
    if (this.club == null || this.club instanceof Club) {
      this.club = club;
    } else {
      Club.Builder builder = (Club.Builder) this.club;
      builder.clear();
      builder.mergeFrom(club);
    }
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Builds the given builder at once, so later changes to it do not reach this application.
   */
  public ClubMembershipApplication.Builder setClub(Club.Builder builder) {
    return setClub(builder.build());
  }

  public ClubMembershipApplication.Builder mutateClub(Consumer<Club.Builder> mutator) {
    mutator.accept(getClubBuilder());
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Converts lazily: null becomes an empty Club.Builder and a stored Club becomes a builder filled
   * from it; the builder then replaces the stored value, so edits through it persist until build.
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
   * A new builder has every property unset, so each first condition holds and id and person are
   * always copied; the value's getters must therefore succeed, which a partial missing either one
   * does not. The club is taken by reference when none is held yet, otherwise merged into the club
   * builder.
   */
  public ClubMembershipApplication.Builder mergeFrom(ClubMembershipApplication value) {
    ClubMembershipApplication_Builder defaults = new ClubMembershipApplication.Builder();
    if (defaults._unsetProperties.contains(Property.ID )
        || !Objects.equals(value.getId(), defaults.getId())) {
      setId(value.getId());
    }
    if (defaults._unsetProperties.contains(Property.PERSON )
        || !Objects.equals(value.getPerson(), defaults.getPerson())) {
      setPerson(value.getPerson());
    }

    if (club == null) {
      club = value.getClub();
    } else {
      getClubBuilder().mergeFrom(value.getClub());
    }
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Copies only properties the template has actually set, so merging a half-filled builder leaves
   * this builder's other fields alone. A template Club is shared when this builder holds no club;
   * a template Club.Builder is merged into this builder's own club builder rather than shared.
   */
  public ClubMembershipApplication.Builder mergeFrom(ClubMembershipApplication.Builder template) {
    ClubMembershipApplication_Builder base = template;
    ClubMembershipApplication_Builder defaults = new ClubMembershipApplication.Builder();
    if (!base._unsetProperties.contains(Property.ID )
        && (defaults._unsetProperties.contains(Property.ID )
            || !Objects.equals(template.getId(), defaults.getId()))) {
      setId(template.getId());
    }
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
        // base.club is already a builder here, so base.getClubBuilder() returns it without
        // replacing anything.
        getClubBuilder().mergeFrom(base.getClubBuilder());
      }
    }
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Resets fields to a fresh builder's values and marks id and person unset again. A held
   * Club.Builder is cleared in place rather than dropped, so outstanding references to it see the
   * reset.
   */
  public ClubMembershipApplication.Builder clear() {
    ClubMembershipApplication_Builder defaults = new ClubMembershipApplication.Builder();
    id = defaults.id;
    person = defaults.person;

    if (club == null || club instanceof Club) {
      club = null;
    } else {
      Club.Builder builder = (Club.Builder) club;
      builder.clear();
    }

    _unsetProperties.clear();
    _unsetProperties.addAll(defaults._unsetProperties);
    return (ClubMembershipApplication.Builder) this;
  }

  /**
   * Fails naming every missing property, e.g. a builder where only setPerson was called throws
   * "Not set: [id]".
   */
  public ClubMembershipApplication build() {
    if (!_unsetProperties.isEmpty()) {
      throw new IllegalStateException("Not set: " + _unsetProperties);
    }
    return new Value(this);
  }

  /**
   * Never fails on missing id or person; the Partial defers the error to whichever getter reads
   * them.
   */
  public ClubMembershipApplication buildPartial() {
    return new Partial(this);
  }

  /**
   * Common base that lets from() recognise both result types and call toBuilder() on them.
   */
  private static abstract class Rebuildable implements ClubMembershipApplication {
    public abstract ClubMembershipApplication.Builder toBuilder();
  }

  private static final class Value extends Rebuildable {

    private final UUID id;
    private final Person person;
    private final Club club;

    /**
     * A null club yields the result of an empty Club.Builder's build(); a held builder is built
     * now, so the Value keeps no link to it.
     */
    private Value(ClubMembershipApplication_Builder builder) {
      this.id = builder.id;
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
    public UUID getId() {
      return this.id;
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
     * Wraps the club in a fresh Club.Builder so edits to the new builder never touch this Value's
     * club, and empties the unset set because a Value always has id and person.
     */
    @Override
    public ClubMembershipApplication.Builder toBuilder() {
      ClubMembershipApplication_Builder builder = new ClubMembershipApplication.Builder();
      builder.id = id;
      builder.person = person;
      builder.club = new Club.Builder().mergeFrom(this.club);
      builder._unsetProperties.clear();
      return (ClubMembershipApplication.Builder) builder;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Value)) {
        return false;
      }
      Value other = (Value) obj;

      return Objects.equals(this.id, other.id)
          && Objects.equals(this.person, other.person)
          && Objects.equals(this.club, other.club)
          ;
    }

    @Override
    public int hashCode() {
      return Objects.hash(id, person, club);
    }

    @Override
    public String toString() {
      return "ClubMembershipApplication{"
              + "id=" + id
              + ", person=" + person
              + ", club=" + club
          + "}";
    }
  }

  private static final class Partial extends Rebuildable {

    private final UUID id;
    private final Person person;
    private final Club club;
    private final EnumSet<Property> _unsetProperties;

    /**
     * Unlike Value, a missing club becomes a partial Club, and a held club builder is built
     * partially; the unset set is cloned so later builder changes do not alter this object.
     */
    Partial(ClubMembershipApplication_Builder builder) {
      this.id = builder.id;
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
     * Throws UnsupportedOperationException rather than IllegalStateException, so reading a missing
     * field on a partial value differs from reading it on a builder.
     */
    @Override
    public UUID getId() {
      if (_unsetProperties.contains(Property.ID)) {
        throw new UnsupportedOperationException("id not set");
      }
      return id;
    }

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
     * Lets a rebuilt partial pass through build() without the missing-property check, keeping it
     * partial.
     */
    private static class PartialBuilder extends ClubMembershipApplication.Builder {
      @Override
      public ClubMembershipApplication build() {
        return buildPartial();
      }
    }

    /**
     * Copies the unset markers across, so the returned builder still treats absent fields as unset
     * and its build() returns another Partial.
     */
    @Override
    public ClubMembershipApplication.Builder toBuilder() {
      ClubMembershipApplication_Builder builder = new PartialBuilder();
      builder.id = id;
      builder.person = person;
      builder.club = new Club.Builder().mergeFrom(this.club);
      builder._unsetProperties.clear();
      builder._unsetProperties.addAll(_unsetProperties);
      return (ClubMembershipApplication.Builder) builder;
    }

    /**
     * Two partials with equal fields still differ when different properties are marked unset.
     */
    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) obj;

      return Objects.equals(this.id, other.id)
          && Objects.equals(this.person, other.person)
          && Objects.equals(this.club, other.club)
          && Objects.equals(this._unsetProperties, other._unsetProperties)
          ;
    }

    /** Hash code to reflect the equals method. */
    @Override
    public int hashCode() {
      return Objects.hash(id, person, club, _unsetProperties);
    }

    /**
     * Omits unset properties and leaves ", " before club, e.g. with only person set it prints
     * "partial ClubMembershipApplication{person=..., club=...}".
     */
    @Override
    public String toString() {
      StringBuilder result = new StringBuilder("partial ClubMembershipApplication{");
      if (!_unsetProperties.contains(Property.ID )) {
          result.append("id=").append(id).append(", ");
      }
      if (!_unsetProperties.contains(Property.PERSON )) {
          result.append("person=").append(person).append(", ");
      }
      result.append("club=").append(club);

      result.append("}");

      return result.toString();
    }
  }
}
