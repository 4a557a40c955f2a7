package ch.dorvirex.jback.coreEntities;

import org.inferred.freebuilder.FreeBuilder;

/**
 * A postal address. FreeBuilder generates Address_Builder.
 */
@FreeBuilder
public interface Address {

  String getStreet();

  String getZipCode();

  String getCity();

  class Builder extends Address_Builder {}
}
