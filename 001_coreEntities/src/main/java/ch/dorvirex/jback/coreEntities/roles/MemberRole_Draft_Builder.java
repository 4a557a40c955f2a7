/*
 * Builds MemberRole.Draft values, using the EnumSet _unsetProperties to track which required
 * properties are still missing; person is the only required one. The organisation is held either
 * as an immutable Club or as a mutable Club.Builder, and it switches to a builder only when
 * getOrganisationBuilder is called. build() demands that every required property is set and
 * returns an immutable Value, while buildPartial() returns a Partial that keeps the missing set
 * and fails only when a missing property is read. Both results can reopen themselves through
 * toBuilder, which from() prefers over copying. The casts to MemberRole.Draft.Builder assume every
 * instance is that subclass.
 */
package ch.dorvirex.jback.coreEntities.roles;

import ch.dorvirex.jback.coreEntities.Club;
import ch.dorvirex.jback.coreEntities.Person;

import java.util.EnumSet;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

abstract class MemberRole_Draft_Builder
{
    /**
     * Only meaningful while PERSON is absent from _unsetProperties; getPerson checks that set, not
     * null.
     */
    private Person person;

    // NOTE: Static factory method for rebuilding from instance
    public static MemberRole.Draft.Builder from(MemberRole.Draft value)
    {
        // Values produced by this builder are reopened directly, so a Partial keeps its missing
        // set; any other Draft goes through mergeFrom, which calls getPerson and so needs the
        // person present.
        if (value instanceof Rebuildable)
        {
            return ((Rebuildable)value).toBuilder();
        }
        else
        {
            return new MemberRole.Draft.Builder().mergeFrom(value);
        }
    }

    /**
     * The name is what toString returns, so build() reports a missing person as "Not set:
     * [person]".
     */
    private enum Property
    {
        PERSON("person");

        private final String name;

