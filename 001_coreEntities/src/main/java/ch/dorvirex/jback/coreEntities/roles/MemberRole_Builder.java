package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.EnumSet;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * Holds the role's state until build(). The organisation field is null while unset, a Club after a
 * direct set or merge, and a Club.Builder once a builder has been handed out. Every method below
 * branches on those three cases. Id and person are required and are tracked in _unsetProperties.
 */
abstract class MemberRole_Builder {
	/**
	 * Returns a builder which has same values as the considered {@link MemberRole} instance.
	 * The produced builder's {@link MemberRole.Builder#build()} method will{@code
	 * .equals()} the original instance if no changes are made to it. If the original instance was
	 * created using a builder, then this method may revert the builder to the same state it had at
	 * the time of original instance's {@code .build()} invocation.
	 */
	public static MemberRole.Builder from(MemberRole value) {
		// Instances made here restore their own builder state, including the unset set. Other
		// implementations are copied through getId, getPerson and getOrganisation, which must all
		// succeed.
		if (value instanceof Rebuildable) {
			return ((Rebuildable) value).toBuilder();
		} else {
			return new MemberRole.Builder().mergeFrom(value);
		}
	}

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
	private UUID id;
	private Person person;
	private Object organisation = null;
	/**
	 * Starts with both ID and PERSON. Setters remove their entry, and build() throws until the set
	 * is empty.
	 */
	private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

	/**
	 * Sets the value to be returned by {@link MemberRole#getId()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder setId(UUID id) {
		this.id = Objects.requireNonNull(id);
		_unsetProperties.remove(Property.ID);
		return (MemberRole.Builder) this;
	}

	/**
	 * Sets the value for {@link MemberRole#getId()} using a mapping function on the current value.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder mapId(UnaryOperator<UUID> mapper) {
		Objects.requireNonNull(mapper);
		// getId throws IllegalStateException while id is unset. A null mapper result fails in
		// setId.
		return setId(mapper.apply(getId()));
	}

	/**
	 * Returns the value that will be returned by {@link MemberRole#getId()}.
	 * @throws IllegalStateException if the field has not been set
	 */
	public UUID getId() {
		if (_unsetProperties.contains(Property.ID)) {
			throw new IllegalStateException("id not set");
		}
		return id;
	}

	/**
	 * Sets the value to be returned by {@link MemberRole#getPerson()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder setPerson(Person person) {
		this.person = Objects.requireNonNull(person);
		_unsetProperties.remove(Property.PERSON);
		return (MemberRole.Builder) this;
	}

	/**
	 * Sets the value for {@link MemberRole#getPerson()} using a mapping function on the current value.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder mapPerson(UnaryOperator<Person> mapper) {
		Objects.requireNonNull(mapper);
		return setPerson(mapper.apply(getPerson()));
	}

	/**
	 * Returns the value that will be returned by {@link MemberRole#getPerson()}.
	 * @throws IllegalStateException if the field has not been set
	 */
	public Person getPerson() {
		if (_unsetProperties.contains(Property.PERSON)) {
			throw new IllegalStateException("person not set");
		}
		return person;
	}

	/**
	 * Sets the value to be returned by {@link MemberRole#getOrganisation()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder setOrganisation(Club organisation) {
		Objects.requireNonNull(organisation);
		// A held Club.Builder is refilled rather than replaced, so a builder obtained earlier from
		// getOrganisationBuilder still edits this field.
		if (this.organisation != null && !(this.organisation instanceof Club)) {
			Club.Builder builder = (Club.Builder) this.organisation;
			builder.clear();
			builder.mergeFrom(organisation);
		} else {
			this.organisation = organisation;
		}
		return (MemberRole.Builder) this;
	}

	/**
	 * Sets the value to be returned by {@link MemberRole#getOrganisation()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder setOrganisation(Club.Builder builder) {
		// The passed builder is not retained; only its built Club is.
		return setOrganisation(builder.build());
	}

	/**
	 * Sets the value for {@link MemberRole#getOrganisation()} using a mutator on a {@link Club.Builder builder}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder mutateOrganisation(Consumer<Club.Builder> mutator) {
		mutator.accept(getOrganisationBuilder());
		return (MemberRole.Builder) this;
	}

	/**
	 * Returns the {@link Club.Builder builder} that will be used to create the instance of
	 * {@link Club} that will be returned by {@link MemberRole#getOrganisation()}.
	 * @return a builder that is set to be equivalent to {@code organisation} if it
	 *     was set statically
	 */
	public Club.Builder getOrganisationBuilder() {
		// Converts a held Club into a builder once. From then on the field stays a Club.Builder
		// until clear() empties it in place.
		if (organisation == null) {
			organisation = new Club.Builder();
		} else if (organisation instanceof Club) {
			Club value = (Club) organisation;
			organisation = new Club.Builder().mergeFrom(value);
		}
		return (Club.Builder) organisation;
	}

