package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.EnumSet;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * Holds the draft's state until build(). The organisation field is null while unset, a Club after
 * a direct set or merge, and a Club.Builder once a builder has been handed out. Every method below
 * branches on those three cases. Person is required and is tracked in _unsetProperties.
 */
abstract class AdminRole_Draft_Builder {
	/**
	 * Returns a builder which has same values as the considered {@link AdminRole.Draft} instance.
	 * The produced builder's {@link AdminRole.Draft.Builder#build()} method will{@code
	 * .equals()} the original instance if no changes are made to it. If the original instance was
	 * created using a builder, then this method may revert the builder to the same state it had at
	 * the time of original instance's {@code .build()} invocation.
	 */
	public static AdminRole.Draft.Builder from(AdminRole.Draft value) {
		// Instances made here restore their own builder state, including which properties were
		// unset. Any other implementation is copied through its getters, which must all succeed.
		if (value instanceof Rebuildable) {
			return ((Rebuildable) value).toBuilder();
		} else {
			return new AdminRole.Draft.Builder().mergeFrom(value);
		}
	}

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
	private Person person;
	private Object organisation = null;
	/**
	 * Starts with every required property. Setters remove entries, and build() refuses while any
	 * remain.
	 */
	private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

	/**
	 * Sets the value to be returned by {@link AdminRole.Draft#getPerson()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder setPerson(Person person) {
		this.person = Objects.requireNonNull(person);
		_unsetProperties.remove(Property.PERSON);
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Sets the value for {@link AdminRole.Draft#getPerson()} using a mapping function on the current value.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder mapPerson(UnaryOperator<Person> mapper) {
		Objects.requireNonNull(mapper);
		// Throws IllegalStateException if person is unset, and NullPointerException if the mapper
		// returns null.
		return setPerson(mapper.apply(getPerson()));
	}

	/**
	 * Returns the value that will be returned by {@link AdminRole.Draft#getPerson()}.
	 * @throws IllegalStateException if the field has not been set
	 */
	public Person getPerson() {
		if (_unsetProperties.contains(Property.PERSON)) {
			throw new IllegalStateException("person not set");
		}
		return person;
	}

