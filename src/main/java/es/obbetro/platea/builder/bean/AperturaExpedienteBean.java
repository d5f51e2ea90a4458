/*
 * Holds the result of opening a case file: time stamps, two proceedings values, request and
 * registry identifiers, a postal address, a notification language, and lists of documents and
 * contact channels. It extends NotificacionTelematicaBean and adds only stored fields with plain
 * accessors, so nothing here is derived or checked. Time stamps are kept as strings and never
 * parsed, so their format is whatever the code filling the bean supplies.
 */
package es.obbetro.platea.builder.bean;

import java.util.List;

/**
 * Modelo de datos que contiene el resultado de la llamada a la acciˇn
 * createFolderAndSendToSign
 */
public class AperturaExpedienteBean extends NotificacionTelematicaBean {
    
    private static final long serialVersionUID = 1L;
    /**
     * All three time stamps are plain strings, so a caller that compares or sorts them as dates
     * must parse them first.
     */
    private String openingTimeStamp;  
    private String startTimeStamp;    
    private String updateTimeStamp;
    /**
     * The two proceedings values are stored independently, and nothing here ties one to the other.
     */
    private String proceedings1;   
    private String proceedings2;     
    private String oidSolicitud;
    private String registryNumber;
    private String direccion;
    private String provincia;
    private String municipio;
    private String idiomaNotificacion; 

    private String localidad;

    private String pais;

    private String cp;

    /**
     * These lists are raw List fields, so this class fixes no element type. Setters keep the
     * caller's list reference, and getters hand back that same object, so a change made on either
     * side is seen by both.
     */
    private List documentos;

    private List listaTelefonos;

    private List listaEmails;

    private List listaSMS;

    private List listaFax;

    /**
     * Protected constructor, so instances come only from this package or from subclasses.
     */
    protected AperturaExpedienteBean() {
	    }

    
    public String getOpeningTimeStamp() {
	return openingTimeStamp;
    }
    public void setOpeningTimeStamp(String openingTimeStamp) {
	this.openingTimeStamp = openingTimeStamp;
    }
    public String getStartTimeStamp() {
	return startTimeStamp;
    }
    public void setStartTimeStamp(String startTimeStamp) {
	this.startTimeStamp = startTimeStamp;
    }
    public String getUpdateTimeStamp() {
	return updateTimeStamp;
    }
    public void setUpdateTimeStamp(String updateTimeStamp) {
	this.updateTimeStamp = updateTimeStamp;
    }
    public String getProceedings1() {
	return proceedings1;
    }
    public void setProceedings1(String proceedings1) {
	this.proceedings1 = proceedings1;
    }
    public String getProceedings2() {
	return proceedings2;
    }
    public void setProceedings2(String proceedings2) {
	this.proceedings2 = proceedings2;
    }
    public String getOidSolicitud() {
	return oidSolicitud;
    }
    public void setOidSolicitud(String oidSolicitud) {
	this.oidSolicitud = oidSolicitud;
    }
    public String getRegistryNumber() {
	return registryNumber;
    }
    public void setRegistryNumber(String registryNumber) {
	this.registryNumber = registryNumber;
    }
    
    public String getDireccion() {
	return direccion;
    }

    public void setDireccion(String direccion) {
	this.direccion = direccion;
    }


    public String getProvincia() {
	return provincia;
    }


    public void setProvincia(String provincia) {
	this.provincia = provincia;
    }


    public String getMunicipio() {
	return municipio;
    }


    public void setMunicipio(String municipio) {
	this.municipio = municipio;
    }


    public String getLocalidad() {
	return localidad;
    }

    public void setLocalidad(String localidad) {
	this.localidad = localidad;
    }

    public String getPais() {
	return pais;
    }

    public void setPais(String pais) {
	this.pais = pais;
    }

    public String getCp() {
	return cp;
    }

    public void setCp(String cp) {
	this.cp = cp;
    }

    public List getDocumentos() {
	return documentos;
    }


    public void setDocumentos(List documentos) {
	this.documentos = documentos;
    }

    public List getListaTelefonos() {
	return listaTelefonos;
    }

    public void setListaTelefonos(List listaTelefonos) {
	this.listaTelefonos = listaTelefonos;
    }

    public List getListaEmails() {
	return listaEmails;
    }

    public void setListaEmails(List listaEmails) {
	this.listaEmails = listaEmails;
    }

    public List getListaSMS() {
	return listaSMS;
    }

    public void setListaSMS(List listaSMS) {
	this.listaSMS = listaSMS;
    }


    public List getListaFax() {
	return listaFax;
    }


    public void setListaFax(List listaFax) {
	this.listaFax = listaFax;
    }


	/**
	 * A free string with no check against any set of language codes. It stays null until set.
	 */
	public String getIdiomaNotificacion() {
		return idiomaNotificacion;
	}


	public void setIdiomaNotificacion(String idiomaNotificacion) {
		this.idiomaNotificacion = idiomaNotificacion;
	}
    
    
}
