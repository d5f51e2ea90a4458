/*
 * Carries the session token, procedure id and the path, name and type of a temporary document so
 * one call can store it; each field is a String set without checks.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Modelo de datos del documento temporal que se almacena en el RDE
 */
public class SubirDocumentosRdeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tokenSesion;
	private String procedureId;
	/**
	 * In the tests this is the path that PlateaService.fncSubirDocumentosTemp returned.
	 */
	private String rutaDocumento;
	private String nombreDocumento;
	private String tipoDocumento;

	/**
	 * Outside this package the tests obtain instances through
	 * PlateaService.createSubirDocumentosRdeBean.
	 */
	protected SubirDocumentosRdeBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getTokenSesion() {
		return tokenSesion;
	}

	public void setTokenSesion(String tokenSesion) {
		this.tokenSesion = tokenSesion;
	}

	public String getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}

	public String getRutaDocumento() {
		return rutaDocumento;
	}

	public void setRutaDocumento(String rutaDocumento) {
		this.rutaDocumento = rutaDocumento;
	}

	public String getNombreDocumento() {
		return nombreDocumento;
	}

	public void setNombreDocumento(String nombreDocumento) {
		this.nombreDocumento = nombreDocumento;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
}
