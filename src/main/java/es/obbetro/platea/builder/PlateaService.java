/*
 * Builds requests from caller beans, sends them to remote web services and returns their text or
 * parsed results; the services cover the procedure catalog, application submission, registry
 * receipts, signatures, notifications, expedient messages and document storage. Many operations
 * first fetch the procedure's catalog data with obtenerDatosCatalogoProcedimientos, hand that bean
 * and the caller's bean to a PlateaHelper builder that produces XML, and then send the XML through
 * a FuncionesWS call as two String arrays of parameter names and values. Families of public
 * methods (notification creation and publishing, waits, history entries) differ only in the
 * constants they pass to one private worker. Document download posts over HTTP with HttpClient to
 * a configured URL, and temporary upload goes through PlateaHelper.fncSendFiles to another
 * configured URL. No state is shared between calls except the logger.
 */
package es.obbetro.platea.builder;

import org.apache.xmlbeans.XmlException;
import com.ejie.cp.xml.DocumentInfoDocument;
import com.ejie.cp.xml.DocumentInfoListDocument;
import com.ejie.digitalSignature.xml.CompleteSignatureDocument;

import es.obbetro.platea.builder.bean.AccesoMisGestionesBean;
import es.obbetro.platea.builder.bean.AperturaExpedienteBean;
import es.obbetro.platea.builder.bean.BeanBuilder;
import es.obbetro.platea.builder.bean.CatalogoProcedimientosBean;
import es.obbetro.platea.builder.bean.CerrarExpedienteBean;
import es.obbetro.platea.builder.bean.CrearEjgvBean;
import es.obbetro.platea.builder.bean.DocumentoBean;
import es.obbetro.platea.builder.bean.EnvioNotificacionBean;
import es.obbetro.platea.builder.bean.EnvioSolicitudBean;
import es.obbetro.platea.builder.bean.EsperasBean;
import es.obbetro.platea.builder.bean.FirmanteBean;
import es.obbetro.platea.builder.bean.HistoricoBean;
import es.obbetro.platea.builder.bean.NotificacionTelematicaBean;
import es.obbetro.platea.builder.bean.PlateaEjgvBean;
import es.obbetro.platea.builder.bean.PrecargaNotificacionIdsBean;
import es.obbetro.platea.builder.bean.SubirDocumentosRdeBean;
import es.obbetro.platea.parser.PlateaXmlParser;
import es.obbetro.platea.util.Constantes;
import es.obbetro.platea.util.FuncionesWS;
import es.obbetro.platea.util.PlateaException;
import es.obbetro.platea.util.PlateaXML;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLEncoder;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Holds only static methods and the shared logger. Each web-service call is given a names array
 * and a values array written in matching order, so a new parameter must be added to both arrays at
 * the same position.
 */
public class PlateaService {

	private static final Log log = LogFactory.getLog(PlateaHelper.class);

		
	/**
	 * The private constructor keeps the class from being instantiated; callers use only the static
	 * methods.
	 */
	private PlateaService(){}

