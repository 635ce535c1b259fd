/*
 * Same lookup pattern for the SIPCA services: a stored OID plus the fixed module key "p12d" select
 * the business delegate through BaseAPI.
 */
package p12d.exe.pasarelapagos.services.sipca;

import com.ejie.r01f.businessdelegate.BaseAPI;
import com.ejie.r01f.businessdelegate.BzdConfigException;

public class P12DSIPCAManagerBaseAPI extends BaseAPI {
	/** Identificador */
	protected String oid;
	/**
	 * Constructor de la clase
	 */
	public P12DSIPCAManagerBaseAPI() {
	}
	/**
	 * Constructor de la clase
	 */
	protected P12DSIPCAManagerBaseAPI(final String newOid) {
		this();
		this.oid = newOid;
	}
	
	@SuppressWarnings("unchecked")
	Object getBzd() 
	  throws BzdConfigException {
		// oid is null unless the protected constructor set it.
		return this.getBzd("p12d", this.oid);	
	}
	public Object getBzd(final String oidBzd) 
	  throws BzdConfigException {
		return super.getBzd("p12d", oidBzd);	
	}	
}
