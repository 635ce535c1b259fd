package p12f.exe.pasarelapagos.objects;

/**
 * Un pago que se valida contra su peticion
 */
public class Pago {
	/** Identificador del pago */
	public String oid;
	public double importe;
}
