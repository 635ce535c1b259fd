// Sustituto en memoria del gestor de pagos de la pasarela (servidor que no se puede tener aqui):
// guarda peticiones, estados y estados SIPCA por oid y aplica las reglas de cambio de estado.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;
import p12d.exe.pasarelapagos.services.P12DPaymentManagerBzd;
import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAManagerBzd;

import p12f.exe.pasarelapagos.objects.Estado;
import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.paymentrequest.InitializeCSBPaymentResult;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Holds payment requests, their state data and SIPCA status strings in three in-memory maps keyed
 * by payment id, kept in insertion order. The initialize calls go through _register, which needs a
 * non-empty id, refuses a payment already PAGADO and resets its state to INICIALIZADO. Begin,
 * online and offline pay, and the OK and NOOK setters go through _change, which throws for an
 * unknown id or a state of PAGADO or ANULADO, so a payment must be registered first. Cancelling
 * refuses only PAGADO, and validation returns messages for a missing or ANULADO payment or an
 * importe mismatch instead of throwing. The SIPCA methods read and write only their own map, with
 * no checks and no link to the payment states.
 */
public class PaymentManagerStandIn 
  implements P12DPaymentManagerBzd, P12DSIPCAManagerBzd {

	private final Map<String, PeticionPago> peticiones = new LinkedHashMap<>();
	private final Map<String, PaymentStateData> estados = new LinkedHashMap<>();
	private final Map<String, String> estadosSIPCA = new LinkedHashMap<>();

/////////////////////////////////////////////////////////////////////////////////////////
//  PAGOS
/////////////////////////////////////////////////////////////////////////////////////////
	public InitializeCSBPaymentResult doExecInitializeCSBPayment(final PeticionPago peticion) 
	   throws P12DPaymentRequestException {
		InitializeCSBPaymentResult result = new InitializeCSBPaymentResult();
		result.peticionPago = peticion;
		result.paymentStateData = _register(peticion);
		return result;
	}
	public PaymentRequestData doExecInitializePayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		for (PeticionPago peticion : paymentRequest.peticionesPago.values()) {
			_register(peticion);
		}
		return paymentRequest;
	}
	public PaymentGatewayData doExecInitializePayment(final PaymentGatewayData paymentRequest) 
	   throws P12DPaymentRequestException {
		doExecInitializePayment(paymentRequest.paymentRequestData);
		return paymentRequest;
	}
	public PaymentRequestData doExecUpdatePayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		for (PeticionPago peticion : paymentRequest.peticionesPago.values()) {
			_find(peticion.id);
			this.peticiones.put(peticion.id, peticion);
		}
		return paymentRequest;
	}
	public PaymentRequestData doExecBeginPayment(final String[] oids) 
	   throws P12DPaymentRequestException {
		PaymentRequestData begun = new PaymentRequestData();
		for (String oid : oids) {
			_change(oid, "INICIADO");
			begun.peticionesPago.put(oid, this.peticiones.get(oid));
		}
		return begun;
	}
	public void doExecCancelPayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		for (String oid : paymentRequest.peticionesPago.keySet()) {
			Estado estado = _find(oid).estado;
			if ("PAGADO".equals(estado.codigo)) throw new P12DPaymentRequestException("El pago " + oid + " ya esta PAGADO y no se puede anular");
			estado.codigo = "ANULADO";
		}
	}
	public PaymentStateData doExecGetPaymentStateData(final String uniqueCodePayment) {
		return this.estados.get(uniqueCodePayment);
	}
	public String getPaymentStateDataLazy(final String uniqueCodePayment) 
	   throws P12DPaymentRequestException {
		return _find(uniqueCodePayment).estado.codigo;
	}
	public void doExecSetPaymentONLineOK(final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException {
		_change(paymentState.oid, "PAGADO").nrc = paymentState.estado.nrc;
	}
	public void doExecSetPaymentONLineNOOK(final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException {
		_change(paymentState.oid, "NO_PAGADO");
	}
	public void doExecPayONLine(final String[] oids) 
	   throws P12DPaymentRequestException {
		doExecPayONLine(oids, null);
	}
	public void doExecPayONLine(final String[] oids, final String finantialOrgID) 
	   throws P12DPaymentRequestException {
		for (String oid : oids) {
			Estado estado = _change(oid, "PAGO_ONLINE");
			if (finantialOrgID != null) estado.entidadFinanciera = finantialOrgID;
		}
	}
	public void doExecPayOFFLine(final String[] oids) 
	   throws P12DPaymentRequestException {
		for (String oid : oids) {
			_change(oid, "PAGO_OFFLINE");
		}
	}
	public String[] doExecValidatePayment(final Pago pago) {
		List<String> errores = new ArrayList<>();
		PeticionPago peticion = this.peticiones.get(pago.oid);
		if (peticion == null) {
			errores.add("El pago " + pago.oid + " no existe");
		} else {
			if ("ANULADO".equals(this.estados.get(pago.oid).estado.codigo)) errores.add("El pago " + pago.oid + " esta ANULADO");
			if (peticion.importe != pago.importe) errores.add("El importe " + pago.importe + " del pago " + pago.oid + " no es el de la peticion: " + peticion.importe);
		}
		return errores.toArray(new String[0]);
	}
	public PeticionPago doExecGetPaymentRequest(final String paymentId) {
		return this.peticiones.get(paymentId);
	}
	public PeticionPago doExecGetPaymentRequestByNRC(final String nrc) {
		for (PaymentStateData state : this.estados.values()) {
			if (nrc != null && nrc.equals(state.estado.nrc)) return this.peticiones.get(state.oid);
		}
		return null;
	}

	/**
	 * Guarda la peticion con estado INICIALIZADO: necesita id y no puede estar ya PAGADA
	 */
	private PaymentStateData _register(final PeticionPago peticion) 
	   throws P12DPaymentRequestException {
		if (peticion == null || peticion.id == null || peticion.id.isEmpty()) throw new P12DPaymentRequestException("La peticion de pago no tiene id");
		PaymentStateData previous = this.estados.get(peticion.id);
		if (previous != null && "PAGADO".equals(previous.estado.codigo)) throw new P12DPaymentRequestException("El pago " + peticion.id + " ya esta PAGADO y no se puede inicializar");
		PaymentStateData state = new PaymentStateData();
		state.oid = peticion.id;
		state.estado = new Estado();
		state.estado.codigo = "INICIALIZADO";
		this.peticiones.put(peticion.id, peticion);
		this.estados.put(peticion.id, state);
		return state;
	}

	private PaymentStateData _find(final String oid) 
	   throws P12DPaymentRequestException {
		PaymentStateData state = this.estados.get(oid);
		if (state == null) throw new P12DPaymentRequestException("El pago " + oid + " no existe");
		return state;
	}

	/**
	 * Pasa el pago al estado indicado si existe y no esta PAGADO ni ANULADO
	 */
	private Estado _change(final String oid, final String codigo) 
	   throws P12DPaymentRequestException {
		Estado estado = _find(oid).estado;
		if ("PAGADO".equals(estado.codigo) || "ANULADO".equals(estado.codigo)) {
			throw new P12DPaymentRequestException("El pago " + oid + " esta " + estado.codigo + " y no puede pasar a " + codigo);
		}
		estado.codigo = codigo;
		return estado;
	}

/////////////////////////////////////////////////////////////////////////////////////////
//  SIPCA
/////////////////////////////////////////////////////////////////////////////////////////
	public void createRegistry(final PeticionPago peticionPago) {
		this.estadosSIPCA.put(peticionPago.id, "NO_PASADO");
	}
	public void cancelPayment(final PeticionPago peticionPago) {
		this.estadosSIPCA.put(peticionPago.id, "ANULADO");
	}
	public String getStatus(final String pagoID) {
		return this.estadosSIPCA.get(pagoID);
	}
	public void setStatus_PASADO(final String pagoID) {
		this.estadosSIPCA.put(pagoID, "PASADO");
	}
	public void setStatus_NO_PASADO(final String pagoID) {
		this.estadosSIPCA.put(pagoID, "NO_PASADO");
	}
	public void setStatus_ANULADO(final String pagoID) {
		this.estadosSIPCA.put(pagoID, "ANULADO");
	}
	public boolean hasStatus_PASADO(final String pagoID) {
		return "PASADO".equals(getStatus(pagoID));
	}
	public boolean hasStatus_NO_PASADO(final String pagoID) {
		return "NO_PASADO".equals(getStatus(pagoID));
	}
	public boolean hasStatus_ANULADO(final String pagoID) {
		return "ANULADO".equals(getStatus(pagoID));
	}
}
