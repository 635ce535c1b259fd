/*
 * Hands out P12DPaymentManagerAPI instances, either one shared instance or a new one per call.
 */
package p12d.exe.pasarelapagos.services;

/**
 * Factoría de APIs para el modulo de P12D
 */
public class P12DPaymentFactoryAPI {

	/**
	 * Holder idiom: the JVM builds the shared instance the first time getPaymentManagerAPI loads
	 * this class, with OID "paymentManagerBZD".
	 */
	private static final class P12DPaymentManagerAPISingletonHolder {
		static String paymentOID = "paymentManagerBZD";
		static final P12DPaymentManagerAPI paymentManagerAPIInstance = new P12DPaymentManagerAPI(
				paymentOID);
	}

	public static P12DPaymentManagerAPI getPaymentManagerAPI() {
		return P12DPaymentManagerAPISingletonHolder.paymentManagerAPIInstance;
	}

	public static P12DPaymentManagerAPI getPaymentManagerAPIByOID(
			final String bzdOid) {
		// There is no caching here: each call builds a new instance, even for "paymentManagerBZD".
		return new P12DPaymentManagerAPI(bzdOid);
	}

}
