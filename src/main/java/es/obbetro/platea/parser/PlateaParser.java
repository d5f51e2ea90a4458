/*
 * Declares one handling method for each kind of incoming message: solicitudes, several
 * document-type messages, GAT signatures and many acuse variants. Every method returns void and
 * takes a bean carrying the parsed content together with the source filename. The bean type groups
 * the methods: SolicitudBean for tratamientoSolicitudes and FirmaGATBean for tratamientoFirmasGAT.
 * DocumentosBean serves the documentation, subsanación, recurso, notification-data and aviso
 * methods, and AcusesBean serves every acuse method. With no return value, an implementation must
 * deal with results and failures itself or throw an unchecked exception.
 */
package es.obbetro.platea.parser;

import es.obbetro.platea.builder.bean.FirmaGATBean;
import es.obbetro.platea.parser.bean.AcusesBean;
import es.obbetro.platea.parser.bean.DocumentosBean;
import es.obbetro.platea.parser.bean.SolicitudBean;


/**
 * Each acuse kind comes in three methods: a plain one, a Caducada variant and a Rechazada variant.
 * None has a default body, so any method added here must be implemented by every implementing
 * class.
 */
public interface PlateaParser {

	public void tratamientoSolicitudes(SolicitudBean solicitudBean, String filename);
	
	
	public void tratamientoDocumentacion(DocumentosBean documentosBean, String filename);
	
	
	public void tratamientoSubsanacion(DocumentosBean documentosBean, String filename);
	
	
	public void tratamientoRecurso(DocumentosBean documentosBean, String filename);

	
	/**
	 * For the Subsanacion, Resolucion and Recurso families the Rechazada and Caducada variants are
	 * declared further down, grouped by variant; the later families keep their three methods
	 * together.
	 */
	public void tratamientoAcuseSubsanacion(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseResolucion(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseRecurso(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseSubsanacionRechazada(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseResolucionRechazada(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseRecursoRechazada(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseSubsanacionCaducada(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseResolucionCaducada(AcusesBean acusesBean, String filename);
	
	
	public void tratamientoAcuseRecursoCaducada(AcusesBean acusesBean, String filename);
	
	/**
	 * The only method whose bean comes from the builder bean package rather than the parser bean
	 * package.
	 */
	public void tratamientoFirmasGAT(FirmaGATBean firmaGATDocument, String filename);
	
	public void tratamientoAcuseResolucionDesistimiento(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseResolucionDesistimientoCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseResolucionDesistimientoRechazada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseAceptacionRenuncia(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseAceptacionRenunciaCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseAceptacionRenunciaRechazada(AcusesBean acusesBean, String filename);

	public void tratamientoAcuseComunicacion(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseComunicacionCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseComunicacionRechazada(AcusesBean acusesBean, String filename);
	
	public void tratamientoAcusePropuestaResolucion(AcusesBean acusesBean, String filename);
	public void tratamientoAcusePropuestaResolucionCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcusePropuestaResolucionRechazada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseResolucionComplementaria(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseResolucionComplementariaCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseResolucionComplementariaRechazada(AcusesBean acusesBean, String filename);
	
	public void tratamientoAcuseSolicitudIncoacion(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseSolicitudIncoacionCaducada(AcusesBean acusesBean, String filename);
	public void tratamientoAcuseSolicitudIncoacionRechazada(AcusesBean acusesBean, String filename);

	/**
	 * These two reuse DocumentosBean, sharing it with the documentation, subsanación and recurso
	 * methods.
	 */
	public void tratamientoDatosNotificacion(DocumentosBean documentosBean, String filename);
	public void tratamientoDatosAviso(DocumentosBean documentosBean, String filename);
}
