package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Modelo de datos que contiene los datos de entrada para la acciˇn closeFolderAndSendToSign
 */
public class CerrarExpedienteBean implements Serializable {

	/**
	 * The version is pinned so serialized instances stay compatible while the class keeps its
	 * current shape.
	 */
	private static final long serialVersionUID = 1L;
	private String tokenSesion;        
	private String procedureId;      
	/**
	 * exercise, folderNumber and proceedings are kept as Strings, so they are passed on unchanged
	 * and never parsed or checked here.
	 */
	private String exercise;
	private String folderNumber;
	private String proceedings;

	protected CerrarExpedienteBean() {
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

	public String getExercise() {
		return exercise;
	}

	public void setExercise(String exercise) {
		this.exercise = exercise;
	}

	public String getFolderNumber() {
		return folderNumber;
	}

	public void setFolderNumber(String folderNumber) {
		this.folderNumber = folderNumber;
	}

	public String getProceedings() {
		return proceedings;
	}

	public void setProceedings(String proceedings) {
		this.proceedings = proceedings;
	}

}
