/*
 * Carries one acknowledgment through processing. On top of the request map and registry data it
 * inherits from GenericoBean, it holds the parsed delivered-notification and expired-notification
 * XML plus two identifying strings. Nothing links these fields to one another, and each stays null
 * until it is set.
 */
package es.obbetro.platea.parser.bean;

import com.ejie.horizontalSystemOfNotification.xml.DeliveredNotificationInfoDocument;
import com.ejie.horizontalSystemOfNotification.xml.ExpiredNotificationInfoDocument;


public class AcusesBean extends GenericoBean {

	/**
	 * Has the type acusesParser returns; the expired counterpart below has the type
	 * acusesExpiradasParser returns.
	 */
	private DeliveredNotificationInfoDocument.DeliveredNotificationInfo datosAcuse;
	private ExpiredNotificationInfoDocument.ExpiredNotificationInfo datosAcuseExpirada;
	private String notifiedActID;
	private String deliveryStatus;
	
	public DeliveredNotificationInfoDocument.DeliveredNotificationInfo getDatosAcuse() {
		return datosAcuse;
	}
	public void setDatosAcuse(DeliveredNotificationInfoDocument.DeliveredNotificationInfo datosAcuse) {
		this.datosAcuse = datosAcuse;
	}

	public ExpiredNotificationInfoDocument.ExpiredNotificationInfo getDatosAcuseExpirada() {
		return datosAcuseExpirada;
	}
	public void setDatosAcuseExpirada(ExpiredNotificationInfoDocument.ExpiredNotificationInfo datosAcuseExpirada) {
		this.datosAcuseExpirada = datosAcuseExpirada;
	}
	public String getNotifiedActID() {
		return notifiedActID;
	}

	public void setNotifiedActID(String notifiedActID) {
		this.notifiedActID = notifiedActID;
	}
	public String getDeliveryStatus() {
		return deliveryStatus;
	}
	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}	
	
}
