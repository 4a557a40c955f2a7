package ch.dorvirex.jback.coreEntities;

import java.util.Optional;
import java.util.UUID;
import org.inferred.freebuilder.FreeBuilder;

/**
 * Same as its draft plus an id. FreeBuilder generates Person_Builder.
 */
@FreeBuilder
public interface Person extends ch.dorvirex.jback.secModel.Person {

  UUID getId();

  String getFirstName();

  String getLastName();

  Optional<Address> getAddress();

  class Builder extends Person_Builder {}

  /**
   * Same as the person but without an id; first and last name are required.
   */
  interface Draft {

    String getFirstName();

    String getLastName();

    Optional<Address> getAddress();

    class Builder extends Person_Draft_Builder {}
  }
}
