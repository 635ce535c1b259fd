/*
 * Hands out P12DSIPCAManager instances: one shared instance bound to the "sipcaBZD" delegate id,
 * or a new instance on each call for any other id.
 */
package p12d.exe.pasarelapagos.services.sipca;

/**
 * Factoria de APIs para el modulo de SIPCA
 */
public class P12DSIPCAFactoryAPI {
	
	/**
	 * The holder class is first initialized when getSIPCAManagerAPI reads it, and JVM class
	 * initialization builds the shared instance exactly once, even across threads.
	 */
	private static final class P12DSIPCASingletonHolder {
		static String sipcaBZD = "sipcaBZD";	
		static final P12DSIPCAManager sipcaManagerAPIInstance = new P12DSIPCAManager(sipcaBZD);
	}
	
	public static P12DSIPCAManager getSIPCAManagerAPI() {
		return P12DSIPCASingletonHolder.sipcaManagerAPIInstance;
	}
	
	public static P12DSIPCAManager getSIPCAAPIByOID(final String bzdOid) {
		return new P12DSIPCAManager(bzdOid);
	}
	
}
