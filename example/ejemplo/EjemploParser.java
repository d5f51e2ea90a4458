package ejemplo;

import es.obbetro.platea.builder.bean.FirmaGATBean;
import es.obbetro.platea.parser.PlateaParser;
import es.obbetro.platea.parser.bean.AcusesBean;
import es.obbetro.platea.parser.bean.DocumentosBean;
import es.obbetro.platea.parser.bean.SolicitudBean;

/**
 * The example application's PlateaParser: it prints what each message brings.
 */
public class EjemploParser implements PlateaParser {

	public void tratamientoSolicitudes(SolicitudBean solicitudBean, String filename) {
		System.out.println("EjemploParser.tratamientoSolicitudes: registro " + solicitudBean.getRegistryNumber() + " de "
				+ solicitudBean.getSenderId() + " (" + solicitudBean.getSenderName() + "), firmada por " + solicitudBean.getSignerID()
				+ " " + solicitudBean.getSignerName() + ", oid " + solicitudBean.getOidSolicitud() + ", anexos "
				+ solicitudBean.getDocumentosAdjuntos().size());
		System.out.println("EjemploParser.tratamientoSolicitudes: ejgvDocument " + solicitudBean.getEjgvDocument().xmlText());
	}

	private void imprimirDocumentos(String metodo, DocumentosBean documentosBean) {
		System.out.println("EjemploParser." + metodo + ": registro " + documentosBean.getRegistryNumber() + ", expediente "
				+ documentosBean.getFolderNumber() + ", " + documentosBean.getDocumentos().length + " documentos");
	}

	private void imprimirAcuse(String metodo, AcusesBean acusesBean) {
		System.out.println("EjemploParser." + metodo + ": acto " + acusesBean.getNotifiedActID() + ", estado " + acusesBean.getDeliveryStatus());
	}

	public void tratamientoFirmasGAT(FirmaGATBean firmaGATDocument, String filename) {
		System.out.println("EjemploParser.tratamientoFirmasGAT: " + firmaGATDocument.getEstadoFirma() + " de " + firmaGATDocument.getDocumentName()
				+ " por " + firmaGATDocument.getSignerId() + ": " + firmaGATDocument.getMensaje());
	}

	public void tratamientoDocumentacion(DocumentosBean documentosBean, String filename) {
		imprimirDocumentos("tratamientoDocumentacion", documentosBean);
	}

	public void tratamientoSubsanacion(DocumentosBean documentosBean, String filename) {
		imprimirDocumentos("tratamientoSubsanacion", documentosBean);
	}

	public void tratamientoRecurso(DocumentosBean documentosBean, String filename) {
		imprimirDocumentos("tratamientoRecurso", documentosBean);
	}

	public void tratamientoAcuseSubsanacion(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSubsanacion", acusesBean);
	}

	public void tratamientoAcuseResolucion(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucion", acusesBean);
	}

	public void tratamientoAcuseRecurso(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseRecurso", acusesBean);
	}

	public void tratamientoAcuseSubsanacionRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSubsanacionRechazada", acusesBean);
	}

	public void tratamientoAcuseResolucionRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionRechazada", acusesBean);
	}

	public void tratamientoAcuseRecursoRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseRecursoRechazada", acusesBean);
	}

	public void tratamientoAcuseSubsanacionCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSubsanacionCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionCaducada", acusesBean);
	}

	public void tratamientoAcuseRecursoCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseRecursoCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionDesistimiento(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionDesistimiento", acusesBean);
	}

	public void tratamientoAcuseResolucionDesistimientoCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionDesistimientoCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionDesistimientoRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionDesistimientoRechazada", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenuncia(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseAceptacionRenuncia", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenunciaCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseAceptacionRenunciaCaducada", acusesBean);
	}

	public void tratamientoAcuseAceptacionRenunciaRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseAceptacionRenunciaRechazada", acusesBean);
	}

	public void tratamientoAcuseComunicacion(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseComunicacion", acusesBean);
	}

	public void tratamientoAcuseComunicacionCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseComunicacionCaducada", acusesBean);
	}

	public void tratamientoAcuseComunicacionRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseComunicacionRechazada", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucion(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcusePropuestaResolucion", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucionCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcusePropuestaResolucionCaducada", acusesBean);
	}

	public void tratamientoAcusePropuestaResolucionRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcusePropuestaResolucionRechazada", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementaria(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionComplementaria", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementariaCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionComplementariaCaducada", acusesBean);
	}

	public void tratamientoAcuseResolucionComplementariaRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseResolucionComplementariaRechazada", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacion(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSolicitudIncoacion", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacionCaducada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSolicitudIncoacionCaducada", acusesBean);
	}

	public void tratamientoAcuseSolicitudIncoacionRechazada(AcusesBean acusesBean, String filename) {
		imprimirAcuse("tratamientoAcuseSolicitudIncoacionRechazada", acusesBean);
	}

	public void tratamientoDatosNotificacion(DocumentosBean documentosBean, String filename) {
		imprimirDocumentos("tratamientoDatosNotificacion", documentosBean);
	}

	public void tratamientoDatosAviso(DocumentosBean documentosBean, String filename) {
		imprimirDocumentos("tratamientoDatosAviso", documentosBean);
	}
}
