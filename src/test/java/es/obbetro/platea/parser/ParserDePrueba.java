/*
 * Implements PlateaParser for tests by recording the name of each handler that runs and the bean
 * it got, in static state shared by every instance. A test can then check which handler the JMS
 * dispatch chose and inspect the bean it received. Every handler calls anotar with its own name
 * and ignores the filename argument. Because the state is static, tests must clear llamadas before
 * each delivery, as TratamientoJMSTest does in its @BeforeEach and inside its loops. bean holds
 * only the argument of the most recent call.
 */
package es.obbetro.platea.parser;

import es.obbetro.platea.builder.bean.FirmaGATBean;
import es.obbetro.platea.parser.bean.AcusesBean;
import es.obbetro.platea.parser.bean.DocumentosBean;
import es.obbetro.platea.parser.bean.SolicitudBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' PlateaParser: it records each call (method name) and the bean it got.
 */
public class ParserDePrueba implements PlateaParser {

	/**
	 * Handler names in call order. The list is static, so a test can read it without a reference
	 * to the instance that handled the message. Nothing here clears it, so it keeps growing across
	 * deliveries until a test calls clear().
	 */
	static final List<String> llamadas = new ArrayList<>();
	/**
	 * Holds only the last argument, so each call replaces the one before. A test that delivers
	 * twice must read the first bean before the second delivery, as firmasYRechazosDeFirmaGAT
	 * does.
	 */
	static Object bean;

	/**
	 * Records one call. The name is appended to the list and the argument replaces bean, even when
	 * that argument is null.
	 */
	private static void anotar(String metodo, Object recibido) {
		llamadas.add(metodo);
		bean = recibido;
	}

	/**
	 * The only handler that takes a SolicitudBean. TratamientoJMSTest casts bean to SolicitudBean
	 * right after this call is recorded.
	 */
	public void tratamientoSolicitudes(SolicitudBean solicitudBean, String filename) {
		anotar("tratamientoSolicitudes", solicitudBean);
	}

	/**
	 * Documentation, subsanación, recurso, notification data and notice data all arrive as
	 * DocumentosBean. aportacionesPorTipo expects each of them for one EventTipology and
	 * submissionType pair.
	 */
	public void tratamientoDocumentacion(DocumentosBean documentosBean, String filename) {
		anotar("tratamientoDocumentacion", documentosBean);
	}

	public void tratamientoSubsanacion(DocumentosBean documentosBean, String filename) {
		anotar("tratamientoSubsanacion", documentosBean);
	}

	public void tratamientoRecurso(DocumentosBean documentosBean, String filename) {
		anotar("tratamientoRecurso", documentosBean);
	}

	/**
	 * Receipt handlers are named tratamientoAcuse, then the act, then an optional Rechazada or
	 * Caducada suffix. acusesPorActoYEstado builds the expected name by joining those parts, so
	 * renaming any of these methods breaks that test.
	 */
	public void tratamientoAcuseSubsanacion(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSubsanacion", acusesBean);
	}

	public void tratamientoAcuseResolucion(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucion", acusesBean);
	}

	public void tratamientoAcuseRecurso(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseRecurso", acusesBean);
	}

	public void tratamientoAcuseSubsanacionRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSubsanacionRechazada", acusesBean);
	}

	public void tratamientoAcuseResolucionRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionRechazada", acusesBean);
	}

	public void tratamientoAcuseRecursoRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseRecursoRechazada", acusesBean);
	}

	public void tratamientoAcuseSubsanacionCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSubsanacionCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionCaducada", acusesBean);
	}

	public void tratamientoAcuseRecursoCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseRecursoCaducada", acusesBean);
	}

	/**
	 * The only handler that takes a FirmaGATBean. Both the FIRMAS and the RECHAZO DE FIRMAS
	 * deliveries in firmasYRechazosDeFirmaGAT are expected to land here.
	 */
	public void tratamientoFirmasGAT(FirmaGATBean firmaGATDocument, String filename) {
		anotar("tratamientoFirmasGAT", firmaGATDocument);
	}

	public void tratamientoAcuseResolucionDesistimiento(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionDesistimiento", acusesBean);
	}

	public void tratamientoAcuseResolucionDesistimientoCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionDesistimientoCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionDesistimientoRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionDesistimientoRechazada", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenuncia(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseAceptacionRenuncia", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenunciaCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseAceptacionRenunciaCaducada", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenunciaRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseAceptacionRenunciaRechazada", acusesBean);
	}

	public void tratamientoAcuseComunicacion(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseComunicacion", acusesBean);
	}

	public void tratamientoAcuseComunicacionCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseComunicacionCaducada", acusesBean);
	}

	public void tratamientoAcuseComunicacionRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseComunicacionRechazada", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucion(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcusePropuestaResolucion", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucionCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcusePropuestaResolucionCaducada", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucionRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcusePropuestaResolucionRechazada", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementaria(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionComplementaria", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementariaCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionComplementariaCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementariaRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseResolucionComplementariaRechazada", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacion(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSolicitudIncoacion", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacionCaducada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSolicitudIncoacionCaducada", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacionRechazada(AcusesBean acusesBean, String filename) {
		anotar("tratamientoAcuseSolicitudIncoacionRechazada", acusesBean);
	}

	/**
	 * aportacionesPorTipo expects APORTACIONES with submissionType 9 to reach this handler, and
	 * type 13 to reach tratamientoDatosAviso.
	 */
	public void tratamientoDatosNotificacion(DocumentosBean documentosBean, String filename) {
		anotar("tratamientoDatosNotificacion", documentosBean);
	}

	public void tratamientoDatosAviso(DocumentosBean documentosBean, String filename) {
		anotar("tratamientoDatosAviso", documentosBean);
	}
}
