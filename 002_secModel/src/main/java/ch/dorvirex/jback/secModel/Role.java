package ch.dorvirex.jback.secModel;

import java.util.List;

/**
 * Binds a person and organisation to privileges, typed by concrete implementations.
 */
public interface Role<TOrganisation extends Organisation,TPerson extends Person, TPrivilege extends Privilege> {
	
	/**
	 * For some flows it may be sufficient to model only a TOrganisation without a person.
	 */
	public TPerson getPerson();
	public TOrganisation getOrganisation();
	
	public List<TPrivilege> getPrivileges();
	
}
