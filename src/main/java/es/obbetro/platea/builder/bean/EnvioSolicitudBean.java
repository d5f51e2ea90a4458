/*
 * Holds the result of fetching a case file and replying to it: the signer's identity number, name
 * and two surnames, the signed document and the signature as strings, and a document list. It
 * extends PlateaEjgvBean, so the session, procedure and applicant fields come from there. The
 * inherited reflective toString also prints this class's fields.
 */
package es.obbetro.platea.builder.bean;

import java.util.List;

/**
 * Modelo de datos que contiene el resultado de la llamada a la acciˇn
 * getFolderAndRespond
 */
public class EnvioSolicitudBean extends PlateaEjgvBean {
    
    private static final long serialVersionUID = 1L;
    private String dniFirmante;   
    private String nombreFirmante;
    private String apellido1Firmante;
    private String apellido2Firmante;
    private String ejgvdocumentfirmado; 
    private String firma; 
    /**
     * Raw List stored by reference, so the getter returns the same object the setter received.
     */
    private List documentos; 
     
    protected EnvioSolicitudBean() {
	    }
    
    public String getDniFirmante() {
	return dniFirmante;
    }

    public void setDniFirmante(String dniFirmante) {
	this.dniFirmante = dniFirmante;
    }

    public String getNombreFirmante() {
	return nombreFirmante;
    }

    public void setNombreFirmante(String nombreFirmante) {
	this.nombreFirmante = nombreFirmante;
    }

    public String getApellido1Firmante() {
	return apellido1Firmante;
    }

    public void setApellido1Firmante(String apellido1Firmante) {
	this.apellido1Firmante = apellido1Firmante;
    }

    public String getApellido2Firmante() {
	return apellido2Firmante;
    }

    public void setApellido2Firmante(String apellido2Firmante) {
	this.apellido2Firmante = apellido2Firmante;
    }

    public String getEjgvdocumentfirmado() {
	return ejgvdocumentfirmado;
    }

    public void setEjgvdocumentfirmado(String ejgvdocumentfirmado) {
	this.ejgvdocumentfirmado = ejgvdocumentfirmado;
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
