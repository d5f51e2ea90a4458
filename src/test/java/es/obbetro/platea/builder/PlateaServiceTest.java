/*
 * Drives PlateaService against the running ServidorPlataforma: catalogue lookups, building and
 * signing an application, registering it and downloading what was stored, opening and closing
 * folders, waits and history entries, signed notifications, temporary documents and SOAP traces.
 * Each folder test uses its own folder number, EXP-1 to EXP-4, because one server serves all tests
 * of this class and their order isn't fixed. In every case checked, an unknown id raises
 * PlateaException rather than returning an empty result.
 */
package es.obbetro.platea.builder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ejie.cp.xml.DocumentInfoDocument;
import com.ejie.digitalSignature.xml.CompleteSignatureDocument;

import es.obbetro.platea.PlataformaTest;
import es.obbetro.platea.builder.bean.AccesoMisGestionesBean;
import es.obbetro.platea.builder.bean.AperturaExpedienteBean;
import es.obbetro.platea.builder.bean.CatalogoProcedimientosBean;
import es.obbetro.platea.builder.bean.CerrarExpedienteBean;
import es.obbetro.platea.builder.bean.CrearEjgvBean;
import es.obbetro.platea.builder.bean.DocumentoBean;
import es.obbetro.platea.builder.bean.EnvioNotificacionBean;
import es.obbetro.platea.builder.bean.EsperasBean;
import es.obbetro.platea.builder.bean.HistoricoBean;
import es.obbetro.platea.builder.bean.SubirDocumentosRdeBean;
import es.obbetro.platea.util.FuncionesWS;
import es.obbetro.platea.util.PlateaException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PlateaServiceTest extends PlataformaTest {

	@Test
	void catalogoDelProcedimiento() throws Exception {
		// Catalogue data is looked up by procedure id; LICENCIA02 is used here and in the trace
		// test, PROCEDIMIENTO everywhere else.
		CatalogoProcedimientosBean catalogo = PlateaService.obtenerDatosCatalogoProcedimientos(TOKEN, "LICENCIA02");
		assertEquals("Licencia de pesca", catalogo.getProcedureNameEs());
		assertEquals("Ingurumen Saila", catalogo.getDepartmentNameEu());
		assertEquals("BZ201", catalogo.getManagingUnitInboxId());
		assertEquals("F7", catalogo.getFamilyId());

		// Documents are listed per direction: two for "entrada", in the order SOLICITUD then
		// PRESUPUESTO, and one for "salida".
		DocumentInfoDocument.DocumentInfo[] entrada = PlateaService.obtenerDatosDocsCatalogoProcedimientos(TOKEN, PROCEDIMIENTO, "entrada");
		assertEquals(Arrays.asList("SOLICITUD", "PRESUPUESTO"), Arrays.asList(entrada[0].getId(), entrada[1].getId()));
		assertEquals(1, PlateaService.obtenerDatosDocsCatalogoProcedimientos(TOKEN, PROCEDIMIENTO, "salida").length);
	}

	@Test
	void actosNotificadosDelProcedimiento() throws Exception {
		assertEquals(Arrays.asList("RESOL", "COMUNICATION"),
				PlateaService.obtenerDatosCompletosCatalogoProcedimientos(TOKEN, "LICENCIA02").getNotifiedacts());
	}

	@Test
	void procedimientoDesconocido() throws Exception {
		// An unknown procedure raises PlateaException from both lookups instead of returning null
		// or an empty array.
		assertThrows(PlateaException.class, () -> PlateaService.obtenerDatosCatalogoProcedimientos(TOKEN, "NO-EXISTE"));
		assertThrows(PlateaException.class, () -> PlateaService.obtenerDatosDocsCatalogoProcedimientos(TOKEN, "NO-EXISTE", "entrada"));
	}

	@Test
	void documentoDeSolicitudYFirma() throws Exception {
		CrearEjgvBean bean = solicitud("11111111H");
		DocumentoBean anexo = PlateaService.createDocumentoBean();
		anexo.setTipo("PRESUPUESTO");
		anexo.setNombre("presupuesto.pdf");
		anexo.setDocumento("TMP-9/presupuesto.pdf");
		bean.setDocumentos(Arrays.asList(anexo));
		// The result mixes an HTML view, the ejgvDocument XML inside an HTML comment, and an empty
		// signature slot in another comment.
		String documento = PlateaService.crearEJGVDocumentSolicitud(bean);
		assertTrue(documento.contains("<h1>Ayudas a la edicion</h1>"), documento);
		// The HTML shows each field by its key, while the signed text below uses its label.
		assertTrue(documento.contains("<p>titulo: Poemas del mar</p>"), documento);
		// 17 is the length of "<!-- ejgvDocument", so the substring is exactly what lies between
		// the opening and closing markers.
		String xml = documento.substring(documento.indexOf("<!-- ejgvDocument") + 17, documento.indexOf("ejgvDocument -->"));
		assertTrue(xml.startsWith("<ejgvDocument>") && xml.contains("<dni>11111111H</dni>"), xml);
		String texto = FuncionesWS.fncExtaerTextoFirmado(documento);
		assertTrue(texto.startsWith("Título: Poemas del mar\n"), texto);
		// Field clave was given as "<oculto>1234"; its value must be absent from the text that
		// gets signed.
		assertFalse(texto.contains("1234"), "hidden fields are not signed");
		assertTrue(texto.contains("- Nombre del documento / Dokumentuaren izena: presupuesto.pdf"), texto);
		// Nothing sits between the two markers until a signature is added.
		assertTrue(documento.contains("<!-- ejgvSignatureejgvSignature -->"));

		String firma = PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ANE", texto);
		String firmado = PlateaService.anyadirFirmaEJGVDocument(TOKEN, documento, firma);
		// The signature is embedded with all whitespace removed, hence the replaceAll before
		// comparing.
		assertTrue(firmado.contains("<!-- ejgvSignature<firma><firmaSimple>" + firma.replaceAll("\\s", "")), firmado);
		assertTrue(firmado.contains("Firmado por CN=CERT-ANE"), firmado);

		// Signed by the same certificate but over other text, so adding it to this document must
		// fail.
		String otraFirma = PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ANE", "otro texto");
		assertThrows(PlateaException.class, () -> PlateaService.anyadirFirmaEJGVDocument(TOKEN, documento, otraFirma));
	}

	@Test
	void registroDeSolicitudYAportacion() throws Exception {
		String firmado = documentoFirmado(solicitud("22222222J"), "CERT-22");
		// enviarSolicitud returns the registration number, which is used next to fetch the
		// receipt.
		String numero = PlateaService.enviarSolicitud(envio("22222222J", firmado));
		String justificante = FuncionesWS.decodeToString(PlateaService.obtenerJustificante(TOKEN, numero));
		assertTrue(justificante.contains("Numero de registro: " + numero), justificante);
		assertTrue(justificante.contains("Solicitante: 22222222J Ane"), justificante);
		assertTrue(justificante.contains("Tramite: Solicitud"), justificante);
		// (?s) lets .* cross lines, and the greedy prefix makes it take the last "Documento: " in
		// the receipt; for "Documento: X1 extra" the result is "X1". With no match, the whole text
		// is returned.
		String oid = justificante.replaceAll("(?s).*Documento: (\\S+).*", "$1");
		// Downloading by that oid, with empty name and extension, gives back the signed document
		// unchanged.
		assertEquals(firmado, new String(PlateaService.fncBajarDocRDE(oid, TOKEN, PROCEDIMIENTO, "auditor", "", "")));
		CompleteSignatureDocument.CompleteSignature[] firmas = PlateaService.fncObtenerFirmasDocumento(TOKEN, oid);
		assertEquals("CERT-22", firmas[0].getSignerID());

		String datos = PlateaService.obtenerDatosRegistro(TOKEN, numero);
		assertTrue(datos.contains("<documentOid>" + oid + "</documentOid>") && datos.contains("<dni>22222222J</dni>"), datos);

		// Sending the same envio as an aportación yields a number whose receipt records the
		// Aportación de Documentación step.
		String aportacion = PlateaService.aportarDocumentos(envio("22222222J", firmado));
		assertTrue(FuncionesWS.decodeToString(PlateaService.obtenerJustificante(TOKEN, aportacion)).contains("Tramite: Aportación de Documentación"));
		// A number never issued raises PlateaException.
		assertThrows(PlateaException.class, () -> PlateaService.obtenerJustificante(TOKEN, "1999/000000"));
	}

	/**
	 * Fills the fields every folder operation shares and returns the same bean, so it can wrap a
	 * factory call; exercise is fixed at 2026 and the person at 33333333P Jon.
	 */
	static <T extends es.obbetro.platea.builder.bean.NotificacionTelematicaBean> T expediente(T bean, String numero) {
		bean.setTokenSesion(TOKEN);
		bean.setProcedureId(PROCEDIMIENTO);
		bean.setExercise("2026");
		bean.setFolderNumber(numero);
		bean.setDni("33333333P");
		bean.setNombre("Jon");
		return bean;
	}

	/**
	 * Closing needs only token, procedure, exercise and folder number, so no person is set.
	 */
	static CerrarExpedienteBean cierre(String numero) {
		CerrarExpedienteBean cierre = PlateaService.createCerrarExpedienteBean();
		cierre.setTokenSesion(TOKEN);
		cierre.setProcedureId(PROCEDIMIENTO);
		cierre.setExercise("2026");
		cierre.setFolderNumber(numero);
		return cierre;
	}

	@Test
	void aperturaYCierreDeExpediente() throws Exception {
		PlateaService.abrirExpediente(expediente(PlateaService.createAperturaExpedienteBean(), "EXP-1"));
		// The returned state lists the folder as exercise/number, "2026/EXP-1", marked cerrado,
		// plus a history line for the closure.
		String cerrado = PlateaService.cerrarExpediente(cierre("EXP-1"));
		assertTrue(cerrado.contains("id=\"2026/EXP-1\" estado=\"cerrado\""), cerrado);
		assertTrue(cerrado.contains("Cierre del Expediente: Cierre y Archivo"), cerrado);
		// Closing twice is refused, as is closing a folder that was never opened.
		assertThrows(PlateaException.class, () -> PlateaService.cerrarExpediente(cierre("EXP-1")), "a closed folder is refused");
		assertThrows(PlateaException.class, () -> PlateaService.cerrarExpediente(cierre("EXP-NINGUNO")));
	}

	/**
	 * All waits go to folder EXP-2; only the id differs.
	 */
	static EsperasBean espera(String id) {
		EsperasBean espera = PlateaService.createEsperasBean();
		espera.setTokenSesion(TOKEN);
		espera.setProcedureId(PROCEDIMIENTO);
		espera.setExercise("2026");
		espera.setFolderNumber("EXP-2");
		espera.setIdEspera(id);
		return espera;
	}

	@Test
	void esperasDelExpediente() throws Exception {
		AperturaExpedienteBean apertura = expediente(PlateaService.createAperturaExpedienteBean(), "EXP-2");
		PlateaService.abrirExpediente(apertura);
		// The returned state lists current waits with the id as an attribute; the requirement wait
		// reads "1 Subsanación" and the appeal one "2 Recurso de alzada".
		assertTrue(PlateaService.crearEsperaRequerimiento(espera("E1")).contains("<espera id=\"E1\">1 Subsanación</espera>"));
		String conDos = PlateaService.crearEsperaRecurso(espera("E2"));
		assertTrue(conDos.contains("<espera id=\"E2\">2 Recurso de alzada</espera>"), conDos);
		// Removing E1 drops only that entry and leaves E2.
		String sinE1 = PlateaService.matarEsperaRequerimiento(espera("E1"));
		assertFalse(sinE1.contains("\"E1\""), sinE1);
		assertTrue(sinE1.contains("\"E2\""), sinE1);
		assertThrows(PlateaException.class, () -> PlateaService.matarEsperaRequerimiento(espera("E1")), "a wait that is gone can't be removed");
		// After E2 goes too, no wait element is left at all.
		assertFalse(PlateaService.matarEsperaRecurso(espera("E2")).contains("<espera"));
	}

	@Test
	void historicoYAccesoMisGestiones() throws Exception {
		PlateaService.abrirExpediente(expediente(PlateaService.createAperturaExpedienteBean(), "EXP-3"));
		HistoricoBean historico = expediente(PlateaService.createHistoricoBean(), "EXP-3");
		String estado = PlateaService.altaHistoricoNotificacionResolucionAceptada(historico);
		// The state returned after each call includes the history line just added.
		assertTrue(estado.contains("<historico>6 Notificación de Resolución: Resolución - Aceptada</historico>"), estado);
		estado = PlateaService.altaHistoricoAportarSubsanacion(historico);
		// This entry has empty parts around the dash, hence the two spaces in the expected text.
		assertTrue(estado.contains("<historico>17 Aportación de Subsanación:  - </historico>"), estado);
		// Adding history to a folder never opened raises PlateaException.
		assertThrows(PlateaException.class, () -> PlateaService.altaHistoricoAdjuntarDocumentos(expediente(PlateaService.createHistoricoBean(), "EXP-NINGUNO")));

		AccesoMisGestionesBean acceso = PlateaService.createAccesoMisGestionesBean();
		acceso.setTokenSesion(TOKEN);
		acceso.setProcedureId(PROCEDIMIENTO);
		acceso.setDni("33333333P");
		// The & in the return URL must come back escaped as &amp; in the XML.
		acceso.setUrlRetorno("https://aplicacion/vuelta?a=1&b=2");
		String xml = PlateaService.crearXmlAccesoMisGestiones(acceso);
		// The procedure name is filled in from the catalogue even though only the id was set.
		assertTrue(xml.contains("<procedureNameEs>Ayudas a la edicion</procedureNameEs>"), xml);
		assertTrue(xml.contains("<dni>33333333P</dni>") && xml.contains("a=1&amp;b=2"), xml);
	}

	@Test
	void notificacionFirmadaYSuJustificante() throws Exception {
		EnvioNotificacionBean notificacion = expediente(PlateaService.createEnvioNotificacionBean(), "EXP-4");
		// Order: build the unsigned notification, store it in the bean, sign that exact text, then
		// send; the resulting id fetches the receipt.
		String sinFirmar = PlateaService.crearEjgvNotificacionResolucion(notificacion);
		assertTrue(sinFirmar.contains("<notifiedActID>RESOL</notifiedActID><notifiedActName>Resolución</notifiedActName>"), sinFirmar);
		notificacion.setEjgvNotificacion(sinFirmar);
		notificacion.setFirma(PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ORGANO", sinFirmar));
		String id = PlateaService.enviarNotificacionResolucion(notificacion);
		String justificante = PlateaService.obtenerJustificanteNotificacion(TOKEN, id);
		assertTrue(justificante.contains("Notificacion: " + id), justificante);
		assertTrue(justificante.contains("Acto: Resolución (RESOL)"), justificante);
		assertTrue(justificante.contains("Destinatario: 33333333P Jon") && justificante.contains("Firmante: CERT-ORGANO"), justificante);

		// Swapping in a signature over other text makes the send fail, checked here through
		// enviarNotificacionComunicacion.
		notificacion.setFirma(PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ORGANO", "otra notificacion"));
		assertThrows(PlateaException.class, () -> PlateaService.enviarNotificacionComunicacion(notificacion), "a signature over another text is refused");
	}

	@Test
	void documentosTemporalesAlRdeYDescarga() throws Exception {
		byte[] contenido = "%PDF presupuesto".getBytes(StandardCharsets.UTF_8);
		// The temporary upload returns a path ending in the file name, with its non-ASCII
		// characters kept.
		String ruta = PlateaService.fncSubirDocumentosTemp("presupuesto año.pdf", new ByteArrayInputStream(contenido), contenido.length);
		assertTrue(ruta.endsWith("/presupuesto año.pdf"), ruta);
		SubirDocumentosRdeBean docs = PlateaService.createSubirDocumentosRdeBean();
		docs.setTokenSesion(TOKEN);
		docs.setProcedureId(PROCEDIMIENTO);
		docs.setRutaDocumento(ruta);
		docs.setNombreDocumento("presupuesto año.pdf");
		String oid = PlateaService.subirDocumentosRDE(docs);
		// Bytes come back identical through the RDE round trip, and a just-stored document has no
		// signatures.
		assertArrayEquals(contenido, PlateaService.fncBajarDocRDE(oid, TOKEN, PROCEDIMIENTO, "auditor", "presupuesto", "pdf"));
		assertEquals(0, PlateaService.fncObtenerFirmasDocumento(TOKEN, oid).length);
		assertThrows(PlateaException.class, () -> PlateaService.fncObtenerFirmasDocumento(TOKEN, "OID-NINGUNO"));
		// A second store of the same temporary path is refused.
		assertThrows(PlateaException.class, () -> PlateaService.subirDocumentosRDE(docs), "a temporary file is stored once");
	}

	@Test
	void trazasSoapEnUrlTemp() throws Exception {
		// Taken before the call so only trace files from this run match below, with one second of
		// slack for file timestamps.
		long inicio = System.currentTimeMillis();
		System.setProperty("TRAZAS_SOAP", "TRUE");
		try {
			PlateaService.obtenerDatosCatalogoProcedimientos(TOKEN, "LICENCIA02");
		} finally {
			// Cleared in finally so a failure can't leave tracing on for later tests.
			System.clearProperty("TRAZAS_SOAP");
		}
		// Traces land in FuncionesWS.RUTA_FICHERO_TEMPORAL; files are picked by the PlateaWS
		// prefix and modification time.
		File[] trazas = new File(FuncionesWS.RUTA_FICHERO_TEMPORAL).listFiles(
				(dir, nombre) -> nombre.startsWith("PlateaWS") && new File(dir, nombre).lastModified() >= inicio - 1000);
		String traza = new String(Files.readAllBytes(trazas[trazas.length - 1].toPath()));
		// A trace records the SOAP method, each named parameter and the response, which here holds
		// the procedure name.
		assertTrue(traza.contains("METODO: getProcedureFac") && traza.contains("PARAMETRO[sProcedureId]: LICENCIA02"), traza);
		assertTrue(traza.contains("Licencia de pesca"), traza);
	}
}
