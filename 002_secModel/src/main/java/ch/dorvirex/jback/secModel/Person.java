/*
 * Empty marker type bounding the person type parameters of both Principal and Role.
 */
package ch.dorvirex.jback.secModel;

public interface Person {
}
