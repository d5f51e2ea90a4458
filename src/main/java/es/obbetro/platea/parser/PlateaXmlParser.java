/*
 * Turns XML message text into XMLBeans objects or plain maps through static methods, each reading
 * its input through a StringReader. The four typed parsers (solicitud, documentos, acuses and
 * acuses expiradas) wrap any XmlException or IOException in PlateaRuntimeException, so a malformed
 * message stops the caller. parsearMensajeJms and fncParsearCompleteSignatures log the error
 * instead and return an empty map or null respectively, so their callers must check the result.
 * parsearNameValue takes a different route: it hands the text to PlateaXML with a
 * PlateaNameValueHandler, which collects ns:Name/ns:Value pairs.
 */
package es.obbetro.platea.parser;

import org.apache.xmlbeans.XmlException;
import com.ejie.digitalSignature.xml.CompleteSignatureDocument;
import com.ejie.digitalSignature.xml.CompleteSignatureListDocument;
import com.ejie.folderManagement.xml.DocumentBODocument;
import com.ejie.folderManagement.xml.DocumentsBODocument;
import com.ejie.horizontalSystemOfNotification.xml.DeliveredNotificationInfoDocument;
import com.ejie.horizontalSystemOfNotification.xml.ExpiredNotificationInfoDocument;
import com.ejie.notification.xml.NotificationBodyDocument;
import com.ejie.notification.xml.PropertyDocument;

