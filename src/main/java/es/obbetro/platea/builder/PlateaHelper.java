package es.obbetro.platea.builder;

import es.obbetro.platea.builder.bean.AccesoMisGestionesBean;
import es.obbetro.platea.builder.bean.AperturaExpedienteBean;
import es.obbetro.platea.builder.bean.CatalogoProcedimientosBean;
import es.obbetro.platea.builder.bean.CerrarExpedienteBean;
import es.obbetro.platea.builder.bean.CrearEjgvBean;
import es.obbetro.platea.builder.bean.DocumentoBean;
import es.obbetro.platea.builder.bean.EnvioNotificacionBean;
import es.obbetro.platea.builder.bean.EnvioSolicitudBean;
import es.obbetro.platea.builder.bean.EsperasBean;
import es.obbetro.platea.builder.bean.HistoricoBean;
import es.obbetro.platea.builder.bean.NotificacionTelematicaBean;
import es.obbetro.platea.builder.bean.SubirDocumentosRdeBean;
import es.obbetro.platea.util.Constantes;
import es.obbetro.platea.util.PlateaException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuracion de PLATEA y construccion de los XML que PlateaService envia a los servicios de la
 * plataforma.
 */
public class PlateaHelper {

	private static final Log log = LogFactory.getLog(PlateaHelper.class);

	private static final String FICHERO_CONFIGURACION = "platea.properties";

	private static Properties configuracion;

	private PlateaHelper() {
	}

	/**
	 * Valor de la clave en platea.properties; una propiedad del sistema con el mismo nombre tiene
	 * preferencia. Una clave que no existe devuelve null.
	 */
	public static String getConfig(String clave) {
		String valor = System.getProperty(clave);
		if (valor != null) {
			return valor;
		}
		return fncCargarConfiguracion().getProperty(clave);
	}

	public static String getConfigAplicacion(String clave) {
		return getConfig(clave);
	}

	private static synchronized Properties fncCargarConfiguracion() {
		if (configuracion == null) {
			Properties propiedades = new Properties();
			InputStream input = PlateaHelper.class.getClassLoader().getResourceAsStream(FICHERO_CONFIGURACION);
			if (input == null) {
				log.info("PlateaHelper.fncCargarConfiguracion() - no se encuentra " + FICHERO_CONFIGURACION);
			} else {
				try {
					propiedades.load(input);
					input.close();
				} catch (IOException e) {
					log.error("PlateaHelper.fncCargarConfiguracion() ", e);
				}
			}
			configuracion = propiedades;
		}
		return configuracion;
	}

	/**
	 * XML de la solicitud: procedimiento, solicitante, representante, campos y documentos.
	 */
	public static String crearXMLSolicitud(CatalogoProcedimientosBean catalogo, CrearEjgvBean ejgvBean) {
		log.info("PlateaHelper.crearXMLSolicitud() ");
		StringBuffer xml = new StringBuffer("<ejgvDocument>");
		fncAnyadirProcedimiento(xml, catalogo, ejgvBean.getProcedureId());
		xml.append("<solicitante>");
		fncAnyadirElemento(xml, "dni", ejgvBean.getDniSolicitante());
		fncAnyadirElemento(xml, "nombre", ejgvBean.getNombreSolicitante());
		fncAnyadirElemento(xml, "apellido1", ejgvBean.getApellido1Solicitante());
		fncAnyadirElemento(xml, "apellido2", ejgvBean.getApellido2Solicitante());
		xml.append("</solicitante>");
		fncAnyadirRepresentante(xml, ejgvBean.getDniRepresentante(), ejgvBean.getNombreRepresentante());
		fncAnyadirContacto(xml, ejgvBean.getTelefonoSolicitante(), ejgvBean.getMailSolicitante(), ejgvBean.getDireccionSolicitante(),
				ejgvBean.getPortalSolicitante(), ejgvBean.getPisoSolicitante(), ejgvBean.getCodigoPostalSolicitante(),
				ejgvBean.getMunicipioSolicitante(), ejgvBean.getLocalidadSolicitante(), ejgvBean.getProvinciaEsSolicitante(),
				ejgvBean.getProvinciaEuSolicitante(), ejgvBean.getTipoNotificacionSolicitante(), ejgvBean.getIdiomaNotificacionSolicitante());
		xml.append("<datos>");
		if (ejgvBean.getMapaSolicitud() != null) {
			for (Iterator it = ejgvBean.getMapaSolicitud().entrySet().iterator(); it.hasNext();) {
				Map.Entry campo = (Map.Entry) it.next();
				xml.append("<campo nombre=\"").append(fncEscapar(campo.getKey())).append("\">");
				xml.append(fncEscapar(campo.getValue())).append("</campo>");
			}
		}
		xml.append("</datos>");
		fncAnyadirDocumentos(xml, ejgvBean.getDocumentos());
		xml.append("</ejgvDocument>");
		return xml.toString();
	}

