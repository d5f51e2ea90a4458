/*
 * Drives TratamientoJMS.onMessage end to end with ActiveMQ text messages and checks, through
 * ParserDePrueba, which handler each event reaches and what bean it receives. Before each test the
 * PLATEA_IMPL system property is set to the parser class name, and it is cleared after. The
 * recorded calls are cleared before each test and again before each delivery inside the loops.
 * entregar builds the NotificationBody and escapes each value once, and cdata adds the platform's
 * CDATA wrapper inside that value. TOKEN, PROCEDIMIENTO, envio, documentoFirmado and solicitud
 * come from PlataformaTest.
 */
package es.obbetro.platea.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.obbetro.platea.PlataformaTest;
import es.obbetro.platea.builder.PlateaService;
import es.obbetro.platea.builder.bean.FirmaGATBean;
import es.obbetro.platea.parser.bean.AcusesBean;
import es.obbetro.platea.parser.bean.DocumentosBean;
import es.obbetro.platea.parser.bean.SolicitudBean;
import es.obbetro.platea.util.PlateaXML;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TratamientoJMSTest extends PlataformaTest {

	@BeforeEach
	void nombrarParser() {
		// Set anew before every test because version10IgnoradaYErrores overwrites it with a class
		// name that does not exist.
		System.setProperty("PLATEA_IMPL", ParserDePrueba.class.getName());
		ParserDePrueba.llamadas.clear();
	}

	@AfterEach
	void olvidarParser() {
		// Cleared so the property does not carry over into other test classes running in the same
		// JVM.
		System.clearProperty("PLATEA_IMPL");
	}

	/** The platform's message: a NotificationBody with the "ns:" prefix, a Property a name and value. */
	static void entregar(String... nombresYValores) throws Exception {
		StringBuffer cuerpo = new StringBuffer("<ns:NotificationBody xmlns:ns=\"urn:platea:notification\">");
		// Arguments come in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// when the last name has no value.
		for (int i = 0; i < nombresYValores.length; i += 2) {
			// Only values are escaped; names are inserted as given. The & is replaced first so the
			// &lt; and &gt; added afterwards are not escaped again. For example, cdata("<x/>")
			// gives <![CDATA[<x/>]]&gt;, which is written as &lt;![CDATA[&lt;x/&gt;]]&amp;gt;.
			cuerpo.append("<ns:Property><ns:Name>").append(nombresYValores[i]).append("</ns:Name><ns:Value>")
					.append(nombresYValores[i + 1].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
					.append("</ns:Value></ns:Property>");
		}
		ActiveMQTextMessage mensaje = new ActiveMQTextMessage();
		mensaje.setText(cuerpo.append("</ns:NotificationBody>").toString());
		// Exceptions from onMessage propagate to the caller, and the assertThrows checks depend on
		// that.
		TratamientoJMS.onMessage(mensaje, TOKEN);
	}

	/** A value as the platform wraps it: an escaped CDATA section. */
	static String cdata(String xml) {
		// Only the closing marker is pre-escaped. entregar then escapes the whole value once more.
		return "<![CDATA[" + xml + "]]&gt;";
	}

	/**
	 * The application entry carries the given oid and one signer, and the attachment entry has a
	 * fixed oid.
	 */
	static String documentos(String oidSolicitud) {
		return "<f:DocumentsBO xmlns:f=\"urn:platea:folderManagement\"><f:DocumentBO><f:roleId>ejgv_d_solicitud.0.0</f:roleId><f:oid>"
				+ oidSolicitud + "</f:oid><f:signatures><f:signature><f:signerID>44444444A</f:signerID><f:signerName>MIREN</f:signerName>"
				+ "</f:signature></f:signatures></f:DocumentBO><f:DocumentBO><f:roleId>anexo.0.0</f:roleId><f:oid>OID-ANEXO</f:oid>"
				+ "</f:DocumentBO></f:DocumentsBO>";
	}

	@Test
	void solicitudDescargadaYParseada() throws Exception {
		// Submits an application through PlateaService first, so the registry number exists. Its
		// documentOid is then read back from the registry data and reused inside the documents
		// value.
		String numero = PlateaService.enviarSolicitud(envio("44444444A", documentoFirmado(solicitud("44444444A"), "CERT-44")));
		String oid = PlateaXML.fncParsearXpath(PlateaXML.fncCrearDoc(PlateaService.obtenerDatosRegistro(TOKEN, numero)),
				"/registryEntry/documentOid/text()");
		entregar("EventTipology", "SOLICITUDES", "submissionType", "1", "procedureID", PROCEDIMIENTO, "registryNumber", numero,
				"registryTimestamp", "2026-12-12T10:00:00", "senderID", "44444444A", "documents", cdata(documentos(oid)),
				"senderName", "MIREN");
		// Exactly one handler call is expected, and it must be the application handler.
		assertEquals(Arrays.asList("tratamientoSolicitudes"), ParserDePrueba.llamadas);
		SolicitudBean bean = (SolicitudBean) ParserDePrueba.bean;
		assertEquals(numero, bean.getRegistryNumber());
		assertEquals("MIREN", bean.getSenderName());
		assertEquals(oid, bean.getOidSolicitud());
		assertEquals("44444444A", bean.getSignerID());
		// documentos lists two entries. The test expects the oid of the ejgv_d_solicitud entry as
		// getOidSolicitud and exactly one entry in getDocumentosAdjuntos.
		assertEquals(1, bean.getDocumentosAdjuntos().size());
		// None of the delivered properties carries this XML, so the DNI must come from the
		// document registered above. On failure the assertion message shows the actual XML.
		assertTrue(bean.getEjgvDocument().xmlText().contains("<dni>44444444A</dni>"), bean.getEjgvDocument().xmlText());
	}

	@Test
	void aportacionesPorTipo() throws Exception {
		// Each row holds EventTipology, submissionType and the expected handler. Type 2 reaches
		// tratamientoDocumentacion under both SOLICITUDES and APORTACIONES.
		String[][] casos = { { "SOLICITUDES", "2", "tratamientoDocumentacion" }, { "APORTACIONES", "4", "tratamientoSubsanacion" },
				{ "APORTACIONES", "16", "tratamientoRecurso" }, { "APORTACIONES", "2", "tratamientoDocumentacion" },
				{ "APORTACIONES", "9", "tratamientoDatosNotificacion" }, { "APORTACIONES", "13", "tratamientoDatosAviso" } };
		for (String[] caso : casos) {
			// Cleared on every case because the list accumulates across deliveries.
			ParserDePrueba.llamadas.clear();
			entregar("EventTipology", caso[0], "submissionType", caso[1], "registryNumber", "2026/000077", "registryTimestamp", "t",
					"folderNumber", "EXP-77", "senderID", "44444444A", "documents", cdata(documentos("OID-77")));
			assertEquals(Collections.singletonList(caso[2]), ParserDePrueba.llamadas, caso[0] + " " + caso[1]);
			assertEquals("EXP-77", ((DocumentosBean) ParserDePrueba.bean).getFolderNumber());
			// Both DocumentBO entries are expected in the bean, not split as in the application
			// case.
			assertEquals(2, ((DocumentosBean) ParserDePrueba.bean).getDocumentos().length);
		}
		// Type 7 under APORTACIONES matches no handler and is expected to surface as a
		// RemoteException.
		assertThrows(RemoteException.class, () -> entregar("EventTipology", "APORTACIONES", "submissionType", "7", "registryNumber", "n",
				"registryTimestamp", "t", "folderNumber", "f", "senderID", "s", "documents", cdata(documentos("OID-77"))));
	}

	@Test
	void acusesPorActoYEstado() throws Exception {
		// Each row pairs a notifiedActID with the act part of the expected handler name.
		String[][] actos = { { "REQ_SUB", "Subsanacion" }, { "RESOL", "Resolucion" }, { "RESOL_RECUR", "Recurso" },
				{ "r02d1F337460E1F40617B2D000E3C8EA08914BA01AFA", "ResolucionDesistimiento" }, { "ACEPT", "AceptacionRenuncia" },
				{ "COMUNICATION", "Comunicacion" }, { "PROP_RESOL", "PropuestaResolucion" },
				{ "RESOL_COMP", "ResolucionComplementaria" }, { "INCO", "SolicitudIncoacion" } };
		// The notifiedActID text starts with a space after the opening tag. getNotifiedActID must
		// still equal the bare id, so the test also expects the id to be trimmed.
		String hsn = " xmlns:h=\"urn:platea:horizontalSystemOfNotification\"><h:notifiedActID> ";
		for (String[] acto : actos) {
			// Three receipt forms for each act. deliveryStatus 2 expects the plain handler, status
			// 3 the Rechazada one, and the expiry event the Caducada one; the third column holds
			// the suffix.
			String[][] acuses = {
					{ "PUBLISH_NOTIFICATION_DELIVERY", "<h:DeliveredNotificationInfo" + hsn + acto[0] + "</h:notifiedActID><h:deliveryStatus>2</h:deliveryStatus></h:DeliveredNotificationInfo>", "" },
					{ "PUBLISH_NOTIFICATION_DELIVERY", "<h:DeliveredNotificationInfo" + hsn + acto[0] + "</h:notifiedActID><h:deliveryStatus>3</h:deliveryStatus></h:DeliveredNotificationInfo>", "Rechazada" },
					{ "MANAGE_NOTIFICATION_EXPIRATION", "<h:ExpiredNotificationInfo" + hsn + acto[0] + "</h:notifiedActID></h:ExpiredNotificationInfo>", "Caducada" } };
			for (String[] acuse : acuses) {
				ParserDePrueba.llamadas.clear();
				// The receipt XML travels in the DeliveredNotificationInfo property even for
				// expiry events.
				entregar("EventTipology", "EXPEDIENTE", "EventWhat", acuse[0], "DeliveredNotificationInfo", cdata(acuse[1]));
				assertEquals(Collections.singletonList("tratamientoAcuse" + acto[1] + acuse[2]), ParserDePrueba.llamadas, acto[0] + " " + acuse[0]);
				assertEquals(acto[0], ((AcusesBean) ParserDePrueba.bean).getNotifiedActID());
			}
		}
	}

	@Test
	void firmasYRechazosDeFirmaGAT() throws Exception {
		// For FIRMADO the bean's mensaje is expected to come from the mensaje property, even
		// though Motivo is also sent.
		entregar("EventTipology", "FIRMAS", "EventWhat", "FIRMADO", "senderId", "S1", "signerID", "55555555K", "documentName", "informe",
				"mensaje", "conforme", "Motivo", "no se lee");
		// Read now because the next delivery replaces bean.
		FirmaGATBean firmado = (FirmaGATBean) ParserDePrueba.bean;
		assertEquals(Arrays.asList("S1", "55555555K", "informe", "FIRMADO", "conforme"), Arrays.asList(firmado.getSenderId(),
				firmado.getSignerId(), firmado.getDocumentName(), firmado.getEstadoFirma(), firmado.getMensaje()));
		// A rejection carries only Motivo, with no senderId or signerID, and its Motivo is
		// expected to become the mensaje.
		entregar("EventTipology", "RECHAZO DE FIRMAS", "EventWhat", "RECHAZADO", "Motivo", "falta la fecha");
		assertEquals(Arrays.asList("tratamientoFirmasGAT", "tratamientoFirmasGAT"), ParserDePrueba.llamadas);
		assertEquals("falta la fecha", ((FirmaGATBean) ParserDePrueba.bean).getMensaje());
	}

	@Test
	void version10IgnoradaYErrores() throws Exception {
		// A version 1.0 message is expected to be dropped without calling any handler.
		entregar("version", "1.0", "senderName", "nadie");
		assertTrue(ParserDePrueba.llamadas.isEmpty());
		assertThrows(RemoteException.class, () -> entregar("version", "2.0", "senderName", "nadie"), "EventTipology is required");
		// A parser class that cannot be loaded must also surface as a RemoteException. @AfterEach
		// clears the property afterwards.
		System.setProperty("PLATEA_IMPL", "no.existe.Parser");
		assertThrows(RemoteException.class, () -> entregar("EventTipology", "FIRMAS", "senderId", "S1"));
	}
}