	/**
	 * Copies values from the given value.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder mergeFrom(MemberRole value) {
		MemberRole_Builder defaults = new MemberRole.Builder();

		// Fresh builders have neither id nor person set, so both conditions always hold and both
		// values are always copied.
		if (defaults._unsetProperties.contains(Property.ID) || !Objects.equals(value.getId(), defaults.getId())) {
			setId(value.getId());
		}
		if (defaults._unsetProperties.contains(Property.PERSON) || !Objects.equals(value.getPerson(), defaults.getPerson())) {
			setPerson(value.getPerson());
		}
		// An empty field takes the Club itself. A held builder gets the Club merged into it
		// instead, so that builder's identity is kept.
		if (organisation == null) {
			organisation = value.getOrganisation();
		} else {
			getOrganisationBuilder().mergeFrom(value.getOrganisation());
		}
		return (MemberRole.Builder) this;
	}

	/**
	 * Copies values from the given {@code Builder}.
	 * Does not affect any properties not set on the input.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder mergeFrom(MemberRole.Builder template) {
		// Upcast to access private fields; otherwise, oddly, we get an access violation.
		MemberRole_Builder base = template;
		MemberRole_Builder defaults = new MemberRole.Builder();

		// Each property is copied only when set on the template. Unset template properties leave
		// this builder as it was.
		if (!base._unsetProperties.contains(Property.ID) && (defaults._unsetProperties.contains(Property.ID) || !Objects.equals(template.getId(), defaults.getId()))) {
			setId(template.getId());
		}
		if (!base._unsetProperties.contains(Property.PERSON) && (defaults._unsetProperties.contains(Property.PERSON) || !Objects.equals(template.getPerson(), defaults.getPerson()))) {
			setPerson(template.getPerson());
		}
		if (base.organisation != null) {
			if (base.organisation instanceof Club) {
				Club organisationValue = (Club) base.organisation;
				if (organisation == null) {
					organisation = organisationValue;
				} else {
					getOrganisationBuilder().mergeFrom(organisationValue);
				}
			} else {
				// The template's field is already a Club.Builder on this branch, so the call does
				// not convert anything on the template.
				getOrganisationBuilder().mergeFrom(base.getOrganisationBuilder());
			}
		}
		return (MemberRole.Builder) this;
	}

	/**
	 * Resets the state of this builder.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public MemberRole.Builder clear() {
		MemberRole_Builder defaults = new MemberRole.Builder();
		id = defaults.id;
		person = defaults.person;
		// A held builder is cleared rather than dropped, so references to it still reach this
		// field.
		if (organisation != null && !(organisation instanceof Club)) {
			Club.Builder organisationBuilder = (Club.Builder) organisation;
			organisationBuilder.clear();
		} else {
			organisation = null;
		}
		_unsetProperties.clear();
		// Refilled from a fresh builder, so both ID and PERSON count as unset again.
		_unsetProperties.addAll(defaults._unsetProperties);
		return (MemberRole.Builder) this;
	}

	/**
	 * Returns a newly-created {@link MemberRole} based on the contents of the {@code Builder}.
	 * @throws IllegalStateException if any field lacks a default value and has not been set
	 */
	public MemberRole build() {
		// EnumSet lists entries in declaration order; with nothing set the message reads "Not set:
		// [id, person]".
		if (!_unsetProperties.isEmpty()) {
			throw new IllegalStateException("Not set: " + _unsetProperties);
		}

		return new Value(this);
	}

	/**
	 * Returns a newly-created partial {@link MemberRole}.
	 * State checking will not be performed.
	 * Unset properties will throw an {@link UnsupportedOperationException}
	 * when accessed via the partial object.
	 */
	public MemberRole buildPartial() {
		return new Partial(this);
	}

