package p12f.exe.pasarelapagos.objects;

/**
 * Estado de un pago en la pasarela
 */
public class Estado {
	/** Codigo del estado: INICIALIZADO, INICIADO, PAGO_ONLINE, PAGO_OFFLINE, PAGADO, NO_PAGADO, ANULADO */
	public String codigo;
	/** Numero de Referencia Completo que da la entidad financiera al cobrar */
	public String nrc;
	/** Entidad financiera con la que se paga */
	public String entidadFinanciera;
}
