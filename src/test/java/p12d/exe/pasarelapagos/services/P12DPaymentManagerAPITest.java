/*
 * Tests the payment API returned by P12DPaymentFactoryAPI against GatewayStandIn on port 7040,
 * which is started once for the class. Most operations report through OperationResult: resultadoOK
 * says whether the gateway accepted the call, and returnValue holds the reply XML, a state code or
 * the refusal message, which the helpers check by substring. Each test works on its own ids (REG-,
 * ON-, OFF-, CAN-, VAL-, SIP-), so the records one test creates don't collide with another's,
 * whatever order the tests run in.
 */
package p12d.exe.pasarelapagos.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;
import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAFactoryAPI;
import p12d.exe.pasarelapagos.services.sipca.P12DSIPCAManager;

import p12f.exe.pasarelapagos.objects.Estado;
import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.objects.ProtocolData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;
import p12f.exe.pasarelapagos.paymentrequest.PresentationRequestData;
import p12f.exe.pasarelapagos.transformer.ObjectTransformer;
import p12f.exe.pasarelapagos.transformer.ObjectTransformerException;
import standin.GatewayStandIn;

public class P12DPaymentManagerAPITest {

	private final P12DPaymentManagerAPI api = P12DPaymentFactoryAPI.getPaymentManagerAPI();

	@BeforeClass
	public static void startGateway() throws Exception {
		GatewayStandIn.start(7040);
	}

	/**
	 * This is package-private so that P12DTesPaymenttRPCTest can reuse it. Every id gets a
	 * PeticionPago with the same importe, keyed by id; no ids gives an empty request.
	 */
	static PaymentRequestData request(final double importe, final String... ids) {
		PaymentRequestData request = new PaymentRequestData();
		for (String id : ids) {
			PeticionPago peticion = new PeticionPago();
			peticion.id = id;
			peticion.importe = importe;
			request.peticionesPago.put(id, peticion);
		}
		return request;
	}

	private PaymentStateData _state(final String oid, final String nrc) {
		PaymentStateData state = new PaymentStateData();
		state.oid = oid;
		state.estado = new Estado();
		state.estado.nrc = nrc;
		return state;
	}

	private void _assertState(final String oid, final String codigo) throws Exception {
		// getPaymentStateDataLazy puts the bare state code in returnValue, so equality is used
		// rather than a substring check.
		assertEquals(codigo, this.api.getPaymentStateDataLazy(oid).resultado.returnValue);
	}

	private void _assertRefused(final OperationResult result, final String reason) {
		assertFalse(result.resultado.resultadoOK);
		// The returnValue doubles as the assertion message, so a failure shows what the gateway
		// actually answered.
		assertTrue(String.valueOf(result.resultado.returnValue), String.valueOf(result.resultado.returnValue).contains(reason));
	}

	@Test
	public void registersPaymentsInEveryForm() throws Exception {
		OperationResult result = this.api.initializePayment(request(10, "REG-1"));
		assertTrue(result.resultado.resultadoOK);
		assertTrue(((String)result.resultado.returnValue).contains("<id>REG-1</id>"));
		_assertState("REG-1", "INICIALIZADO");

		PaymentGatewayData gatewayData = new PaymentGatewayData();
		gatewayData.paymentRequestData = request(20, "REG-2");
		assertTrue(this.api.initializePayment(gatewayData).resultado.resultadoOK);
		_assertState("REG-2", "INICIALIZADO");

		result = this.api.initializeCSBPayment(request(30, "REG-3").peticionesPago.get("REG-3"));
		assertTrue(((String)result.resultado.returnValue).contains("<codigo>INICIALIZADO</codigo>"));

		assertTrue(this.api.updatePayment(request(99, "REG-1")).resultado.resultadoOK);
		// 99 is stored as a double, so its XML reads 99.0.
		assertTrue(((String)this.api.getPaymentRequest("REG-1").resultado.returnValue).contains("<importe>99.0</importe>"));

		_assertRefused(this.api.updatePayment(request(1, "REG-NONE")), "REG-NONE no existe");
		_assertRefused(this.api.initializePayment(request(1, "")), "no tiene id");
	}

