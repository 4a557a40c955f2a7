/*
 * Empty marker type bounding the organisation type parameter of Role, returned by getOrganisation.
 */
package ch.dorvirex.jback.secModel;

public interface Organisation {
}
