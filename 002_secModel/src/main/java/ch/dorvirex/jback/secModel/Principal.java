package ch.dorvirex.jback.secModel;

import java.util.List;

/**
 * Generic over the concrete person, privilege and authentication mean types, so implementations
 * return their own types without casts.
 */
public interface Principal<TPerson extends Person, TPrivilege extends Privilege, TAuthenticationMean extends AuthenticationMean> {
	
	/**
	 * A principal can be a human person, but it can aswell be a robot or a group of persons.
	 * If the principal has no persons associated, it totally depends on the domain logic.
	 */
	public List<TPerson> getPersons();

	/**
	 * Every authorisation flow should return at least this basic set of privileges.
	 */
	public List<TPrivilege> getBasicPrivileges();
	
	
	/**
	 * An authorisation flow should not give any rights with an authentication mean which is disabled for any reason.
	 */
	public List<TAuthenticationMean> getMeans();

}
