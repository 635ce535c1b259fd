package p12f.exe.pasarelapagos.helpers;

import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.io.IOException;

import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;

/**
 * Ayuda para enviar las peticiones de pago a la pasarela
 */
public class SenderHelper {

	/**
	 * Pagina HTML con un formulario que se envia solo por POST a la pasarela con los mismos
	 * campos que el envio por GET
	 * @param gatewayData los datos a enviar
	 * @param paymentGatewayURI la URI de la pasarela
	 * @throws IOException si alguna parte no se puede pasar a XML
	 */
	public static String getHTMLPostCode(final PaymentGatewayData gatewayData, final String paymentGatewayURI) 
	  throws IOException {
		try {
			String oids = "";
			for (String oid : gatewayData.paymentRequestData.peticionesPago.keySet()) {
				oids += oid + ",";
			}
			return "<html><body onload=\"document.forms[0].submit()\">\n"
				 + "<form method=\"post\" action=\"" + _escape(paymentGatewayURI) + "\">\n"
				 + _hidden("module", "IU")
				 + _hidden("p12iOidsPago", oids)
				 + _hidden("p12iPresentationRequestData", gatewayData.presentationData.toXML())
				 + _hidden("p12iProtocolData", gatewayData.protocolData.toXML())
				 + "</form>\n</body></html>";
		} catch (XOMarshallerException e) {
			throw new IOException(e.getDetailedMessage(), e);
		}
	}

	private static String _hidden(final String name, final String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + _escape(value) + "\"/>\n";
	}

	private static String _escape(final String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