import es.obbetro.platea.util.Constantes;
import es.obbetro.platea.util.PlateaRuntimeException;
import es.obbetro.platea.util.PlateaXML;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import noNamespace.EjgvDocumentDocument1;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class PlateaXmlParser {
	
	private static final Log log = LogFactory.getLog(PlateaXML.class);
	
	
	/**
	 * Parses a whole EjgvDocument and returns its root element. The root's full XML rendering goes
	 * to the info log, so large requests produce large log entries.
	 */
	public static EjgvDocumentDocument1.EjgvDocument solicitudParser(String xmlSolicitud) {
		EjgvDocumentDocument1.EjgvDocument xml;
		StringReader in=new StringReader(xmlSolicitud);
		
		try {
			EjgvDocumentDocument1 xmlDoc = EjgvDocumentDocument1.Factory.parse(in);
			log.info("PlateaXmlParser.solicitudParser() -xml: " + xmlDoc.getEjgvDocument().toString());
			xml = xmlDoc.getEjgvDocument();
		} catch (XmlException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.solicitudParser()", e);
		} catch (IOException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.solicitudParser()", e);
		}
		
		return xml;
	}
	
	
	/**
	 * Returns the DocumentBO children of the DocumentsBO root as an array, after logging the whole
	 * parsed document.
	 */
	public static DocumentBODocument.DocumentBO[] documentosParser(String xmlDocumentos) {
		DocumentBODocument.DocumentBO[] documentos;
		StringReader in=new StringReader(xmlDocumentos);
		
		try {
			DocumentsBODocument xmlDoc = DocumentsBODocument.Factory.parse(in);
			log.info("PlateaXmlParser.documentosParser() -xml: " + xmlDoc.toString());
			documentos = xmlDoc.getDocumentsBO().getDocumentBOArray();
		} catch (XmlException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.documentosParser()", e);
		} catch (IOException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.documentosParser()", e);
		}
		
		return documentos;
	}
	
	
	/**
	 * Returns the DeliveredNotificationInfo root of a delivery acknowledgment and throws
	 * PlateaRuntimeException on input it cannot parse.
	 */
	public static DeliveredNotificationInfoDocument.DeliveredNotificationInfo acusesParser(String xmlAcuse) {
		DeliveredNotificationInfoDocument.DeliveredNotificationInfo acuse;
		StringReader in=new StringReader(xmlAcuse);
		
		try {
			DeliveredNotificationInfoDocument xmlDoc = DeliveredNotificationInfoDocument.Factory.parse(in);
			log.info("PlateaXmlParser.acusesParser() -xml: " + xmlDoc.toString());
			acuse = xmlDoc.getDeliveredNotificationInfo();
		} catch (XmlException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.acusesParser()", e);
		} catch (IOException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.acusesParser()", e);
		}
		
		return acuse;
	}

	
	/**
	 * Works like acusesParser but for the ExpiredNotificationInfo root; the result has the type
	 * AcusesBean.setDatosAcuseExpirada takes.
	 */
	public static ExpiredNotificationInfoDocument.ExpiredNotificationInfo acusesExpiradasParser(String xmlAcuse) {
		ExpiredNotificationInfoDocument.ExpiredNotificationInfo acuse;
		StringReader in=new StringReader(xmlAcuse);
		
		try {
			ExpiredNotificationInfoDocument xmlDoc = ExpiredNotificationInfoDocument.Factory.parse(in);
			log.info("PlateaXmlParser.acusesExpiradasParser() -xml: " + xmlDoc.toString());
			acuse = xmlDoc.getExpiredNotificationInfo();
		} catch (XmlException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.acusesExpiradasParser()", e);
		} catch (IOException e) {
			throw new PlateaRuntimeException("PlateaXmlParser.acusesExpiradasParser()", e);
		}
		
		return acuse;
	}

	
	/**
	 * Builds a map from the ns:Name and ns:Value elements: each trimmed, non-blank Value is stored
	 * under the latest non-blank Name. For example, <ns:Name>a</ns:Name><ns:Value> x </ns:Value>
	 * yields {a=x}. A repeated Name keeps only its last value, and a Value that comes before any
	 * Name goes under a null key. Elements are matched by qualified name, so the prefix must be
	 * exactly ns.
	 */
	public static Map parsearNameValue(String documento) {
		
		// Each call needs a fresh handler, because the handler keeps the map and the current key
		// across SAX events.
		PlateaNameValueHandler plateaHandler = new PlateaNameValueHandler();
		PlateaXML.parsearSaxNameValue(documento, plateaHandler, false);
		log.info("Resultado: " + plateaHandler.getmapXML());
		
		return plateaHandler.getmapXML();
	}
	
	
	/**
	 * Reads a NotificationBody and maps each Property name to its value text. A property without a
	 * value maps to an empty string.
	 */
	public static Map parsearMensajeJms(String strPfMensaje) {
		StringReader in=new StringReader(strPfMensaje);
		PropertyDocument.Property[] arrProperties = null;
		Map mapaMensaje = new HashMap();
		
		try {
			NotificationBodyDocument nbd = NotificationBodyDocument.Factory.parse(in);
			arrProperties = nbd.getNotificationBody().getPropertyArray();
			
			for (int i=0; i< arrProperties.length; i++) {
				String valor = "";
				if (arrProperties[i].getValue() != null) {
					// Unwraps values enclosed in an escaped CDATA section
					Pattern p = Pattern.compile(Constantes.REG_EXP_CDATA);
					log.info("Regular expression: " + Constantes.REG_EXP_CDATA);
					valor = arrProperties[i].getValue().toString();
					log.info("parsearMensajeJms. valor: " + valor);
					Matcher m = p.matcher(valor);
					// matches() requires the entire value to fit REG_EXP_CDATA; only then does
					// group 2 replace it, otherwise the text is kept unchanged.
					if (m.matches()) {
						log.info("matches");
						valor = m.group(2);
					}
				}
				// When a property name repeats, the later entry overwrites the earlier one.
				mapaMensaje.put(arrProperties[i].getName(), valor);
			}
			log.info("mapaMensaje: " + mapaMensaje);
		} catch (XmlException e) {
			log.error("PlateaXmlParser.parsearMensajeJms() -Error parseando mensaje JMS.", e);
		} catch (IOException e) {
			log.error("PlateaXmlParser.parsearMensajeJms() -Error parseando mensaje JMS.", e);
		}
		
		return mapaMensaje;
	}

	
	static void parsearSolicitud(String documento) {
		parsearNameValue(documento);
	}
	
	/**
	 * Returns the CompleteSignature entries of a CompleteSignatureList. On a parse failure the
	 * error is logged and null is returned, not an empty array.
	 */
	public static CompleteSignatureDocument.CompleteSignature[] fncParsearCompleteSignatures(String strPfMensaje) {
		CompleteSignatureListDocument completeSignatureListDocument;
		
		StringReader in=new StringReader(strPfMensaje);
		CompleteSignatureDocument.CompleteSignature[] completeSignatures=null;
		
		try {
			completeSignatureListDocument = CompleteSignatureListDocument.Factory.parse(in);
			completeSignatures = completeSignatureListDocument.getCompleteSignatureList().getCompleteSignatureArray();
		} catch (XmlException e) {
			log.error("PlateaXmlParser.fncParsearCompleteSignatures() -Error parseando mensaje firmas completas.", e);
		} catch (IOException e) {
			log.error("PlateaXmlParser.fncParsearCompleteSignatures() -Error parseando mensaje firmas completas.", e);
		}
		
		return completeSignatures;
	}
}
