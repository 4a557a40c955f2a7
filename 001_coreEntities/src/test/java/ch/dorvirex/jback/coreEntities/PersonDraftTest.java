/*
 * Exercises the person draft builder: first and last name are required and the address optional,
 * setters refuse null, map needs a set value, an address can be cleared two ways, merging keeps
 * what the source lacks, and partial builds differ from full ones in getters, equality and
 * toString.
 */
package ch.dorvirex.jback.coreEntities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Optional;
import org.junit.jupiter.api.Test;

class PersonDraftTest {

  private static final Address ADDRESS =
      new Address.Builder().setStreet("Seestrasse 1").setZipCode("8000").setCity("Zürich").build();

  @Test
  void composesADraftWithAndWithoutAddress() {
    Person.Draft withAddress =
        new Person.Draft.Builder().setFirstName("Anna").setLastName("Muster").setAddress(ADDRESS).build();
    Person.Draft without = new Person.Draft.Builder().setFirstName("Anna").setLastName("Muster").build();

    assertEquals("Anna", withAddress.getFirstName());
    assertEquals("Muster", withAddress.getLastName());
    assertEquals(Optional.of(ADDRESS), withAddress.getAddress());
    assertEquals(Optional.empty(), without.getAddress());
  }

  @Test
  void buildNamesTheMissingNames() {
    IllegalStateException error =
        assertThrows(IllegalStateException.class, () -> new Person.Draft.Builder().setLastName("Muster").build());
    // Only the last name was set, so firstName is the one name listed.
    assertEquals("Not set: [firstName]", error.getMessage());
  }

  @Test
  void settersRefuseNullAndMapNeedsASetValue() {
    Person.Draft.Builder builder = new Person.Draft.Builder();
    assertThrows(NullPointerException.class, () -> builder.setFirstName(null));
    // With no first name set there is nothing to map, so the call throws IllegalStateException
    // instead of passing null to the function.
    assertThrows(IllegalStateException.class, () -> builder.mapFirstName(String::toUpperCase));
    assertEquals("ANNA", builder.setFirstName("Anna").mapFirstName(String::toUpperCase).getFirstName());
  }

  @Test
  void emptyOrNullAddressClearsIt() {
    Person.Draft.Builder builder = new Person.Draft.Builder().setAddress(ADDRESS);
    // Both an empty Optional and setNullableAddress(null) remove an address set earlier.
    assertEquals(Optional.empty(), builder.setAddress(Optional.empty()).getAddress());
    assertEquals(Optional.empty(), builder.setAddress(ADDRESS).setNullableAddress(null).getAddress());
  }

  @Test
  void mergeFromAValueWithoutAddressKeepsTheAddress() {
    Person.Draft value = new Person.Draft.Builder().setFirstName("Anna").setLastName("Muster").build();
    // The value has no address, so merging it leaves the address set before the merge in place
    // while the names come from the value.
    Person.Draft merged = new Person.Draft.Builder().setAddress(ADDRESS).mergeFrom(value).build();
    assertEquals("Anna", merged.getFirstName());
    assertEquals(Optional.of(ADDRESS), merged.getAddress());
  }

  @Test
  void partialGettersOfUnsetNamesThrowAndRebuildStaysPartial() {
    Person.Draft partial = new Person.Draft.Builder().setLastName("Muster").buildPartial();

    // A partial value throws on getters of required properties it lacks instead of returning null.
    assertThrows(UnsupportedOperationException.class, partial::getFirstName);
    // A builder made from a partial value stays partial, so build succeeds without a first name
    // and equals the source.
    assertEquals(partial, Person.Draft.Builder.from(partial).build());
    // Even after the first name is added, the rebuilt value is still partial and so does not equal
    // a fully built draft with the same names.
    assertNotEquals(
        new Person.Draft.Builder().setFirstName("Anna").setLastName("Muster").build(),
        Person.Draft.Builder.from(partial).setFirstName("Anna").build());
  }

  @Test
  void toStringShowsSetPropertiesOnly() {
    Person.Draft.Builder builder = new Person.Draft.Builder().setLastName("Muster");
    // The partial value's text carries a partial prefix and, like the full one, lists only set
    // properties; the empty address appears in neither.
    assertEquals("partial Draft{lastName=Muster}", builder.buildPartial().toString());
    assertEquals("Draft{firstName=Anna, lastName=Muster}", builder.setFirstName("Anna").build().toString());
  }
}
