package es.obbetro.platea.builder.bean;

import java.util.List;

/**
 * Modelo de datos de la notificacion que se crea, se firma y se envia al interesado de un expediente
 */
public class EnvioNotificacionBean extends NotificacionTelematicaBean {

	private static final long serialVersionUID = 1L;
	private String idiomaNotificacion;
	/**
	 * Holds the unsigned notification text; firma must be the server signature over this same
	 * text, or sending is refused.
	 */
	private String ejgvNotificacion;
	private String firma;
	/**
	 * Raw List with no element type, stored and returned as the same reference, so the caller and
	 * this bean share it.
	 */
	private List documentos;

	protected EnvioNotificacionBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getIdiomaNotificacion() {
		return idiomaNotificacion;
	}

	public void setIdiomaNotificacion(String idiomaNotificacion) {
		this.idiomaNotificacion = idiomaNotificacion;
	}

	public String getEjgvNotificacion() {
		return ejgvNotificacion;
	}

	public void setEjgvNotificacion(String ejgvNotificacion) {
		this.ejgvNotificacion = ejgvNotificacion;
	}

	public String getFirma() {
		return firma;
	}

	public void setFirma(String firma) {
		this.firma = firma;
	}

	public List getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List documentos) {
		this.documentos = documentos;
	}
}
