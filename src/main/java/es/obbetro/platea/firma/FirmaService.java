package es.obbetro.platea.firma;

import es.obbetro.platea.builder.PlateaHelper;
import es.obbetro.platea.util.FuncionesWS;
import es.obbetro.platea.util.PlateaException;
import es.obbetro.platea.util.PlateaXML;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Static wrappers over the signature web service. Each method builds parallel arrays of parameter
 * names and values, calls the service and reads the XML reply as text.
 */
public class FirmaService {

	private static final Log log = LogFactory.getLog(PlateaHelper.class);


	/**
	 * obtiene los datos de certificado de firma a partir de la firma simple
	 * 
	 * @param token
	 * @param firmaSimple
	 * @return
	 * @throws PlateaException
	 */
	public static String getDatosCertificadoFirma(String token, String firmaSimple) throws PlateaException {

		log.info("FirmaService.getDatosCertificadoFirma() ");
		// Values and paramNames are matched by index. Reordering either array sends each value
		// under the wrong name.
		String[] params = {token, firmaSimple};
		String[] paramNames = {"sSessionToken", "baSimpleSign"};

		Object respuesta = null;
		try {
			respuesta = FuncionesWS.fncLlamarWSFirma("getSignatureCertificateInfo", paramNames, params);
			log.info("FirmaService.getDatosCertificadoFirma() -Certificado obtenido::::::::::::" + respuesta);
		} catch (Exception e) {
			// Any failure of the call is wrapped in PlateaException. The other methods let the raw
			// exception reach the caller.
			throw new PlateaException("FirmaService.getDatosCertificadoFirma() -Error en la llamada al webservice de obtener la información contenida en el certificado", e);
		}

		// A null reply from the service throws NullPointerException here, outside the try block,
		// so it is not wrapped.
		return respuesta.toString();
	}

	/**
	 * obtiene los datos de certificado de firma a partir de la firma multiple sencilla
	 * 
	 * @param token
	 * @param firmaMultipleSimple
	 * @return
	 * @throws PlateaException
	 */
	public static String getDatosCertificadoFirmaMultiple(String token, String firmaMultipleSimple) throws PlateaException {

		log.info("FirmaService.getDatosCertificadoFirmaMultiple() ");
		String[] params = {token, firmaMultipleSimple};
		// The same parameter names as the single-signature lookup are used; only the operation
		// name differs.
		String[] paramNames = {"sSessionToken", "baSimpleSign"};

		Object respuesta = null;
		try {
			respuesta = FuncionesWS.fncLlamarWSFirma("getMultipleSignatureCertificateInfoGeneric", paramNames, params);
			log.info("FirmaService.getDatosCertificadoFirma() -Certificado obtenido::::::::::::" + respuesta);
		} catch (Exception e) {
			throw new PlateaException("FirmaService.getDatosCertificadoFirma() -Error en la llamada al webservice de obtener la información contenida en el certificado", e);
		}

		return respuesta.toString();
	}

