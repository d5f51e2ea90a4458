/*
 * Carries the data for entering a person's own-procedures area: a session token, identity number
 * and name, a return URL, a language and a procedure id. Each setter stores its argument as given,
 * null included, and each getter returns it unchanged.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Modelo de datos que contiene los datos de entrada en Mis Gestiones
 * 
 */
public class AccesoMisGestionesBean implements Serializable {

	private String tokenSesion;
	private String dni;   
	private String nombre;
	private String urlRetorno;
	private String idioma;
	private String procedureId;      

	/**
	 * Protected, so only code in this package, such as BeanBuilder.createBean, or a subclass can
	 * create one.
	 */
	protected AccesoMisGestionesBean () {}
	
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

	public String getUrlRetorno() {
		return urlRetorno;
	}

	public void setUrlRetorno(String urlRetorno) {
		this.urlRetorno = urlRetorno;
	}

	public String getIdioma() {
		return idioma;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public String getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}

	public String getTokenSesion() {
		return tokenSesion;
	}

	public void setTokenSesion(String tokenSesion) {
		this.tokenSesion = tokenSesion;
	}

}
