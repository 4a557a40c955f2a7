/*
 * Builds Person.Draft values from first and last name, both required, plus an optional address.
 * Each setter removes its name from an unset set, and build() refuses to finish while that set is
 * non-empty. buildPartial() accepts gaps and snapshots the builder into Partial, whose getters
 * throw for missing names. Both value classes reopen a builder through toBuilder, which from()
 * prefers over copying through getters. Every builder method returns this cast to
 * Person.Draft.Builder, so instances are expected to be created as that subclass.
 */
package ch.dorvirex.jback.coreEntities;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Optional;
import java.util.function.UnaryOperator;

abstract class Person_Draft_Builder {
    /**
     * A value produced by this class reopens its own builder, and a Partial keeps its gaps that
     * way. Any other Person.Draft is copied through mergeFrom, which reads both names through the
     * getters.
     */
    public static Person.Draft.Builder from(Person.Draft value) {
        if (value instanceof Rebuildable rebuildable)
            return rebuildable.toBuilder();
        return new Person.Draft.Builder().mergeFrom(value);
    }

    /**
     * Lists the required properties tracked in unsetProperties. toString gives the field name, so
     * build() reports a message such as "Not set: [firstName, lastName]".
     */
    private enum Property {
        FIRST_NAME("firstName"),
        LAST_NAME("lastName");

        Property(String name) { this.name = name; }

        final private String name;

        @Override
        public String toString() {
            return this.name;
        }
    }

    private String firstName;

    private String lastName;

    private Address address = null;

    /**
     * Starts with every required property, and each setter removes its own. Address is not tracked
     * because it may be absent.
     */
    private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

    public Person.Draft.Builder setFirstName(String firstName) {
        // Null is rejected, so a name that counts as set is never null.
        this.firstName = Objects.requireNonNull(firstName);
        this.unsetProperties.remove(Property.FIRST_NAME);
        return (Person.Draft.Builder) this;
    }

    /**
     * getFirstName runs before the mapper, so mapping an unset name throws IllegalStateException
     * and the mapper never sees it.
     */
    public Person.Draft.Builder mapFirstName(UnaryOperator<String> mapper) {
        Objects.requireNonNull(mapper);
        return setFirstName(mapper.apply(getFirstName()));
    }

    /**
     * @throws IllegalStateException if the given value is not set.
     */
    public String getFirstName() {
        if (this.unsetProperties.contains(Property.FIRST_NAME))
            throw new IllegalStateException("firstName not set");
        return this.firstName;
    }

    public Person.Draft.Builder setLastName(String lastName) {
        this.lastName = Objects.requireNonNull(lastName);
        this.unsetProperties.remove(Property.LAST_NAME);
        return (Person.Draft.Builder) this;
    }

    /**
     * Like mapFirstName, this throws IllegalStateException before calling the mapper when the last
     * name is unset.
     */
    public Person.Draft.Builder mapLastName(UnaryOperator<String> mapper) {
        Objects.requireNonNull(mapper);
        return setLastName(mapper.apply(getLastName()));
    }

    /**
     * @throws IllegalStateException if the given value is not set.
     */
    public String getLastName() {
        if (this.unsetProperties.contains(Property.LAST_NAME))
            throw new IllegalStateException("lastName not set");
        return this.lastName;
    }

    public Person.Draft.Builder setAddress(Address address) {
        this.address = Objects.requireNonNull(address);
        return (Person.Draft.Builder) this;
    }

    public Person.Draft.Builder setAddress(Optional<? extends Address> address) {
        // An empty Optional clears the address instead of failing the null check in
        // setAddress(Address).
        if (address.isPresent()) return setAddress(address.get());
        return clearAddress();
    }

    public Person.Draft.Builder setNullableAddress(Address address) {
        if (address != null) return setAddress(address);
        return clearAddress();
    }

