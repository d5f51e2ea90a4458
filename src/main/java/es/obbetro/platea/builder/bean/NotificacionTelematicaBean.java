package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Modelo de datos comun de las operaciones sobre un expediente: el procedimiento, el expediente (ejercicio y numero) y la persona interesada
 */
public class NotificacionTelematicaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tokenSesion;
	private String procedureId;
	private String exercise;
	/**
	 * exercise and folderNumber together form the folder id, written exercise/folderNumber, so the
	 * same number under another exercise is another folder.
	 */
	private String folderNumber;
	private String dni;
	private String nombre;

	/**
	 * Subclasses such as EnvioNotificacionBean inherit these fields.
	 */
	protected NotificacionTelematicaBean() {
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
}
