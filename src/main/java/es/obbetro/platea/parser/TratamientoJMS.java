/*
 * Receives JMS text messages that carry an XML envelope, turns each one into a map of fields, and
 * hands it to a handler class whose name comes from the PLATEA_IMPL configuration key. onMessage
 * picks the path from the EventTipology field: applications, document submissions, delivery
 * receipts and signature events. Each path has its own private method, which builds a bean from
 * the map and, for applications, from a document downloaded from RDE. Every private method loads
 * the handler class by reflection and makes a new instance for each message. Any failure on any
 * path reaches the caller of onMessage as a RemoteException.
 */
package es.obbetro.platea.parser;

import com.ejie.folderManagement.xml.DocumentBODocument;
import com.ejie.horizontalSystemOfNotification.xml.DeliveredNotificationInfoDocument;
import com.ejie.horizontalSystemOfNotification.xml.ExpiredNotificationInfoDocument;

import es.obbetro.platea.builder.PlateaHelper;
import es.obbetro.platea.builder.PlateaService;
import es.obbetro.platea.builder.bean.FirmaGATBean;
import es.obbetro.platea.parser.bean.AcusesBean;
import es.obbetro.platea.parser.bean.DocumentosBean;
import es.obbetro.platea.parser.bean.SolicitudBean;
import es.obbetro.platea.util.Constantes;
import es.obbetro.platea.util.PlateaRuntimeException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.TextMessage;

import noNamespace.EjgvDocumentDocument1;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Esta clase tiene el objetivo de analizar los campos del xml del mensaje JMS
 * recibido y, en función de ello, invocar al método de la clase, que implemente
 * la interfaz PlateaParser, correspondiente.
 */
public class TratamientoJMS {

	private static final Log log = LogFactory.getLog(PlateaHelper.class);

	private static MessageDrivenContext mdc;

	public static void setMdc(MessageDrivenContext objPfMdc) {
		mdc = objPfMdc;
	}