    public Person.Draft.Builder mapAddress(UnaryOperator<Address> mapper) {
        // An absent address makes Optional.map skip the mapper, and the empty result clears, so
        // nothing changes. A mapper returning null also yields empty and clears the address.
        return setAddress(getAddress().map(mapper));
    }

    public Person.Draft.Builder clearAddress() {
        this.address = null;
        return (Person.Draft.Builder) this;
    }

    public Optional<Address> getAddress() {
        return Optional.ofNullable(this.address);
    }

    public Person.Draft.Builder mergeFrom(Person.Draft value) {
        // A name the fresh builder leaves unset is copied unconditionally. A name it does set is
        // copied only when it differs from that default.
        Person_Draft_Builder defaultInstance = new Person.Draft.Builder();
        // The getters are called on value directly, so a Partial missing a name makes them throw
        // UnsupportedOperationException here. from() avoids this for its own Partials by using
        // toBuilder.
        if (defaultInstance.unsetProperties.contains(Property.FIRST_NAME)
                || !Objects.equals(value.getFirstName(), defaultInstance.getFirstName()))
            setFirstName(value.getFirstName());
        if (defaultInstance.unsetProperties.contains(Property.LAST_NAME)
                || !Objects.equals(value.getLastName(), defaultInstance.getLastName()))
            setLastName(value.getLastName());
        // An absent address in value leaves this builder's address untouched rather than clearing
        // it.
        value.getAddress().ifPresent(this::setAddress);
        return (Person.Draft.Builder) this;
    }

    public Person.Draft.Builder mergeFrom(Person.Draft.Builder template) {
        // Upcast to access private fields.
        Person_Draft_Builder _template = template;

        Person_Draft_Builder defaultInstance = new Person.Draft.Builder();
        // The template's unset set is checked first. A name missing from the template therefore
        // neither overwrites this builder nor reaches a getter that would throw.
        if (!_template.unsetProperties.contains(Property.FIRST_NAME)
                && (defaultInstance.unsetProperties.contains(Property.FIRST_NAME)
                    || !Objects.equals(template.getFirstName(), defaultInstance.getFirstName())))
            setFirstName(template.getFirstName());
        if (!_template.unsetProperties.contains(Property.LAST_NAME)
                && (defaultInstance.unsetProperties.contains(Property.LAST_NAME)
                    || !Objects.equals(template.getLastName(), defaultInstance.getLastName())))
            setLastName(template.getLastName());
        template.getAddress().ifPresent(this::setAddress);
        return (Person.Draft.Builder) this;
    }

    public Person.Draft.Builder clear() {
        // Copies a fresh builder's state into this one. unsetProperties is final, so it is emptied
        // and refilled in place, which returns both names to unset.
        Person_Draft_Builder defaults = new Person.Draft.Builder();
        this.firstName = defaults.firstName;
        this.lastName = defaults.lastName;
        this.address = defaults.address;
        this.unsetProperties.clear();
        this.unsetProperties.addAll(defaults.unsetProperties);
        return (Person.Draft.Builder) this;
    }

    public Person.Draft build() {
        if (!this.unsetProperties.isEmpty())
            throw new IllegalStateException("Not set: " + this.unsetProperties);
        // Value copies the fields, so later setter calls on this builder do not alter the built
        // value.
        return new Value(this);
    }

    public Person.Draft buildPartial() {
        return new Partial(this);
    }

    /**
     * Common base that lets from() recognise values produced here and reopen them with toBuilder.
     */
    private abstract static class Rebuildable implements Person.Draft {
        public abstract Person.Draft.Builder toBuilder();
    }

    private static final class Value extends Rebuildable {
        private final String firstName;

        private final String lastName;

        private final Address address;

        private Value(Person_Draft_Builder builder) {
            this.firstName = builder.firstName;
            this.lastName = builder.lastName;
            this.address = builder.address;
        }

        @Override
        public String getFirstName() {
            return this.firstName;
        }

        @Override
        public String getLastName() {
            return this.lastName;
        }

        @Override
        public Optional<Address> getAddress() {
            return Optional.ofNullable(this.address);
        }