	/**
	 * Sets the value to be returned by {@link AdminRole.Draft#getOrganisation()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder setOrganisation(Club organisation) {
		Objects.requireNonNull(organisation);
		// A held Club.Builder is refilled in place rather than replaced, so a builder already
		// returned by getOrganisationBuilder keeps tracking this field.
		if (this.organisation != null && !(this.organisation instanceof Club)) {
			Club.Builder builder = (Club.Builder) this.organisation;
			builder.clear();
			builder.mergeFrom(organisation);
		} else {
			this.organisation = organisation;
		}
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Sets the value to be returned by {@link AdminRole.Draft#getOrganisation()}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder setOrganisation(Club.Builder builder) {
		// Only the built Club is kept, so later changes to the passed builder do not reach this
		// one.
		return setOrganisation(builder.build());
	}

	/**
	 * Sets the value for {@link AdminRole.Draft#getOrganisation()} using a mutator on a {@link Club.Builder builder}.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder mutateOrganisation(Consumer<Club.Builder> mutator) {
		mutator.accept(getOrganisationBuilder());
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Returns the {@link Club.Builder builder} that will be used to create the instance of
	 * {@link Club} that will be returned by {@link AdminRole.Draft#getOrganisation()}.
	 * @return a builder that is set to be equivalent to {@code organisation} if it
	 *     was set statically
	 */
	public Club.Builder getOrganisationBuilder() {
		// After this call the field always holds a Club.Builder, so edits made through the
		// returned builder show up in build().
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
	public AdminRole.Draft.Builder mergeFrom(AdminRole.Draft value) {
		AdminRole_Draft_Builder defaults = new AdminRole.Draft.Builder();

		// A fresh builder never has person set, so this test always passes and the person is
		// always copied.
		if (defaults._unsetProperties.contains(Property.PERSON) || !Objects.equals(value.getPerson(), defaults.getPerson())) {
			setPerson(value.getPerson());
		}
		// With nothing held yet, the Club is shared as is. Otherwise it is merged into the held
		// builder, which keeps that builder's identity.
		if (organisation == null) {
			organisation = value.getOrganisation();
		} else {
			getOrganisationBuilder().mergeFrom(value.getOrganisation());
		}
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Copies values from the given {@code Builder}.
	 * Does not affect any properties not set on the input.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder mergeFrom(AdminRole.Draft.Builder template) {
		// Upcast to access private fields; otherwise, oddly, we get an access violation.
		AdminRole_Draft_Builder base = template;
		AdminRole_Draft_Builder defaults = new AdminRole.Draft.Builder();

		// Only properties set on the template are copied, so properties unset there leave this
		// builder unchanged.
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
				// The template already holds a builder here, so reading it does not change the
				// template.
				getOrganisationBuilder().mergeFrom(base.getOrganisationBuilder());
			}
		}
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Resets the state of this builder.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public AdminRole.Draft.Builder clear() {
		AdminRole_Draft_Builder defaults = new AdminRole.Draft.Builder();
		person = defaults.person;
		// As in setOrganisation, a held builder is cleared in place so outside references stay
		// attached to this field.
		if (organisation != null && !(organisation instanceof Club)) {
			Club.Builder organisationBuilder = (Club.Builder) organisation;
			organisationBuilder.clear();
		} else {
			organisation = null;
		}
		_unsetProperties.clear();
		_unsetProperties.addAll(defaults._unsetProperties);
		return (AdminRole.Draft.Builder) this;
	}

	/**
	 * Returns a newly-created {@link AdminRole.Draft} based on the contents of the {@code Builder}.
	 * @throws IllegalStateException if any field lacks a default value and has not been set
	 */
	public AdminRole.Draft build() {
		// The message lists unset names through Property.toString, e.g. "Not set: [person]".
		if (!_unsetProperties.isEmpty()) {
			throw new IllegalStateException("Not set: " + _unsetProperties);
		}

		return new Value(this);
	}

	/**
	 * Returns a newly-created partial {@link AdminRole.Draft}.
	 * State checking will not be performed.
	 * Unset properties will throw an {@link UnsupportedOperationException}
	 * when accessed via the partial object.
	 */
	public AdminRole.Draft buildPartial() {
		return new Partial(this);
	}

	private abstract static class Rebuildable extends AdminRole.Draft {
		public abstract AdminRole.Draft.Builder toBuilder();
	}

	private static final class Value extends Rebuildable {

		private final Person person;
		private final Club organisation;

		private Value(AdminRole_Draft_Builder builder) {
			person = builder.person;

			// An organisation that was never set is built from an empty Club.Builder.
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
		public Person getPerson() {
			return person;
		}

		@Override
		public Club getOrganisation() {
			return organisation;
		}

		@Override
		public AdminRole.Draft.Builder toBuilder() {
			AdminRole_Draft_Builder builder = new AdminRole.Draft.Builder();
			builder.person = person;
			builder.organisation = new Club.Builder().mergeFrom(organisation);
			// A Value only comes from a successful build(), so every property counts as set.
			builder._unsetProperties.clear();
			return (AdminRole.Draft.Builder) builder;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Value)) {
				return false;
			}
			Value other = (Value) obj;
			return Objects.equals(person, other.person)
				&& Objects.equals(organisation, other.organisation);
		}

		@Override
		public int hashCode() {
			return Objects.hash(
				person,
				organisation);
		}

		@Override
		public String toString() {
			return "Draft"
				+ "{person=" + person
				+ ", organisation=" + organisation
				+ "}";
		}
	}

	private static final class Partial extends Rebuildable {

		private final Person person;
		private final Club organisation;
		private final EnumSet<Property> _unsetProperties;

		Partial(AdminRole_Draft_Builder builder) {
			person = builder.person;

			if (builder.organisation == null) {
				organisation = new Club.Builder().buildPartial();
			} else if (builder.organisation instanceof Club) {
				organisation = (Club) builder.organisation;
			} else {
				Club.Builder organisationBuilder = (Club.Builder) builder.organisation;
				organisation = organisationBuilder.buildPartial();
			}

			// Copied so that later changes to the builder do not alter this partial.
			_unsetProperties = builder._unsetProperties.clone();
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
		 * Keeps a rebuilt partial partial: build() here skips the unset check that would otherwise
		 * fail on the carried-over unset properties.
		 */
		private static class PartialBuilder extends AdminRole.Draft.Builder {
			@Override
			public AdminRole.Draft build() {
				return buildPartial();
			}
		}

		@Override
		public AdminRole.Draft.Builder toBuilder() {
			AdminRole_Draft_Builder builder = new PartialBuilder();
			builder.person = person;
			builder.organisation = new Club.Builder().mergeFrom(organisation);
			builder._unsetProperties.clear();
			builder._unsetProperties.addAll(_unsetProperties);
			return (AdminRole.Draft.Builder) builder;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Partial)) {
				return false;
			}
			Partial other = (Partial) obj;
			// Partials with equal values but different unset properties are not equal.
			return Objects.equals(person, other.person)
				&& Objects.equals(organisation, other.organisation)
				&& Objects.equals(_unsetProperties, other._unsetProperties);
		}

		@Override
		public int hashCode() {
			return Objects.hash(
				person,
				organisation,
				_unsetProperties);
		}

		@Override
		public String toString() {
			StringBuilder result = new StringBuilder("partial Draft{");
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