	/**
	 * metodo auxiliar de tratamiento de los mensajes JMS
	 * 
	 * @param inMessage
	 *            objeto JMS con el mensaje recibido
	 * @param strPfSesionToken
	 */
	public synchronized static void onMessage(Message inMessage, String strPfSesionToken) throws RemoteException {
		// Being static and synchronized, the method holds the class lock, so only one message is
		// processed at a time across all callers of this class.
		log.info("TRATANDO NUEVO MENSAJE APLICACION ");
		log.info("==========================================");

		TextMessage msg = null;
		try {
			// A message that is not a TextMessage skips every branch and is dropped with no log
			// entry and no error.
			if (inMessage instanceof TextMessage) {
				msg = (TextMessage) inMessage;
				log.info("TEXTMESSAGE beans: " + msg.getText());
				// The parser returns a raw Map keyed by field name. Later lookups use exact key
				// names and call toString or cast the value, so a missing key gives a
				// NullPointerException that the catch below turns into a RemoteException.
				Map mapaMensaje = PlateaXmlParser.parsearMensajeJms(msg.getText());

				// Los mensajes con version 1.0 se ignoran
				if(mapaMensaje.get("version") != null && mapaMensaje.get("version").equals("1.0")){
					// Only an exact "1.0" value stops processing here; a message with no version
					// key goes on to the normal dispatch.
					return;
				}

				// A message without EventTipology fails at this line. An EventTipology that
				// matches none of the branches below is ignored without any error.
				String strTipoMensaje = mapaMensaje.get("EventTipology").toString();
				if (strTipoMensaje.equals(Constantes.MENSAJE_SOLICITUD)) {
					// An application message whose submissionType equals SUBMISSIONTYPE_APORTARDOC
					// is handled as a document submission, not as a new application. A missing
					// submissionType throws a NullPointerException here.
					if(mapaMensaje.get("submissionType").equals(Constantes.SUBMISSIONTYPE_APORTARDOC)) {
						//tratamiento Aporta registro
						tratamientoAportacionDocumentacion(strPfSesionToken, mapaMensaje);
					} else {
						//tratamiento solicitudes por registro
						tratamientoSolicitudes(strPfSesionToken, mapaMensaje);
					}
				} else if (strTipoMensaje.equals(Constantes.MENSAJE_APORTACION_DOC)) {
					//tratamiento aportacion de documentación a solicitud
					tratamientoAportacionDocumentacion(strPfSesionToken, mapaMensaje);
				} else if (strTipoMensaje.equals(Constantes.MENSAJE_ACUSES)) {
					//tratemiento acuses
					tratamientoAcuses(strPfSesionToken, mapaMensaje);
				} else if (strTipoMensaje.equals(Constantes.MENSAJE_FIRMAS) || strTipoMensaje.equals(Constantes.MENSAJE_FIRMAS_RECHAZADAS)) {
					//tratamiento firmas notificacion GAT
					tratamientoFirmas(strPfSesionToken, mapaMensaje);
				}
			}

		} catch (Exception e) {
			// Every exception is logged once and rethrown as a RemoteException that keeps the
			// original as its cause. This includes PlateaRuntimeException from the private methods
			// and anything thrown by the handler methods themselves.
			log.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);

		}
	}

	/**
	 * Builds a SolicitudBean and passes it to the handler's tratamientoSolicitudes. The
	 * application document is downloaded from RDE and its embedded ejgvDocument XML is parsed.
	 * Every other document is kept as an attachment.
	 */
	private static void tratamientoSolicitudes(String stPfToken, Map mapaMensaje) {
		log.info("TratamientoJMS.tratamientoSolicitudes");

		// When "CDATA" appears anywhere in the text, the next step drops the first 9 and the last
		// 6 characters, so it assumes the wrapper sits exactly at both ends. A 100-character value
		// keeps characters 9 to 93. A value shorter than 15 characters throws
		// StringIndexOutOfBoundsException.
		String xmlDocuments = mapaMensaje.get("documents").toString();
		// Se elimina el envoltorio CDATA
		if (xmlDocuments.indexOf("CDATA") != -1)
			xmlDocuments = xmlDocuments.substring(9, xmlDocuments.length() - 6);

		SolicitudBean solBean = new SolicitudBean();
		DocumentBODocument.DocumentBO[] documentos = null;
		// An empty array goes to the else branch at the end of the method and throws there; a null
		// array would fail on length.
		documentos = PlateaXmlParser.documentosParser(xmlDocuments);
		// The signer fields start empty and are filled only from the application document.
		String signerID = "";
		String signerName = "";

		// La solicitud (el xml con la solicitud del ciudadano) se identifica
		// con roleId = ejgv_d_solicitud

		if (documentos.length > 0) {
			// Collects every document whose roleId is not the application role, in message order.
			List listaDocumentosAdjuntos = new ArrayList();
			String roleId = null;
			String procedureId = null;
			String oidSolicitud = null;
			String strEjgvDocument = null;
			String auditUser = null;
			String xmlEjgv = null;

			EjgvDocumentDocument1.EjgvDocument solicitud = null;
			byte[] bytesres = null;
			for (int i = 0; i < documentos.length; i++) {
				roleId = documentos[i].getRoleId();
				// Only an exact roleId of "ejgv_d_solicitud.0.0" counts as the application; every
				// other document becomes an attachment. If none matches, the not-found error below
				// is thrown. If several match, the last one wins.
				if (roleId.equals(Constantes.EJGV_APPLICATION)) {

					// - Recupera la referencia a la solicitud, se baja la
					// solicitud de RDE y se convierte a ejgvDocument
					signerID = documentos[i].getSignatures().getSignatureArray(0).getSignerID();
					// Both signer values come from signature 0 of the application document. A
					// document with no signatures fails here instead of leaving the fields empty.
					signerName = documentos[i].getSignatures().getSignatureArray(0).getSignerName();
					procedureId = mapaMensaje.get("procedureID").toString();
					// Joins four values with '#' and puts the signer ID in twice. Signer "S1",
					// name "N", procedure "P9" give "S1#N#S1#P9".
					auditUser = signerID + "#" + signerName + "#" + signerID + "#" + procedureId;
					oidSolicitud = documentos[i].getOid();

					// The download uses the session token passed to onMessage, with empty strings
					// for the last two arguments.
					bytesres = PlateaService.fncBajarDocRDE(oidSolicitud, stPfToken, procedureId, auditUser, "", "");
					// The bytes are decoded with the platform default charset, so any non-ASCII
					// characters depend on the JVM's encoding setting.
					strEjgvDocument = new String(bytesres);

					// The ejgvDocument XML sits inside an XML comment. The start index is the
					// opening marker's position plus its 17 characters, and the end is the closing
					// marker's position. With the opening marker at 40 and the closing one at 500,
					// the substring covers characters 57 to 499. If either marker is missing,
					// indexOf returns -1 and substring throws.
					xmlEjgv = strEjgvDocument.substring(
							strEjgvDocument.indexOf("<!-- ejgvDocument") + "<!-- ejgvDocument".length(),
							strEjgvDocument.indexOf("ejgvDocument -->"));

					solicitud = PlateaXmlParser.solicitudParser(xmlEjgv);
				} else {
					listaDocumentosAdjuntos.add(documentos[i]);
				}
			}
			// oidSolicitud is set only in the application branch, so null here means no document
			// had the application role.
			if (oidSolicitud == null)
				throw new PlateaRuntimeException("TratamientoJMS.tratamientoSolicitudes - No se encuentra el documento de la solicitud");

			// The whole map is passed on, so the handler can read fields that are not copied into
			// dedicated setters.
			solBean.setSolicitud(mapaMensaje);
			solBean.setEjgvDocument(solicitud);
			// These four keys must be present; if any one is missing, toString throws a
			// NullPointerException.
			solBean.setRegistryNumber(mapaMensaje.get("registryNumber").toString());
			solBean.setRegistryTimeStamp(mapaMensaje.get("registryTimestamp").toString());
			solBean.setSenderId(mapaMensaje.get("senderID").toString());
			solBean.setSenderName(mapaMensaje.get("senderName").toString());
			solBean.setOidSolicitud(oidSolicitud);
			solBean.setSignerID(signerID);
			solBean.setSignerName(signerName);
			solBean.setDocumentosAdjuntos(listaDocumentosAdjuntos);

			// Creo la clase de implementación y llamo a dicha implementación
			Class clazz = null;
			try {
				// The class is loaded again for each message. It must implement PlateaParser, or
				// the cast below throws ClassCastException, which the catches here do not handle.
				clazz = Class.forName(PlateaHelper.getConfig("PLATEA_IMPL"));
			} catch (ClassNotFoundException e) {
				log.error("TratamientoJMS.tratamientoSolicitudes.Error: clase de implementación- "
						+ PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);

				throw new PlateaRuntimeException(
						"Error: clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);
			}
			PlateaParser parser = null;
			try {
				// newInstance needs an accessible no-argument constructor. Exceptions thrown by
				// the handler method itself are not caught here and travel up to onMessage.
				parser = (PlateaParser) clazz.newInstance();
				parser.tratamientoSolicitudes(solBean, stPfToken);
			} catch (InstantiationException e) {
				log.error("TratamientoJMS.tratamientoSolicitudes.Error instanciando la clase de implementación- "
						+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
				throw new PlateaRuntimeException(
						"Error instanciando la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
			} catch (IllegalAccessException e) {
				log.error("TratamientoJMS.tratamientoSolicitudes.Error accediendo a la clase de implementación- "
						+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
				throw new PlateaRuntimeException(
						"Error accediendo a la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
			}
		} else {
			// Reached when the documents XML holds no documents at all.
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoSolicitudes - No se encuentra el documento de la solicitud");
		}

	}

	/**
	 * Puts all parsed documents, without splitting them, into a DocumentosBean. It then calls the
	 * handler method chosen by submissionType: correction, appeal, additional documentation,
	 * notification data or notice data.
	 */
	private static void tratamientoAportacionDocumentacion(String stPfToken, Map mapaMensaje) {
		log.info("TratamientoJMS.tratamientoAportacionDocumentacion");

		String xmlDocuments = mapaMensaje.get("documents").toString();
		log.info("TratamientoJMS.tratamientoAportacionDocumentacion -xmlDocuments: " + xmlDocuments);

		// Se elimina el envoltorio CDATA
		if (xmlDocuments.indexOf("CDATA") != -1)
			xmlDocuments = xmlDocuments.substring(9, xmlDocuments.length() - 6);

		DocumentBODocument.DocumentBO[] documentos;
		// Unlike the application path, an empty documents array is not rejected here and reaches
		// the handler as it is.
		documentos = PlateaXmlParser.documentosParser(xmlDocuments);

		DocumentosBean documentosBean = new DocumentosBean();
		documentosBean.setSolicitud(mapaMensaje);
		documentosBean.setDocumentos(documentos);
		documentosBean.setRegistryNumber(mapaMensaje.get("registryNumber").toString());
		documentosBean.setRegistryTimeStamp(mapaMensaje.get("registryTimestamp").toString());
		// folderNumber is required on this path; without it, toString throws a
		// NullPointerException.
		documentosBean.setFolderNumber(mapaMensaje.get("folderNumber").toString());
		documentosBean.setSenderId(mapaMensaje.get("senderID").toString());

		// Creo la clase de implementación y llamo a dicha implementación
		Class clazz = null;
		try {
			clazz = Class.forName(PlateaHelper.getConfig("PLATEA_IMPL"));
		} catch (ClassNotFoundException e) {
			log.error("TratamientoJMS.tratamientoAportacionDocumentacion.Error: clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoAportacionDocumentacion.Error: clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);
		}
		PlateaParser parser = null;
		try {
			parser = (PlateaParser) clazz.newInstance();
			// The first three comparisons call equals on the map value, so a missing
			// submissionType throws a NullPointerException. The last two call equals on the
			// constant, so a missing value falls through to the PlateaRuntimeException below.
			if (mapaMensaje.get("submissionType").equals(Constantes.APORTACION_SUBSANACION)) {
				parser.tratamientoSubsanacion(documentosBean, stPfToken);
			} else if (mapaMensaje.get("submissionType").equals(Constantes.APORTACION_RECURSO)) {
				parser.tratamientoRecurso(documentosBean, stPfToken);
			} else if (mapaMensaje.get("submissionType").equals(Constantes.APORTACION_DOC_ADICIONAL)) {
				parser.tratamientoDocumentacion(documentosBean, stPfToken);
			} else if (Constantes.APORTACION_DATOS_NOTIFICACION.equals(mapaMensaje.get("submissionType"))) {
				parser.tratamientoDatosNotificacion(documentosBean, stPfToken);
			} else if (Constantes.APORTACION_DATOS_AVISO.equals(mapaMensaje.get("submissionType"))) {
				parser.tratamientoDatosAviso(documentosBean, stPfToken);
			} else
				throw new PlateaRuntimeException("TratamientoJMS.tratamientoAportacionDocumentacion."
						+ " No se encuentra el tipo de solicitud (documentacion adicional, subsanación o recurso).");

		} catch (InstantiationException e) {

			log.error("TratamientoJMS.tratamientoAportacionDocumentacion.Error instanciando la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoAportacionDocumentacion.Error instanciando la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		} catch (IllegalAccessException e) {
			log.error("TratamientoJMS.tratamientoAportacionDocumentacion.Error accediendo a la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoAportacionDocumentacion.Error accediendo a la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		}

	}

	/**
	 * Parses a delivery receipt, either delivered or expired, into an AcusesBean. It then calls
	 * one of 27 handler methods, chosen by the notified act ID (nine kinds) and the delivery
	 * status (accepted, rejected or expired).
	 */
	private static void tratamientoAcuses(String stPfToken, Map mapaMensaje) {
		log.info("TratamientoJMS.tratamientoAcuses");
		/** <DeliveredNotificationInfo> */
		DeliveredNotificationInfoDocument.DeliveredNotificationInfo acuseRecibida = null;
		/** <ExpiredNotificationInfo> */
		ExpiredNotificationInfoDocument.ExpiredNotificationInfo acuseExpirada = null;

		// The receipt XML is read from the DeliveredNotificationInfo key in both cases, including
		// expired receipts. The same CDATA stripping rule as in the other paths applies.
		String xmlAcuse = mapaMensaje.get("DeliveredNotificationInfo").toString();
		if (xmlAcuse.indexOf("CDATA") != -1)
			xmlAcuse = xmlAcuse.substring(9, xmlAcuse.length() - 6);

		String eventWhat = mapaMensaje.get("EventWhat").toString();
		// Only one of acuseRecibida and acuseExpirada is assigned. Whether acuseExpirada is null
		// then decides where the act ID and the status are taken from.
		if (eventWhat.equals(Constantes.NOTIFICATION_EXPIRATION)) {
			// Acuse expirado
			acuseExpirada = PlateaXmlParser.acusesExpiradasParser(xmlAcuse);
		} else {
			acuseRecibida = PlateaXmlParser.acusesParser(xmlAcuse);
		}

		AcusesBean acusesBean = new AcusesBean();
		acusesBean.setSolicitud(mapaMensaje);
		acusesBean.setDatosAcuse(acuseRecibida);
		acusesBean.setDatosAcuseExpirada(acuseExpirada);
		// The act ID is trimmed so that padded values still match the constants; " X " becomes
		// "X". An expired receipt always gets the expired status, whatever its XML says.
		acusesBean.setNotifiedActID(acuseExpirada == null ? acuseRecibida.getNotifiedActID().trim() : acuseExpirada.getNotifiedActID().trim());
		acusesBean.setDeliveryStatus(acuseExpirada == null ? acuseRecibida.getDeliveryStatus() : Constantes.ESTADO_NOTIFICACION_CADUCADA);

		// Creo la clase de implementación y llamo a dicha implementación
		Class clazz = null;
		// The same per-message loading by reflection as the other paths, with the handler class
		// named in the configuration.
		try {
			clazz = Class.forName(PlateaHelper.getConfig("PLATEA_IMPL"));
		} catch (ClassNotFoundException e) {
			log.info("TratamientoJMS.tratamientoAcuses.Error: clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoAcuses.Error: clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);
		}
		PlateaParser parser = null;
		try {
			parser = (PlateaParser) clazz.newInstance();
			// An act ID or status that matches no branch ends the method without any handler call
			// and without an error. A delivered receipt with a null status throws a
			// NullPointerException here.
			if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_SUBSANACION)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseSubsanacion(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseSubsanacionRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseSubsanacionCaducada(acusesBean, stPfToken);
				}

			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_RESOLUCION)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseResolucion(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseResolucionRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseResolucionCaducada(acusesBean, stPfToken);
				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_RECURSO)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseRecurso(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseRecursoRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseRecursoCaducada(acusesBean, stPfToken);
				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_DESISTIMIENTO)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseResolucionDesistimiento(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseResolucionDesistimientoRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseResolucionDesistimientoCaducada(acusesBean, stPfToken);

				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_ACEPTACION_RENUNCIA)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseAceptacionRenuncia(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseAceptacionRenunciaRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseAceptacionRenunciaCaducada(acusesBean, stPfToken);

				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_COMUNICACION)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseComunicacion(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseComunicacionRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseComunicacionCaducada(acusesBean, stPfToken);

				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_PROPUESTA_RESOLUCION)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcusePropuestaResolucion(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcusePropuestaResolucionRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcusePropuestaResolucionCaducada(acusesBean, stPfToken);

				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_RESOL_COMPLEMENTARIA)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseResolucionComplementaria(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseResolucionComplementariaRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseResolucionComplementariaCaducada(acusesBean, stPfToken);

				}
			} else if (acusesBean.getNotifiedActID().equals(Constantes.NOTIFICACION_SOL_INCOACION)) {
				if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_ACEPTADA)) {
					parser.tratamientoAcuseSolicitudIncoacion(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_RECHAZADA)) {
					parser.tratamientoAcuseSolicitudIncoacionRechazada(acusesBean, stPfToken);
				} else if (acusesBean.getDeliveryStatus().equals(Constantes.ESTADO_NOTIFICACION_CADUCADA)) {
					parser.tratamientoAcuseSolicitudIncoacionCaducada(acusesBean, stPfToken);

				}
			}
		} catch (InstantiationException e) {
			log.error("TratamientoJMS.tratamientoAcuses.Error instanciando la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoSolicitudes.Error instanciando la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		} catch (IllegalAccessException e) {
			log.error("TratamientoJMS.tratamientoAcuses.Error accediendo a la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoSolicitudes.Error accediendo a la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		}

	}

	private static void tratamientoFirmas(String stPfToken, Map mapaMensaje) {
		log.info("TratamientoJMS.tratamientoFirmas() ");

		// Signature events carry flat fields in the map, so each value is copied by key. Absent
		// keys leave the bean fields null, and a value that is not a String throws
		// ClassCastException. The sender ID is read from "senderId", not "senderID" as on the
		// other paths.
		FirmaGATBean firmaBean = new FirmaGATBean();
		firmaBean.setSenderId((String) mapaMensaje.get("senderId"));
		firmaBean.setSenderName((String) mapaMensaje.get("senderName"));
		firmaBean.setDeliveryDate((String) mapaMensaje.get("deliveryDate"));
		firmaBean.setYear((String) mapaMensaje.get("year"));
		firmaBean.setFolderNumber((String) mapaMensaje.get("folderNumber"));
		firmaBean.setDocumentName((String) mapaMensaje.get("documentName"));
		firmaBean.setDocumentExtension((String) mapaMensaje.get("documentExtension"));
		firmaBean.setOidDocument((String) mapaMensaje.get("oidDocument"));
		firmaBean.setSenderMailBox((String) mapaMensaje.get("SENDER_MAILBOX"));
		firmaBean.setSignerId((String) mapaMensaje.get("signerID"));
		firmaBean.setSignerName((String) mapaMensaje.get("signerName"));
		firmaBean.setRoleID((String) mapaMensaje.get("roleID"));
		firmaBean.setRoleNameEs((String) mapaMensaje.get("castRoleName"));
		firmaBean.setRoleNameEus((String) mapaMensaje.get("euskRoleName"));
		// The EventWhat value is stored as the signature status. Both signature message types
		// arrive at this same method.
		firmaBean.setEstadoFirma((String) mapaMensaje.get("EventWhat"));
		// containsKey is used, so a "mensaje" key that is present but holds null still wins over
		// "Motivo".
		if(mapaMensaje.containsKey("mensaje")) {
			firmaBean.setMensaje((String) mapaMensaje.get("mensaje"));
		} else {
			firmaBean.setMensaje((String) mapaMensaje.get("Motivo"));
		}
		
		// Creo la clase de implementación y llamo a dicha implementación
		Class clazz = null;
		try {
			clazz = Class.forName(PlateaHelper.getConfig("PLATEA_IMPL"));
		} catch (ClassNotFoundException e) {
			log.error("TratamientoJMS.tratamientoFirmas.Error: clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoFirmas.Error: clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " no se encuentra: " + e);
		}
		PlateaParser parser = null;
		try {
			// One handler instance is created and called for each signature event. Loading and
			// instantiation errors become PlateaRuntimeException, as on the other paths.
			parser = (PlateaParser) clazz.newInstance();
			parser.tratamientoFirmasGAT(firmaBean, stPfToken);
			
		} catch (InstantiationException e) {
			log.error("TratamientoJMS.tratamientoFirmas.Error instanciando la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoFirmas.Error instanciando la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		} catch (IllegalAccessException e) {
			log.error("TratamientoJMS.tratamientoFirmas.Error accediendo a la clase de implementación- " + PlateaHelper.getConfig("PLATEA_IMPL") + " : "
					+ e);
			throw new PlateaRuntimeException("TratamientoJMS.tratamientoFirmas.Error accediendo a la clase de implementación- "
					+ PlateaHelper.getConfig("PLATEA_IMPL") + " : " + e);
		}

	}

}
