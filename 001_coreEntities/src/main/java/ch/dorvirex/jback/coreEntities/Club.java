package ch.dorvirex.jback.coreEntities;

import ch.dorvirex.jback.secModel.Organisation;
import java.util.Optional;
import org.inferred.freebuilder.FreeBuilder;

/**
 * The organisation of a club role; has no required property, so an empty builder builds. FreeBuilder
 * generates Club_Builder.
 */
@FreeBuilder
public interface Club extends Organisation {

  Optional<String> getName();

  class Builder extends Club_Builder {}
}
