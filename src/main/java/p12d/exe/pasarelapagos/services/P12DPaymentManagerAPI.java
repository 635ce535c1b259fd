package p12d.exe.pasarelapagos.services;

import com.ejie.r01f.businessdelegate.BzdConfigException;
import com.ejie.r01f.log.R01FLog;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;
import com.ejie.r01f.xmlproperties.XMLProperties;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;

import p12f.exe.pasarelapagos.helpers.SenderHelper;
import p12f.exe.pasarelapagos.objects.OperationResult;
import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.paymentrequest.InitializeCSBPaymentResult;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;
import p12f.exe.pasarelapagos.transformer.ObjectTransformer;
import p12f.exe.pasarelapagos.transformer.ObjectTransformerException;

/**
 * Es la implementacion de los servicios del Gestor de Pagos. se Invocan desde cualquier aplicacion del Cliente de la PA.
 */
public class P12DPaymentManagerAPI extends P12DPaymentManagerBaseAPI
{
	/**
	 * No es posible instanciar esta clase directamente...
	 */
	P12DPaymentManagerAPI(final String newOid)
	{
		// The constructor is package-private, so only classes in this package can create the API.
		// The oid is passed on unchanged to the base class.
		super(newOid);
	}

	/**
	 * Prepara una peticion de pago a partir de los datos del objeto <code>peticionPago</code>
	 * @param peticionPago
	 * @return <code>OperationResult</code> con el resultado en formato XML o el mensaje de error
	 */
	public OperationResult initializeCSBPayment(final PeticionPago peticionPago)
	{
		R01FLog.to("p12d.clientPaymentAPI")
			   .finest(">>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.initializeCSBPayment <<<<<<<<<<<<<<<<<");

		OperationResult operationResult = new OperationResult();
		try
		{
			// The delegate is looked up on every call. The BzdConfigException handled below covers
			// failure to obtain it and is reported like any other error.
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			InitializeCSBPaymentResult initializeCSBPaymentResult = paymentManagerBzd.doExecInitializeCSBPayment(peticionPago);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			// On success returnValue holds the XML of the result, and on failure it holds the
			// error message. Callers must check resultadoOK before parsing returnValue as XML.
			operationResult.resultado.returnValue = initializeCSBPaymentResult.toXML();
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (XOMarshallerException xe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}

		return operationResult;
	}

	/**
	 * Inicializa una peticion de pago con los datos incluidos en el objeto
	 * <code>paymentRequest</code>
	 * @param paymentRequest
	 */
	public OperationResult initializePayment(final PaymentRequestData paymentRequest)
	{
		R01FLog.to("p12d.clientPaymentAPI")
		   	   .finest(">>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.initializePayment <<<<<<<<<<<<<<<<<");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// This overload returns the initialized PaymentRequestData as XML. The
			// PaymentGatewayData overload below returns the gateway data instead.
			PaymentRequestData paymentRequestInitialized = paymentManagerBzd.doExecInitializePayment(paymentRequest);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			operationResult.resultado.returnValue = paymentRequestInitialized.toXML();
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (XOMarshallerException xe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}

	/**
	 * Actualiza una peticion de pago con los datos incluidos en el objeto
	 * <code>paymentRequest</code>
	 * @param paymentRequest
	 */
	public OperationResult updatePayment(final PaymentRequestData paymentRequest)
	{
		R01FLog.to("p12d.clientPaymentAPI")
		   	   .finest(">>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.updatePayment <<<<<<<<<<<<<<<<<");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// The updated request comes back from the delegate, and its XML, not the input's, is
			// what the caller receives.
			PaymentRequestData paymentRequestInitialized = paymentManagerBzd.doExecUpdatePayment(paymentRequest);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			operationResult.resultado.returnValue = paymentRequestInitialized.toXML();
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (XOMarshallerException xe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}

	/**
	 * Inicializa una peticion de pago con los datos incluidos en el objeto
	 * <code>gatewayData</code>
	 * @param gatewayData
	 */
	public OperationResult initializePayment(final PaymentGatewayData gatewayData)
	{
		R01FLog.to("p12d.clientPaymentAPI")
		   	   .finest(">>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.initializePayment <<<<<<<<<<<<<<<<<");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// The returned gateway data is what sendUsingPost or sendUsingGet expect as input once
			// it has been initialized.
			PaymentGatewayData paymentRequestInitialized = paymentManagerBzd.doExecInitializePayment(gatewayData);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			operationResult.resultado.returnValue = paymentRequestInitialized.toXML();
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (XOMarshallerException xe)
		{
			xe.printStackTrace();
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}

	/**
	 * Lanza propiamente la peticion de pago a la pasarela con los datos que se hallan
	 * previamente cargados en el objeto <code>PaymentGatewayData</code> mediante POST
	 * @param gatewayData
	 * @param request
	 * @param response
	 */
	public OperationResult sendUsingPost(final PaymentGatewayData gatewayData,final HttpServletRequest request,final HttpServletResponse response)
	{
		OperationResult operationResult = new OperationResult();
		// This name identifies the operation in the returned result. sendUsingGet uses "sendByGet"
		// in the same way.
		operationResult.operationData.function = "sendByPost";

		try
		{
        	// The headers are set before the writer is obtained and written to, since they can no
        	// longer be added once the response is committed. They ask browsers and proxies not to
        	// keep a copy of the generated page.
        	response.setHeader("expires", "0");
            response.setHeader("Pragma", "no-cache");
            response.setHeader("Cache-Control", "no-cache");

            PrintWriter out = response.getWriter();
			// The gateway URL is read from the p12d properties on every call, so a change in the
			// properties takes effect without rebuilding this object.
			String paymentGatewayURI = XMLProperties.get("p12d","urls/urlPasarela");
			// The generated HTML carries the payment data and the gateway URL. It is written out
			// in full as the body of the response.
			String code = SenderHelper.getHTMLPostCode(gatewayData,paymentGatewayURI);
	        out.println(code);
	        out.flush();
	        // Closing the writer ends the response. Nothing else can be sent to the browser after
	        // this method returns.
	        out.close();
	        operationResult.resultado.resultadoOK = true;
		}
		catch (IOException e)
		{
			operationResult.resultado.resultadoOK = false;
			// On failure only the exception message is returned, and no partial page is guaranteed
			// to have been avoided.
			operationResult.resultado.returnValue = e.getMessage();
		}
		return operationResult;
	}
	/**
	 * Lanza propiamente la peticion de pago a la pasarela con los datos que se hallan
	 * previamente cargados en el objeto <code>PaymentGatewayData</code> mediante GET
	 * @param gatewayData
	 * @param request
	 * @param response
	 */
	public OperationResult sendUsingGet(final PaymentGatewayData gatewayData,final HttpServletRequest request,final HttpServletResponse response)
	{
		OperationResult operationResult = new OperationResult();
		operationResult.operationData.function = "sendByGet";
		try
		{
			// determinar si se va a mandar la peticion en formato antiguo (version 1 de la pasarela)
			String gatewayVersion = null;
			// The gatewayVersion attribute is optional. If it is absent, or holds anything other
			// than "1" (case ignored), the request is sent in the IU format of the else branch.
			if (XMLProperties.getPropertyNode("p12d","urls/@gatewayVersion") != null)
				gatewayVersion = XMLProperties.getPropertyNode("p12d","urls/@gatewayVersion").getNodeValue();

			if (gatewayVersion != null && gatewayVersion.equalsIgnoreCase("1"))
			{
				String url = XMLProperties.get("p12d","urls/urlPasarela");
				// The version 1 format carries a single payment, so only the first key that
				// peticionesPago's key set yields is sent. Any other keys are left out of this
				// redirect.
				String oid = gatewayData.paymentRequestData.peticionesPago.keySet().iterator().next();

				// -- pasar el Oid al formato antiguo
				ObjectTransformer objectTransformer = new ObjectTransformer();
				// The gateway in this format expects the OID in its old form, so it is converted
				// before it goes into pagoID. If conversion fails, ObjectTransformerException is
				// caught below and no redirect is sent.
				String oldFormatOid = objectTransformer.getOldOIDFormat(oid);
				url += "?module=ia";
				url += "&pagoID=" + oldFormatOid;

				// sendRedirect commits the response, so the caller must not write to it again once
				// this method reports success.
				response.sendRedirect(url);
			}
			else
			{
				String oids = "";
				Iterator iterOIDs = gatewayData.paymentRequestData.peticionesPago.keySet().iterator();
				while (iterOIDs.hasNext())
				{
					// Each OID is followed by a comma, so keys "A" and "B" give "A,B," and an
					// empty map gives "". Unlike the two XML values, the OIDs are appended without
					// URL encoding.
					oids += iterOIDs.next() + ",";
				}
				String url = XMLProperties.get("p12d","urls/urlPasarela");
				url += "?module=IU";
				url += "&p12iOidsPago="  + oids;
				// The presentation and protocol data travel as XML inside the query string. They
				// are URL-encoded as UTF-8 so characters such as '<', '&' and '=' don't break the
				// parameters.
				url += "&p12iPresentationRequestData=" + URLEncoder.encode(gatewayData.presentationData.toXML(),"UTF-8");
				url += "&p12iProtocolData=" + URLEncoder.encode(gatewayData.protocolData.toXML(),"UTF-8");
				response.sendRedirect(url);
			}

	        // This is reached only after one of the two redirects was issued. On success
	        // returnValue is left unset.
	        operationResult.resultado.resultadoOK = true;
		}
		catch (IOException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getMessage();
		}
		catch (XOMarshallerException xoe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xoe.getMessage();
		}
		catch (ObjectTransformerException ote)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ote.getMessage();
		}
		return operationResult;
	}

	/**
	 * Registrar el inicio del proceso de pago para los pagos indicados.
	 * @param oids los identificadores de los pagos
	 * @return <code>OperationResult</code>
	 */
	public OperationResult beginPayment(final String[] oids)
	{
		R01FLog.to("p12d.clientPaymentAPI")
		   	   .finest("\n>>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.beginPayment ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// The returned PaymentRequestData is marshalled to XML. The result is OK only if both
			// the delegate call and toXML succeed.
			PaymentRequestData paymentRequestData = paymentManagerBzd.doExecBeginPayment(oids);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			operationResult.resultado.returnValue = paymentRequestData.toXML();
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();

		}
		catch (XOMarshallerException xe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = xe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		catch(Exception e)
		{
			// beginPayment alone also catches any other Exception, runtime ones included, so every
			// failure of the delegate comes back as resultadoOK false. The message can be null.
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getMessage();
		}
		return operationResult;
	}

	/**
	 * Cancelar una Peticion de pago
	 * @param paymentRequest
	 * @throws P12DPaymentRequestException
	 */
	public OperationResult cancelPayment(final PaymentRequestData paymentRequest)
	throws P12DPaymentRequestException
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(">>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.cancelPayment ::::::::::::");

		OperationResult operationResult = new OperationResult();

		P12DPaymentManagerBzd paymentManagerBzd = null;
		try
		{
			// The delegate reference is declared outside the try but is used only inside it.
			paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Cancelar la peticion en la pasarela
			paymentManagerBzd.doExecCancelPayment(paymentRequest);

			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}

	/**
	 * Obtener el estado de un pedido de pago
	 * @param paymentID
	 * @return <code>OperationResult</code> con el resultado del la peticion, si es correcta el returnValue sera el
	 * <code>PaymentStateData</code> con los datos del pedido de pago localizado. Sino, en returnValue vendrá el mensaje
	 * del error producido.
	 * @throws P12DPaymentRequestException
	 */
	public OperationResult getPaymentStateData(final String paymentID)
	throws P12DPaymentRequestException
	{
		R01FLog.to("p12d.clientPaymentAPI")
		   	   .finest(" >>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.getPaymentStateData ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			PaymentStateData paymentStateData = null;
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			paymentStateData = paymentManagerBzd.doExecGetPaymentStateData(paymentID);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			// If the delegate returns null, toXML throws NullPointerException. The handler below
			// turns that into a failed result whose returnValue is the exception message, possibly
			// null.
			operationResult.resultado.returnValue = paymentStateData.toXML();	// el estado del pago
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			// This method and getPaymentStateDataLazy return getMessage() rather than
			// getDetailedMessage(), so their error text can differ from the other operations.
			operationResult.resultado.returnValue = p12DPaymentRequestException.getMessage();
		}
		catch (BzdConfigException ce)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ce.getMessage();
		}
		catch (XOMarshallerException ce)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ce.getMessage();
		}
		catch (NullPointerException ne)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ne.getMessage();
		}
		return operationResult;
	}

	/**
	 * Obtener el estado de un pago de forma diferida
	 * @param paymentID
	 * @throws P12DPaymentRequestException
	 */
	public OperationResult getPaymentStateDataLazy(final String paymentID)
	throws P12DPaymentRequestException
	{
		R01FLog.to("p12d.clientPaymentAPI")
		       .finest(" >>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.getPaymentStateDataLazy ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			String paymentStateData = null;
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			paymentStateData = paymentManagerBzd.getPaymentStateDataLazy(paymentID);

			// Resultado
			operationResult.resultado.resultadoOK = true;
			// The lazy variant gets the state already as a String and returns it unchanged. There
			// is no marshalling step, so XOMarshallerException cannot arise here.
			operationResult.resultado.returnValue = paymentStateData;	// el estado del pago
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getMessage();
		}
		catch (BzdConfigException ce)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ce.getMessage();
		}
		catch (NullPointerException ne)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = ne.getMessage();
		}
		return operationResult;
	}

	/**
	 * <p>
	 * Marca un Pago ONLINE como realizado correctamente
	 * @param paymentStateData Objeto con los datos del pago
	 * @return OperationResult con el resultado o el mensaje de error
	 * @throws P12DPaymentRequestException
	 */
	public OperationResult setPaymentONLineOK(final PaymentStateData paymentStateData)
	throws P12DPaymentRequestException
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.setPaymentONLineOK ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Marking the payment as done returns no data, so on success only resultadoOK is set.
			paymentManagerBzd.doExecSetPaymentONLineOK(paymentStateData);
			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Marca que un Pago ONLINE no se ha podido realizar
	 * @param paymentStateData Objeto con los datos del pago
	 * @return OperationResult con el resultado o el mensaje de error
	 */
	public OperationResult setPaymentOnLineNOOK(final PaymentStateData paymentStateData)
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.setPaymentOnLineNOOK ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Same contract as setPaymentONLineOK. An exception here means the NOOK state could
			// not be recorded, not that the payment failed.
			paymentManagerBzd.doExecSetPaymentONLineNOOK(paymentStateData);

			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException pe)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = pe.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Realiza el pago ONLINE de los documentos indicados.
	 * @param oids los oid de los documentos a pagar
	 * @return OperationResult
	 */
	public OperationResult payONLine(final String[] oids)
	{
		R01FLog.to("p12d.clientPaymentAPI")
			   .finest(" >>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.pagarONLine ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Success means the delegate call returned without throwing. No payment data is
			// returned to the caller.
			paymentManagerBzd.doExecPayONLine(oids);

			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Realiza el pago ONLINE de los documentos indicados con la entidad financiera indicada.
	 * @param oids los oid de los documentos a pagar
	 * @param finantialOrgID identificador de la entidad financiera
	 * @return OperationResult
	 */
	public OperationResult payONLine(final String[] oids,final String finantialOrgID)
	{
		R01FLog.to("p12d.clientPaymentAPI")
			   .finest(" >>>>>>>>>>>>>>>>>>>>> CLIENT : P12DPaymentManagerAPI.pagarONLine ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Same as payONLine(oids), but the financial organisation is passed on to the delegate
			// as given.
			paymentManagerBzd.doExecPayONLine(oids,finantialOrgID);

			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Realiza el pago OFFLine de los documentos indicados.
	 * @param oids los oid de los documentos a pagar
	 * @return OperationResult
	 */
	public OperationResult payOFFLine(final String[] oids)
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.pagarOFFLine ::::::::::::");

		OperationResult operationResult = new OperationResult();
		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			// Offline payment follows the same contract as the online one. Success leaves
			// returnValue unset.
			paymentManagerBzd.doExecPayOFFLine(oids);

			// Resultado
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Validar el Pago.
	 * @param pago el pago a validar
	 * @return el resultado de la validacion
	 * @throws P12DPaymentRequestException
	 */
	public String[] validatePayment(final Pago pago)
	throws P12DPaymentRequestException
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.validatePayment ::::::::::::");

		try
		{
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			return paymentManagerBzd.doExecValidatePayment(pago);
		}
		catch (P12DPaymentRequestException pe)
		{
			pe.printStackTrace();
			// Whatever the cause, the caller receives this same fixed message. The original
			// exception is only printed to standard error, and the validation result is never
			// wrapped in an OperationResult.
			throw new P12DPaymentRequestException("No se ha podido instanciar la clase implementadora del Interfaz P12DPaymentManagerBzd");
		}
		catch (BzdConfigException e)
		{
			e.printStackTrace();
			throw new P12DPaymentRequestException("No se ha podido instanciar la clase implementadora del Interfaz P12DPaymentManagerBzd");
		}
	}

	/**
	 * <p>
	 * Obtener la peticion de pago con el identificador indicado
	 * @param paymentId El identificador del pago a consultar
	 * @return El objeto PeticionPago en formato XML
	 */
	public OperationResult getPaymentRequest(String paymentId)
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.getPayment ::::::::::::");

		OperationResult operationResult = new OperationResult();
		PeticionPago peticionPago = null;
		try
		{
			// Obtener la peticion de pago
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			peticionPago = paymentManagerBzd.doExecGetPaymentRequest(paymentId);
			// Finding no payment is not an error. The result is OK with a null returnValue, and
			// callers must tell that apart from a failure, which has resultadoOK false.
			if (peticionPago == null)
			{
				R01FLog.to("p12d.clientPaymentAPI")
					   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.getPaymentRequestByCSB :: El Proceso de Consulta ha sido correcto, pero no existe ningun Pago de csb:" + paymentId);
			}
			// Resultado
			operationResult.resultado.returnValue = (peticionPago == null? null : peticionPago.toXML());
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		catch (XOMarshallerException e)
		{
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
	/**
	 * <p>
	 * Obtener la peticion de pago con el NRC indicado
	 * @param paymentNRC El NRC del pago a consultar
	 * @return El objeto PeticionPago en formato XML
	 */
	public OperationResult getPaymentRequestByNRC(final String paymentNRC)
	{
		R01FLog.to("p12d.clientPaymentAPI")
	   	   	   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.getPaymentRequestByNRC ::::::::::::");

		OperationResult operationResult = new OperationResult();
		PeticionPago peticionPago = null;
		try
		{
			// Obtener la peticion de pago
			P12DPaymentManagerBzd paymentManagerBzd = (P12DPaymentManagerBzd)this.getBzd();
			peticionPago = paymentManagerBzd.doExecGetPaymentRequestByNRC(paymentNRC);
			// As in getPaymentRequest, an unknown NRC gives an OK result with a null returnValue,
			// not a failure.
			if (peticionPago == null)
			{
				R01FLog.to("p12d.clientPaymentAPI")
					   .finest(" >>>>>>>>>>>>>>>>>>>>>  CLIENT : P12DPaymentManagerAPI.getPaymentRequestByNRC :: El Proceso de Consulta ha sido correcto, pero no existe ningun Pago de NRC:" + paymentNRC);
			}
			// Resultado
			operationResult.resultado.returnValue = (peticionPago == null? null : peticionPago.toXML());
			operationResult.resultado.resultadoOK = true;
		}
		catch (P12DPaymentRequestException p12DPaymentRequestException)
		{
			p12DPaymentRequestException.printStackTrace();
			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = p12DPaymentRequestException.getDetailedMessage();
		}
		catch (BzdConfigException e)
		{
			e.printStackTrace();

			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		catch (XOMarshallerException e)
		{
			e.printStackTrace();

			operationResult.resultado.resultadoOK = false;
			operationResult.resultado.returnValue = e.getDetailedMessage();
		}
		return operationResult;
	}
}
