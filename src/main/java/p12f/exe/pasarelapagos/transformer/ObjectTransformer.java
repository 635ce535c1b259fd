package p12f.exe.pasarelapagos.transformer;

/**
 * Transformaciones entre los formatos de la version 1 y la version 2 de la pasarela
 */
public class ObjectTransformer {
	/** Longitud del CPR y del emisor en el OID de la version 2 */
	private static final int CPR_LENGTH = 7;
	private static final int EMISOR_LENGTH = 6;

	/**
	 * Pasa un OID de la version 2 (CPR + emisor + referencia) al formato de la version 1: CPR-emisor-referencia
	 * @param oid el OID en formato de la version 2
	 * @throws ObjectTransformerException si el OID es demasiado corto para separarlo
	 */
	public String getOldOIDFormat(final String oid) 
	  throws ObjectTransformerException {
		if (oid == null || oid.length() <= CPR_LENGTH + EMISOR_LENGTH) {
			throw new ObjectTransformerException("El OID " + oid + " no tiene CPR, emisor y referencia");
		}
		return oid.substring(0, CPR_LENGTH) + "-" 
			 + oid.substring(CPR_LENGTH, CPR_LENGTH + EMISOR_LENGTH) + "-" 
			 + oid.substring(CPR_LENGTH + EMISOR_LENGTH);
	}
}
