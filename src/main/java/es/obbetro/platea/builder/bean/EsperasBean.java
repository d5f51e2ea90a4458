/*
 * Describes a wait attached to a case file: a session token, a wait id and type, start and update
 * time stamps, the procedure, exercise and file number, a file id, and the person's identity
 * number and name. The trailing comment on most fields names the external key it maps to. All
 * values are strings stored as given, with no parsing or checks.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Modelo de datos que se utiliza para las esperas
 */

public class EsperasBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tokenSesion;
	private String idEspera; // TOKEN_ESPERA	
	/**
	 * The start time lives in officialDeliveryTimestamp, mapped to FECHA_INICIO. Like
	 * updateTimeStamp, it is a plain unparsed string.
	 */
	private String officialDeliveryTimestamp;  // FECHA_INICIO
	/**
	 * The field name and its mapped key differ here, so match external data by the key named in
	 * the comment, not by the field name.
	 */
	private String tipoEspera;  // ID_PREENVIO
	private String updateTimeStamp; // FECHA_ACTUALIZACION
	private String procedureId; // ID_PROCEDIMIENTO
	private String exercise;  // EJERCICIO
	private String folderNumber; // NUM_EXPEDIENTE
	private String idExpediente;  // CUALQUIERNOMBRE  
	/**
	 * dni and nombre carry no mapping comment, unlike the fields above, and are set the same way
	 * as any other field.
	 */
	private String dni;   
	private String nombre;

	protected EsperasBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getTokenSesion() {
		return tokenSesion;
	}

	public void setTokenSesion(String tokenSesion) {
		this.tokenSesion = tokenSesion;
	}

	public String getIdEspera() {
		return idEspera;
	}

	public void setIdEspera(String idEspera) {
		this.idEspera = idEspera;
	}

	public String getTipoEspera() {
		return tipoEspera;
	}

	public void setTipoEspera(String tipoEspera) {
		this.tipoEspera = tipoEspera;
	}

	public String getUpdateTimeStamp() {
		return updateTimeStamp;
	}

	public void setUpdateTimeStamp(String updateTimeStamp) {
		this.updateTimeStamp = updateTimeStamp;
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



	public String getIdExpediente() {
		return idExpediente;
	}

	public void setIdExpediente(String idExpediente) {
		this.idExpediente = idExpediente;
	}



	public String getDni() {
		return dni;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getOfficialDeliveryTimestamp() {
		return officialDeliveryTimestamp;
	}

	public void setOfficialDeliveryTimestamp(String officialDeliveryTimestamp) {
		this.officialDeliveryTimestamp = officialDeliveryTimestamp;
	}


}
