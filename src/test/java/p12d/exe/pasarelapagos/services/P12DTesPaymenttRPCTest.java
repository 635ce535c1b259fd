/*
 * Drives the P12DTesPaymenttRPC tool through its static fields, which each test sets to URLs and
 * to XML files written into a temporary folder, against GatewayStandIn on port 7040. One test
 * sends a saved RPC call and checks both main's output and the gateway's record. The other checks
 * the auto-submitting form built from saved payment, protocol and presentation XML.
 */
package p12d.exe.pasarelapagos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ejie.r01f.rpcdispatcher.RPCCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import p12f.exe.pasarelapagos.objects.ProtocolData;
import p12f.exe.pasarelapagos.paymentrequest.PresentationRequestData;
import standin.GatewayStandIn;

public class P12DTesPaymenttRPCTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startGateway() throws Exception {
		GatewayStandIn.start(7040);
	}

	private String _write(final String name, final String xml) throws Exception {
		File file = this.folder.newFile(name);
		Files.writeString(file.toPath(), xml);
		return file.getPath();
	}

	@Test
	public void mainSendsTheSavedCallAndPrintsTheAnswer() throws Exception {
		P12DTesPaymenttRPC.urlPasarelaRPC = "http://localhost:7040/p72/p72ppaServlet";
		P12DTesPaymenttRPC.rpcFile = _write("rpcCall.xml", 
				new RPCCall("doExecInitializePayment", P12DPaymentManagerAPITest.request(7, "TOOL-1")).toXML());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main prints to System.out, so its output is captured here and restored in finally, even
		// if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			P12DTesPaymenttRPC.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("<id>TOOL-1</id><importe>7.0</importe>"));
		// Querying the API shows the call reached the gateway, not just that main printed a reply.
		assertEquals("INICIALIZADO", P12DPaymentFactoryAPI.getPaymentManagerAPI().getPaymentStateDataLazy("TOOL-1").resultado.returnValue);
	}

	@Test
	public void createHTMLCodeBuildsTheAutoPostForm() throws Exception {
		P12DTesPaymenttRPC.urlPasarela = "http://localhost:7040/p12iWar/p12iRPCDispatcherServlet";
		P12DTesPaymenttRPC.paymentXML = _write("payment.xml", P12DPaymentManagerAPITest.request(7, "TOOL-2", "TOOL-3").toXML());
		P12DTesPaymenttRPC.protocolXML = _write("protocol.xml", new ProtocolData().toXML());
		P12DTesPaymenttRPC.presentationXML = _write("presentation.xml", new PresentationRequestData().toXML());
		String html = P12DTesPaymenttRPC.createHTMLCode();
		assertTrue(html, html.contains("<form method=\"post\" action=\"http://localhost:7040/p12iWar/p12iRPCDispatcherServlet\">"));
		// This expects the oids in insertion order, so it relies on peticionesPago keeping that
		// order.
		assertTrue(html.contains("name=\"p12iOidsPago\" value=\"TOOL-2,TOOL-3,\""));
		assertTrue(html.contains("onload=\"document.forms[0].submit()\""));
	}
}
