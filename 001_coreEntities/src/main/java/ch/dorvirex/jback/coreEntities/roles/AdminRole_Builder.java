/*
 * Builds AdminRole values from a required id and person plus an organisation Club. The
 * organisation slot holds nothing, a finished Club, or a nested Club.Builder for editing in place.
 * getOrganisationBuilder switches the slot to builder form on demand, and setOrganisation,
 * mutateOrganisation, mergeFrom and clear all work through that one slot. build() needs id and
 * person set, while buildPartial() accepts gaps. Both resolve the slot into a Club: a stored Club
 * is used as is, a builder is built, and an empty slot becomes the result of a fresh Club.Builder.
 */
package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.EnumSet;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

abstract class AdminRole_Builder {
    public static AdminRole.Builder from(AdminRole value) {
        if (value instanceof Rebuildable rebuildable)
            return rebuildable.toBuilder();
        return new AdminRole.Builder().mergeFrom(value);
    }

    private enum Property {
        ID("id"),
        PERSON("person");

        Property(String name) { this.name = name; }

        final private String name;

        @Override
        public String toString() {
            return this.name;
        }
    }

    private UUID id;

    private Person person;

    // Holds either a Club value or a Club.Builder.
    private Object organisation = null;

    /**
     * Begins with ID and PERSON. Each setter removes its entry, and build() needs the set empty.
     * The organisation is not tracked because an empty slot still resolves to a Club.
     */
    private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

    public AdminRole.Builder setId(UUID id) {
        // Null is rejected, so a set id is never null.
        this.id = Objects.requireNonNull(id);
        this.unsetProperties.remove(Property.ID);
        return (AdminRole.Builder) this;
    }

    /**
     * getId runs first, so mapping an unset id throws IllegalStateException without calling the
     * mapper.
     */
    public AdminRole.Builder mapId(UnaryOperator<UUID> mapper) {
        Objects.requireNonNull(mapper);
        return setId(mapper.apply(getId()));
    }

    /**
     * @throws IllegalStateException if the given value is not set.
     */
    public UUID getId() {
        if (this.unsetProperties.contains(Property.ID))
            throw new IllegalStateException("id not set");
        return this.id;
    }

    public AdminRole.Builder setPerson(Person person) {
        this.person = Objects.requireNonNull(person);
        this.unsetProperties.remove(Property.PERSON);
        return (AdminRole.Builder) this;
    }

    /**
     * getPerson runs first, so mapping an unset person throws IllegalStateException without
     * calling the mapper.
     */
    public AdminRole.Builder mapPerson(UnaryOperator<Person> mapper) {
        Objects.requireNonNull(mapper);
        return setPerson(mapper.apply(getPerson()));
    }

    /**
     * @throws IllegalStateException if the given value is not set.
     */
    public Person getPerson() {
        if (this.unsetProperties.contains(Property.PERSON))
            throw new IllegalStateException("person not set");
        return this.person;
    }

    public AdminRole.Builder setOrganisation(Club organisation) {
        Objects.requireNonNull(organisation);
        // When a nested builder is held, it is reset and refilled rather than replaced. A
        // reference obtained earlier from getOrganisationBuilder then still reflects the current
        // organisation.
        if (this.organisation != null && !(this.organisation instanceof Club)) {
            Club.Builder builder = (Club.Builder) this.organisation;
            builder.clear();
            builder.mergeFrom(organisation);
        } else
            this.organisation = organisation;
        return (AdminRole.Builder) this;
    }

    public AdminRole.Builder setOrganisation(Club.Builder builder) {
        // The given builder is built immediately, so later changes to it do not reach this
        // AdminRole.
        return setOrganisation(builder.build());
    }

    /**
     * The mutator receives the live nested builder, so its edits apply directly. The slot stays in
     * builder form afterwards.
     */
    public AdminRole.Builder mutateOrganisation(Consumer<Club.Builder> mutator) {
        mutator.accept(getOrganisationBuilder());
        return (AdminRole.Builder) this;
    }

