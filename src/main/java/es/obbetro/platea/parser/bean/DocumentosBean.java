/*
 * Carries a set of parsed DocumentBO entries plus folder, sender and request identifiers, on top
 * of GenericoBean's fields; every field starts null.
 */
package es.obbetro.platea.parser.bean;

import com.ejie.folderManagement.xml.DocumentBODocument;


public class DocumentosBean extends GenericoBean {
	
	/**
	 * The setter stores the array reference itself, so later changes to that array show through
	 * this bean.
	 */
	private DocumentBODocument.DocumentBO[] documentos;
	private String folderNumber;
	private String senderId;
	/**
	 * The field name is capitalised, but the accessors are the usual getOidSolicitud and
	 * setOidSolicitud.
	 */
	private String OidSolicitud;

	
	public DocumentBODocument.DocumentBO[] getDocumentos() {
		return documentos;
	}

	
	public void setDocumentos(DocumentBODocument.DocumentBO[] documentos) {
		this.documentos = documentos;
	}

	
	public String getFolderNumber() {
		return folderNumber;
	}

	
	public void setFolderNumber(String folderNumber) {
		this.folderNumber = folderNumber;
	}

	
	public String getSenderId() {
		return senderId;
	}


	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}


	public String getOidSolicitud() {
		return OidSolicitud;
	}


	public void setOidSolicitud(String oidSolicitud) {
		OidSolicitud = oidSolicitud;
	}

}
