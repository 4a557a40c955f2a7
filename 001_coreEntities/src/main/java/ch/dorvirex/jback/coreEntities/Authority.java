package ch.dorvirex.jback.coreEntities;

import ch.dorvirex.jback.secModel.Privilege;

/**
 * The privilege granted by each club role kind.
 */
public enum Authority implements Privilege {
  MEMBER,
  ADMIN
}
