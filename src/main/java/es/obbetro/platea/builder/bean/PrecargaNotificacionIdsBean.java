/*
 * Holds six string values for a notification preload as a mutable, serializable bean: each field
 * is read and written only through its own getter and setter, with no validation, defaults or
 * links between fields, so any of them may be null.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

public class PrecargaNotificacionIdsBean implements Serializable {

	private String procedureId;
	private String notifiedActID;
	private String notificationLanguage;
	private String addresseID;
	private String addresseName;
	private String emailAddress;
	
	
	/**
	 * Protected, so instances can be created only from this package or a subclass; every field
	 * starts as null until its setter is called.
	 */
	protected PrecargaNotificacionIdsBean(){}


	public String getProcedureId() {
		return procedureId;
	}


	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}


	public String getNotifiedActID() {
		return notifiedActID;
	}


	public void setNotifiedActID(String notifiedActID) {
		this.notifiedActID = notifiedActID;
	}


	public String getNotificationLanguage() {
		return notificationLanguage;
	}


	public void setNotificationLanguage(String notificationLanguage) {
		this.notificationLanguage = notificationLanguage;
	}


	public String getAddresseID() {
		return addresseID;
	}


	public void setAddresseID(String addresseID) {
		this.addresseID = addresseID;
	}


	public String getAddresseName() {
		return addresseName;
	}


	public void setAddresseName(String addresseName) {
		this.addresseName = addresseName;
	}


	public String getEmailAddress() {
		return emailAddress;
	}


	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	
}
