package ejemplo;

import es.obbetro.platea.builder.PlateaService;
import es.obbetro.platea.builder.bean.CrearEjgvBean;
import es.obbetro.platea.builder.bean.EnvioSolicitudBean;
import es.obbetro.platea.parser.TratamientoJMS;
import es.obbetro.platea.util.FuncionesWS;
import es.obbetro.platea.util.PlateaXML;

import org.apache.activemq.command.ActiveMQTextMessage;

import plataforma.ServidorPlataforma;

/**
 * The library's example: an application that builds, signs, sends and reads back an application,
 * then receives the platform's JMS messages about it. It starts the platform's stand-in first.
 */
public class EjemploPlatea {

	private static final String TOKEN = "token-del-ejemplo";

	public static void main(String[] args) throws Exception {
		System.setProperty("PLATEA_IMPL", EjemploParser.class.getName());
		ServidorPlataforma plataforma = ServidorPlataforma.arrancar();
		try {
			CrearEjgvBean solicitud = PlateaService.createCrearEjgvBean();
			solicitud.setTokenSesion(TOKEN);
			solicitud.setProcedureId("AYUDAS01");
			solicitud.setRutaXsl("example/solicitud.xsl");
			solicitud.setDniSolicitante("11111111H");
			solicitud.setNombreSolicitante("Ane");
			solicitud.setApellido1Solicitante("Etxeberria");
			solicitud.anyadirCampoSolicitud("titulo", "Título de la obra", "Poemas del mar");
			solicitud.anyadirCampoSolicitud("importe", "Importe solicitado", "1500");
			String documento = PlateaService.crearEJGVDocumentSolicitud(solicitud);
			System.out.println("crearEJGVDocumentSolicitud:\n" + documento);

			String firma = PlateaService.obtenerFirmaServidor(TOKEN, "CERT-11111111H", FuncionesWS.fncExtaerTextoFirmado(documento));
			System.out.println("obtenerFirmaServidor: " + firma);
			String firmado = PlateaService.anyadirFirmaEJGVDocument(TOKEN, documento, firma);
			System.out.println("anyadirFirmaEJGVDocument: " + firmado.substring(firmado.indexOf("<div class=\"ejgvFooter\">")).split("\n")[0]);

			EnvioSolicitudBean envio = PlateaService.createEnvioSolicitudBean();
			envio.setTokenSesion(TOKEN);
			envio.setProcedureId("AYUDAS01");
			envio.setDniSolicitante("11111111H");
			envio.setNombreSolicitante("Ane");
			envio.setApellido1Solicitante("Etxeberria");
			envio.setDniFirmante("11111111H");
			envio.setEjgvdocumentfirmado(firmado);
			String numero = PlateaService.enviarSolicitud(envio);
			System.out.println("enviarSolicitud: " + numero);
			String datos = PlateaService.obtenerDatosRegistro(TOKEN, numero);
			System.out.println("obtenerDatosRegistro: " + datos);

			String oid = PlateaXML.fncParsearXpath(PlateaXML.fncCrearDoc(datos), "/registryEntry/documentOid/text()");
			String registro = PlateaXML.fncParsearXpath(PlateaXML.fncCrearDoc(datos), "/registryEntry/registryTimestamp/text()");
			String documentos = "<f:DocumentsBO xmlns:f=\"urn:platea:folderManagement\"><f:DocumentBO><f:roleId>ejgv_d_solicitud.0.0</f:roleId>"
					+ "<f:oid>" + oid + "</f:oid><f:signatures><f:signature><f:signerID>11111111H</f:signerID>"
					+ "<f:signerName>Ane Etxeberria</f:signerName></f:signature></f:signatures></f:DocumentBO></f:DocumentsBO>";
			entregar(new String[][] { { "EventTipology", "SOLICITUDES" }, { "submissionType", "1" }, { "procedureID", "AYUDAS01" },
					{ "registryNumber", numero }, { "registryTimestamp", registro }, { "senderID", "11111111H" },
					{ "documents", "<![CDATA[" + documentos + "]]&gt;" }, { "senderName", "Ane Etxeberria" } });

			String acuse = "<h:DeliveredNotificationInfo xmlns:h=\"urn:platea:horizontalSystemOfNotification\">"
					+ "<h:notifiedActID>RESOL</h:notifiedActID><h:deliveryStatus>2</h:deliveryStatus></h:DeliveredNotificationInfo>";
			entregar(new String[][] { { "EventTipology", "EXPEDIENTE" }, { "EventWhat", "PUBLISH_NOTIFICATION_DELIVERY" },
					{ "DeliveredNotificationInfo", "<![CDATA[" + acuse + "]]&gt;" } });
		} finally {
			plataforma.parar();
		}
	}

	/** Delivers the platform's message, with these properties, as the application's message-driven bean does. */
	private static void entregar(String[][] propiedades) throws Exception {
		StringBuffer cuerpo = new StringBuffer("<ns:NotificationBody xmlns:ns=\"urn:platea:notification\">");
		for (int i = 0; i < propiedades.length; i++) {
			cuerpo.append("<ns:Property><ns:Name>").append(propiedades[i][0]).append("</ns:Name><ns:Value>")
					.append(propiedades[i][1].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</ns:Value></ns:Property>");
		}
		cuerpo.append("</ns:NotificationBody>");
		ActiveMQTextMessage mensaje = new ActiveMQTextMessage();
		mensaje.setText(cuerpo.toString());
		System.out.println("TratamientoJMS.onMessage: " + propiedades[0][1]);
		TratamientoJMS.onMessage(mensaje, TOKEN);
	}
}
