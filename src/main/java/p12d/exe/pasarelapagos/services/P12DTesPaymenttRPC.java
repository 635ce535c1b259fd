/*
 * Stand-alone test driver for the gateway's RPC and HTML-form paths, taking all of its input from
 * fixed XML files on disk. main turns on the JSSE debug trace and runs insertPayment.
 * insertPayment loads an RPCCall from rpcFile, sends it to urlPasarelaRPC with sendGetRPCCall and
 * copies the reply to standard output. createHTMLCode is not called from main: it parses the
 * payment, protocol and presentation XML files, wraps them in one PaymentGatewayData and has
 * SenderHelper build the HTML POST code aimed at urlPasarela.
 */
package p12d.exe.pasarelapagos.services;

import com.ejie.r01f.rpcdispatcher.RPCCall;
import com.ejie.r01f.rpcdispatcher.RPCClient;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.SAXException;

import p12f.exe.pasarelapagos.helpers.SenderHelper;
import p12f.exe.pasarelapagos.objects.Estado;
import p12f.exe.pasarelapagos.objects.ProtocolData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PresentationRequestData;

public class P12DTesPaymenttRPC {
	
	/**
	 * Endpoint for insertPayment's RPC call, while urlPasarela below is the target that
	 * createHTMLCode writes into the generated form.
	 */
	static String urlPasarelaRPC="http://rpc-host.example:7040/p72/p72ppaServlet";
	static String urlPasarela="http://gateway-host.example/r33-3740x/es/p12iWar/p12iRPCDispatcherServlet";

	
	/**
	 * Each path must name a readable file, or FileInputStream throws FileNotFoundException out of
	 * the method that reads it.
	 */
	static String rpcFile="D://eAdmin//aplic//datos//rpcCall.xml";
	
	static String paymentXML="D://eAdmin//aplic//datos//payment.xml";
	static String presentationXML="D://eAdmin//aplic//datos//presentation.xml";
	static String protocolXML="D://eAdmin//aplic//datos//protocol.xml";

	public static void main(String[] args) 
	throws SAXException, IOException,XOMarshallerException {
		// With javax.net.debug set to all, JSSE prints its full SSL/TLS trace to the console,
		// which only shows up for TLS connections.
		System.setProperty("javax.net.debug", "all");
		P12DTesPaymenttRPC.insertPayment();
	}
	
	public static void insertPayment() throws SAXException, IOException 
	{
		RPCClient rpcClient = new RPCClient (urlPasarelaRPC);

		System.out.println ("==========================");
		System.out.println ("RPC CALL TO PPASERVLET");
		System.out.println ("==========================");

		RPCCall rpcCall = new RPCCall();
		// The request sent is whatever rpcFile describes, so changing the call means editing that
		// XML rather than this code.
		rpcCall.loadFromXML(new FileInputStream(rpcFile));

		InputStream is = rpcClient.sendGetRPCCall (rpcCall);

		System.out.println ("==========================");
		System.out.println ("RESULTTTTTTTT\t\t\t!!");
		System.out.println ("==========================");
		InputStreamReader isr =  new InputStreamReader (is);
		int by=0;
		// Copies the reply one character at a time until read returns -1 at end of stream.
		while((by=isr.read())!=-1)
		{
			System.out.write(by);
		}
	}

	


	public static String createHTMLCode() throws XOMarshallerException, FileNotFoundException, IOException
	{
		 PaymentRequestData paymentRequestData = PaymentRequestData.getObject(P12DTesPaymenttRPC._getStringXML(paymentXML));
		 ProtocolData protocolData=ProtocolData.getObject(P12DTesPaymenttRPC._getStringXML(protocolXML));
		 PresentationRequestData presentationRequestData=PresentationRequestData.getObject(P12DTesPaymenttRPC._getStringXML(presentationXML));
		 // All three parts come from separate files, and they are set directly on the public
		 // fields before SenderHelper reads them.
		 PaymentGatewayData pgd=new PaymentGatewayData();
		 pgd.paymentRequestData=paymentRequestData;
		 pgd.protocolData=protocolData;
		 pgd.presentationData=presentationRequestData;
		 return SenderHelper.getHTMLPostCode(pgd,urlPasarela);

	}
	
	private static String _getStringXML(String filePath) throws FileNotFoundException, IOException
	{
		String xml="";
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
		String inputLine=null;
		while ((inputLine = in.readLine()) != null)
		{
			// readLine drops line terminators, so lines are joined with nothing between them: a
			// file with "<a>" and "</a>" on two lines yields "<a></a>".
			xml = xml + inputLine;
		}
	    in.close();
        return xml;		
	}
	
	
	
	private static void _createGatewayEvent() {
		new Estado();
	}

}