	/**
	 * A partir de la firma simple del documento obtiene la firma completa
	 * 
	 * @param token
	 * @param firmaSimple
	 * @return
	 * @throws Exception
	 */
	public static String getFirmaCompleta(String token, String firmaSimple) throws Exception {

		log.info("FirmaService.getFirmaCompleta() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		params = new String[3];
		params[0] = token;
		params[1] = firmaSimple;
		// An empty certificate-policy list is sent in text form. Its index must stay paired with
		// "saCertificatePol".
		params[2] = FuncionesWS.arrayToString(saVacio);

		paramNames = new String[3];
		paramNames[0] = "sSessionToken";
		paramNames[1] = "baSimpleSignature";
		paramNames[2] = "saCertificatePol";

		// realizar la llamada al ws
		Object xmlFirmaCompleta = FuncionesWS.fncLlamarWSFirma("convertToCompleteSignaturePKCS7", paramNames, params);

		// The caller receives the reply as a String; a reply of any other type throws
		// ClassCastException.
		return (String) xmlFirmaCompleta;
	}

	/**
	 * A partir de la firma completa del documento se valida su completitud, autenticidad y vigencia
	 * 
	 * @param token
	 * @param textoFirmado
	 * @param xmlFirmaCompleta
	 * @return
	 * @throws Exception
	 */
	public static boolean isValidFirmaCompleta(String token, String textoFirmado, String xmlFirmaCompleta) throws Exception {

		log.info("FirmaService.isValidFirmaCompleta() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "verDocums";
		paramNames[2] = "sComplSign";
		paramNames[3] = "sArgs";

		params = new String[4];
		params[0] = token;
		params[1] = textoFirmado;
		params[2] = xmlFirmaCompleta;
		params[3] = FuncionesWS.arrayToString(saVacio);

		// realizar la llamada al ws de la validacion de certificado
		Object objValidaCert = FuncionesWS.fncLlamarWSFirma("verifyComplSignByteArray", paramNames, params);

		// comprobar que la firma es correcta
		String xmlValidaCert = objValidaCert.toString();
		log.info("FirmaService.isValidFirmaCompleta()  xml: " + xmlValidaCert);
		boolean certValido = false;
		// This is a plain substring test, not an XML parse. It counts as valid only when the reply
		// has the literal "ns:" prefix and "true" directly after the opening tag. A different
		// prefix or whitespace before "true" gives false.
		if (xmlValidaCert != null && xmlValidaCert.indexOf("<ns:valid>true") != -1) {
			certValido = true;
		}

		return certValido;

	}

	/**
	 * A partir de la firma completa del documento se valida su completitud, autenticidad y vigencia
	 * 
	 * @param token
	 * @param textoFirmado
	 * @param xmlFirmaCompleta
	 * @return
	 * @throws Exception
	 */
	public static CertificadoBean getValidFirmaCompleta(String token, String textoFirmado, String xmlFirmaCompleta) throws Exception {

		log.info("FirmaService.getValidFirmaCompleta() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		// The bean is created first, so it is returned whatever the outcome. Only a successful
		// check fills in the issuer, subject, serial and date.
		CertificadoBean certificadoBean = new CertificadoBean();

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "verDocums";
		paramNames[2] = "sComplSign";
		paramNames[3] = "sArgs";

		params = new String[4];
		params[0] = token;
		params[1] = textoFirmado;
		params[2] = xmlFirmaCompleta;
		params[3] = FuncionesWS.arrayToString(saVacio);

		// realizar la llamada al ws de la validacion de certificado
		Object objValidaCert = FuncionesWS.fncLlamarWSFirma("verifyComplSignByteArray", paramNames, params);

		String xmlValidaCert = objValidaCert.toString();
		log.info("FirmaService.getValidFirmaCompleta() - objValidaCert: " + objValidaCert);
		String strValido = "false";
		// The substring test is what allows the parse below to run at all. If it fails, the bean
		// is returned without any cause, and only the log shows the service reply.
		if (xmlValidaCert != null && xmlValidaCert.indexOf("<ns:valid>true") != -1) {
			// The reply must be a String here; another object type throws ClassCastException even
			// though toString() above worked.
			String strResultadoVerificacion = (String) objValidaCert;
			String filtro = "ns:valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
			// This runs only when the substring test passed but the parsed "ns:valid" value
			// differs. That depends on what fncParsearXml returns for the first matching element.
			if (!strValido.equalsIgnoreCase("true")) {
				certificadoBean.setValido(false);
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.getValidFirmaCompleta() -La firma no se ha validado. Causa: " + strCausa);
				certificadoBean.setCausa(strCausa);
			}
			else{
				/*
				 * Se obtiene el issuer
				 */
				Document docResult = PlateaXML.fncCrearDoc(strResultadoVerificacion);
				// The path relies on the "ns" prefix as written in the reply. Issuer and subject
				// stay lists because one reply can carry several simpleSignatureStatus nodes.
				filtro = "//parent::ns:completeSignatureStatus/ns:simpleSignatureStatus/ns:certificateIssuer/text()";
				ArrayList listaIssuer = PlateaXML.fncParsearXpathList(docResult, filtro);
				// The valid flag is set only after the issuer query has run, so a failure while
				// building the document leaves it unset.
				certificadoBean.setValido(true);
				certificadoBean.setCertificateIssuer(listaIssuer);

				/*
				 * Se obtiene la fecha de firma
				 */
				filtro = "//parent::ns:completeSignatureStatus/ns:signatureDate/text()";
				ArrayList listaDate = PlateaXML.fncParsearXpathList(docResult, filtro);
				// Only the first signature date is kept. An empty match list throws
				// IndexOutOfBoundsException, and the valid flag has already been set to true by
				// then.
				certificadoBean.setSignatureDate(listaDate.get(0).toString());
				
				/*
				 * Se obtiene la subject
				 */
				filtro = "//parent::ns:completeSignatureStatus/ns:simpleSignatureStatus/ns:certificateSubject/text()";
				ArrayList listaSubject = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSubject(listaSubject);

				/*
				 * Se obtiene el serial number
				 */
				filtro = "//parent::ns:completeSignatureStatus/ns:simpleSignatureStatus/ns:certificateSerialNumber/text()";
				ArrayList listaSerial = PlateaXML.fncParsearXpathList(docResult, filtro);
				// As with the date, only the first serial number is kept, while issuer and subject
				// keep every match.
				certificadoBean.setCertificateSerialNumber(listaSerial.get(0).toString());
			}
		}
		else{
			log.info("FirmaService.getValidFirmaCompleta() -No se ha podido completar la firma. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifyComplSignByteArray.");
		}

		return certificadoBean;
	}


	/**
	 * A partir de la firma simple del documento se valida su autenticidad y vigencia
	 * 
	 * @param strTokenUsuario
	 *            Token de sesion del usuario
	 * @param firma
	 *            Firma del documento
	 * @param bytesFichero
	 *            Contenido del fichero sin firmar
	 * @return true si la firma es valida
	 */
	public static boolean isValidFirmaSimple(String strTokenUsuario, String firma, byte[] bytesFichero) throws Exception {

		log.info("FirmaService.isValidFirmaSimple() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "simpleSign";
		paramNames[2] = "documents";
		paramNames[3] = "args";

		// The signature is decoded from Base64 and then encoded again, so the service always gets
		// the encoding produced by FuncionesWS.encode. The text passed in is not forwarded as it
		// stands.
		byte[] byFirma = FuncionesWS.fncObtenerBytes64(firma);
		String strFirmaBase64 = FuncionesWS.encode(byFirma); 
		// The unsigned file content is sent as Base64 text, in the same encoding as the signature.
		String strFicheroBase64 = FuncionesWS.encode(bytesFichero);
		// The last service argument is an empty array written out in text form. Its position must
		// match "args" in paramNames.
		String strVacio = FuncionesWS.arrayToString(saVacio);

		params = new String[4];
		params[0] = strTokenUsuario;
		params[1] = strFirmaBase64;
		params[2] = strFicheroBase64;
		params[3] = strVacio;

		// Simple-signature checks go through the verification call, while the complete-signature
		// checks above use the signing call.
		Object objResultadoFirma = FuncionesWS.fncLlamarWSVerificarFirma("verifySimplelSignByteArray", paramNames, params);

		log.info("FirmaService.isValidFirmaSimple() - objResultadoFirma: " + objResultadoFirma);

		String strValido = "false";
		// A null reply or one with only whitespace is treated as a service failure, not as an
		// invalid signature. Any non-String reply throws ClassCastException.
		if (objResultadoFirma != null && !((String) objResultadoFirma).trim().equals("")) {
			String strResultadoVerificacion = (String) objResultadoFirma;
			String filtro = "ns:valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);

			// Verificamos si la firma es valida
			if (!strValido.equalsIgnoreCase("true")) {
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.isValidFirmaSimple() -La firma no se ha validado. Causa: " + strCausa);
			}
		}
		else{
			log.info("FirmaService.isValidFirmaSimple() -No se ha podido firmar el documento. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifySimplelSignByteArray.");
		}

		// The check above ignores case, but this one is exact. A reply of "TRUE" logs no cause and
		// still returns false.
		if ("true".equals(strValido)) {
			log.info("FIRMA OK");
			return true;
		}
		else {
			return false;
		}

	}



	/**
	 * A partir de la firma simple del documento se valida su autenticidad y vigencia
	 * 
	 * @param strTokenUsuario
	 *            Token de sesion del usuario
	 * @param firma
	 *            Firma del documento
	 * @param bytesFichero
	 *            Contenido del fichero sin firmar
	 * @return Devuelve el CertificadoBean con la información proporcionada
	 */
	public static CertificadoBean getValidFirmaSimple(String strTokenUsuario, String firma, byte[] bytesFichero) throws Exception {

		log.info("FirmaService.getValidFirmaSimple() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		CertificadoBean certificadoBean = new CertificadoBean();

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "simpleSign";
		paramNames[2] = "documents";
		paramNames[3] = "args";

		byte[] byFirma = FuncionesWS.fncObtenerBytes64(firma);
		String strFirmaBase64 = FuncionesWS.encode(byFirma); 
		String strFicheroBase64 = FuncionesWS.encode(bytesFichero);
		String strVacio = FuncionesWS.arrayToString(saVacio);

		params = new String[4];
		params[0] = strTokenUsuario;
		params[1] = strFirmaBase64;
		params[2] = strFicheroBase64;
		params[3] = strVacio;

		Object objResultadoFirma = FuncionesWS.fncLlamarWSVerificarFirma("verifySimplelSignByteArray", paramNames, params);

		log.info("FirmaService.getValidFirmaSimple() - objResultadoFirma: " + objResultadoFirma);

		String strValido = "false";
		// A blank or null reply leaves the bean untouched apart from construction, so callers
		// cannot tell a service failure from a bean that was never filled in.
		if (objResultadoFirma != null && !((String) objResultadoFirma).trim().equals("")) {
			String strResultadoVerificacion = (String) objResultadoFirma;
			String filtro = "ns:valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);

			// Verificamos si la firma es valida
			if (!strValido.equalsIgnoreCase("true")) {
				certificadoBean.setValido(false);
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.getValidFirmaSimple() -La firma no se ha validado. Causa: " + strCausa);
				certificadoBean.setCausa(strCausa);
			}
			else{
				/*
				 * Se obtiene el issuer
				 */
				Document docResult = PlateaXML.fncCrearDoc(strResultadoVerificacion);
				filtro = "//parent::ns:simpleSignatureStatus/ns:certificateIssuer/text()";
				ArrayList listaIssuer = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setValido(true);
				certificadoBean.setCertificateIssuer(listaIssuer);
				
				/*
				 * Se obtiene la subject
				 */
				filtro = "//parent::ns:simpleSignatureStatus/ns:certificateSubject/text()";
				ArrayList listaSubject = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSubject(listaSubject);

				/*
				 * Se obtiene el serial number
				 */
				filtro = "//parent::ns:simpleSignatureStatus/ns:certificateSerialNumber/text()";
				ArrayList listaSerial = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSerialNumber(listaSerial.get(0).toString());
			}
		}
		else{
			log.info("FirmaService.isValidFirmaSimple() -No se ha podido firmar el documento. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifySimplelSignByteArray.");
		}

		return certificadoBean;
	}

	/**
	 * A partir de la firma multiple simple del documento se valida su autenticidad y vigencia
	 * 
	 * @param strTokenUsuario
	 *            Token de sesion del usuario
	 * @param firmaMultiple
	 *            Firma multiple del documento
	 * @param bytesFichero
	 *            Contenido del fichero sin firmar
	 * @return true si la firma es valida
	 */
	public static boolean isValidMultipleFirmaSimple(String strTokenUsuario, String firmaMultiple, byte[] bytesFichero) throws Exception {

		log.info("FirmaService.isValidMultipleFirmaSimple() ");

		String[] saVacio;
		String[] params;
		String[] paramNames;
		saVacio = new String[0];

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "simpleSign";
		paramNames[2] = "documents";
		paramNames[3] = "args";

		byte[] byFirma = FuncionesWS.fncObtenerBytes64(firmaMultiple);
		String strFirmaBase64 = FuncionesWS.encode(byFirma); 
		String strFicheroBase64 = FuncionesWS.encode(bytesFichero);
		String strVacio = FuncionesWS.arrayToString(saVacio);

		params = new String[4];
		params[0] = strTokenUsuario;
		params[1] = strFirmaBase64;
		params[2] = strFicheroBase64;
		params[3] = strVacio;

		// The same parameter names as the single simple signature are used; only the operation
		// name changes.
		Object objResultadoFirma = FuncionesWS.fncLlamarWSVerificarFirma("verifyMultiplesSimpleSignByteArray", paramNames, params);

		log.info("FirmaService.isValidMultipleFirmaSimple() - objResultadoFirma: " + objResultadoFirma);

		String strValido = "false";
		if (objResultadoFirma != null && !((String) objResultadoFirma).trim().equals("")) {
			String strResultadoVerificacion = (String) objResultadoFirma;
			String filtro = "ns:valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);

			// Verificamos si la firma es valida
			if (!strValido.equalsIgnoreCase("true")) {
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.isValidMultipleFirmaSimple() -La firma no se ha validado. Causa: " + strCausa);
			}
		}
		else{
			log.info("FirmaService.isValidMultipleFirmaSimple() -No se ha podido firmar el documento. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifySimplelSignByteArray.");
		}

		// Exact comparison. Any value other than lowercase "true", including a parse that found
		// nothing, means invalid.
		if ("true".equals(strValido)) {
			log.info("FIRMA OK");
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * A partir de la firma multiple simple del documento se valida su autenticidad y vigencia
	 * 
	 * @param strTokenUsuario
	 *            Token de sesion del usuario
	 * @param firmaMultiple
	 *            Firma multiple del documento
	 * @param bytesFichero
	 *            Contenido del fichero sin firmar
	 * @return Devuelve el CertificadoBean con la información proporcionada
	 */
	public static CertificadoBean getValidMultipleFirmaSimple(String strTokenUsuario, String firmaMultiple, byte[] bytesFichero) throws Exception {

		log.info("FirmaService.getValidMultipleFirmaSimple() ");

		String[] saVacio = null;
		String[] params = null;
		String[] paramNames = null;
		saVacio = new String[0];

		CertificadoBean certificadoBean = new CertificadoBean();

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "simpleSign";
		paramNames[2] = "documents";
		paramNames[3] = "args";

		byte[] byFirma = FuncionesWS.fncObtenerBytes64(firmaMultiple);
		String strFirmaBase64 = FuncionesWS.encode(byFirma); 
		String strFicheroBase64 = FuncionesWS.encode(bytesFichero);
		String strVacio = FuncionesWS.arrayToString(saVacio);

		params = new String[4];
		params[0] = strTokenUsuario;
		params[1] = strFirmaBase64;
		params[2] = strFicheroBase64;
		params[3] = strVacio;

		Object objResultadoFirma = FuncionesWS.fncLlamarWSVerificarFirma("verifyMultiplesSimpleSignByteArray", paramNames, params);

		log.info("FirmaService.getValidMultipleFirmaSimple() - objResultadoFirma: " + objResultadoFirma);

		String strValido = "false";
		if (objResultadoFirma != null && !((String) objResultadoFirma).trim().equals("")) {
			String strResultadoVerificacion = (String) objResultadoFirma;
			String filtro = "ns:valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);

			// Verificamos si la firma es valida
			if (!strValido.equalsIgnoreCase("true")) {
				certificadoBean.setValido(false);
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.isValidMultipleFirmaSimple() -La firma no se ha validado. Causa: " + strCausa);
				certificadoBean.setCausa(strCausa);
			}
			else{
				/*
				 * Se obtiene el issuer
				 */
				Document docResult = PlateaXML.fncCrearDoc(strResultadoVerificacion);
				// The paths go through simpleSignatureStatusList, so each signer in the multiple
				// signature adds one entry to the issuer and subject lists.
				filtro = "//parent::ns:simpleSignatureStatusList/ns:simpleSignatureStatus/ns:certificateIssuer/text()";
				ArrayList listaIssuer = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setValido(true);
				certificadoBean.setCertificateIssuer(listaIssuer);

				/*
				 * Se obtiene la subject
				 */
				filtro = "//parent::ns:simpleSignatureStatusList/ns:simpleSignatureStatus/ns:certificateSubject/text()";
				ArrayList listaSubject = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSubject(listaSubject);

				/*
				 * Se obtiene el serial number
				 */
				filtro = "//parent::ns:simpleSignatureStatusList/ns:simpleSignatureStatus/ns:certificateSerialNumber/text()";
				ArrayList listaSerial = PlateaXML.fncParsearXpathList(docResult, filtro);
				// Only the first signer's serial number is kept. An empty list throws
				// IndexOutOfBoundsException after the valid flag is already true.
				certificadoBean.setCertificateSerialNumber(listaSerial.get(0).toString());
			}
		}
		else{
			log.info("FirmaService.getValidMultipleFirmaSimple() -No se ha podido firmar el documento. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifyMultiplesSimpleSignByteArray.");
		}

		return certificadoBean ;
	}

	/**
	 * A partir de la firma multiple simple del documento obtiene la firma multiple completa
	 * 
	 * @param token
	 * @param firmaMultipleSimple
	 *            Firma multiple simple del documento
	 * @return XML Firma completa
	 */
	public static String getMultipleFirmaCompleta(String token, String firmaMultipleSimple) throws Exception {

		log.info("FirmaService.getMultipleFirmaCompleta() ");

		String[] saVacio = null;
		String[] params = null;
		String[] paramNames = null;
		saVacio = new String[0];

		params = new String[3];
		params[0] = token;
		params[1] = firmaMultipleSimple;
		// Same argument layout as getFirmaCompleta, sent to the multiple-signature operation.
		params[2] = FuncionesWS.arrayToString(saVacio);

		paramNames = new String[3];
		paramNames[0] = "sSessionToken";
		paramNames[1] = "baSimpleSignature";
		paramNames[2] = "saCertificatePol";

		// realizar la llamada al ws
		Object xmlFirmaCompleta = FuncionesWS.fncLlamarWSFirma("convertToMultiplesCompleteSignaturePKCS7", paramNames, params);

		return (String) xmlFirmaCompleta;
	}

	/**
	 * A partir de la firma multiple completa del documento se valida su completitud, autenticidad y vigencia
	 * 
	 * @param token
	 * @param bytesFichero
	 *            Contenido del fichero sin firmar
	 * @param firmaCompleta
	 *            Firma multiple completa del documento
	 * @return Devuelve el CertificadoBean con la información proporcionada
	 */
	public static CertificadoBean getValidMultipleFirmaCompleta(String token, byte[] bytesFichero, String firmaCompleta) throws Exception {

		log.info("FirmaService.getValidMultipleFirmaCompleta() ");

		CertificadoBean certificadoBean = new CertificadoBean();

		String[] saVacio = null;
		String[] params = null;
		String[] paramNames = null;
		saVacio = new String[0];

		paramNames = new String[4];
		paramNames[0] = "sSecurityToken";
		paramNames[1] = "verDocums";
		paramNames[2] = "sComplSign";
		paramNames[3] = "sArgs";

		// Only the file is Base64-encoded here. The complete signature is sent exactly as
		// received.
		String strFicheroBase64 = FuncionesWS.encode(bytesFichero);
		String strVacio = FuncionesWS.arrayToString(saVacio);

		params = new String[4];
		params[0] = token;
		params[1] = strFicheroBase64;
		params[2] = firmaCompleta;
		params[3] = strVacio;

		Object objResultadoFirma = FuncionesWS.fncLlamarWSVerificarFirma("verifyMultiplesComplSignByteArray", paramNames, params);

		log.info("FirmaService.getValidMultipleFirmaCompleta() - objResultadoFirma: " + objResultadoFirma);

		String strValido = "false";
		if (objResultadoFirma != null && !((String) objResultadoFirma).trim().equals("")) {
			String strResultadoVerificacion = (String) objResultadoFirma;
			// The filter has no "ns:" prefix, unlike the other methods, so it depends on how
			// fncParsearXml matches element names in this reply.
			String filtro = "valid";
			strValido = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);

			// Verificamos si la firma es valida
			if (!strValido.equalsIgnoreCase("true")) {
				certificadoBean.setValido(false);
				filtro = "ns:description";
				String strCausa = PlateaXML.fncParsearXml(strResultadoVerificacion, filtro);
				log.info("FirmaService.getValidMultipleFirmaCompleta() -La firma no se ha validado. Causa: " + strCausa);
				certificadoBean.setCausa(strCausa);
			}
			else{
				/*
				 * Se obtiene el issuer
				 */
				Document docResult = PlateaXML.fncCrearDoc(strResultadoVerificacion);
				// These paths use no namespace prefix and expect completeMultiplesSignatureStatus
				// as the parent of the status list.
				filtro = "//parent::completeMultiplesSignatureStatus/simpleSignatureStatusList/simpleSignatureStatus/certificateIssuer/text()";
				ArrayList listaIssuer = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setValido(true);
				certificadoBean.setCertificateIssuer(listaIssuer);

				/*
				 * Se obtiene la subject
				 */
				filtro = "//parent::completeMultiplesSignatureStatus/simpleSignatureStatusList/simpleSignatureStatus/certificateSubject/text()";
				ArrayList listaSubject = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSubject(listaSubject);

				/*
				 * Se obtiene el serial number
				 */
				filtro = "//parent::completeMultiplesSignatureStatus/simpleSignatureStatusList/simpleSignatureStatus/certificateSerialNumber/text()";
				ArrayList listaSerial = PlateaXML.fncParsearXpathList(docResult, filtro);
				certificadoBean.setCertificateSerialNumber(listaSerial.get(0).toString());
				
				/*
				 * Se obtiene el date
				 */
				filtro = "//parent::completeMultiplesSignatureStatus/signatureDate/text()";
				ArrayList listaFecha = PlateaXML.fncParsearXpathList(docResult, filtro);
				// The signature date is read from directly under completeMultiplesSignatureStatus,
				// and only the first match is kept.
				certificadoBean.setSignatureDate(listaFecha.get(0).toString());
			}
		}
		else{
			log.info("FirmaService.getValidMultipleFirmaCompleta() -No se ha podido firmar el documento. Error en los servicios de la e-Administraci&oacute;n: m&eacute;todo verifyMultiplesSimpleSignByteArray.");
		}

		return certificadoBean;
	}

}
