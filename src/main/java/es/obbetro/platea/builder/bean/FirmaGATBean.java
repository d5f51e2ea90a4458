/*
 * Holds, as plain strings, what one signature or rejected signature of a document carries: who
 * sent it and when, the folder and the document with its oid and extension, the signer and role
 * with role names in two languages, the signature state and a free message. Every field is a
 * String that its setter stores as given and its getter returns unchanged, with no checks, so null
 * and empty values pass through.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Datos de la firma (o del rechazo de firma) de un documento que llegan en un mensaje JMS
 */
public class FirmaGATBean implements Serializable {

	/**
	 * Fixed at 1, so Java serialization doesn't compute an id from the class shape, and adding a
	 * field does not by itself make older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String senderId;
	private String senderName;
	/**
	 * A string with no format enforced here, so any code that parses it must cope with whatever
	 * the message held.
	 */
	private String deliveryDate;
	private String year;
	private String folderNumber;
	private String documentName;
	private String documentExtension;
	private String oidDocument;
	private String senderMailBox;
	private String signerId;
	private String signerName;
	private String roleID;
	private String roleNameEs;
	private String roleNameEus;
	/**
	 * Free text: no set of allowed states is enforced, so callers compare the value themselves.
	 */
	private String estadoFirma;
	private String mensaje;

	/**
	 * Public, unlike the protected constructors of the sibling beans, so code in any package can
	 * create it; every field starts null.
	 */
	public FirmaGATBean() {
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

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getFolderNumber() {
		return folderNumber;
	}

	public void setFolderNumber(String folderNumber) {
		this.folderNumber = folderNumber;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentExtension() {
		return documentExtension;
	}

	public void setDocumentExtension(String documentExtension) {
		this.documentExtension = documentExtension;
	}

	public String getOidDocument() {
		return oidDocument;
	}

	public void setOidDocument(String oidDocument) {
		this.oidDocument = oidDocument;
	}

	public String getSenderMailBox() {
		return senderMailBox;
	}

	public void setSenderMailBox(String senderMailBox) {
		this.senderMailBox = senderMailBox;
	}

	public String getSignerId() {
		return signerId;
	}

	public void setSignerId(String signerId) {
		this.signerId = signerId;
	}

	public String getSignerName() {
		return signerName;
	}

	public void setSignerName(String signerName) {
		this.signerName = signerName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleNameEs() {
		return roleNameEs;
	}

	public void setRoleNameEs(String roleNameEs) {
		this.roleNameEs = roleNameEs;
	}

	public String getRoleNameEus() {
		return roleNameEus;
	}

	public void setRoleNameEus(String roleNameEus) {
		this.roleNameEus = roleNameEus;
	}

	public String getEstadoFirma() {
		return estadoFirma;
	}

	public void setEstadoFirma(String estadoFirma) {
		this.estadoFirma = estadoFirma;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
