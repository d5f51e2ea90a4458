package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Datos de un firmante
 */
public class FirmanteBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given; no format is checked here.
	 */
	private String dni;
	private String nombre;

	protected FirmanteBean() {
		// Solo pueden hacer new los que esten el mismo package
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
