/*
 * Carries one request: the parsed EjgvDocument root, identifiers and names for its sender and
 * signer, and a list of attached documents, plus GenericoBean's fields. It is the bean that
 * tratamientoSolicitudes receives.
 */
package es.obbetro.platea.parser.bean;

import java.util.List;

import noNamespace.EjgvDocumentDocument1;

public class SolicitudBean extends GenericoBean {

	/**
	 * Has the type solicitudParser returns, so that result can be stored here directly.
	 */
	private EjgvDocumentDocument1.EjgvDocument ejgvDocument;
	
	/**
	 * Set on its own and independent of ejgvDocument; this class does not keep the two consistent.
	 */
	private String oidSolicitud;
	private String senderId;
	private String senderName;
	private String signerID;
	private String signerName;
	
	/**
	 * A raw List whose element type depends on whoever fills it, so readers must cast each
	 * element.
	 */
	private List documentosAdjuntos;
	
	public EjgvDocumentDocument1.EjgvDocument getEjgvDocument() {
		return ejgvDocument;
	}
	public void setEjgvDocument(EjgvDocumentDocument1.EjgvDocument ejgvDocument) {
		this.ejgvDocument = ejgvDocument;
	}
			
	public String getOidSolicitud() {
		return oidSolicitud;
	}
	public void setOidSolicitud(String oidSolicitud) {
		this.oidSolicitud = oidSolicitud;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSignerID() {
		return signerID;
	}
	public void setSignerID(String signerID) {
		this.signerID = signerID;
	}
	public String getSignerName() {
		return signerName;
	}
	public void setSignerName(String signerName) {
		this.signerName = signerName;
	}
	public List getDocumentosAdjuntos() {
		return documentosAdjuntos;
	}
	public void setDocumentosAdjuntos(List documentosAdjuntos) {
		this.documentosAdjuntos = documentosAdjuntos;
	}
			
}
