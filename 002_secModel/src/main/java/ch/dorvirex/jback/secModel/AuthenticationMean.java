/*
 * Empty marker type bounding the authentication-mean type parameter of Principal, whose getMeans
 * lists them.
 */
package ch.dorvirex.jback.secModel;

public interface AuthenticationMean {
}