        Property(String name)
        {
            this.name = name;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    // Holds either a Club value or a Club.Builder
    private Object organisation = null;
    /**
     * Starts with every property, and each setter removes its own entry; clear() restores it from
     * a fresh builder.
     */
    private final EnumSet<Property> _unsetProperties = EnumSet.allOf(Property.class);

    public MemberRole.Draft.Builder setPerson(
        Person person)
    {
        this.person = Objects.requireNonNull(person);
        _unsetProperties.remove(Property.PERSON);
        return (MemberRole.Draft.Builder)this;
    }

    public MemberRole.Draft.Builder mapPerson(
        UnaryOperator<Person> mapper)
    {
        Objects.requireNonNull(mapper);
        // getPerson throws IllegalStateException when no person is set yet, so mapping requires an
        // earlier setPerson.
        return setPerson(mapper.apply(getPerson()));
    }

    public Person getPerson()
    {
        if (_unsetProperties.contains(Property.PERSON))
        {
            throw new IllegalStateException("person not set");
        }
        else
        {
            return person;
        }
    }

    public MemberRole.Draft.Builder setOrganisation(
        Club organisation)
    {
        Objects.requireNonNull(organisation);
        // When a builder already exists it is cleared and refilled in place, so a Club.Builder
        // obtained earlier from getOrganisationBuilder still reflects the current organisation.
        if (this.organisation == null || this.organisation instanceof Club)
        {
            this.organisation = organisation;
        }
        else
        {

            Club.Builder builder= (Club.Builder)this.organisation;
            builder.clear();
            builder.mergeFrom(organisation);
        }
        return (MemberRole.Draft.Builder)this;
    }

    public MemberRole.Draft.Builder setOrganisation(
        Club.Builder builder)
    {
        // The given builder is built once at call time; later changes to it are not seen here.
        return setOrganisation(builder.build());
    }

    public MemberRole.Draft.Builder mutateOrganisation(
        Consumer<Club.Builder> mutator)
    {
        mutator.accept(getOrganisationBuilder());
        return (MemberRole.Draft.Builder)this;
    }

    public Club.Builder getOrganisationBuilder()
    {
        // Lazily converts the stored value: null becomes an empty Club.Builder, and a Club becomes
        // a builder seeded from it, which then replaces the Club in the field.
        if (organisation == null)
        {
            organisation = new Club.Builder();
        }
        else if (organisation instanceof Club)
        {
            Club value = (Club)organisation;
            organisation = new Club.Builder().mergeFrom(value);
        }
        return (Club.Builder)organisation;
    }

    public MemberRole.Draft.Builder mergeFrom(MemberRole.Draft value)
    {
        final MemberRole_Draft_Builder defaults = new MemberRole.Draft.Builder();

        // A person is copied when a fresh builder has no default person, or when it differs from
        // that default.
        if (defaults._unsetProperties.contains(Property.PERSON) || !Objects.equals(value.getPerson(), defaults.getPerson()))
        {
            setPerson(value.getPerson());
        }
        // Without a local organisation the incoming Club is stored as is; otherwise it is merged
        // into the local builder, which converts a stored Club first.
        if (organisation == null)
        {
            organisation = value.getOrganisation();
        }
        else
        {
            getOrganisationBuilder().mergeFrom(value.getOrganisation());
        }

        return (MemberRole.Draft.Builder)this;
    }

    public MemberRole.Draft.Builder mergeFrom(MemberRole.Draft.Builder template)
    {
        MemberRole_Draft_Builder src = template;
        final MemberRole_Draft_Builder defaults = new MemberRole.Draft.Builder();

        // Only a person the template actually set is considered, so merging a half-filled builder
        // never triggers getPerson's exception.
        if (!src._unsetProperties.contains(Property.PERSON) && (defaults._unsetProperties.contains(Property.PERSON) || !Objects.equals(template.getPerson(), defaults.getPerson())))
        {
            setPerson(template.getPerson());
        }
        // A template with no organisation contributes nothing and leaves the local one untouched.
        if (src.organisation != null)
        {
            if (src.organisation instanceof Club)
            {
                Club organisationValue = (Club)src.organisation;
                if (this.organisation == null)
                {
                    this.organisation = organisationValue;
                }
                else
                {
                    getOrganisationBuilder().mergeFrom(organisationValue);
                }
            }
            else
            {
                // Here src.organisation is already a builder, so getOrganisationBuilder just
                // returns it without converting.
                getOrganisationBuilder().mergeFrom(src.getOrganisationBuilder());
            }
        }

        return (MemberRole.Draft.Builder)this;
    }

    public MemberRole.Draft.Builder clear()
    {
        final MemberRole_Draft_Builder defaults = new MemberRole.Draft.Builder();
        this.person = defaults.person;

        // A stored Club or nothing is dropped, whereas an existing builder is emptied in place so
        // outside references to it stay attached.
        if (organisation == null || organisation instanceof Club)
        {
            organisation = null;
        }
        else
        {
            Club.Builder organisationBuilder = (Club.Builder)organisation;
            organisationBuilder.clear();
        }

        _unsetProperties.clear();
        // Copying a fresh builder's missing set makes clear() match a newly constructed builder.
        _unsetProperties.addAll(defaults._unsetProperties);
        return (MemberRole.Draft.Builder)this;
    }

    public MemberRole.Draft build()
    {
        if (!_unsetProperties.isEmpty()) throw new IllegalStateException("Not set: " + _unsetProperties);
        return new Value(this);
    }

    public MemberRole.Draft buildPartial()
    {
        // No required-property check; reading an unset person later throws from the Partial
        // instead.
        return new Partial(this);
    }

    /**
     * Common base that lets from() reopen values made by this builder without going through their
     * getters.
     */
    private static abstract class Rebuildable
        extends MemberRole.Draft
    {
        public abstract MemberRole.Draft.Builder toBuilder();
    }

    private static final class Value
        extends Rebuildable
    {
        private final Person person;
        private final Club organisation;

        private Value(MemberRole_Draft_Builder builder)
        {
            this.person = builder.person;
            // An absent organisation is replaced by an empty built Club, so getOrganisation on a
            // Value does not return null.
            if (builder.organisation == null)
            {
                this.organisation = new Club.Builder().build();
            }
            else if (builder.organisation instanceof Club)
            {
                this.organisation = (Club)builder.organisation;
            }
            else
            {
                Club.Builder organisationBuilder = (Club.Builder)builder.organisation;
                this.organisation = organisationBuilder.build();
            }
        }

        @Override
        public Person getPerson()
        {
            return person;
        }

        @Override
        public Club getOrganisation()
        {
            return organisation;
        }

        @Override
        public MemberRole.Draft.Builder toBuilder()
        {
            MemberRole_Draft_Builder builder = new MemberRole.Draft.Builder();

            builder.person = this.person;
            // The copy goes into a new builder, and the missing set is emptied because a Value
            // exists only after build() found every property set.
            builder.organisation = new Club.Builder().mergeFrom(this.organisation);
            builder._unsetProperties.clear();

            return (MemberRole.Draft.Builder)builder;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Only another Value can be equal; a Partial with the same data is not.
            if (!(obj instanceof MemberRole_Draft_Builder.Value))
            {
                return false;
            }
            else
            {
                 MemberRole_Draft_Builder.Value other=  (MemberRole_Draft_Builder.Value)obj;
                return Objects.equals(person, other.person) && Objects.equals(organisation, other.organisation);
            }
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(
                person
                ,organisation);
        }

        @Override
        public String toString()
        {
            return "Draft{person=" + person + ", organisation=" + organisation + "}";
        }
    }

    private static final class Partial
        extends Rebuildable
    {
        private final Person person;
        private final Club organisation;
        private final EnumSet<Property> _unsetProperties;

        Partial(MemberRole_Draft_Builder builder)
        {
            this.person = builder.person;
            if (builder.organisation == null)
            {
                // An absent organisation becomes an empty partial Club, so Partial never stores
                // null here.
                this.organisation = new Club.Builder().buildPartial();
            }
            else if (builder.organisation instanceof Club)
            {
                this.organisation = (Club)builder.organisation;
            }
            else
            {
                Club.Builder organisationBuilder = (Club.Builder)builder.organisation;
                this.organisation = organisationBuilder.buildPartial();
            }
            // Cloned so that later changes to the builder do not alter this Partial's view of what
            // is missing.
            this._unsetProperties = builder._unsetProperties.clone();
        }

        @Override
        public Person getPerson()
        {
            // Throws UnsupportedOperationException, unlike the builder's IllegalStateException for
            // the same case.
            if (_unsetProperties.contains(Property.PERSON))
            {
                throw new UnsupportedOperationException("person not set");
            }
            else
            {
                return person;
            }
        }

        @Override
        public Club getOrganisation()
        {
            return organisation;
        }

        /**
         * Its build() defers to buildPartial, so a builder reopened from a Partial can be built
         * again without failing on properties that are still missing.
         */
        private static class PartialBuilder
            extends MemberRole.Draft.Builder
        {
            @Override
            public MemberRole.Draft build()
            {
                return buildPartial();
            }
        }

        @Override
        public MemberRole.Draft.Builder toBuilder()
        {
            MemberRole_Draft_Builder builder = new PartialBuilder();

            builder.person = this.person;
            builder.organisation = new Club.Builder().mergeFrom(this.organisation);
            builder._unsetProperties.clear();
            // Carries the missing set over, so the reopened builder still requires the same
            // properties.
            builder._unsetProperties.addAll(this._unsetProperties);

            return (MemberRole.Draft.Builder)builder;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (!(obj instanceof MemberRole_Draft_Builder.Partial))
            {
                return false;
            }
            else
            {
                MemberRole_Draft_Builder.Partial other = (MemberRole_Draft_Builder.Partial)obj;
                // The missing set takes part, so two partials with equal values but different
                // missing properties differ.
                return Objects.equals(person, other.person) && Objects.equals(organisation, other.organisation) && Objects.equals(_unsetProperties, other._unsetProperties);
            }
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(
                person
                ,organisation,_unsetProperties);
        }

        @Override
        public String toString()
        {
            StringBuilder result = new StringBuilder("partial Draft{");
            // An unset person is left out rather than printed as its empty field.
            if (!_unsetProperties.contains(Property.PERSON)) result.append("person=").append(person).append(", ");
            return result.append("organisation=").append(organisation).append("}").toString();
        }
    }
}