    public Club.Builder getOrganisationBuilder() {
        // An empty slot gets a new empty builder, and a stored Club is converted into a builder
        // seeded from it. Once in builder form, later calls return the same instance.
        if (this.organisation == null)
            this.organisation = new Club.Builder();
        else if (this.organisation instanceof Club value)
            this.organisation = new Club.Builder().mergeFrom(value);
        return (Club.Builder) this.organisation;
    }

    public AdminRole.Builder mergeFrom(AdminRole value) {
        // As in the Person builder, a required field is copied unconditionally unless a fresh
        // builder already sets it to an equal value.
        AdminRole_Builder defaultInstance = new AdminRole.Builder();
        if (defaultInstance.unsetProperties.contains(Property.ID)
                || !Objects.equals(value.getId(), defaultInstance.getId()))
            setId(value.getId());
        if (defaultInstance.unsetProperties.contains(Property.PERSON)
                || !Objects.equals(value.getPerson(), defaultInstance.getPerson()))
            setPerson(value.getPerson());
        // An empty slot simply takes value's Club. Otherwise value's Club is merged into the slot,
        // converting a stored Club into a builder first.
        if (this.organisation == null)
            this.organisation = value.getOrganisation();
        else
            getOrganisationBuilder().mergeFrom(value.getOrganisation());
        return (AdminRole.Builder) this;
    }

    public AdminRole.Builder mergeFrom(AdminRole.Builder template) {
        // Upcast to access private fields.
        AdminRole_Builder _template = template;

        AdminRole_Builder defaultInstance = new AdminRole.Builder();
        if (!_template.unsetProperties.contains(Property.ID)
                && (defaultInstance.unsetProperties.contains(Property.ID)
                    || !Objects.equals(template.getId(), defaultInstance.getId())))
            setId(template.getId());
        if (!_template.unsetProperties.contains(Property.PERSON)
                && (defaultInstance.unsetProperties.contains(Property.PERSON)
                    || !Objects.equals(template.getPerson(), defaultInstance.getPerson())))
            setPerson(template.getPerson());
        // A template with an empty slot leaves this organisation unchanged. A template Club is
        // stored or merged like a value. A template builder is merged through the builder overload
        // of Club.Builder.mergeFrom.
        if (_template.organisation != null) {
            if (_template.organisation instanceof Club organisationValue) {
                if (this.organisation == null)
                    this.organisation = organisationValue;
                else
                    getOrganisationBuilder().mergeFrom(organisationValue);
            } else
                getOrganisationBuilder().mergeFrom(_template.getOrganisationBuilder());
        }
        return (AdminRole.Builder) this;
    }

    public AdminRole.Builder clear() {
        AdminRole_Builder defaults = new AdminRole.Builder();
        this.id = defaults.id;
        this.person = defaults.person;
        // A nested builder is cleared but kept, so outstanding references to it stay attached to
        // this AdminRole. A stored Club is simply dropped.
        if (this.organisation != null && !(this.organisation instanceof Club)) {
            Club.Builder organisationBuilder = (Club.Builder) this.organisation;
            organisationBuilder.clear();
        } else
            this.organisation = null;
        this.unsetProperties.clear();
        this.unsetProperties.addAll(defaults.unsetProperties);
        return (AdminRole.Builder) this;
    }

    public AdminRole build() {
        // For example, a builder with only the person set fails with "Not set: [id]".
        if (!this.unsetProperties.isEmpty())
            throw new IllegalStateException("Not set: " + this.unsetProperties);
        return new Value(this);
    }

    public AdminRole buildPartial() {
        return new Partial(this);
    }

    private abstract static class Rebuildable extends AdminRole {
        public abstract AdminRole.Builder toBuilder();
    }

    private static final class Value extends Rebuildable {
        private final UUID id;

        private final Person person;

        private final Club organisation;

