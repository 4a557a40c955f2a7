/*
 * Empty marker type bounding the privilege type parameters of Principal and Role, listed by their
 * getters.
 */
package ch.dorvirex.jback.secModel;

public interface Privilege {
}