	private abstract static class Rebuildable extends MemberRole {
		public abstract MemberRole.Builder toBuilder();
	}

	private static final class Value extends Rebuildable {
		private final UUID id;
		private final Person person;
		private final Club organisation;

		private Value(MemberRole_Builder builder) {
			id = builder.id;
			person = builder.person;


			// With no organisation ever set, an empty Club.Builder is built here.
			if (builder.organisation == null) {
				organisation = new Club.Builder().build();
			} else if (builder.organisation instanceof Club) {
				organisation = (Club) builder.organisation;
			} else {
				Club.Builder organisationBuilder = (Club.Builder) builder.organisation;
				organisation = organisationBuilder.build();
			}
		}

		@Override
		public UUID getId() {
			return id;
		}

		@Override
		public Person getPerson() {
			return person;
		}

		@Override
		public Club getOrganisation() {
			return organisation;
		}

		@Override
		public MemberRole.Builder toBuilder() {
			MemberRole_Builder builder = new MemberRole.Builder();
			builder.id = id;
			builder.person = person;
			builder.organisation = new Club.Builder().mergeFrom(organisation);
			// Value exists only after build() passed its check, so the new builder starts fully
			// set.
			builder._unsetProperties.clear();
			return (MemberRole.Builder) builder;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Value)) {
				return false;
			}
			Value other = (Value) obj;
			return Objects.equals(id, other.id)
				&& Objects.equals(person, other.person)
				&& Objects.equals(organisation, other.organisation);
		}

		@Override
		public int hashCode() {
			return Objects.hash(
				id,
				person,
				organisation);
		}

		@Override
		public String toString() {
			return "MemberRole"
				+ "{id=" + id
				+ ", person=" + person
				+ ", organisation=" + organisation
				+ "}";
		}
	}

	private static final class Partial extends Rebuildable {
		private final UUID id;
		private final Person person;
		private final Club organisation;
		private final EnumSet<Property> _unsetProperties;

		Partial(MemberRole_Builder builder) {
			id = builder.id;
			person = builder.person;

			if (builder.organisation == null) {
				organisation = new Club.Builder().buildPartial();
			} else if (builder.organisation instanceof Club) {
				organisation = (Club) builder.organisation;
			} else {
				Club.Builder organisationBuilder = (Club.Builder) builder.organisation;
				organisation = organisationBuilder.buildPartial();
			}

			// Cloned so that edits to the builder after buildPartial() leave this partial
			// unchanged.
			_unsetProperties = builder._unsetProperties.clone();
		}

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
		public Club getOrganisation() {
			return organisation;
		}

		/**
		 * build() on this builder returns another partial, so toBuilder on a partial never fails
		 * on properties that were unset.
		 */
		private static class PartialBuilder extends MemberRole.Builder {
			@Override
			public MemberRole build() {
				return buildPartial();
			}
		}

		@Override
		public MemberRole.Builder toBuilder() {
			MemberRole_Builder builder = new PartialBuilder();
			builder.id = id;
			builder.person = person;
			builder.organisation = new Club.Builder().mergeFrom(organisation);
			builder._unsetProperties.clear();
			builder._unsetProperties.addAll(_unsetProperties);
			return (MemberRole.Builder) builder;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Partial)) {
				return false;
			}
			Partial other = (Partial) obj;
			// The unset set takes part in equality, so two partials with the same values but
			// different unset properties differ.
			return Objects.equals(id, other.id)
				&& Objects.equals(person, other.person)
				&& Objects.equals(organisation, other.organisation)
				&& Objects.equals(_unsetProperties, other._unsetProperties);
		}

		@Override
		public int hashCode() {
			return Objects.hash(
				id,
				person,
				organisation,
				_unsetProperties);
		}

		@Override
		public String toString() {
			StringBuilder result = new StringBuilder("partial MemberRole{");
			if (!_unsetProperties.contains(Property.ID)) {
				result.append("id=").append(id).append(", ");
			}
			if (!_unsetProperties.contains(Property.PERSON)) {
				result.append("person=").append(person).append(", ");
			}
			return result
				.append("organisation=").append(organisation)
				.append("}")
				.toString();
		}
	}
}