	@Test
	public void onlinePaymentEndsPaidAndIsFoundByNRC() throws Exception {
		this.api.initializePayment(request(15, "ON-1"));
		// Each step starts from the state the previous one left: INICIALIZADO, then INICIADO, then
		// PAGO_ONLINE, then PAGADO.
		assertTrue(this.api.beginPayment(new String[] {"ON-1"}).resultado.resultadoOK);
		_assertState("ON-1", "INICIADO");
		assertTrue(this.api.payONLine(new String[] {"ON-1"}, "2095").resultado.resultadoOK);
		_assertState("ON-1", "PAGO_ONLINE");
		assertTrue(this.api.setPaymentONLineOK(_state("ON-1", "NRC-ON-1")).resultado.resultadoOK);

		String state = (String)this.api.getPaymentStateData("ON-1").resultado.returnValue;
		// entidadFinanciera 2095 comes from payONLine and nrc from setPaymentONLineOK; the
		// expected text lists the elements in Estado's field order.
		assertTrue(state, state.contains("<codigo>PAGADO</codigo><nrc>NRC-ON-1</nrc><entidadFinanciera>2095</entidadFinanciera>"));
		assertTrue(((String)this.api.getPaymentRequestByNRC("NRC-ON-1").resultado.returnValue).contains("<id>ON-1</id>"));
		// An unknown NRC is not a refusal: it answers with a null returnValue.
		assertEquals(null, this.api.getPaymentRequestByNRC("NRC-NONE").resultado.returnValue);

		_assertRefused(this.api.initializePayment(request(15, "ON-1")), "ON-1 ya esta PAGADO");
		_assertRefused(this.api.cancelPayment(request(15, "ON-1")), "ON-1 ya esta PAGADO");
		// Once a payment is PAGADO, re-initializing, cancelling and paying offline are all
		// refused. The first two messages say "ya esta", the last only "esta".
		_assertRefused(this.api.payOFFLine(new String[] {"ON-1"}), "ON-1 esta PAGADO");
	}

	@Test
	public void offlinePaymentAndFailedOnlinePayment() throws Exception {
		this.api.initializePayment(request(5, "OFF-1", "NOOK-1"));
		// Offline payment is accepted straight from INICIALIZADO, without beginPayment.
		assertTrue(this.api.payOFFLine(new String[] {"OFF-1"}).resultado.resultadoOK);
		_assertState("OFF-1", "PAGO_OFFLINE");
		this.api.payONLine(new String[] {"NOOK-1"});
		// The result of the payONLine above is not checked, and this NOOK report carries no NRC.
		assertTrue(this.api.setPaymentOnLineNOOK(_state("NOOK-1", null)).resultado.resultadoOK);
		_assertState("NOOK-1", "NO_PAGADO");
	}

	@Test
	public void cancelledPaymentCannotBePaid() throws Exception {
		this.api.initializePayment(request(5, "CAN-1"));
		assertTrue(this.api.cancelPayment(request(5, "CAN-1")).resultado.resultadoOK);
		_assertState("CAN-1", "ANULADO");
		_assertRefused(this.api.payONLine(new String[] {"CAN-1"}), "CAN-1 esta ANULADO");
	}

	@Test
	public void validatesPaymentAgainstItsRequest() throws Exception {
		this.api.initializePayment(request(12.5, "VAL-1", "VAL-2"));
		this.api.cancelPayment(request(12.5, "VAL-2"));
		Pago pago = new Pago();
		pago.oid = "VAL-1";
		pago.importe = 12.5;
		// An empty array means the Pago matches its request. Amount 13 against 12.5 below gives
		// exactly one message, whose text isn't checked.
		assertArrayEquals(new String[0], this.api.validatePayment(pago));
		pago.importe = 13;
		assertEquals(1, this.api.validatePayment(pago).length);
		pago.oid = "VAL-2";
		pago.importe = 12.5;
		assertArrayEquals(new String[] {"El pago VAL-2 esta ANULADO"}, this.api.validatePayment(pago));
		pago.oid = "VAL-NONE";
		assertArrayEquals(new String[] {"El pago VAL-NONE no existe"}, this.api.validatePayment(pago));
	}

	@Test
	public void unknownPaymentAnswersNotOK() throws Exception {
		assertFalse(this.api.getPaymentStateData("UNKNOWN-1").resultado.resultadoOK);
		_assertRefused(this.api.getPaymentStateDataLazy("UNKNOWN-1"), "UNKNOWN-1 no existe");
		_assertRefused(this.api.beginPayment(new String[] {"UNKNOWN-1"}), "UNKNOWN-1 no existe");
		// Unlike the state queries above, getPaymentRequest answers an unknown id with a null
		// returnValue, not a refusal message.
		assertEquals(null, this.api.getPaymentRequest("UNKNOWN-1").resultado.returnValue);
	}