	/**
	 * Texto del fichero XSL de la ruta indicada.
	 */
	public static String crearXSLSolicitud(String rutaXsl) throws PlateaException {
		log.info("PlateaHelper.crearXSLSolicitud() - rutaXsl: " + rutaXsl);
		try {
			return new String(Files.readAllBytes(Paths.get(rutaXsl)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new PlateaException("PlateaHelper.crearXSLSolicitud() ", e);
		}
	}

	/**
	 * Texto plano que se firma: una linea por campo ("etiqueta: valor", la clave si no hay etiqueta)
	 * sin los campos ocultos, y despues los documentos.
	 */
	public static String crearTextoPlanoSolicitud(Map mapaSolicitud, Map mapaLabeles, List documentos) {
		log.info("PlateaHelper.crearTextoPlanoSolicitud() ");
		StringBuffer texto = new StringBuffer();
		if (mapaSolicitud != null) {
			for (Iterator it = mapaSolicitud.entrySet().iterator(); it.hasNext();) {
				Map.Entry campo = (Map.Entry) it.next();
				String valor = campo.getValue() == null ? "" : campo.getValue().toString();
				if (valor.startsWith(Constantes.PREFIJO_CAMPO_OCULTO)) {
					continue;
				}
				Object label = mapaLabeles == null ? null : mapaLabeles.get(campo.getKey());
				texto.append(StringUtils.isEmpty((String) label) ? campo.getKey() : label).append(": ").append(valor).append("\n");
			}
		}
		if (documentos != null && !documentos.isEmpty()) {
			texto.append("\n").append(Constantes.DOCUMENTOS_AGIRIAK).append("\n");
			texto.append(Constantes.DOCUMENTOS_AGIRIAK_SUB).append("\n");
			for (Iterator it = documentos.iterator(); it.hasNext();) {
				DocumentoBean documento = (DocumentoBean) it.next();
				texto.append(Constantes.DOCUMENTOS_TIPO).append(": ").append(StringUtils.defaultString(documento.getTipo())).append("\n");
				texto.append(Constantes.DOCUMENTOS_NOMBRE).append(": ").append(StringUtils.defaultString(documento.getNombre())).append("\n");
				texto.append(Constantes.DOCUMENTOS_DOCUMENTO).append(": ").append(StringUtils.defaultString(documento.getDocumento())).append("\n");
			}
		}
		return texto.toString();
	}

	public static String crearTextoPlanoSolicitud(Map mapaSolicitud, List documentos) {
		return crearTextoPlanoSolicitud(mapaSolicitud, null, documentos);
	}

	/**
	 * XML de la firma simple que se inserta en el documento; con bolSinSaltos se quitan los saltos
	 * de linea del Base64.
	 */
	public static String fncCrearXMLFirmaSimple(String firma, boolean bolSinSaltos) {
		log.info("PlateaHelper.fncCrearXMLFirmaSimple() ");
		String strFirma = bolSinSaltos ? StringUtils.deleteWhitespace(firma) : firma;
		return "<firma><firmaSimple>" + fncEscapar(strFirma) + "</firmaSimple></firma>";
	}

	/**
	 * Contexto de registro de una solicitud (tipo "1") o de una aportacion de documentos (tipo "2").
	 */
	public static String crearXMLContentSubmisionEnvio(CatalogoProcedimientosBean catalogo, EnvioSolicitudBean envioBean, String tipo) {
		log.info("PlateaHelper.crearXMLContentSubmisionEnvio() - tipo: " + tipo);
		StringBuffer xml = new StringBuffer("<contextSubmission>");
		fncAnyadirProcedimiento(xml, catalogo, envioBean.getProcedureId());
		xml.append("<submission>");
		if (Constantes.SUBMISSIONTYPE_APORTARDOC.equals(tipo)) {
			fncAnyadirElemento(xml, "submissionType", Constantes.SUBMISSIONTYPE_APORTARDOC);
			fncAnyadirElemento(xml, "descriptionEs", Constantes.DESC_APORTACION_ES);
			fncAnyadirElemento(xml, "descriptionEu", Constantes.DESC_APORTACION_EU);
			fncAnyadirElemento(xml, "folderNumber", envioBean.getAportacionFolderNumber());
			fncAnyadirElemento(xml, "exercise", envioBean.getAportacionExercise());
		} else {
			fncAnyadirElemento(xml, "submissionType", Constantes.SUBMISSIONTYPE_SOLICITUD);
			fncAnyadirElemento(xml, "descriptionEs", Constantes.DESC_SOLICITUD_ES);
			fncAnyadirElemento(xml, "descriptionEu", Constantes.DESC_SOLICITUD_EU);
		}
		xml.append("</submission>");
		fncAnyadirElemento(xml, "channelType", Constantes.CHANNELTYPE);
		xml.append("<participant>");
		fncAnyadirElemento(xml, "personType", Constantes.PERSONTYPE);
		fncAnyadirElemento(xml, "holdership", Constantes.HOLDERSHIP_TITULAR);
		fncAnyadirElemento(xml, "dni", envioBean.getDniSolicitante());
		fncAnyadirElemento(xml, "nombre", envioBean.getNombreSolicitante());
		fncAnyadirElemento(xml, "apellido1", envioBean.getApellido1Solicitante());
		fncAnyadirElemento(xml, "apellido2", envioBean.getApellido2Solicitante());
		xml.append("</participant>");
		if (StringUtils.isNotBlank(envioBean.getDniRepresentante())) {
			xml.append("<participant>");
			fncAnyadirElemento(xml, "personType", Constantes.PERSONTYPE);
			fncAnyadirElemento(xml, "holdership", Constantes.HOLDERSHIP_REPRESENTANTE);
			fncAnyadirElemento(xml, "dni", envioBean.getDniRepresentante());
			fncAnyadirElemento(xml, "nombre", envioBean.getNombreRepresentante());
			xml.append("</participant>");
		}
		fncAnyadirElemento(xml, "contactType", Constantes.CONTACTTYPE);
		fncAnyadirContacto(xml, envioBean.getTelefonoSolicitante(), envioBean.getMailSolicitante(), envioBean.getDireccionSolicitante(),
				envioBean.getPortalSolicitante(), envioBean.getPisoSolicitante(), envioBean.getCodigoPostalSolicitante(),
				envioBean.getMunicipioSolicitante(), envioBean.getLocalidadSolicitante(), envioBean.getProvinciaEsSolicitante(),
				envioBean.getProvinciaEuSolicitante(), envioBean.getTipoNotificacionSolicitante(), envioBean.getIdiomaNotificacionSolicitante());
		xml.append("<firmante>");
		fncAnyadirElemento(xml, "dni", envioBean.getDniFirmante());
		fncAnyadirElemento(xml, "nombre", envioBean.getNombreFirmante());
		fncAnyadirElemento(xml, "apellido1", envioBean.getApellido1Firmante());
		fncAnyadirElemento(xml, "apellido2", envioBean.getApellido2Firmante());
		xml.append("</firmante>");
		fncAnyadirDocumentos(xml, envioBean.getDocumentos());
		fncAnyadirDatoControl(xml, Constantes.DATACONTROL1_TYPE, Constantes.DATACONTROL1_VALUE);
		fncAnyadirDatoControl(xml, Constantes.DATACONTROL2_TYPE, Constantes.DATACONTROL2_VALUE);
		xml.append("<entity>");
		fncAnyadirElemento(xml, "entityCode", catalogo.getEntityCode());
		fncAnyadirElemento(xml, "nameEs", Constantes.DESC_GOBIERNO_ES);
		fncAnyadirElemento(xml, "nameEu", Constantes.DESC_GOBIERNO_EU);
		xml.append("</entity>");
		fncAnyadirElemento(xml, "application", Constantes.EJGV_APPLICATION);
		xml.append("</contextSubmission>");
		return xml.toString();
	}

	/**
	 * Expediente que se abre, con los datos del bean.
	 */
	public static String crearXMLInicioExpediente(CatalogoProcedimientosBean catalogo, AperturaExpedienteBean aperturaBean) {
		log.info("PlateaHelper.crearXMLInicioExpediente() ");
		StringBuffer xml = new StringBuffer("<expediente>");
		fncAnyadirExpediente(xml, catalogo, aperturaBean);
		fncAnyadirElemento(xml, "registryNumber", aperturaBean.getRegistryNumber());
		fncAnyadirElemento(xml, "oidSolicitud", aperturaBean.getOidSolicitud());
		fncAnyadirElemento(xml, "openingTimeStamp", aperturaBean.getOpeningTimeStamp());
		fncAnyadirElemento(xml, "startTimeStamp", aperturaBean.getStartTimeStamp());
		fncAnyadirElemento(xml, "updateTimeStamp", aperturaBean.getUpdateTimeStamp());
		fncAnyadirElemento(xml, "proceedings1", aperturaBean.getProceedings1());
		fncAnyadirElemento(xml, "proceedings2", aperturaBean.getProceedings2());
		xml.append("<notificacion>");
		fncAnyadirElemento(xml, "idioma", aperturaBean.getIdiomaNotificacion());
		fncAnyadirElemento(xml, "direccion", aperturaBean.getDireccion());
		fncAnyadirElemento(xml, "provincia", aperturaBean.getProvincia());
		fncAnyadirElemento(xml, "municipio", aperturaBean.getMunicipio());
		fncAnyadirElemento(xml, "localidad", aperturaBean.getLocalidad());
		fncAnyadirElemento(xml, "pais", StringUtils.defaultIfEmpty(aperturaBean.getPais(), Constantes.PAIS));
		fncAnyadirElemento(xml, "cp", aperturaBean.getCp());
		fncAnyadirLista(xml, "telefono", aperturaBean.getListaTelefonos());
		fncAnyadirLista(xml, "email", aperturaBean.getListaEmails());
		fncAnyadirLista(xml, "sms", aperturaBean.getListaSMS());
		fncAnyadirLista(xml, "fax", aperturaBean.getListaFax());
		xml.append("</notificacion>");
		fncAnyadirDocumentos(xml, aperturaBean.getDocumentos());
		xml.append("</expediente>");
		return xml.toString();
	}

	/**
	 * Peticion de notificacion del acto indicado.
	 */
	public static String crearXMLNotificacion(EnvioNotificacionBean notifBean, CatalogoProcedimientosBean catalogo,
			String tipoNotificacion, String notifiedActName) {
		log.info("PlateaHelper.crearXMLNotificacion() - tipoNotificacion: " + tipoNotificacion);
		StringBuffer xml = new StringBuffer("<notificationRequest>");
		fncAnyadirExpediente(xml, catalogo, notifBean);
		fncAnyadirElemento(xml, "notifiedActID", tipoNotificacion);
		fncAnyadirElemento(xml, "notifiedActName", notifiedActName);
		fncAnyadirElemento(xml, "notificationLanguage", notifBean.getIdiomaNotificacion());
		fncAnyadirDocumentos(xml, notifBean.getDocumentos());
		xml.append("</notificationRequest>");
		return xml.toString();
	}

	/**
	 * Alta ("1") o baja ("2") de una espera de subsanacion ("1") o de recurso de alzada.
	 */
	public static String crearXMLEspera(CatalogoProcedimientosBean catalogo, EsperasBean esperaBean, String crear_matar) {
		log.info("PlateaHelper.crearXMLEspera() - crear_matar: " + crear_matar);
		boolean bolRecurso = Constantes.TIPO_ESPERA_RECURSO.equals(esperaBean.getTipoEspera());
		StringBuffer xml = new StringBuffer("<espera>");
		fncAnyadirElemento(xml, "operacion", Constantes.MATAR_ESPERA.equals(crear_matar) ? Constantes.MATAR_ESPERA : Constantes.CREAR_ESPERA);
		fncAnyadirProcedimiento(xml, catalogo, esperaBean.getProcedureId());
		fncAnyadirElemento(xml, "exercise", esperaBean.getExercise());
		fncAnyadirElemento(xml, "folderNumber", esperaBean.getFolderNumber());
		fncAnyadirElemento(xml, "idExpediente", esperaBean.getIdExpediente());
		fncAnyadirInteresado(xml, esperaBean.getDni(), esperaBean.getNombre());
		fncAnyadirElemento(xml, "idEspera", esperaBean.getIdEspera());
		fncAnyadirElemento(xml, "tipoEspera", bolRecurso ? Constantes.WAITITIPO_ESPERA_RECURSO : Constantes.TIPO_ESPERA_DOC_PEND);
		fncAnyadirElemento(xml, "descripcion", bolRecurso ? Constantes.TIPO_ESPERA_RECURSO : Constantes.TIPO_ESPERA_DOCPEN);
		fncAnyadirElemento(xml, "estadoEs", Constantes.PENDIENTE_ES);
		fncAnyadirElemento(xml, "estadoEu", Constantes.PENDIENTE_EU);
		fncAnyadirElemento(xml, "officialDeliveryTimestamp", esperaBean.getOfficialDeliveryTimestamp());
		fncAnyadirElemento(xml, "updateTimeStamp", esperaBean.getUpdateTimeStamp());
		xml.append("</espera>");
		return xml.toString();
	}

	/**
	 * Entrada del historico de Mis Gestiones con los textos que eligio altaHistorico.
	 */
	public static String crearXMLHistoricoMisGestiones(CatalogoProcedimientosBean catalogo, HistoricoBean historicoBean,
			String descripcion_es, String descripcion_eu, String tipo, String resultado_es, String resultado_eu, String acto_es,
			String acto_eu) {
		log.info("PlateaHelper.crearXMLHistoricoMisGestiones() - tipo: " + tipo);
		StringBuffer xml = new StringBuffer("<historico>");
		fncAnyadirExpediente(xml, catalogo, historicoBean);
		fncAnyadirElemento(xml, "tipo", tipo);
		fncAnyadirElemento(xml, "descripcionEs", descripcion_es);
		fncAnyadirElemento(xml, "descripcionEu", descripcion_eu);
		fncAnyadirElemento(xml, "actoEs", acto_es);
		fncAnyadirElemento(xml, "actoEu", acto_eu);
		fncAnyadirElemento(xml, "resultadoEs", resultado_es);
		fncAnyadirElemento(xml, "resultadoEu", resultado_eu);
		fncAnyadirElemento(xml, "oidSolicitud", historicoBean.getOidSolicitud());
		fncAnyadirElemento(xml, "idEspera", historicoBean.getIdEspera());
		fncAnyadirElemento(xml, "updateTimeStamp", historicoBean.getUpdateTimeStamp());
		fncAnyadirDocumentos(xml, historicoBean.getDocumentos());
		xml.append("</historico>");
		return xml.toString();
	}

	/**
	 * Cierre (y archivo) del expediente.
	 */
	public static String crearXMLCerrarExpediente(CatalogoProcedimientosBean catalogo, CerrarExpedienteBean cerrarBean) {
		log.info("PlateaHelper.crearXMLCerrarExpediente() ");
		StringBuffer xml = new StringBuffer("<cierre>");
		fncAnyadirProcedimiento(xml, catalogo, cerrarBean.getProcedureId());
		fncAnyadirElemento(xml, "exercise", cerrarBean.getExercise());
		fncAnyadirElemento(xml, "folderNumber", cerrarBean.getFolderNumber());
		fncAnyadirElemento(xml, "proceedings", cerrarBean.getProceedings());
		fncAnyadirElemento(xml, "descripcionEs", Constantes.ATEA_CIERRE_EXP_ES);
		fncAnyadirElemento(xml, "descripcionEu", Constantes.ATEA_CIERRE_EXP_EU);
		fncAnyadirElemento(xml, "resultadoEs", Constantes.ATEA_CIERRE_ARCH_ES);
		fncAnyadirElemento(xml, "resultadoEu", Constantes.ATEA_CIERRE_ARCH_EU);
		xml.append("</cierre>");
		return xml.toString();
	}

	/**
	 * Documento temporal que se guarda en el RDE.
	 */
	public static String crearXMLSubirDocumentos(SubirDocumentosRdeBean docsBean, CatalogoProcedimientosBean catalogo) {
		log.info("PlateaHelper.crearXMLSubirDocumentos() ");
		StringBuffer xml = new StringBuffer("<saveTaskDocument>");
		fncAnyadirProcedimiento(xml, catalogo, docsBean.getProcedureId());
		xml.append("<documentList><document>");
		fncAnyadirElemento(xml, "path", docsBean.getRutaDocumento());
		fncAnyadirElemento(xml, "name", docsBean.getNombreDocumento());
		fncAnyadirElemento(xml, "type", docsBean.getTipoDocumento());
		xml.append("</document></documentList>");
		xml.append("</saveTaskDocument>");
		return xml.toString();
	}

	/**
	 * Datos de acceso a Mis Gestiones.
	 */
	public static String crearXMLAccesoMisGestiones(CatalogoProcedimientosBean catalogo, AccesoMisGestionesBean misGestionesBean) {
		log.info("PlateaHelper.crearXMLAccesoMisGestiones() ");
		StringBuffer xml = new StringBuffer("<accesoMisGestiones>");
		fncAnyadirProcedimiento(xml, catalogo, misGestionesBean.getProcedureId());
		fncAnyadirInteresado(xml, misGestionesBean.getDni(), misGestionesBean.getNombre());
		fncAnyadirElemento(xml, "urlRetorno", misGestionesBean.getUrlRetorno());
		fncAnyadirElemento(xml, "idioma", misGestionesBean.getIdioma());
		xml.append("</accesoMisGestiones>");
		return xml.toString();
	}

	/**
	 * Envia el fichero por POST a la url y devuelve el texto de la respuesta.
	 */
	public static String fncSendFiles(InputStream input, String url, String fileName, int intTamanyoFich) throws Exception {
		log.info("PlateaHelper.fncSendFiles() - url: " + url);
		HttpClient client = new HttpClient();
		PostMethod method = new PostMethod(url);
		method.setRequestHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		method.setRequestEntity(new InputStreamRequestEntity(input, intTamanyoFich, "application/octet-stream"));
		try {
			int status = client.executeMethod(method);
			if (status != HttpStatus.SC_OK) {
				throw new PlateaException("PlateaHelper.fncSendFiles() - respuesta " + status + " de " + url);
			}
			return method.getResponseBodyAsString();
		} finally {
			method.releaseConnection();
		}
	}

	private static void fncAnyadirProcedimiento(StringBuffer xml, CatalogoProcedimientosBean catalogo, String procedureId) {
		xml.append("<procedure>");
		fncAnyadirElemento(xml, "procedureId", procedureId);
		fncAnyadirElemento(xml, "procedureNameEs", catalogo.getProcedureNameEs());
		fncAnyadirElemento(xml, "procedureNameEu", catalogo.getProcedureNameEu());
		fncAnyadirElemento(xml, "familyId", catalogo.getFamilyId());
		xml.append("</procedure><department>");
		fncAnyadirElemento(xml, "departmentId", catalogo.getDepartmentId());
		fncAnyadirElemento(xml, "departmentNameEs", catalogo.getDepartmentNameEs());
		fncAnyadirElemento(xml, "departmentNameEu", catalogo.getDepartmentNameEu());
		xml.append("</department><managingUnit>");
		fncAnyadirElemento(xml, "managingUnitId", catalogo.getManagingUnitId());
		fncAnyadirElemento(xml, "managingUnitNameEs", catalogo.getManagingUnitNameEs());
		fncAnyadirElemento(xml, "managingUnitNameEu", catalogo.getManagingUnitNameEu());
		fncAnyadirElemento(xml, "inboxId", catalogo.getManagingUnitInboxId());
		fncAnyadirElemento(xml, "inboxName", catalogo.getManagingUnitInboxName());
		xml.append("</managingUnit>");
	}

	private static void fncAnyadirExpediente(StringBuffer xml, CatalogoProcedimientosBean catalogo, NotificacionTelematicaBean bean) {
		fncAnyadirProcedimiento(xml, catalogo, bean.getProcedureId());
		fncAnyadirElemento(xml, "exercise", bean.getExercise());
		fncAnyadirElemento(xml, "folderNumber", bean.getFolderNumber());
		fncAnyadirInteresado(xml, bean.getDni(), bean.getNombre());
	}

	private static void fncAnyadirInteresado(StringBuffer xml, String dni, String nombre) {
		xml.append("<interesado>");
		fncAnyadirElemento(xml, "dni", dni);
		fncAnyadirElemento(xml, "nombre", nombre);
		xml.append("</interesado>");
	}

	private static void fncAnyadirRepresentante(StringBuffer xml, String dni, String nombre) {
		if (StringUtils.isNotBlank(dni)) {
			xml.append("<representante>");
			fncAnyadirElemento(xml, "dni", dni);
			fncAnyadirElemento(xml, "nombre", nombre);
			xml.append("</representante>");
		}
	}

	private static void fncAnyadirContacto(StringBuffer xml, String telefono, String mail, String direccion, String portal,
			String piso, String codigoPostal, String municipio, String localidad, String provinciaEs, String provinciaEu,
			String tipoNotificacion, String idiomaNotificacion) {
		xml.append("<contacto>");
		fncAnyadirElemento(xml, "telefono", telefono);
		fncAnyadirElemento(xml, "mail", mail);
		fncAnyadirElemento(xml, "direccion", direccion);
		fncAnyadirElemento(xml, "portal", portal);
		fncAnyadirElemento(xml, "piso", piso);
		fncAnyadirElemento(xml, "codigoPostal", codigoPostal);
		fncAnyadirElemento(xml, "municipio", municipio);
		fncAnyadirElemento(xml, "localidad", localidad);
		fncAnyadirElemento(xml, "provinciaEs", provinciaEs);
		fncAnyadirElemento(xml, "provinciaEu", provinciaEu);
		fncAnyadirElemento(xml, "pais", Constantes.PAIS);
		fncAnyadirElemento(xml, "tipoNotificacion", tipoNotificacion);
		fncAnyadirElemento(xml, "idiomaNotificacion", idiomaNotificacion);
		xml.append("</contacto>");
	}

	private static void fncAnyadirDatoControl(StringBuffer xml, String tipo, String valor) {
		xml.append("<dataControl>");
		fncAnyadirElemento(xml, "type", tipo);
		fncAnyadirElemento(xml, "value", valor);
		xml.append("</dataControl>");
	}

	private static void fncAnyadirDocumentos(StringBuffer xml, List documentos) {
		xml.append("<documentos>");
		if (documentos != null) {
			for (Iterator it = documentos.iterator(); it.hasNext();) {
				DocumentoBean documento = (DocumentoBean) it.next();
				xml.append("<documento>");
				fncAnyadirElemento(xml, "tipo", documento.getTipo());
				fncAnyadirElemento(xml, "nombre", documento.getNombre());
				fncAnyadirElemento(xml, "documento", documento.getDocumento());
				xml.append("</documento>");
			}
		}
		xml.append("</documentos>");
	}

	private static void fncAnyadirLista(StringBuffer xml, String nombre, List valores) {
		if (valores != null) {
			for (Iterator it = valores.iterator(); it.hasNext();) {
				fncAnyadirElemento(xml, nombre, it.next());
			}
		}
	}

	private static void fncAnyadirElemento(StringBuffer xml, String nombre, Object valor) {
		xml.append("<").append(nombre).append(">").append(fncEscapar(valor)).append("</").append(nombre).append(">");
	}

	private static String fncEscapar(Object valor) {
		return valor == null ? "" : StringUtils.replaceEach(valor.toString(), new String[] { "&", "<", ">", "\"" },
				new String[] { "&amp;", "&lt;", "&gt;", "&quot;" });
	}
}