        private Value(AdminRole_Builder builder) {
            this.id = builder.id;
            this.person = builder.person;
            // An organisation that was never given becomes whatever an untouched Club.Builder
            // builds.
            if (builder.organisation == null)
                this.organisation = new Club.Builder().build();
            else if (builder.organisation instanceof Club value)
                this.organisation = value;
            else {
                Club.Builder organisationBuilder = (Club.Builder) builder.organisation;
                this.organisation = organisationBuilder.build();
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
        public Club getOrganisation() {
            return this.organisation;
        }

        @Override
        public AdminRole.Builder toBuilder() {
            AdminRole_Builder builder = new AdminRole.Builder();
            builder.id = this.id;
            builder.person = this.person;
            // The reopened builder holds a copy of the organisation as a builder.
            // mutateOrganisation on it therefore never touches the Club inside this value.
            builder.organisation = new Club.Builder().mergeFrom(this.organisation);
            builder.unsetProperties.clear();
            return (AdminRole.Builder) builder;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Value)) return false;
            Value other = (Value) obj;
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.person, other.person)
                    && Objects.equals(this.organisation, other.organisation);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id, this.person, this.organisation);
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("AdminRole");
            result.append("{id").append("=").append(this.id)
                    .append(", person").append("=").append(this.person)
                    .append(", organisation").append("=").append(this.organisation);
            return result.append("}").toString();
        }
    }

    private static final class Partial extends Rebuildable {
        private final UUID id;

        private final Person person;

        private final Club organisation;

        private final EnumSet<Property> unsetProperties;

        Partial(AdminRole_Builder builder) {
            this.id = builder.id;
            this.person = builder.person;
            if (builder.organisation == null)
                this.organisation = new Club.Builder().buildPartial();
            else if (builder.organisation instanceof Club value)
                this.organisation = value;
            else {
                Club.Builder organisationBuilder = (Club.Builder) builder.organisation;
                this.organisation = organisationBuilder.buildPartial();
            }
            this.unsetProperties = builder.unsetProperties.clone();
        }

        @Override
        public UUID getId() {
            // Partial throws UnsupportedOperationException here, while the builder's getter throws
            // IllegalStateException.
            if (this.unsetProperties.contains(Property.ID))
                throw new UnsupportedOperationException("id not set");
            return this.id;
        }

        @Override
        public Person getPerson() {
            if (this.unsetProperties.contains(Property.PERSON))
                throw new UnsupportedOperationException("person not set");
            return this.person;
        }

        @Override
        public Club getOrganisation() {
            return this.organisation;
        }

        /**
         * Builders reopened from a Partial keep producing partial values, because build() here
         * delegates to buildPartial.
         */
        private static class PartialBuilder extends AdminRole.Builder {
            @Override
            public AdminRole build() {
                return buildPartial();
            }
        }

        @Override
        public AdminRole.Builder toBuilder() {
            AdminRole_Builder builder = new Partial.PartialBuilder();
            builder.id = this.id;
            builder.person = this.person;
            builder.organisation = new Club.Builder().mergeFrom(this.organisation);
            builder.unsetProperties.clear();
            builder.unsetProperties.addAll(this.unsetProperties);
            return (AdminRole.Builder) builder;
        }

        @Override
        public boolean equals(Object obj) {
            // Only another Partial can be equal, and the unset set must match too. A Partial never
            // equals a Value with the same fields.
            if (!(obj instanceof Partial)) return false;
            Partial other = (Partial) obj;
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.person, other.person)
                    && Objects.equals(this.organisation, other.organisation)
                    && Objects.equals(this.unsetProperties, other.unsetProperties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id, this.person, this.organisation, this.unsetProperties);
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("partial AdminRole").append("{");
            // Unset id or person is skipped, and the organisation always ends the output. With
            // only the person set, the output is "partial AdminRole{person=P, organisation=C}".
            if ( ! this.unsetProperties.contains(Property.ID))
                result.append("id").append("=").append(this.id).append(", ");
            if ( ! this.unsetProperties.contains(Property.PERSON))
                result.append("person").append("=").append(this.person).append(", ");
            return result.append("organisation").append("=").append(this.organisation).append("}").toString();
        }
    }
}
