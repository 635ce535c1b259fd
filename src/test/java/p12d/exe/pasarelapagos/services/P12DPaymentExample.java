/*
 * Runs the payment API end to end against a gateway already listening at the configured URL, and
 * prints each step's OperationResult. Two requests sharing one 13-digit prefix are initialized and
 * begun together. The first is paid online and confirmed with an NRC; the second is paid offline
 * and then cancelled. The rest of the run queries states and requests, validates a Pago against
 * each request, and creates and moves a SIPCA registry for the online request.
 */
package p12d.exe.pasarelapagos.services;

import java.util.Arrays;

import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAFactoryAPI;
import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAManager;

import p12f.exe.pasarelapagos.objects.Estado;
import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Ejemplo de uso del API contra la pasarela (el stand-in, arrancado aparte): dos pagos por sus pasos y el SIPCA
 */
public class P12DPaymentExample {

	public static void main(final String[] args) 
	  throws Exception {
		// CPR (7) + emisor (6) + referencia: una referencia nueva en cada ejecucion
		String ref = String.valueOf(System.currentTimeMillis() % 100000000);
		// ref is the millisecond clock modulo 10^8: at most 8 digits, not zero-padded. For
		// example, a clock ending in 12345678 gives online 9052180480001123456781 and offline
		// 9052180480001123456782, so the last digit keeps the two oids apart within one run.
		String online = "9052180480001" + ref + "1";
		String offline = "9052180480001" + ref + "2";
		String nrc = "NRC" + ref;

		P12DPaymentManagerAPI api = P12DPaymentFactoryAPI.getPaymentManagerAPI();
		PaymentRequestData request = new PaymentRequestData();
		request.peticionesPago.put(online, _peticion(online, 25.5));
		request.peticionesPago.put(offline, _peticion(offline, 10));
		_print("initializePayment", api.initializePayment(request));
		_print("beginPayment", api.beginPayment(new String[] {online, offline}));
		_print("payONLine", api.payONLine(new String[] {online}, "2095"));

		PaymentStateData pagado = new PaymentStateData();
		pagado.oid = online;
		pagado.estado = new Estado();
		pagado.estado.nrc = nrc;
		// Only oid and estado.nrc are filled; that nrc is the one getPaymentRequestByNRC looks up
		// below.
		_print("setPaymentONLineOK", api.setPaymentONLineOK(pagado));
		_print("payOFFLine", api.payOFFLine(new String[] {offline}));

		PaymentRequestData cancelar = new PaymentRequestData();
		// This reuses the PeticionPago registered above, so only the offline payment is cancelled.
		cancelar.peticionesPago.put(offline, request.peticionesPago.get(offline));
		_print("cancelPayment", api.cancelPayment(cancelar));
		_print("getPaymentStateData", api.getPaymentStateData(online));
		_print("getPaymentStateDataLazy", api.getPaymentStateDataLazy(offline));
		_print("getPaymentRequest", api.getPaymentRequest(online));
		_print("getPaymentRequestByNRC", api.getPaymentRequestByNRC(nrc));

		Pago pago = new Pago();
		pago.oid = online;
		pago.importe = 25.5;
		System.out.println("validatePayment: " + Arrays.toString(api.validatePayment(pago)));
		// importe stays 25.5, while the offline request was registered at 10 and was cancelled
		// above.
		pago.oid = offline;
		System.out.println("validatePayment: " + Arrays.toString(api.validatePayment(pago)));
		_print("getPaymentStateDataLazy (oid desconocido)", api.getPaymentStateDataLazy("DESCONOCIDO"));

		P12DSIPCAManager sipca = P12DSIPCAFactoryAPI.getSIPCAManagerAPI();
		sipca.createRegistry(request.peticionesPago.get(online));
		System.out.println("SIPCA createRegistry -> getStatus: " + sipca.getStatus(online));
		sipca.setStatus_PASADO(online);
		System.out.println("SIPCA setStatus_PASADO -> hasStatus_PASADO: " + sipca.hasStatus_PASADO(online) + ", getStatus: " + sipca.getStatus(online));
	}

	private static PeticionPago _peticion(final String id, final double importe) {
		PeticionPago peticion = new PeticionPago();
		peticion.id = id;
		peticion.importe = importe;
		return peticion;
	}

	private static void _print(final String step, final OperationResult result) {
		System.out.println(step + ": resultadoOK=" + result.resultado.resultadoOK + " " + result.resultado.returnValue);
	}
}