        @Override
        public Person.Draft.Builder toBuilder() {
            Person_Draft_Builder builder = new Person.Draft.Builder();
            builder.firstName = this.firstName;
            builder.lastName = this.lastName;
            builder.address = this.address;
            // A Value only exists once both names were set, so the reopened builder starts with
            // nothing unset and can build at once.
            builder.unsetProperties.clear();
            return (Person.Draft.Builder) builder;
        }

        @Override
        public boolean equals(Object obj) {
            // Only another Value can be equal, so a Partial with identical fields compares
            // unequal.
            if (!(obj instanceof Value)) return false;
            Value other = (Value) obj;
            return Objects.equals(this.firstName, other.firstName)
                    && Objects.equals(this.lastName, other.lastName)
                    && Objects.equals(this.address, other.address);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.firstName, this.lastName, this.address);
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("Draft");
            result.append("{firstName").append("=").append(this.firstName)
                    .append(", lastName").append("=").append(this.lastName);
            // The address is omitted when absent, for example "Draft{firstName=A, lastName=B}".
            if (this.address != null) result.append(", address").append("=").append(this.address);
            return result.append("}").toString();
        }
    }

    private static final class Partial extends Rebuildable {
        private final String firstName;

        private final String lastName;

        private final Address address;

        private final EnumSet<Property> unsetProperties;

        Partial(Person_Draft_Builder builder) {
            this.firstName = builder.firstName;
            this.lastName = builder.lastName;
            this.address = builder.address;
            // Cloning keeps the snapshot fixed if the builder's set changes after buildPartial.
            this.unsetProperties = builder.unsetProperties.clone();
        }

        @Override
        public String getFirstName() {
            // Partial throws UnsupportedOperationException here, while the builder's getter throws
            // IllegalStateException.
            if (this.unsetProperties.contains(Property.FIRST_NAME))
                throw new UnsupportedOperationException("firstName not set");
            return this.firstName;
        }

        @Override
        public String getLastName() {
            if (this.unsetProperties.contains(Property.LAST_NAME))
                throw new UnsupportedOperationException("lastName not set");
            return this.lastName;
        }

        @Override
        public Optional<Address> getAddress() {
            return Optional.ofNullable(this.address);
        }

        /**
         * Builders reopened from a Partial keep producing partial values, because build() here
         * delegates to buildPartial and skips the completeness check.
         */
        private static class PartialBuilder extends Person.Draft.Builder {
            @Override
            public Person.Draft build() {
                return buildPartial();
            }
        }

        @Override
        public Person.Draft.Builder toBuilder() {
            Person_Draft_Builder builder = new Partial.PartialBuilder();
            builder.firstName = this.firstName;
            builder.lastName = this.lastName;
            builder.address = this.address;
            builder.unsetProperties.clear();
            builder.unsetProperties.addAll(this.unsetProperties);
            return (Person.Draft.Builder) builder;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Partial)) return false;
            Partial other = (Partial) obj;
            return Objects.equals(this.firstName, other.firstName)
                    && Objects.equals(this.lastName, other.lastName)
                    && Objects.equals(this.address, other.address)
                    && Objects.equals(this.unsetProperties, other.unsetProperties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.firstName, this.lastName, this.address, this.unsetProperties);
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("partial Draft").append("{");
            String separator = "";
            // The separator is set only after a field is written. With only lastName set, the
            // output is "partial Draft{lastName=B}" with no leading comma.
            if ( ! this.unsetProperties.contains(Property.FIRST_NAME) ) {
                result.append("firstName").append("=").append(this.firstName);
                separator = ", ";
            }
            if ( ! this.unsetProperties.contains(Property.LAST_NAME) ) {
                result.append(separator).append("lastName").append("=").append(this.lastName);
                separator = ", ";
            }
            if (this.address != null) result.append(separator).append("address").append("=").append(this.address);
            return result.append("}").toString();
        }
    }
}
