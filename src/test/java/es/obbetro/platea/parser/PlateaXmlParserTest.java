/*
 * Checks the static parsers of PlateaXmlParser against small inline XML. It covers XMLBeans
 * parsing of application bodies, document lists and receipt bodies for delivery and expiry, the
 * name/value maps read from a notification body, and the list of complete signatures. It also pins
 * down the failure modes. The bean parsers throw PlateaRuntimeException on malformed input,
 * parsearMensajeJms gives an empty map and fncParsearCompleteSignatures gives null.
 */
package es.obbetro.platea.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ejie.digitalSignature.xml.CompleteSignatureDocument;
import com.ejie.folderManagement.xml.DocumentBODocument;

import es.obbetro.platea.util.PlateaRuntimeException;

import java.util.Map;

import org.junit.jupiter.api.Test;

class PlateaXmlParserTest {

	/**
	 * Binds the ns prefix used by the NotificationBody built in nombreValorYMensajeJms.
	 */
	static final String NS_NOTIF = "xmlns:ns=\"urn:platea:notification\"";

	@Test
	void parseaSolicitudDocumentosYAcuses() {
		assertTrue(PlateaXmlParser.solicitudParser("<ejgvDocument><datos><campo nombre=\"a\">1</campo></datos></ejgvDocument>")
				.xmlText().contains("<campo nombre=\"a\">1</campo>"));

		// Two DocumentBO entries, only the first with a nested signature. The test expects array
		// order to follow document order and the signer name to be reachable through
		// getSignatures.
		DocumentBODocument.DocumentBO[] docs = PlateaXmlParser.documentosParser("<f:DocumentsBO xmlns:f=\"urn:platea:folderManagement\">"
				+ "<f:DocumentBO><f:roleId>ejgv_d_solicitud.0.0</f:roleId><f:oid>OID-1</f:oid><f:signatures><f:signature>"
				+ "<f:signerID>11111111H</f:signerID><f:signerName>ANA</f:signerName></f:signature></f:signatures></f:DocumentBO>"
				+ "<f:DocumentBO><f:roleId>anexo</f:roleId><f:oid>OID-2</f:oid></f:DocumentBO></f:DocumentsBO>");
		assertEquals(2, docs.length);
		assertEquals("OID-1", docs[0].getOid());
		assertEquals("ANA", docs[0].getSignatures().getSignatureArray(0).getSignerName());
		assertEquals("anexo", docs[1].getRoleId());

		// The same namespace declaration serves both the delivered receipt and the expired one.
		String hsn = "xmlns:h=\"urn:platea:horizontalSystemOfNotification\"";
		assertEquals("3", PlateaXmlParser.acusesParser("<h:DeliveredNotificationInfo " + hsn
				+ "><h:notifiedActID>RESOL</h:notifiedActID><h:deliveryStatus>3</h:deliveryStatus></h:DeliveredNotificationInfo>").getDeliveryStatus());
		assertEquals("INCO", PlateaXmlParser.acusesExpiradasParser("<h:ExpiredNotificationInfo " + hsn
				+ "><h:notifiedActID>INCO</h:notifiedActID></h:ExpiredNotificationInfo>").getNotifiedActID());
	}

	@Test
	void xmlMalFormadoLanzaPlateaRuntimeException() {
		assertThrows(PlateaRuntimeException.class, () -> PlateaXmlParser.solicitudParser("<ejgvDocument>"));
		assertThrows(PlateaRuntimeException.class, () -> PlateaXmlParser.documentosParser("no xml"));
		assertThrows(PlateaRuntimeException.class, () -> PlateaXmlParser.acusesParser("<a"));
		assertThrows(PlateaRuntimeException.class, () -> PlateaXmlParser.acusesExpiradasParser("<a"));
	}

	@Test
	void nombreValorYMensajeJms() {
		// In the XML source the documents value reads &lt;![CDATA[&lt;x/&gt;]]&amp;gt;. After one
		// level of entity decoding it becomes <![CDATA[<x/>]]&gt;, which is the form
		// TratamientoJMSTest.cdata produces.
		String cuerpo = "<ns:NotificationBody " + NS_NOTIF + ">"
				+ "<ns:Property><ns:Name>EventTipology</ns:Name><ns:Value>EXPEDIENTE</ns:Value></ns:Property>"
				+ "<ns:Property><ns:Name>documents</ns:Name><ns:Value>&lt;![CDATA[&lt;x/&gt;]]&amp;gt;</ns:Value></ns:Property>"
				+ "<ns:Property><ns:Name>senderName</ns:Name><ns:Value>ANA</ns:Value></ns:Property>"
				+ "</ns:NotificationBody>";
		Map nombreValor = PlateaXmlParser.parsearNameValue(cuerpo);
		assertEquals("EXPEDIENTE", nombreValor.get("EventTipology"));
		assertEquals("ANA", nombreValor.get("senderName"));
		// parsearNameValue returns the decoded text with its CDATA wrapper still in place. Only
		// parsearMensajeJms below strips the wrapper.
		assertEquals("<![CDATA[<x/>]]&gt;", nombreValor.get("documents"), "a value read in several chunks is kept whole");

		// Same body through parsearMensajeJms. EventTipology and senderName come out as they did
		// with parsearNameValue, but documents loses its wrapper.
		Map mensaje = PlateaXmlParser.parsearMensajeJms(cuerpo);
		assertEquals("EXPEDIENTE", mensaje.get("EventTipology"));
		assertEquals("<x/>", mensaje.get("documents"), "escaped CDATA is unwrapped");
		assertEquals("ANA", mensaje.get("senderName"), "the last property reaches the map");
		// Malformed input gives an empty map here, not the PlateaRuntimeException that the bean
		// parsers throw.
		assertTrue(PlateaXmlParser.parsearMensajeJms("<roto").isEmpty());
	}

	@Test
	void firmasCompletas() {
		CompleteSignatureDocument.CompleteSignature[] firmas = PlateaXmlParser.fncParsearCompleteSignatures(
				"<d:CompleteSignatureList xmlns:d=\"urn:platea:digitalSignature\"><d:CompleteSignature><d:signerID>CERT-1</d:signerID>"
						+ "<d:signature>QUJD</d:signature></d:CompleteSignature></d:CompleteSignatureList>");
		assertEquals("CERT-1", firmas[0].getSignerID());
		// Malformed input gives null rather than an exception.
		assertNull(PlateaXmlParser.fncParsearCompleteSignatures("<roto"));
	}
}