	/**
	 * Obtenci&oacute;n de los actos notificados de un cat&aacute;logo de procedimientos
	 * 
	 * @param tokenSesion
	 *            Token de sesion
	 * @param procedureId
	 *            Identificador del procedimiento
	 * @return CatalogoProcedimientosBean Bean de cat&aacute;logo de procedimientos con los actos notificados
	 * @throws PlateaException
	 */
	public static CatalogoProcedimientosBean obtenerDatosCompletosCatalogoProcedimientos(String tokenSesion, String procedureId)
			throws PlateaException {
		log.info("PlateaService.obtenerDatosCompletosCatalogoProcedimientos() ");
		String[] strParamValues = { tokenSesion, procedureId };
		String[] strParamNames = { "sSessionToken", "sProcedureID", null };
		Object xmlCatalogo = null;
		try {
			// Calls the catalog operation getProcedureDataAsXml. Any exception from the call is
			// logged and rethrown wrapped in PlateaException, so callers handle a single checked
			// type.
			xmlCatalogo = FuncionesWS
					.fncLlamarWSCatalogo("getProcedureDataAsXml", strParamNames, strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.obtenerDatosCompletosCatalogoProcedimientos() ", e);
			throw new PlateaException("PlateaService.obtenerDatosCompletosCatalogoProcedimientos()", e);
		}
		// The full catalog answer is logged at info level, which can be large for procedures with
		// many acts.
		log.info("obtenerDatosCatalogoProcedimientos.obtenerDatosCompletosCatalogoProcedimientos() - xmlCatalogo: "
				+ xmlCatalogo);
		// The answer is cast to String before parsing, outside the try block, so this method
		// relies on the catalog call returning text.
		Document documento = PlateaXML.fncCrearDoc(((String)xmlCatalogo));
		// The new bean from the factory at the end of the class receives only the notified-act
		// ids; the department, unit and name fields that obtenerDatosCatalogoProcedimientos fills
		// stay unset here.
		CatalogoProcedimientosBean catalogoBean = PlateaService.createCatalogoProcedimientosBean();
		// The lowercase /procedure root belongs to this operation's answer. The XPath selects the
		// id text of every notified-act, so two notified-act elements with ids A1 and B2 yield
		// both values.
		catalogoBean.setNotifiedacts(PlateaXML.fncParsearXpathList(documento,"/procedure/notified-acts/notified-act/id/text()"));
		return catalogoBean;
	}
	
	
	/**
	 * Obtenci&oacute;n de datos de un cat&aacute;logo de procedimientos
	 * 
	 * @param tokenSesion
	 *            Token de sesion
	 * @param procedureId
	 *            Identificador del procedimiento
	 * @return CatalogoProcedimientosBean Bean de cat&aacute;logo de procedimientos con los datos del procedimiento,
	 *         departamento y unidad gestora
	 * @throws PlateaException
	 */
	public static CatalogoProcedimientosBean obtenerDatosCatalogoProcedimientos(String tokenSesion, String procedureId)
			throws PlateaException {
		log.info("PlateaService.obtenerDatosCatalogoProcedimientos() ");
		String[] strParamValues = { tokenSesion, procedureId };
		String[] strParamNames = { "sSessionToken", "sProcedureId", null };
		Object xmlCatalogo = null;
		try {
			// Uses the getProcedureFac catalog operation, whose answer has a capitalised
			// /Procedure root, unlike the lowercase root read by
			// obtenerDatosCompletosCatalogoProcedimientos.
			xmlCatalogo = FuncionesWS
					.fncLlamarWSCatalogo("getProcedureFac", strParamNames, strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.obtenerDatosCatalogoProcedimientos() ", e);
			throw new PlateaException("PlateaService.obtenerDatosCatalogoProcedimientos()", e);
		}
		log.info("obtenerDatosCatalogoProcedimientos.obtenerDatosCatalogoProcedimientos() - xmlCatalogo: " + xmlCatalogo);
		Document documento = PlateaXML.fncCrearDoc(((String)xmlCatalogo));
		CatalogoProcedimientosBean catalogoBean = PlateaService.createCatalogoProcedimientosBean();
		// Each field is read with its own XPath over the same parsed document. The resulting bean
		// is the catalog input that the XML builders in crearEJGVDocumentSolicitud,
		// envioSolicitudes, abrirExpediente, crearEjgvNotificacion, crearEspera, altaHistorico,
		// cerrarExpediente, subirDocumentosRDE and crearXmlAccesoMisGestiones receive.
		catalogoBean.setDepartmentId(PlateaXML.fncParsearXpath(documento, "/Procedure/departmentId/text()"));
		catalogoBean.setManagingUnitId(PlateaXML.fncParsearXpath(documento,
				"/Procedure/managingUnitId/text()"));
		catalogoBean.setEntityCode(PlateaXML.fncParsearXpath(documento, "/Procedure/entityCode/text()"));
		catalogoBean.setFamilyId(PlateaXML.fncParsearXpath(documento, "/Procedure/FamilyId/text()"));

		// Names are stored in two languages: the same element path is queried twice, with a locale
		// predicate of es or eu picking the matching description.
		catalogoBean.setProcedureNameEs(PlateaXML.fncParsearXpath(documento,
				"/Procedure/procedureName/description/language[@locale=\"es\"]/text()"));
		catalogoBean.setProcedureNameEu(PlateaXML.fncParsearXpath(documento,
				"/Procedure/procedureName/description/language[@locale=\"eu\"]/text()"));
		catalogoBean.setDepartmentNameEs(PlateaXML.fncParsearXpath(documento,
				"/Procedure/departmentName/description/language[@locale=\"es\"]/text()"));
		catalogoBean.setDepartmentNameEu(PlateaXML.fncParsearXpath(documento,
				"/Procedure/departmentName/description/language[@locale=\"eu\"]/text()"));
		catalogoBean.setManagingUnitNameEs(PlateaXML.fncParsearXpath(documento,
				"/Procedure/managingUnitName/description/language[@locale=\"es\"]/text()"));
		catalogoBean.setManagingUnitNameEu(PlateaXML.fncParsearXpath(documento,
				"/Procedure/managingUnitName/description/language[@locale=\"eu\"]/text()"));
		// The inbox id and name are plain text nodes with no locale variants.
		catalogoBean.setManagingUnitInboxId(PlateaXML.fncParsearXpath(documento,
				"/Procedure/managingUnitInboxId/text()"));
		catalogoBean.setManagingUnitInboxName(PlateaXML.fncParsearXpath(documento,
				"/Procedure/managingUnitInboxName/text()"));
		return catalogoBean;
	}

	/**
	 * Obtenci&oacute;n de datos de Documentos de un cat&aacute;logo de procedimientos 
	 * 
	 * @param tokenSesion
	 *            Token de sesion
	 * @param procedureId
	 *            Identificador del procedimiento
	 * @param entradaSalida
	 *            Tipo de documentos solicitados
	 * @return DocumentInfo[] contiene Datos de Documentos del Procedimiento, o null si la respuesta no se puede parsear
	 * @throws PlateaException
	 */
	public static DocumentInfoDocument.DocumentInfo[] obtenerDatosDocsCatalogoProcedimientos(String tokenSesion, String procedureId,String entradaSalida)
			throws PlateaException {
		log.info("PlateaService.obtenerDatosDocsCatalogoProcedimientos() ");
		// The third argument entradaSalida is sent under sDocumentData, letting the caller choose
		// which kind of procedure documents the catalog returns.
		String[] strParamValues = { tokenSesion, procedureId,entradaSalida };
		String[] strParamNames = { "sSessionToken",
				"sProcedureId","sDocumentData" };
		Object xmlCatalogo = null;
		try {
			// A failure of the remote call throws PlateaException; a failure to parse its answer,
			// handled further down, does not throw.
			xmlCatalogo = FuncionesWS
					.fncLlamarWSCatalogo("getDocumentForProcedure", strParamNames,
							strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.obtenerDatosCompletosCatalogoProcedimientos() ", e);
			throw new PlateaException("PlateaService.obtenerDatosCompletosCatalogoProcedimientos()", e);
		}
		log.info("obtenerDatosCatalogoProcedimientos.obtenerDatosCompletosCatalogoProcedimientos() - xmlCatalogo: "
				+ xmlCatalogo);
		
		try {
			//Parseo del resultado
			StringReader reader = new StringReader((String)xmlCatalogo);
			// The text is parsed with the XmlBeans-generated DocumentInfoListDocument factory, so
			// the answer must have that schema's root element.
			DocumentInfoListDocument docc= DocumentInfoListDocument.Factory.parse(reader);
			//Obtencion de documentos por nodos
			DocumentInfoListDocument.DocumentInfoList documentos=docc.getDocumentInfoList();
			//Obtencion array de documentos
			DocumentInfoDocument.DocumentInfo[] infos = documentos.getDocumentInfoArray();
			return infos;
		} catch (XmlException e) {
			// Parse and read errors only print a stack trace and fall through to the null return,
			// so callers must test for null before using the array; an empty list still gives an
			// empty array, not null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Generaci&oacute;n del documento de solicitud en XML a partir de un cat&aacute;logo de procedimiento y la plantilla XSL
	 * 
	 * @param ejgvBean
	 *            Bean de plateaEjgv
	 * @return String documento EJGV en XML
	 * @throws PlateaException
	 */
	public static String crearEJGVDocumentSolicitud(CrearEjgvBean ejgvBean) throws PlateaException {
		log.info("PlateaService.crearEJGVDocument() - ejgvBean" + ejgvBean.toString());

		// Catalog data is fetched first; if the catalog call fails, PlateaException propagates
		// before any XML or XSL is built.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(ejgvBean.getTokenSesion(), ejgvBean
				.getProcedureId());
		log.info("PlateaService.crearEJGVDocument() -catalogoBean" + catalogoBean.toString());

		// The application XML combines catalog data with the caller's bean, and the XSL text is
		// loaded from the path on the bean; both are logged in full.
		String XML = PlateaHelper.crearXMLSolicitud(catalogoBean, ejgvBean);
		log.info("PlateaService.CrearEJGVDocument() -XML: " + XML);

		String XSL = PlateaHelper.crearXSLSolicitud(ejgvBean.getRutaXsl());
		log.info("PlateaService.CrearEJGVDocument() -XSL: " + XSL);
		
		String textoPlano=null;
		// The label map is used only when it is present and has entries; a null or empty map falls
		// back to the overload without labels. Either way the same textoPlano parameter is sent.
		if ((ejgvBean.getMapaLabelesSolicitud() != null) &&(!ejgvBean.getMapaLabelesSolicitud().isEmpty()))  {
			textoPlano=PlateaHelper.crearTextoPlanoSolicitud(ejgvBean.getMapaSolicitud(),ejgvBean.getMapaLabelesSolicitud(), ejgvBean.getDocumentos());
		}else {
			textoPlano=PlateaHelper.crearTextoPlanoSolicitud(ejgvBean.getMapaSolicitud(),ejgvBean.getDocumentos());
		}
		
		// The token goes unencoded while the XML, XSL and plain text each pass through
		// FuncionesWS.encodeString; the four values line up with sessionToken, xmlDocument,
		// xslDocument and textoPlano.
		String[] strParamValues = { ejgvBean.getTokenSesion(), FuncionesWS.encodeString(XML), FuncionesWS.encodeString(XSL),FuncionesWS.encodeString(textoPlano) };
		String[] strParamNames = { "sessionToken",
				"xmlDocument", "xslDocument" , "textoPlano"};
		Object ejgvDocument = null;
		try {
			// Calls createEjgvDocument on the submission service; failures are logged and wrapped
			// in PlateaException.
			ejgvDocument = FuncionesWS
					.fncLlamarWSSolicitud("createEjgvDocument", strParamNames, strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.crearEJGVDocument() ", e);
			throw new PlateaException("PlateaService.crearEJGVDocument()", e);
		}
		// The service answer is turned to text and passed through FuncionesWS.decodeToString, so
		// callers receive the decoded document rather than the encoded form.
		return FuncionesWS.decodeToString(ejgvDocument.toString());
	}

	/**
	 * A&ntilde;ade la firma al documento
	 * 
	 * @param tokenSesion
	 *            TokenSesion
	 * @param ejgvDocument
	 *            Documento como String
	 * @param firma
	 *            Firma del documento como Base64
	 * @return String Documento + firma en XML
	 * @throws PlateaException
	 */
	public static String anyadirFirmaEJGVDocument(String tokenSesion, String ejgvDocument, String firma)
			throws PlateaException {
		log.info("PlateaService.anyadirFirmaEJGVDocument() ");
		String strEjgvdocumentFirma = ejgvDocument;
		// The fragment built from firma is what gets embedded into the document below; the boolean
		// true is passed straight to PlateaHelper.fncCrearXMLFirmaSimple.
		String ejgvFirma =PlateaHelper.fncCrearXMLFirmaSimple(firma,true);
		// The document must contain the placeholder comment with the marker written twice back to
		// back; the fragment is inserted between the two markers so it stays inside an XML
		// comment. For example, fragment F turns <!-- ejgvSignatureejgvSignature --> into <!--
		// ejgvSignatureFejgvSignature -->. If the placeholder is absent, the text is sent
		// unchanged. Because replaceAll reads the replacement with regex rules, a backslash or
		// dollar sign in the fragment is treated as replacement syntax.
		strEjgvdocumentFirma = strEjgvdocumentFirma.replaceAll("<!-- ejgvSignatureejgvSignature -->", "<!-- ejgvSignature"
				+ ejgvFirma + "ejgvSignature -->");

		// The signature is converted with fncObtenerBytes64 and then FuncionesWS.encode for
		// abSignature, while the edited document goes out as plain text, not through encodeString
		// as in crearEJGVDocumentSolicitud.
		String[] strParamValues = { tokenSesion, FuncionesWS.encode(FuncionesWS.fncObtenerBytes64(firma)),
				strEjgvdocumentFirma };
		String[] strParamNames = { "sSessionToken",
				"abSignature", "sEjgvDocument" };
		Object ejgvDocumentFirma;
		try {
			// addSignatureFooterFAC on the signing service returns the signed document; its
			// toString is returned without decoding, and failures are logged and wrapped.
			ejgvDocumentFirma = FuncionesWS
					.fncLlamarWSFirma("addSignatureFooterFAC", strParamNames,
							strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.anyadirFirmaEJGVDocument() ", e);
			throw new PlateaException("PlateaService.anyadirFirmaEJGVDocument()", e);
		}
		return ejgvDocumentFirma.toString();
	}

	/**
	 * Env&iacute;o de la solicitud inicial
	 * 
	 * @param ejgvBean
	 *            Bean con los datos del env&iacute;o
	 * @return String n&uacute;mero de registro, o null si no se obtiene
	 * @throws PlateaException
	 */
	public static String enviarSolicitud(EnvioSolicitudBean ejgvBean) throws PlateaException {
		log.info("PlateaService.enviarSolicitud() ");
		// Delegates with the SUBMISSIONTYPE_SOLICITUD constant; aportarDocumentos runs the same
		// path with SUBMISSIONTYPE_APORTARDOC.
		return envioSolicitudes(ejgvBean, Constantes.SUBMISSIONTYPE_SOLICITUD);
	}

	/**
	 * Aportaci&oacute;n de documentos
	 * 
	 * @param ejgvBean
	 *            Bean con los datos del env&iacute;o
	 * @return String n&uacute;mero de registro, o null si no se obtiene
	 * @throws PlateaException
	 */
	public static String aportarDocumentos(EnvioSolicitudBean ejgvBean) throws PlateaException {
		log.info("PlateaService.aportarDocumentos() ");
		// Same flow as enviarSolicitud; only the submission type differs, and it reaches the
		// request solely through the content-submission XML.
		return envioSolicitudes(ejgvBean, Constantes.SUBMISSIONTYPE_APORTARDOC);
	}
	

	/**
	 * Env&iacute;o de EJGV como solicitud.
	 * 
	 * @param ejgvBean
	 *            Bean con los datos del env&iacute;o
	 * @param tipo
	 *            Tipo de env&iacute;o
	 * @return String n&uacute;mero de registro, o null si no se obtiene
	 * @throws PlateaException
	 */
	public static String envioSolicitudes(EnvioSolicitudBean ejgvBean, String tipo) throws PlateaException {
		
		log.info("PlateaService.envioSolicitudes() ");

		// Catalog data is looked up again from the token and procedure id on the bean, so each
		// submission costs one remote catalog call before the send.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(ejgvBean.getTokenSesion(), ejgvBean
				.getProcedureId());

		// The submission type tipo goes only into this content-submission XML; the rest of the
		// request is identical for every type.
		String xmlContentSubmision = PlateaHelper.crearXMLContentSubmisionEnvio(catalogoBean, ejgvBean, tipo);
		log.info("PlateaService.envioSolicitudes() -contentSubmision: " + xmlContentSubmision);


		// The content-submission XML is sent as plain text, while the signed document taken from
		// the bean passes through encodeString; the bean must already hold the signed document.
		String[] strParamValues = { ejgvBean.getTokenSesion(), xmlContentSubmision,
				FuncionesWS.encodeString(ejgvBean.getEjgvdocumentfirmado()) };
		String[] strParamNames = { "sSessionToken",
				"sContextSubmission", "baEjgvDocument" };

		Object registryNumber;
		try {
			// sendEjgvDocumentST on the submission service returns the registry number; exceptions
			// are logged and wrapped.
			registryNumber = FuncionesWS.fncLlamarWSSolicitud(
					"sendEjgvDocumentST", strParamNames, strParamValues);
		} catch (Exception e) {
			log.error("PlateaService.envioSolicitudes() ", e);
			throw new PlateaException("PlateaService.envioSolicitudes() ", e);
		}
		log.info("NUMERO DE REGISTRO: " + ((String) registryNumber));
		// A null, empty or whitespace-only answer gives null, so callers must test for null. A
		// non-blank answer is returned untrimmed: " 123 " comes back as " 123 ", while "   "
		// becomes null.
		if ((registryNumber != null) && (!((String) registryNumber).trim().equals(""))) {
			return registryNumber.toString();
		}
		return null;
	}

	/**
	 * Obtenci&oacute;n de justificante a partir de un n&uacute;mero de registro determinado.
	 * 
	 * @param tokenSesion
	 *            TokenSesion
	 * @param numRegistro
	 *            Número de registro
	 * @return String justificante como arrayBytes en base64
	 * @throws PlateaException
	 */
	public static String obtenerJustificante(String tokenSesion, String numRegistro) throws PlateaException {
		
		
		log.info("PlateaService.obtenerJustificante() ");

		// The registry number from an earlier submission identifies the receipt; both values are
		// sent as plain text.
		String[] strParamValues = new String[] { tokenSesion, numRegistro };
		String[] strParamNames = new String[] { "sSessionToken",
				"sRegistryNumber" };

		Object ejgvDocument = null;
		int intReintento = 0;
		boolean bolOk = false;
		int intentos = 2;
		while (intReintento < intentos && !bolOk){
			try {
				// getRegistryReceiptST on the registry service; any exception is logged and
				// immediately rethrown as PlateaException.
				ejgvDocument = FuncionesWS.fncLlamarWSRegistro(
						"getRegistryReceiptST", strParamNames, strParamValues);
				bolOk=true;
				intReintento++;
			} catch (Exception e) {
				log.error("PlateaService.obtenerJustificante() ", e);
				throw new PlateaException("PlateaService.obtenerJustificante() ", e);
			}	
		}

		// The receipt is the answer's toString with no decoding here, unlike
		// obtenerJustificanteNotificacion, which decodes the receipt it extracts.
		return ejgvDocument.toString();
	}
	
	/**
	 * Obtenci&oacute;n de informacion de un registro a partir de un n&uacute;mero de registro determinado.
	 * 
	 * @param tokenSesion
	 *            TokenSesion
	 * @param numRegistro
	 *            Número de registro
	 * @return String datosRegistro
	 * @throws PlateaException
	 */
	public static String obtenerDatosRegistro(String tokenSesion, String numRegistro) throws PlateaException {
		
		
		log.info("PlateaService.obtenerDatosRegistro() ");

		String[] strParamValues = new String[] { tokenSesion, numRegistro };
		String[] strParamNames = new String[] { "sSessionToken",
				"sRegistryNumber" };

		Object ejgvDocument = null;
		int intReintento = 0;
		boolean bolOk = false;
		int intentos = 2;
		while (intReintento < intentos && !bolOk){
			try {
				// Same request shape as obtenerJustificante but calls getEntryRegistryInfo, so the
				// answer is registry entry data rather than a receipt.
				ejgvDocument = FuncionesWS.fncLlamarWSRegistro(
						"getEntryRegistryInfo", strParamNames, strParamValues);
				bolOk=true;
				intReintento++;
			} catch (Exception e) {
				log.error("PlateaService.obtenerJustificante() ", e);
				throw new PlateaException("PlateaService.obtenerJustificante() ", e);
			}	
		}
		
		

		// Returned as the raw text of the answer; any parsing is left to the caller.
		return ejgvDocument.toString();
	}

	
	/**
	 * Apertura expediente
	 *  
	 * @param notifBean
	 * @throws Exception
	 */
	public static void abrirExpediente(AperturaExpedienteBean notifBean)
			throws Exception {
		log.info("PlateaService.aperturaExpediente() ");

		// Catalog data for the procedure is fetched first; a catalog failure surfaces as
		// PlateaException even though this method declares Exception.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(notifBean
				.getTokenSesion(), notifBean.getProcedureId());

		// The expedient-opening XML combines catalog data with the bean's data.
		String xml =PlateaHelper.crearXMLInicioExpediente(catalogoBean, notifBean);
		// The third value, initExpedientNT, is the service type. crearEspera, altaHistorico and
		// cerrarExpediente send the same three parameter names to sendMessageSC, with
		// saveOrUpdateProceedingsNT or closeExpedientNT instead.
		String[] strParamValues = new String[] {
				notifBean.getTokenSesion(), xml,
				"initExpedientNT" };
		String[] strParamNames = new String[] {
				"sSessionToken",
				"sXMLExpedient" ,
				"sServiceType"};
		// Unlike the other senders, this call is not wrapped, so any exception from
		// fncLlamarWSAperturaExpediente reaches the caller unchanged. The answer is only logged,
		// never returned.
		Object respuesta = FuncionesWS.fncLlamarWSAperturaExpediente(
				"sendMessageSC", strParamNames, strParamValues);
		log.info("Respuesta apertura: " + (String)respuesta);
	}
	

	/********************* ENVIO NOTIFICACION *******************/

	/**
	 * Crea la petici&oacute;n de notificaci&oacute;n.
	 * 
	 * @param notifBean
	 *            Bean de la notificaci&oacute;n
	 * @param tipoNotificacion
	 *            Tipo de notificaci&oacute;n
	 * @param notifiedActName
	 *            Nombre del acto notificado
	 * @return String respuesta del servicio
	 * @throws PlateaException
	 */
  
  private static String crearEjgvNotificacion(EnvioNotificacionBean notifBean, String tipoNotificacion, String notifiedActName)
			throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacion() ");

			
		// Each notification request costs one catalog call for the bean's procedure.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(notifBean
				.getTokenSesion(), notifBean.getProcedureId());

		

		// The notification type and notified-act name chosen by the public wrapper reach the
		// request only through this XML builder.
		String xml =PlateaHelper.crearXMLNotificacion(notifBean, catalogoBean, tipoNotificacion, notifiedActName);
		log.info("PlateaService.crearEjgvNotificacion() -xml: " + xml);
		// This service names the token sessionToken, not sSessionToken as the catalog and registry
		// calls do; each operation's parameter names must stay as they are.
		String[] strParamValues = new String[] {
				notifBean.getTokenSesion(), xml };
		String[] strParamNames = new String[] {
				"sessionToken",
				"tareaNotificar" };
		Object respuesta = null;
		try {
			// createNotificationRequest on the notifications service; the exception is wrapped in
			// PlateaException without being logged here.
			respuesta = FuncionesWS.fncLlamarWSNotificaciones(
					"createNotificationRequest", strParamNames, strParamValues);
		} catch (Exception e) {
			throw new PlateaException("Erros en la llamada el webservice de crear notificacion", e);
		}
		// The answer's text is returned as is, without decoding.
		return respuesta.toString();
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionRequerimiento(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionRequerimiento() ");
		// Each public crearEjgvNotificacion* method passes one notification-type constant and its
		// notified-act-name constant; this one uses NOTIFICACION_SUBSANACION with
		// NOTIFIEDACTNAME_REQUERIM.
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_SUBSANACION, Constantes.NOTIFIEDACTNAME_REQUERIM);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionResolucion(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionResolucion() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_RESOLUCION, Constantes.NOTIFIEDACTNAME_RESOL);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionResolucionRecurso(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionResolucionRecurso() ");
		// Here NOTIFICACION_RECURSO is paired with NOTIFIEDACTNAME_RESOLREQ, so an act name does
		// not always mirror its type's name; the two constants of a pair must be kept together
		// when adding a type.
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_RECURSO, Constantes.NOTIFIEDACTNAME_RESOLREQ);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionResolucionDesistimiento(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionResolucionDesistimiento() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_DESISTIMIENTO, Constantes.NOTIFIEDACTNAME_RESOL_DESISTIMIENTO);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionAceptacionRenuncia(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionAceptacionRenuncia() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_ACEPTACION_RENUNCIA, Constantes.NOTIFIEDACTNAME_ACEPTACION_RENUNCIA);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionSolicitudIncoacion(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionSolicitudIncoacion() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_SOL_INCOACION, Constantes.NOTIFIEDACTNAME_SOL_INCOACION);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionComunicacion(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionComunicacion() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_COMUNICACION, Constantes.NOTIFIEDACTNAME_COMUNICACION);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionPropuestaResolucion(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionPropuestaResolucion() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_PROPUESTA_RESOLUCION, Constantes.NOTIFIEDACTNAME_PROPUESTA_RESOLUCION);
	}

	/**
	 * Crear ejgv para enviar notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearEjgvNotificacionResolucionComplementaria(EnvioNotificacionBean notifBean) throws PlateaException {
		log.info("PlateaService.crearEjgvNotificacionResolucionComplementaria() ");
		return crearEjgvNotificacion(notifBean,Constantes.NOTIFICACION_RESOL_COMPLEMENTARIA, Constantes.NOTIFIEDACTNAME_RESOL_COMPLEMENTARIA);
	}
  
	public static String enviarNotificacionRequerimiento(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionRequerimiento() ");
		// Logs the bean's document list before publishing; the other enviarNotificacion* wrappers
		// log only their own name.
		log.info("PlateaService.enviarNotificacionRequerimiento() - DOCUMENTOS: " + notifBean.getDocumentos());
		// Each enviarNotificacion* wrapper forwards the same type and act-name pair as its
		// crearEjgvNotificacion* counterpart.
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_SUBSANACION, Constantes.NOTIFIEDACTNAME_REQUERIM);
	}
	
	public static String enviarNotificacionResolucion(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionResolucion() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_RESOLUCION, Constantes.NOTIFIEDACTNAME_RESOL);
	}
	
	public static String enviarNotificacionResolucionRecurso(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionResolucionRecurso() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_RECURSO, Constantes.NOTIFIEDACTNAME_RESOLREQ);
	}
	
	public static String enviarNotificacionResolucionDesistimiento(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionResolucionDesistimiento() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_DESISTIMIENTO, Constantes.NOTIFIEDACTNAME_RESOL_DESISTIMIENTO);
	}
	
	public static String enviarNotificacionAceptacionRenuncia(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionAceptacionRenuncia() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_ACEPTACION_RENUNCIA, Constantes.NOTIFIEDACTNAME_ACEPTACION_RENUNCIA);
	}
	
	public static String enviarNotificacionSolicitudIncoacion(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionSolicitudIncoacion() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_SOL_INCOACION, Constantes.NOTIFIEDACTNAME_SOL_INCOACION);
	}
	
	public static String enviarNotificacionComunicacion(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionComunicacion() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_COMUNICACION, Constantes.NOTIFIEDACTNAME_COMUNICACION);
	}
	
	public static String enviarNotificacionPropuestaResolucion(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionPropuestaResolucion() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_PROPUESTA_RESOLUCION, Constantes.NOTIFIEDACTNAME_PROPUESTA_RESOLUCION);
	}
	
	public static String enviarNotificacionResolucionComplementaria(EnvioNotificacionBean notifBean) throws PlateaException{
		log.info("PlateaService.enviarNotificacionResolucionComplementaria() ");
		return enviarNotificacion(notifBean,Constantes.NOTIFICACION_RESOL_COMPLEMENTARIA, Constantes.NOTIFIEDACTNAME_RESOL_COMPLEMENTARIA);
	}
	
	
	private static String enviarNotificacion(EnvioNotificacionBean notifBean,
			String tipoNotificacion, String notifiedActName) throws PlateaException {
		
		log.info("PlateaService.enviarNotificacion() ");
		
		// The request values come only from the bean: the unsigned notification text and the
		// signature must be set on it before this call, and no catalog lookup is made.
		String[] strParamValues = new String[] {
				notifBean.getTokenSesion(), notifBean.getEjgvNotificacion(),notifBean.getFirma() };
		
		// The names sSessionToken, sUnsignedNotification and bytesNotification match the three
		// values in order.
		String[] strParamNames = new String[] {
				
				"sSessionToken",
				"sUnsignedNotification" ,
				"bytesNotification" };
		
		Object respuesta = null;
		try {
			// publishNotification on the notifications service; failures are wrapped in
			// PlateaException without logging.
			respuesta = FuncionesWS.fncLlamarWSNotificaciones(
					"publishNotification", strParamNames, strParamValues);
		} catch (Exception e) {
			throw new PlateaException("Error en la llamada el webservice de enviar notificacion", e);
		}
		
		
		// The answer's text is returned undecoded.
		return respuesta.toString();
	
	}
	
	
	
	public static String obtenerFirmaServidor(String tokenSesion, String certificateID,
			String documento) throws PlateaException{
		
		log.info("PlateaService.obtenerFirmaServidor() ");
		
		// Sends token, certificate id and document to the signing operation
		// createSimplSignByteArray; no catalog data is needed, and the document is passed as
		// given, without encodeString.
		String[] strParamValues = new String[] {
				tokenSesion, certificateID,documento };
		
		String[] strParamNames = new String[] {
				
				"sessionToken" ,
				"certificateID" ,
				"simplDocums" };
		
		Object respuesta = null;
		try {
			// The signing service is called through fncLlamarWSFirma, the same entry point
			// anyadirFirmaEJGVDocument uses; failures are wrapped without logging.
			respuesta = FuncionesWS.fncLlamarWSFirma(
					"createSimplSignByteArray", strParamNames, strParamValues);
		} catch (Exception e) {
			throw new PlateaException("Error en la llamada el webservice de obtener firma de servidor", e);
		}
		
		
		// Returns the answer's text as the service gives it.
		return respuesta.toString();
	
	}
	
	
	
	
	
	
	/********************** CREAR ESPERA **********************/

	/**
	 * Crear espera.
	 * 
	 * @return the string
	 * @throws PlateaException
	 *             the obbetro exception
	 */
	public static String crearEsperaRequerimiento(EsperasBean esperaBean) throws PlateaException {
		
		log.info("PlateaService.crearEsperaRequerimiento() ");

		// Waits of type TIPO_ESPERA_DOC_PEND and TIPO_ESPERA_RECURSO each have a create and a kill
		// variant; all four share crearEspera and differ only in the wait-type constant and the
		// CREAR_ESPERA or MATAR_ESPERA flag.
		return crearEspera(esperaBean, Constantes.TIPO_ESPERA_DOC_PEND, Constantes.CREAR_ESPERA);
	}
	
	/**
	 * Crear espera.
	 * 
	 * @return the string
	 * @throws PlateaException
	 *             the obbetro exception
	 */
	public static String crearEsperaRecurso(EsperasBean esperaBean) throws PlateaException {
		log.info("PlateaService.crearEsperaRecurso() ");

		// Same flow as crearEsperaRequerimiento with the TIPO_ESPERA_RECURSO wait type.
		return crearEspera(esperaBean, Constantes.TIPO_ESPERA_RECURSO, Constantes.CREAR_ESPERA);
	}
	
	
	
	/**
	 * Matar espera.
	 * 
	 * @return the string
	 * @throws PlateaException
	 *             the obbetro exception
	 */
	public static String matarEsperaRequerimiento(EsperasBean esperaBean) throws PlateaException {
		
		log.info("PlateaService.matarEsperaRequerimiento() ");

		// Same wait type as crearEsperaRequerimiento but with MATAR_ESPERA, so removal sends the
		// same request shape with the other flag.
		return crearEspera(esperaBean, Constantes.TIPO_ESPERA_DOC_PEND, Constantes.MATAR_ESPERA);
	}
	
	/**
	 * Matar espera.
	 * 
	 * @return the string
	 * @throws PlateaException
	 *             the obbetro exception
	 */
	public static String matarEsperaRecurso(EsperasBean esperaBean) throws PlateaException {
		log.info("PlateaService.crearEsperaRecurso() ");

		return crearEspera(esperaBean, Constantes.TIPO_ESPERA_RECURSO, Constantes.MATAR_ESPERA);
	}
	
	
	
	
	

	
	/**
	 * Las Esperas pueden ser de Requerimiento de Subsanación ("1") o de Recurso de alzada;
	 * crear_matar vale "1" para el alta y "2" para la baja.
	 * 
	 * @param notifBean
	 *            the notifBean
	 * @param tipoEspera
	 *            the tipoEspera
	 * @param crear_matar
	 *            alta o baja de la espera
	 * @return String respuesta del servicio
	 * @throws PlateaException
	 */
	private static String crearEspera(EsperasBean notifBean, String tipoEspera, String crear_matar)
			throws PlateaException {
		log.info("PlateaService.crearEspera() ");

		// One catalog lookup per wait operation, using the token and procedure id on the bean.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(notifBean
				.getTokenSesion(), notifBean.getProcedureId());
		

		// The wait type is written onto the caller's bean before the XML is built, and the bean
		// keeps it after the call; reusing one bean for another wait type works because each call
		// overwrites the field.
		notifBean.setTipoEspera(tipoEspera);
		
		// crear_matar is passed only to the builder; the web-service parameters are the same for
		// creating and removing a wait.
		String xml =PlateaHelper.crearXMLEspera(catalogoBean, notifBean, crear_matar);
		// saveOrUpdateProceedingsNT is the service type; altaHistorico sends the same value
		// through the same fncLlamarWSCrearEspera call.
		String[] strParamValues = new String[] {
				notifBean.getTokenSesion(), xml,
				"saveOrUpdateProceedingsNT" };
		String[] strParamNames = new String[] {
				"sSessionToken",
				"sXMLExpedient" ,
				"sServiceType"};
		Object respuesta = null;
		try {
			respuesta = FuncionesWS.fncLlamarWSCrearEspera(
					"sendMessageSC", strParamNames, strParamValues);
		} catch (Exception e) {
			// Wrapped with an empty message, so the cause carries all the detail.
			throw new PlateaException("", e);
		}
		// The answer's text is returned unchanged.
		return respuesta.toString();
	}
	
	

	
	
	/************** HISTORICO MIS GESTIONES ***********************/
	
	/**
	 * Alta a historico de Notificación Requerimeinto
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionRequerimiento(HistoricoBean notifBean) throws PlateaException {
		// Every altaHistorico* wrapper passes a single HIST_* constant; the texts for that
		// constant are chosen inside altaHistorico.
		return altaHistorico(notifBean, Constantes.HIST_REQ);
	}

	/**
	 * Alta a historico de Notificación Requerimeinto Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionRequerimientoAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_REQ_ACEPTADA);
	}

	/**
	 * Alta a historico de Notificación Requerimeinto Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionRequerimientoRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_REQ_RECHAZADA);
	}

	/**
	 * Alta a historico de Notificación Resolucion
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL);
	}

	/**
	 * Alta a historico de Notificación Resolucion Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_ACEPTADA);
	}

	/**
	 * Alta a historico de Notificación Resolucion Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_RECHAZADA);
	}

	/**
	 * Alta a historico de Notificación Resolucion Recurso
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionRecurso(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_REC);
	}

	/**
	 * Alta a historico de Notificación Resolucion Recurso Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionRecursoAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_REC_ACEPTADA);
	}

	/**
	 * Alta a historico de Notificación Resolucion Recurso Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionRecursoRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_REC_RECHAZADA);
	}

	/**
	 * Alta a historico de Adjuntar Documentos
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoAdjuntarDocumentos(HistoricoBean notifBean) throws PlateaException {
		// HIST_APORTAR_DOCUMENTOS sets only the descriptions in altaHistorico, so the act and
		// result texts reach the XML builder as empty strings.
		return altaHistorico(notifBean, Constantes.HIST_APORTAR_DOCUMENTOS);
	}

	/**
	 * Alta a historico de Aportar Subsanación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoAportarSubsanacion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_APORTAR_SUBSANACION);
	}

	/**
	 * Alta a historico de Notificación Resolucion Desistimiento
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionDesistimiento(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_DESISTIMIENTO);
	}

	/**
	 * Alta a historico de Notificación Resolucion Desistimiento Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionDesistimientoAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_DESISTIMIENTO_ACEPTADA);
	}

	/**
	 * Alta a historico de Notificación Resolucion Desistimiento Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionDesistimientoRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_DESISTIMIENTO_RECHAZADA);
	}

	/**
	 * Alta a historico de Notificación Aceptación Renuncia
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionAceptacionRenuncia(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_ACEPTACION_RENUNCIA);
	}

	/**
	 * Alta a historico de Notificación Aceptación Renuncia Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionAceptacionRenunciaAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_ACEPTACION_RENUNCIA_ACEPTADA);
	}

	/**
	 * Alta a historico de Notificación Aceptación Renuncia Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionAceptacionRenunciaRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_ACEPTACION_RENUNCIA_RECHAZADA);
	}

	/**
	 * Alta a historico de Notificación Solicitud Incoación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionSolicitudIncoacion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_SOL_INCOACION);
	}
	

	/**
	 * Alta a historico de Notificación Solicitud Incoación Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionSolicitudIncoacionAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_SOL_INCOACION_ACEPTADA);
	}
	
	/**
	 * Alta a historico de Notificación Solicitud Incoación Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionSolicitudIncoacionRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_SOL_INCOACION_RECHAZADA);
	}
	
	/**
	 * Alta a historico de Notificación Comunicación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionComunicacion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_COMUNICACION);
	}
	

	/**
	 * Alta a historico de Notificación Comunicación Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionComunicacionAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_COMUNICACION_ACEPTADA);
	}
	
	/**
	 * Alta a historico de Notificación Comunicación Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionComunicacionRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_COMUNICACION_RECHAZADA);
	}
	
	/**
	 * Alta a historico de Notificación Propuesta de Resolución
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionPropuestaResolucion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_PROPUESTA_RESOLUCION);
	}
	

	/**
	 * Alta a historico de Notificación Propuesta de Resolución Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionPropuestaResolucionAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_PROPUESTA_RESOLUCION_ACEPTADA);
	}
	
	/**
	 * Alta a historico de Notificación Propuesta de Resolución Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionPropuestaResolucionRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_PROPUESTA_RESOLUCION_RECHAZADA);
	}
	
	/**
	 * Alta a historico de Notificación Resolución Complementaria
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionComplementaria(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_COMPLEMENTARIA);
	}
	

	/**
	 * Alta a historico de Notificación Resolución Complementaria Aceptada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionComplementariaAceptada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_COMPLEMENTARIA_ACEPTADA);
	}
	
	/**
	 * Alta a historico de Notificación Resolución Complementaria Rechazada/Caducada
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoNotificacionResolucionComplementariaRechazadaCaducada(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_RESOL_COMPLEMENTARIA_RECHAZADA);
	}
	

	
	/**
	 * Alta a historico de Adjuntar Datos Aviso
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoAdjuntarDatosAviso(HistoricoBean notifBean) throws PlateaException {
		// HIST_APORTAR_DATOS_AVISO, like HIST_APORTAR_DATOS_NOTIFICACION, sets only the two
		// descriptions.
		return altaHistorico(notifBean, Constantes.HIST_APORTAR_DATOS_AVISO);
	}
	
	/**
	 * Alta a historico de Adjuntar Datos Notificación
	 * @param notifBean
	 * @return
	 * @throws PlateaException
	 */
	public static String altaHistoricoAdjuntarDatosNotificacion(HistoricoBean notifBean) throws PlateaException {
		return altaHistorico(notifBean, Constantes.HIST_APORTAR_DATOS_NOTIFICACION);
	}
	
	

	/********************** HISTORICO *************************/
	
	/**
	 * Historico metodo generico pero cada metodo llama segun el tipo
	 * 
	 * @param notifBean
	 *            the notifBean
	 * @param tipoHistorico
	 *            the tipoHistorico
	 * @return String respuesta del servicio
	 * @throws PlateaException
	 */
	private static String altaHistorico(HistoricoBean notifBean, String tipoHistorico)
			throws PlateaException {
		log.info("PlateaService.altaHistorico() ");

		// All six texts start empty, so a type that sets only descriptions sends empty strings
		// rather than null for act and result. A type matching no branch is not rejected: the
		// service is still called with all six texts empty.
		String descripcion_es = "";
		String descripcion_eu = "";
		
		String acto_es = "";
		String acto_eu = "";
		String resultado_es = "";
		String resultado_eu = "";
		
		
		// Types are compared with equals on tipoHistorico, so a null type throws
		// NullPointerException. Most types come in threes: the base type marks the notification as
		// pending pickup, the _ACEPTADA variant as accepted and the _RECHAZADA variant as rejected
		// or expired, all three sharing the description and act texts. For example,
		// HIST_RESOL_ACEPTADA gives descripcion_es Notificación de Resolución, acto_es Resolución,
		// resultado_es Aceptada and resultado_eu Onartua.
		if (tipoHistorico.equals(Constantes.HIST_REQ)){
			descripcion_es = "Notificaci\u00f3n de Requerimiento Documentaci\u00f3n";
			descripcion_eu = "Agirien Errekerimenduaren Jakinarazpena";
			acto_es= "Requerimiento de Subsanaci\u00f3n";
			acto_eu= "Requerimiento de Subsanaci\u00f3n_EU";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Jakinarazpena Jasotzeke";
			
		}else if (tipoHistorico.equals(Constantes.HIST_REQ_ACEPTADA)){
			descripcion_es = "Notificaci\u00f3n de Requerimiento Documentaci\u00f3n";
			descripcion_eu = "Agirien Errekerimenduaren Jakinarazpena";
			acto_es= "Requerimiento de Subsanaci\u00f3n";
			acto_eu= "Requerimiento de Subsanaci\u00f3n_EU";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
			
		}else if (tipoHistorico.equals(Constantes.HIST_REQ_RECHAZADA)){
			descripcion_es = "Notificaci\u00f3n de Requerimiento Documentaci\u00f3n";
			descripcion_eu = "Agirien Errekerimenduaren Jakinarazpena";
			acto_es= "Requerimiento de Subsanaci\u00f3n";
			acto_eu= "Requerimiento de Subsanaci\u00f3n_EU";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
			
		} else if (tipoHistorico.equals(Constantes.HIST_RESOL)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n";
			descripcion_eu = "Ebazpenaren Jakinarazpena";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "Ebazpena";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Jakinarazpena Jasotzeke";
			
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_ACEPTADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n";
			descripcion_eu = "Ebazpenaren Jakinarazpena";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "Ebazpena";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_RECHAZADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n";
			descripcion_eu = "Ebazpenaren Jakinarazpena";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "Ebazpena";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}  else if (tipoHistorico.equals(Constantes.HIST_RESOL_REC)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n de Recurso";
			descripcion_eu = "EU_Notificacion de Resolucion de Recurso";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "EU_Resolucion de Recurso";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Jakinarazpena Jasotzeke";
			
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_REC_ACEPTADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n de Recurso";
			descripcion_eu = "EU_Notificacion de Resolucion de Recurso";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "EU_Resolucion de Recurso";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_REC_RECHAZADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n de Recurso";
			descripcion_eu = "EU_Notificacion de Resolucion de Recurso";
			acto_es= "Resoluci\u00f3n";
			acto_eu= "EU_Resolucion de Recurso";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		} else if (tipoHistorico.equals(Constantes.HIST_RESOL_DESISTIMIENTO)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			descripcion_eu = "EU_Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			acto_es= "Resoluci\u00f3n por Desistimiento";
			acto_eu= "EU_Resoluci\u00f3n por Desistimiento";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Jakinarazpena Jasotzeke";
			
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_DESISTIMIENTO_ACEPTADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			descripcion_eu = "EU_Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			acto_es= "Resoluci\u00f3n por Desistimiento";
			acto_eu= "EU_Resoluci\u00f3n por Desistimiento";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_DESISTIMIENTO_RECHAZADA)){
			descripcion_es = "Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			descripcion_eu = "EU_Notificaci\u00f3n de Resoluci\u00f3n por Desistimiento";
			acto_es= "Resoluci\u00f3n por Desistimiento";
			acto_eu= "EU_Resoluci\u00f3n por Desistimiento";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}else if (tipoHistorico.equals(Constantes.HIST_APORTAR_DOCUMENTOS)){
			descripcion_es = "Aportaci\u00f3n Adicional de Documentos";
			descripcion_eu = "EU_Aportaci\u00f3n Adicional de Documentos";
		}else if (tipoHistorico.equals(Constantes.HIST_ACEPTACION_RENUNCIA)){
			descripcion_es = "Aceptaci\u00f3n de Renuncia";
			descripcion_eu = "EU_Aceptaci\u00f3n de Renuncia";
			acto_es= "Aceptaci\u00f3n de Renuncia";
			acto_eu= "EU_Aceptaci\u00f3n de Renuncia";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Notificaci\u00f3n Pendiente de Recoger";
		}else if (tipoHistorico.equals(Constantes.HIST_ACEPTACION_RENUNCIA_ACEPTADA)){
			descripcion_es = "Aceptaci\u00f3n de Renuncia";
			descripcion_eu = "EU_Aceptaci\u00f3n de Renuncia";
			acto_es= "Aceptaci\u00f3n de Renuncia";
			acto_eu= "EU_Aceptaci\u00f3n de Renuncia";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_ACEPTACION_RENUNCIA_RECHAZADA)){
			descripcion_es = "Aceptaci\u00f3n de Renuncia";
			descripcion_eu = "EU_Aceptaci\u00f3n de Renuncia";
			acto_es= "Aceptaci\u00f3n de Renuncia";
			acto_eu= "EU_Aceptaci\u00f3n de Renuncia";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}else if (tipoHistorico.equals(Constantes.HIST_APORTAR_SUBSANACION)){
			descripcion_es = "Aportaci\u00f3n de Subsanaci\u00f3n";
			descripcion_eu = "EU_Aportaci\u00f3n de Subsanaci\u00f3n";
		}else if (tipoHistorico.equals(Constantes.HIST_SOL_INCOACION)){
			descripcion_es = "Solicitud de Incoaci\u00f3n";
			descripcion_eu = "EU_Solicitud de Incoaci\u00f3n";
			acto_es= "Solicitud de Incoaci\u00f3n";
			acto_eu= "EU_Solicitud de Incoaci\u00f3n";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Notificaci\u00f3n Pendiente de Recoger";
		}else if (tipoHistorico.equals(Constantes.HIST_SOL_INCOACION_ACEPTADA)){
			descripcion_es = "Solicitud de Incoaci\u00f3n";
			descripcion_eu = "EU_Solicitud de Incoaci\u00f3n";
			acto_es= "Solicitud de Incoaci\u00f3n";
			acto_eu= "EU_Solicitud de Incoaci\u00f3n";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_SOL_INCOACION_RECHAZADA)){
			descripcion_es = "Solicitud de Incoaci\u00f3n";
			descripcion_eu = "EU_Solicitud de Incoaci\u00f3n";
			acto_es= "Solicitud de Incoaci\u00f3n";
			acto_eu= "EU_Solicitud de Incoaci\u00f3n";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}else if (tipoHistorico.equals(Constantes.HIST_COMUNICACION)){
			descripcion_es = "Comunicaci\u00f3n";
			descripcion_eu = "EU_Comunicaci\u00f3n";
			acto_es= "Comunicaci\u00f3n";
			acto_eu= "EU_Comunicaci\u00f3n";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Notificaci\u00f3n Pendiente de Recoger";
		}else if (tipoHistorico.equals(Constantes.HIST_COMUNICACION_ACEPTADA)){
			descripcion_es = "Comunicaci\u00f3n";
			descripcion_eu = "EU_Comunicaci\u00f3n";
			acto_es= "Comunicaci\u00f3n";
			acto_eu= "EU_Comunicaci\u00f3n";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_COMUNICACION_RECHAZADA)){
			descripcion_es = "Comunicaci\u00f3n";
			descripcion_eu = "EU_Comunicaci\u00f3n";
			acto_es= "Comunicaci\u00f3n";
			acto_eu= "EU_Comunicaci\u00f3n";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}else if (tipoHistorico.equals(Constantes.HIST_PROPUESTA_RESOLUCION)){
			descripcion_es = "Propuesta de Resoluci\u00f3n";
			descripcion_eu = "EU_Propuesta de Resoluci\u00f3n";
			acto_es= "Propuesta de Resoluci\u00f3n";
			acto_eu= "EU_Propuesta de Resoluci\u00f3n";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Notificaci\u00f3n Pendiente de Recoger";
		}else if (tipoHistorico.equals(Constantes.HIST_PROPUESTA_RESOLUCION_ACEPTADA)){
			descripcion_es = "Propuesta de Resoluci\u00f3n";
			descripcion_eu = "EU_Propuesta de Resoluci\u00f3n";
			acto_es= "Propuesta de Resoluci\u00f3n";
			acto_eu= "EU_Propuesta de Resoluci\u00f3n";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_PROPUESTA_RESOLUCION_RECHAZADA)){
			descripcion_es = "Propuesta de Resoluci\u00f3n";
			descripcion_eu = "EU_Propuesta de Resoluci\u00f3n";
			acto_es= "Propuesta de Resoluci\u00f3n";
			acto_eu= "EU_Propuesta de Resoluci\u00f3n";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_COMPLEMENTARIA)){
			descripcion_es = "Resoluci\u00f3n Complementaria";
			descripcion_eu = "EU_Resoluci\u00f3n Complementaria";
			acto_es= "Resoluci\u00f3n Complementaria";
			acto_eu= "EU_Resoluci\u00f3n Complementaria";
			resultado_es= "Notificaci\u00f3n Pendiente de Recoger";
			resultado_eu= "Notificaci\u00f3n Pendiente de Recoger";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_COMPLEMENTARIA_ACEPTADA)){
			descripcion_es = "Resoluci\u00f3n Complementaria";
			descripcion_eu = "EU_Resoluci\u00f3n Complementaria";
			acto_es= "Resoluci\u00f3n Complementaria";
			acto_eu= "EU_Resoluci\u00f3n Complementaria";
			resultado_es= "Aceptada";
			resultado_eu= "Onartua";
		}else if (tipoHistorico.equals(Constantes.HIST_RESOL_COMPLEMENTARIA_RECHAZADA)){
			descripcion_es = "Resoluci\u00f3n Complementaria";
			descripcion_eu = "EU_Resoluci\u00f3n Complementaria";
			acto_es= "Resoluci\u00f3n Complementaria";
			acto_eu= "EU_Resoluci\u00f3n Complementaria";
			resultado_es= "Rechazada/Caducada";
			resultado_eu= "Rechazada/Caducada_EU";
		}  else if (tipoHistorico.equals(Constantes.HIST_APORTAR_DATOS_AVISO)){
			descripcion_es = "Aportaci\u00f3n de Nuevos Datos de Aviso";
			descripcion_eu = "EU_AAportaci\u00f3n de Nuevos Datos de Aviso";
		}else if (tipoHistorico.equals(Constantes.HIST_APORTAR_DATOS_NOTIFICACION)){
			descripcion_es = "Aportaci\u00f3n de Nuevos Datos de Notificacion";
			descripcion_eu = "EU_Aportaci\u00f3n de Nuevos Datos de Notificacion";
		}  
		
		// Catalog data is fetched after the texts are chosen; a catalog failure aborts with
		// PlateaException and nothing is sent.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(notifBean.getTokenSesion(),
				notifBean.getProcedureId());
		
		// The builder receives the type constant as well as the six texts, in the order
		// descriptions, type, results, acts; a new argument must be added in the builder's
		// matching position.
		String xml = PlateaHelper.crearXMLHistoricoMisGestiones (catalogoBean, notifBean, descripcion_es, descripcion_eu, tipoHistorico
				,resultado_es,resultado_eu,acto_es,acto_eu);
		
		
		// History entries reuse the wait service type saveOrUpdateProceedingsNT with the same
		// three parameter names as crearEspera.
		String[] strParamValues = new String[] { notifBean.getTokenSesion(), xml,"saveOrUpdateProceedingsNT" };
		String[] strParamNames = new String[] { "sSessionToken",
					"sXMLExpedient" ,
					"sServiceType"};
		Object respuesta = null;
		try {
			respuesta = FuncionesWS.fncLlamarWSCrearEspera(
						"sendMessageSC", strParamNames, strParamValues);
		} catch (Exception e) {
				// Wrapped with an empty message, so the cause carries all the detail.
				throw new PlateaException("", e);
		}
		return respuesta.toString();
			
		
	}
	
	
	
	
	/********************* CERRAR EXPEDIENTE *******************/

	/**
	 * Cerrar expediente
	 * @param cerrarBean
	 * @throws PlateaException
	 */
	public static String cerrarExpediente(CerrarExpedienteBean cerrarBean)
			throws PlateaException {
		// Closing follows the same pattern as opening: catalog lookup, XML from PlateaHelper, then
		// sendMessageSC with service type closeExpedientNT.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(cerrarBean
				.getTokenSesion(), cerrarBean.getProcedureId());

		String xmlCierre =PlateaHelper.crearXMLCerrarExpediente(catalogoBean, cerrarBean);
		String[] strParamValues = new String[] {
				cerrarBean.getTokenSesion(), xmlCierre,
				"closeExpedientNT" };
		String[] strParamNames = new String[] {
				"sSessionToken",
				"sXMLExpedient" ,
				"sServiceType"};
		Object respuesta =null;
		try {
			// Unlike abrirExpediente, this goes through fncLlamarWSCrearEspera, wraps failures in
			// PlateaException and returns the answer's text.
			respuesta = FuncionesWS
				.fncLlamarWSCrearEspera("sendMessageSC", strParamNames,
						strParamValues);
		} catch (Exception e) {
		    
			throw new PlateaException("", e);
		}
		return respuesta.toString();
	}
	
	/********************* FIN; CERRAR EXPEDIENTE *******************/

	
	
	
	
	
	
	
	
	/********************* DOCUMENTOS ADJUNTOS *******************/
	/**
	 * Mostrar documento.
	 * 
	 * @param oidDocumento
	 *            the oidDocumento
	 * @param sessionToken
	 *            the sessionToken
	 * @return Byte[] contenido del documento
	 */
	
	private static byte[] fncMostrarDocAdjunto(String oidDocumento,
			String sessionToken, String procedureId, String auditUser, String filename, String extension, String strRuta) {
		log.debug("PlateaService.fncMostrarDocAdjunto");
		byte[] bytesResultado = null;
		// A new HttpClient is created for each download; nothing is pooled or reused between
		// calls.
		HttpClient client = new HttpClient();
		// The form is posted to the URL the caller passes, which fncBajarDocRDE reads from
		// configuration.
		PostMethod method = new PostMethod(strRuta);
		method.addParameter("sessionToken", sessionToken);
		method.addParameter("documentId", oidDocumento);
		// Optional values that are null, empty or whitespace-only are sent as empty strings, so
		// each of these parameters is always present; sessionToken, documentId and auditUser are
		// sent as given.
		method.addParameter("procedureID",StringUtils.isBlank(procedureId)?"":procedureId);
		method.addParameter("fileName",StringUtils.isBlank(filename)?"":filename);
		method.addParameter("auditUser", auditUser);
		method.addParameter("format",StringUtils.isBlank(extension)?"":extension);
		
		try {
			// Transport errors are only logged, and the body is not read. Callers therefore get null
			// instead of an exception.
			client.executeMethod(method);
			// The whole response body is read into memory; the HTTP status code is not checked, so
			// the body is returned whatever the status.
			bytesResultado = method.getResponseBody();
		} catch (HttpException e) {
			log.error("",e);
		} catch (IOException e) {
			log.error("",e);
		} finally {
			// Releasing in finally returns the connection on success and after either caught
			// exception.
			method.releaseConnection();
		}
		// Null when the request failed or the body could not be read, otherwise the raw bytes of
		// the response.
		return bytesResultado;
	}
	
	/**
	 * Bajar documento
	 * @param oidDocumento
	 * @param sessionToken
	 * @param procedureId
	 * @param auditUser
	 * @return
	 */
	public static byte[] fncBajarDocRDE(String oidDocumento,
			String sessionToken, String procedureId, String auditUser, String filename, String extension) {
		log.info("PlateaService.fncBajarDocRDE");
		log.info("PlateaService.fncBajarDocRDE.oidDocumento: " + oidDocumento);
		// The token itself is never logged: a non-null token shows as ****, a null one as null.
		log.info("PlateaService.fncBajarDocRDE.SESSION_TOKEN: " + (sessionToken != null ? "****" : null));

		// The download URL is read from the URL_DOWNLOAD configuration key on each call; errors
		// are not thrown, so callers must check the returned bytes for null.
		String strRuta = PlateaHelper.getConfigAplicacion("URL_DOWNLOAD");
		return PlateaService.fncMostrarDocAdjunto(oidDocumento, sessionToken,procedureId,auditUser, filename, extension, strRuta);
	}

	
	/**
	 * Subir documentos temporales
	 * @param fileName
	 * @param input
	 * @return
	 * @throws Exception
	 */
	public static String fncSubirDocumentosTemp(String fileName,InputStream input, int intTamanyoFich) throws Exception{

		log.info("PlateaService.fncSubirDocumentosTemp() ");
		String strResultado = null;
		// The upload URL is read from the URL_UPLOAD configuration key.
		String destino = PlateaHelper.getConfigAplicacion("URL_UPLOAD");
		// The file name is URL-encoded as UTF-8, appended as the fileName query parameter and also
		// passed to fncSendFiles together with the size intTamanyoFich; for example informe
		// final.pdf becomes informe+final.pdf. Encoding and sending errors propagate, since the
		// method declares Exception.
		strResultado = PlateaHelper.fncSendFiles(input,destino+"?fileName="+URLEncoder.encode(fileName,"UTF-8"),
				URLEncoder.encode(fileName,"UTF-8"),intTamanyoFich);
		// The text returned by fncSendFiles is logged as the document path and returned unchanged.
		log.info("T99bPlatea.fncEnviarDoc() - Ruta documento: " + strResultado);
		return strResultado;
	}
	
	
	/**
	 * Almacenar documentos en el rde
	 * @param docsBean
	 * @return
	 * @throws PlateaException
	 */
	public static String subirDocumentosRDE(SubirDocumentosRdeBean docsBean) throws PlateaException {
		log.info("PlateaService.subirDocumentosRDE() ");
		Object respuesta = null;
		String oidDocumento = null;
		
		// One catalog lookup per upload, using the token and procedure id on the bean.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(docsBean
				.getTokenSesion(), docsBean.getProcedureId());
		
		// The upload XML combines the documents bean with catalog data.
		String xml = PlateaHelper.crearXMLSubirDocumentos(docsBean,catalogoBean);
		String[] strParamValues = new String[] {
				docsBean.getTokenSesion(), xml };
		String[] strParamNames = new String[] {
				"sessionToken",
				"saveTaskDocumentStr" };

		try {
			// The RDE save goes through the notifications service operation saveDocumentISRequest,
			// with the XML sent under saveTaskDocumentStr.
			respuesta = FuncionesWS
					.fncLlamarWSNotificaciones("saveDocumentISRequest",
							strParamNames, strParamValues);
			// The answer is parsed and the documentID text under
			// /saveTaskResult/documentList/documentInfo is taken as the stored document's oid;
			// call, parse and XPath failures are all wrapped into one PlateaException.
			Document docResp = PlateaXML.fncCrearDoc(respuesta.toString());
			oidDocumento = PlateaXML.fncParsearXpath(docResp,
					"/saveTaskResult/documentList/documentInfo/documentID/text()");
			log.info("PlateaService.subirDocumentosRDE() -oid Documento: " + oidDocumento);
		} catch (Exception e) {
			throw new PlateaException("Error en la llamada al webservice de subir documentos al RDE", e);
		}
 		
		return oidDocumento;
	}
	
	/**
	 * Obtener el xml de la operaci&oacute;n AccesoMisGestiones
	 * @param misGestionesBean
	 * @return
	 * @throws PlateaException
	 */
	public static String crearXmlAccesoMisGestiones (AccesoMisGestionesBean misGestionesBean) throws PlateaException {
		log.info("PlateaService.crearXmlAccesoMisGestiones() ");
		
		// The only remote call is the catalog lookup; the AccesoMisGestiones XML is built locally
		// and returned for the caller to use.
		CatalogoProcedimientosBean catalogoBean = obtenerDatosCatalogoProcedimientos(misGestionesBean
				.getTokenSesion(), misGestionesBean.getProcedureId());
		return PlateaHelper.crearXMLAccesoMisGestiones(catalogoBean,misGestionesBean);
	}
	
	/*********** DOWNLOAD JUSTIFICANTE NOTIFICACIONES ***************/
	/**
	 * Obtener el justificante pof oid de notificaicon
	 * @param tokenSesion
	 * @param oid
	 * @return
	 * @throws PlateaException
	 */
	public static String obtenerJustificanteNotificacion (String tokenSesion,String oid) throws PlateaException {
		log.info("PlateaService.obtenerJustificanteNotificacion() ");
		Object respuesta = null;
		String justificante = null;
		String[] strParamValues = new String[] {
				tokenSesion, oid };
		String[] strParamNames = new String[] {
				"sSessionToken",
				"sNotifID" };

		try {
			// getNotificationPubReceipt on the horizontal notifications service, keyed by the
			// notification id oid under sNotifID.
			respuesta = FuncionesWS
					.fncLlamarWSServicioHorizontalNotificaciones("getNotificationPubReceipt",
							strParamNames, strParamValues);
			justificante = respuesta.toString();
			// Three steps share one try block: parse the answer, take the text of the prefixed
			// contentBase64 element under R02GDocumentInfo, and decode it with decodeToString; a
			// failure at any step becomes PlateaException.
			Document docJustificante = PlateaXML.fncCrearDoc(justificante);
			justificante = PlateaXML.fncParsearXpath(docJustificante, "/ns:R02GDocumentInfo/ns:contentBase64/text()");
			justificante = FuncionesWS.decodeToString(justificante);
		} catch (Exception e) {
			throw new PlateaException("Error en la llamada al webservice de obtener justificante de una notificacion", e);
		}
		
 		
		// The receipt is returned decoded, unlike obtenerJustificante, which returns the raw
		// answer.
		return justificante;
	}
	
	/**
	 * Obtener las firmas del un documento
	 * 
	 * @param token
	 * @param documentOid
	 * @return
	 * @throws PlateaException
	 */
	public static CompleteSignatureDocument.CompleteSignature[] fncObtenerFirmasDocumento(String token, String documentOid)
			throws PlateaException {
		log.info("PlateaService.fncObtenerFirmasDocumento(String token, String documentOid)");
		CompleteSignatureDocument.CompleteSignature[] completeSignatures = null;
		Object respuesta = null;
		String[] strParamValues = new String[] { token, documentOid };
		String[] strParamNames = new String[] {
				"sSessionToken",
				"sOid"};
		try {
			// retrieveSignatures on the RDE service returns XML that PlateaXmlParser turns into
			// CompleteSignature objects; call and parse failures are wrapped together.
			respuesta = FuncionesWS.fncLlamarWSRDE(
					"retrieveSignatures", strParamNames,
					strParamValues);
			completeSignatures = PlateaXmlParser.fncParsearCompleteSignatures(respuesta.toString());
		} catch (Exception e) {
			throw new PlateaException("Error en la llamada al webservice de obtener firma completa de un documento de un expediente", e);
		}
		return completeSignatures;
	}
	
	/**
	 * Each create* factory asks BeanBuilder.createBean for an instance of the given bean class and
	 * casts it, so the cast relies on createBean returning that class.
	 */
	public static PlateaEjgvBean createPlateaEjgvBean() {
        return (PlateaEjgvBean)BeanBuilder.createBean(PlateaEjgvBean.class);
    }
    
    public static AperturaExpedienteBean createAperturaExpedienteBean() {
        return (AperturaExpedienteBean)BeanBuilder.createBean(AperturaExpedienteBean.class);
    }
    
    /**
     * Used by both catalog lookups above, so each lookup fills a fresh bean rather than a shared
     * one.
     */
    public static CatalogoProcedimientosBean createCatalogoProcedimientosBean() {
        return (CatalogoProcedimientosBean)BeanBuilder.createBean(CatalogoProcedimientosBean.class);
    }
    
    public static CrearEjgvBean createCrearEjgvBean() {
        return (CrearEjgvBean)BeanBuilder.createBean(CrearEjgvBean.class);
    }
    
    public static EnvioNotificacionBean createEnvioNotificacionBean() {
        return (EnvioNotificacionBean)BeanBuilder.createBean(EnvioNotificacionBean.class);
    }
    
    public static EnvioSolicitudBean createEnvioSolicitudBean() {
        return (EnvioSolicitudBean)BeanBuilder.createBean(EnvioSolicitudBean.class);
    }
    
    public static EsperasBean createEsperasBean() {
        return (EsperasBean)BeanBuilder.createBean(EsperasBean.class);
    }
    
    public static NotificacionTelematicaBean createNotificacionTelematicaBean() {
        return (NotificacionTelematicaBean)BeanBuilder.createBean(NotificacionTelematicaBean.class);
    }
    
    public static HistoricoBean createHistoricoBean() {
        return (HistoricoBean)BeanBuilder.createBean(HistoricoBean.class);
    }
    
    public static CerrarExpedienteBean createCerrarExpedienteBean() {
        return (CerrarExpedienteBean)BeanBuilder.createBean(CerrarExpedienteBean.class);
    }
    
    public static DocumentoBean createDocumentoBean() {
        return (DocumentoBean)BeanBuilder.createBean(DocumentoBean.class);
    }
    
    public static PrecargaNotificacionIdsBean createPrecargaNotificacionIdsBean() {
        return (PrecargaNotificacionIdsBean)BeanBuilder.createBean(PrecargaNotificacionIdsBean.class);
    }
    
    public static SubirDocumentosRdeBean createSubirDocumentosRdeBean() {
        return (SubirDocumentosRdeBean)BeanBuilder.createBean(SubirDocumentosRdeBean.class);
    }
    
    public static AccesoMisGestionesBean createAccesoMisGestionesBean() {
        return (AccesoMisGestionesBean)BeanBuilder.createBean(AccesoMisGestionesBean.class);
    }
    
    public static FirmanteBean createFirmanteBean() {
        return (FirmanteBean)BeanBuilder.createBean(FirmanteBean.class);
    }
}