	@Test(expected = P12DPaymentRequestException.class)
	public void unknownBzdOidIsRefused() throws Exception {
		// The factory still returns an API for an unconfigured Bzd oid. beginPayment is expected
		// to carry the failure in its result, while validatePayment, which returns a bare
		// String[], has to throw. Because the whole method expects the exception, a throw at
		// either call passes the test.
		P12DPaymentManagerAPI unknown = P12DPaymentFactoryAPI.getPaymentManagerAPIByOID("noSuchBZD");
		_assertRefused(unknown.beginPayment(new String[] {"X"}), "noSuchBZD");
		unknown.validatePayment(new Pago());
	}

	@Test
	public void sendsTheCitizenToTheGateway() throws Exception {
		PaymentGatewayData gatewayData = new PaymentGatewayData();
		// The id has 17 digits: CPR 9052180, emisor 480001 and reference 0001, as the old-format
		// check at the end shows.
		gatewayData.paymentRequestData = request(1, "90521804800010001");
		gatewayData.protocolData = new ProtocolData();
		gatewayData.presentationData = new PresentationRequestData();

		StringWriter page = new StringWriter();
		HttpServletResponse response = mock(HttpServletResponse.class);
		when(response.getWriter()).thenReturn(new PrintWriter(page));
		assertTrue(this.api.sendUsingPost(gatewayData, mock(HttpServletRequest.class), response).resultado.resultadoOK);
		assertTrue(page.toString(), page.toString().contains("action=\"http://localhost:7040/p12iWar/p12iRPCDispatcherServlet\""));
		assertTrue(page.toString().contains("name=\"p12iOidsPago\" value=\"90521804800010001,\""));
		// The marshalled XML is HTML-escaped inside the value attribute, and an empty ProtocolData
		// marshals to a self-closing element.
		assertTrue(page.toString().contains("value=\"&lt;p12f.exe.pasarelapagos.objects.ProtocolData/&gt;\""));

		response = mock(HttpServletResponse.class);
		assertTrue(this.api.sendUsingGet(gatewayData, mock(HttpServletRequest.class), response).resultado.resultadoOK);
		// The GET form sends the same four fields as a redirect, with the XML URL-encoded (%3C,
		// %2F, %3E) but the comma after the oids left as is. verify needs this exact URL,
		// parameter order included.
		verify(response).sendRedirect("http://localhost:7040/p12iWar/p12iRPCDispatcherServlet?module=IU&p12iOidsPago=90521804800010001,"
									+ "&p12iPresentationRequestData=%3Cp12f.exe.pasarelapagos.paymentrequest.PresentationRequestData%2F%3E"
									+ "&p12iProtocolData=%3Cp12f.exe.pasarelapagos.objects.ProtocolData%2F%3E");

		assertEquals("9052180-480001-0001", new ObjectTransformer().getOldOIDFormat("90521804800010001"));
	}

	@Test(expected = ObjectTransformerException.class)
	public void oidTooShortForTheOldFormatIsRefused() throws Exception {
		// Thirteen characters fill only the CPR (7) and the emisor (6), leaving no reference, so
		// the length check refuses it.
		new ObjectTransformer().getOldOIDFormat("9052180480001");
	}

	@Test
	public void keepsSIPCAStatuses() {
		P12DSIPCAManager sipca = P12DSIPCAFactoryAPI.getSIPCAManagerAPI();
		sipca.createRegistry(request(1, "SIP-1").peticionesPago.get("SIP-1"));
		assertEquals("NO_PASADO", sipca.getStatus("SIP-1"));
		assertTrue(sipca.hasStatus_NO_PASADO("SIP-1"));
		sipca.setStatus_PASADO("SIP-1");
		assertTrue(sipca.hasStatus_PASADO("SIP-1"));
		assertFalse(sipca.hasStatus_ANULADO("SIP-1"));
		// A new PeticionPago with the same id cancels the registry, so the SIPCA manager has to
		// find it by id.
		sipca.cancelPayment(request(1, "SIP-1").peticionesPago.get("SIP-1"));
		assertEquals("ANULADO", sipca.getStatus("SIP-1"));
		assertEquals(null, sipca.getStatus("SIP-NONE"));
	}
}
