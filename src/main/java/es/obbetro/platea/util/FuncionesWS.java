/*
 * Calls SOAP web services whose endpoint URLs come from application configuration, and adds
 * Base64, signed-text extraction and array-printing helpers. Each public fncLlamarWS method logs
 * the operation and passes a configured URL to invoke. invoke builds a request whose body holds
 * one element named after the operation, with one child per name/value pair, and sends it. It
 * turns a SOAP fault into a PlateaException and otherwise returns the text of the matching
 * "...Result" child, found by getResultado. When the TRAZAS_SOAP setting is "TRUE",
 * serializarSOAPMessage dumps request and response XML to files in the temp folder, and
 * crearFicheroLog writes a text trace of each call there; both swallow their own errors.
 */
package es.obbetro.platea.util;

import com.izenpe.miscelanea.Miscelanea;

import es.obbetro.platea.builder.PlateaHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class FuncionesWS {

    private static final Log log = LogFactory.getLog(FuncionesWS.class);

    //URL WebService
    public static final String RUTA_FIRMA = PlateaHelper.getConfigAplicacion("URL_SHF");//firma, verificación de firma y datos de certificado
    public static final String RUTA_RDE = PlateaHelper.getConfigAplicacion("RUTA_RDE");
    public static final String RUTA_PFS = PlateaHelper.getConfigAplicacion("URL_PFS");//solicitudes
    public static final String RUTA_CP = PlateaHelper.getConfigAplicacion("URL_CP");//catálogos (consulta catálogos)
    public static final String RUTA_APERTURA = PlateaHelper.getConfigAplicacion("URL_NOTIF");//apertura de expedientes
    public static final String RUTA_REGISTRO = PlateaHelper.getConfigAplicacion("URL_REGISTRO");//registro
    public static final String RUTA_NOTIFICACIONES = PlateaHelper.getConfigAplicacion("URL_NOTIFICACIONES");//notificaciones
    public static final String RUTA_ESPERAS = PlateaHelper.getConfigAplicacion("URL_SC");//esperas
    public static final String RUTA_SERVICIO_HORIZONTAL_NOTIFICACIONESS = PlateaHelper.getConfigAplicacion("URL_SHN");//servicio horizontal de notificaciones
    /**
     * Folder for crearFicheroLog's text traces; writeXmlFile reads the same URL_TEMP key for its
     * XML dumps.
     */
    public static final String RUTA_FICHERO_TEMPORAL = PlateaHelper.getConfigAplicacion("URL_TEMP");//ruta para el fichero temporal donde se guardan los logs 

    /**
     * SimpleDateFormat is not thread-safe, so crearFicheroLog formats with a copy of this instance.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Returns invoke's String result typed as Object; the three signature wrappers differ only in
     * their log label, since all post to RUTA_FIRMA.
     */
    public static Object fncLlamarWSFirma(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSFirma() - method: " + method);
        return invoke(FuncionesWS.RUTA_FIRMA, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSVerificarFirma(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSVerificarFirma() - method: " + method);
        return invoke(FuncionesWS.RUTA_FIRMA, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSObtenerDatosCertificado(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSObtenerDatosCertificado() - method: " + method);
        return invoke(FuncionesWS.RUTA_FIRMA, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSSolicitud(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSSolicitud() - method: " + method);
        return invoke(FuncionesWS.RUTA_PFS, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSRegistro(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSRegistro() - method: " + method);
        return invoke(FuncionesWS.RUTA_REGISTRO, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSAperturaExpediente(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSAperturaExpediente() - method: " + method);
        return invoke(FuncionesWS.RUTA_APERTURA, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSNotificaciones(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSNotificaciones() - method: " + method);
        return invoke(FuncionesWS.RUTA_NOTIFICACIONES, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSCatalogo(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSCatalogo() - method: " + method);
        return invoke(FuncionesWS.RUTA_CP, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSRDE(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSRDE() - method: " + method);
        return invoke(FuncionesWS.RUTA_RDE, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSCrearEspera(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSCrearEspera() - method: " + method);
        return invoke(FuncionesWS.RUTA_ESPERAS, method, paramNames, paramValues);
    }

    public static Object fncLlamarWSServicioHorizontalNotificaciones(String method, String paramNames[], String paramValues[]) throws Exception {
        log.info("FuncionesWS.fncLlamarWSServicioHorizontalNotificaciones() - method: " + method);
        return invoke(FuncionesWS.RUTA_SERVICIO_HORIZONTAL_NOTIFICACIONESS, method, paramNames, paramValues);
    }

    /**
     * Builds a plain-text trace of one call (time, URL, operation, each name/value pair, the
     * request's operation element and the extracted result) and writes it to a new file in
     * RUTA_FICHERO_TEMPORAL; invoke calls it from its finally block, so failed calls are traced
     * too, with an empty result.
     */
    private static void crearFicheroLog(String url, String method, String[] params, String[] voParametros, SOAPMessage message, String xmlResponse) {

        // Tracing is on only when TRAZAS_SOAP is exactly "TRUE"; "true" or null leaves it off and
        // nothing is built.
        if (PlateaHelper.getConfig("TRAZAS_SOAP") != null && PlateaHelper.getConfig("TRAZAS_SOAP").equals("TRUE")) {
            try {
                Date date = new Date();
                StringBuffer buffer = new StringBuffer(200);
                buffer.append("FECHA: ").append(((DateFormat) FuncionesWS.DATE_FORMAT.clone()).format(date)).append("\n");
                buffer.append("URL: ").append(url).append("\n");
                buffer.append("METODO: ").append(method).append("\n");
                
                // Pairs are listed up to the shorter array, matching how invoke built the request;
                // three names and two values give two lines.
                for (int i = 0; i < params.length && i < voParametros.length; i++) {
                    buffer.append("PARAMETRO[").append(params[i]).append("]: ").append(voParametros[i]).append("\n");
                }
                
                buffer.append("\n");
                buffer.append("==================================\n");
                buffer.append("============== CALL ==============\n");
                buffer.append("==================================\n");
                buffer.append("\n");
                // The request's first body element, which is the operation element invoke created,
                // as rendered by its toString.
                buffer.append(FuncionesWS.getSOAPBodyElement(message).toString()).append("\n");
                buffer.append("\n");
                buffer.append("======================================\n");
                buffer.append("============== RESPONSE ==============\n");
                buffer.append("======================================\n");
                buffer.append("\n");
                // This is the text extracted by getResultado, not the whole response envelope, and
                // it is empty when the call failed.
                buffer.append(xmlResponse);
                
                // The name starts with the millisecond timestamp; createTempFile adds a unique part,
                // so two calls traced in the same millisecond write to different files.
                File file = File.createTempFile("PlateaWS" + date.getTime() + "_", ".txt", new File(RUTA_FICHERO_TEMPORAL));
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buffer.toString().getBytes());
                fos.close();

            } catch (Exception e) {
                // Any exception while building or writing the trace is printed and swallowed, so
                // tracing never alters what invoke returns or throws.
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure, a SOAP fault included, is logged and thrown as PlateaException, so callers can
     * tell an error from an empty result. The trace runs on both success and failure.
     */
    private static String invoke(String url, String method, String[] params, String[] voParametros) throws PlateaException {
        log.info("FuncionesWS.invoke() - url: " + url);
        SOAPMessage message = null;
        // Stays empty unless getResultado completes, and that empty value is what the finally
        // block traces on failure.
        String rtdo = "";
        try {
            MessageFactory mfactory = MessageFactory.newInstance();
            message = mfactory.createMessage();
            SOAPPart soapPart = message.getSOAPPart();
            SOAPEnvelope envelope = soapPart.getEnvelope();
            SOAPBody body = envelope.getBody();
            // The single body element is named after method in a fixed namespace, with the
            // parameters as its children.
            Name name = envelope.createName(method, "", "http://www.openuri.org/");
            SOAPBodyElement element = body.addBodyElement(name);
            // Names and values are paired by index up to the shorter array, so surplus entries on
            // either side are dropped: names {a,b,c} with values {1,2} send only a and b.
            for (int i = 0; i < params.length && i < voParametros.length; i++) {
                // Children are created without a namespace, unlike their parent.
                SOAPElement param = element.addChildElement(envelope.createName(params[i]));
                param.addTextNode(voParametros[i]);
            }
            SOAPConnectionFactory factory = SOAPConnectionFactory.newInstance();
            SOAPConnection con = factory.createConnection();
            // Serialized only for tracing: with TRAZAS_SOAP on, this dumps the request to an XML
            // file, and the returned text is discarded.
            serializarSOAPMessage(message);
            SOAPMessage response = con.call(message, url);
            con.close();
            // The fault string becomes the message of a SOAPException, which the catch below wraps
            // in PlateaException.
            if (response.getSOAPBody().hasFault()) {
                throw new SOAPException(response.getSOAPBody().getFault().getFaultString());
            }
            rtdo = getResultado(response);
            log.info("FuncionesWS.invoke() - Resultado Invoke =  " + rtdo);
        } catch (Exception e) {
            e.printStackTrace();
            log.info("FuncionesWS.invoke() - ERROR Invoke: invoke =  " + e.getMessage());
            // The original exception is kept as the cause, and the finally block still writes the
            // trace before it propagates.
            throw new PlateaException("FuncionesWS.invoke() - ERROR Invoke: " + e.getMessage(), e);
        } finally {
            crearFicheroLog(url, method, params, voParametros, message, rtdo);
        }

        return rtdo;
    }

    /**
     * Returns the text of the first child of the response's first body element whose qualified
     * name matches the derived result name, e.g. ns:getDatosResponse looks for ns:getDatosResult;
     * if no child matches, the result is the empty string.
     */
    private static String getResultado(SOAPMessage response) throws SOAPException {
        // The serialized text is empty unless TRAZAS_SOAP is "TRUE", and in that case the call
        // also dumps the response to an XML file.
        log.info("FuncionesWS.getResultado() - response: " + serializarSOAPMessage(response));
        String rtdo = "";
        SOAPBodyElement soapBodyElement = FuncionesWS.getSOAPBodyElement(response);
        String responseElementName = soapBodyElement.getElementName().getQualifiedName();
        // the result element is named like the response element with "Result" instead of "Response"
        String resultElementName = responseElementName.replaceAll("Response$", "Result");
        for (Iterator iterator = soapBodyElement.getChildElements(); iterator.hasNext(); ) {
            Object objElement = iterator.next();
            // Text nodes and other non-element children are skipped.
            if (!(objElement instanceof SOAPElement))
                continue;
            SOAPElement element = (SOAPElement) objElement;
            String elementName = element.getElementName().getQualifiedName();
            if (elementName.equals(resultElementName)) {
                rtdo = element.getValue();
                break;
            }
        }
        log.info("FuncionesWS.getResultado() :  " + rtdo);
        return rtdo;
    }

    /**
     * Scans the body's children and returns the first SOAPBodyElement, skipping text nodes; it
     * returns null when the body has no element child.
     */
    private static SOAPBodyElement getSOAPBodyElement(SOAPMessage response) throws SOAPException {
        log.info("FuncionesWS.getSOAPBodyElement() ");
        SOAPBodyElement rtdo = null;
        for (Iterator iterator = response.getSOAPPart().getEnvelope().getBody().getChildElements(); iterator.hasNext(); ) {
            Object oUndefined = iterator.next();
            if (oUndefined instanceof SOAPBodyElement) {
                rtdo = (SOAPBodyElement) oUndefined;
                break;
            }
        }
        log.info("FuncionesWS.getSOAPBodyElement() :  " + rtdo);
        return rtdo;
    }

    /**
     * Returns the text between the opening "<!-- ejgvSignedInfo" marker, whose 19 characters the
     * +19 skips, and the first "ejgvSignedInfo -->"; "<!-- ejgvSignedInfoXYZejgvSignedInfo -->"
     * gives "XYZ". If the closing marker is absent, indexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String fncExtaerTextoFirmado(String strEjgvDocument) {
        log.info("PlateaHelper.fncExtaerTextoFirmado() ");
        String textoFirmado = strEjgvDocument.substring(strEjgvDocument.indexOf("<!-- ejgvSignedInfo") + 19, strEjgvDocument.indexOf("ejgvSignedInfo -->"));
        return textoFirmado;
    }

    /**
     * Returns the bytes that miscelanea.base64Bin writes into an in-memory stream for the given
     * text; the whole input text is logged first.
     */
    public static byte[] fncObtenerBytes64(String firma) {
        log.info("PlateaHelper.fncObtenerBytes64() ");
        Miscelanea miscelanea = new Miscelanea();
        log.info("PlateaHelper.fncObtenerBytes64() - TEXTO: " + firma);
        ByteArrayOutputStream firmaBos = new ByteArrayOutputStream();
        miscelanea.base64Bin(firma, firmaBos);
        byte[] byteFirma = firmaBos.toByteArray();
        return byteFirma;
    }

    /**
     * MIME Base64 wraps the output into lines of at most 76 characters separated by CRLF, so long
     * data yields multi-line text; an empty array gives an empty string.
     */
    public static String encode(byte[] decData) {
        String encData = Base64.getMimeEncoder().encodeToString(decData);
        return encData;
    }

    /**
     * Encodes the string's bytes in the platform default charset, so the result can differ between
     * machines for non-ASCII text.
     */
    public static String encodeString(String decData) {
        return encode(decData.getBytes());
    }

    /**
     * Returns null, after logging, when enc is not a charset name the JVM supports, so callers
     * must check for null.
     */
    public static String encodeString(String decData, String enc) {
        try {
            byte[] bytes = decData.getBytes(enc);
            return encode(bytes);
        } catch (UnsupportedEncodingException e) {
            log.error("encodeString- Error obteniendo bytes", e);
            return null;
        }
    }

    /**
     * Characters outside the Base64 alphabet are skipped, while malformed input such as wrong
     * padding throws PlateaException with the IllegalArgumentException as cause.
     */
    public static byte[] decode(String encData) throws PlateaException {
        byte[] decData = null;
        try {
            // The MIME decoder accepts line breaks in the input.
            decData = Base64.getMimeDecoder().decode(encData);
        } catch (IllegalArgumentException e) {
            log.error("PlateaHelper.decode() ", e);
            throw new PlateaException("PlateaHelper.decode() ", e);
        }
        return decData;
    }

    /**
     * Builds the string in the platform default charset; a decode failure is wrapped a second
     * time, so the original IllegalArgumentException sits two causes deep.
     */
    public static String decodeToString(String encData) throws PlateaException {
        String decoded = null;
        try {
            decoded = new String(decode(encData));
        } catch (PlateaException e) {
            log.error("PlateaHelper.decodeToString() ", e);
            throw new PlateaException("PlateaHelper.decodeToString() ", e);
        }
        return decoded;
    }


    /**
     * Returns the message serialized as XML text and hands it to writeXmlFile under the name
     * "message", but only when TRAZAS_SOAP is exactly "TRUE"; otherwise it returns the empty
     * string and writes nothing.
     */
    private static String serializarSOAPMessage(SOAPMessage response) {
        String retorno = "";
        if (PlateaHelper.getConfig("TRAZAS_SOAP") != null && PlateaHelper.getConfig("TRAZAS_SOAP").equals("TRUE")) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                response.writeTo(baos);
                // Set before the file is written, so a later failure while building or writing the
                // file still returns the serialized text; toString uses the platform default
                // charset.
                retorno = baos.toString();
                FuncionesWS.writeXmlFile(PlateaXML.fncCrearDoc(retorno), "message");
            } catch (IOException e) {
                log.info("FuncionesWS.getResultado() - ERROR: Serializando la response" + e);
            } catch (SOAPException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retorno;
    }

    /**
     * Copies the DOM unchanged to a new file in the URL_TEMP folder through a Transformer with no
     * stylesheet, naming it filename, a timestamp and a unique part, with .xml. Errors are logged
     * and swallowed, so the caller never learns whether the file was written.
     */
    private static void writeXmlFile(Document doc, String filename) {
        log.info("T99bClsPermisos.writeXmlFile() ");
        try {
            // "SS" in SimpleDateFormat prints milliseconds at a minimum of two digits, so 5 ms
            // becomes "05" and 123 ms "123"; createTempFile adds a unique part, so names don't collide.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
            Source source = new DOMSource(doc);
            File file = File.createTempFile(filename + "." + sdf.format(new Date()) + ".", ".xml", new File(PlateaHelper.getConfigAplicacion("URL_TEMP")));
            Result result = new StreamResult(file);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.transform(source, result);
        } catch (TransformerConfigurationException e) {
            log.info("T99bClsPermisos.writeXmlFile() - Error: " + e);
        } catch (TransformerException e) {
            log.info("T99bClsPermisos.writeXmlFile() - Error: " + e);
        } catch (IOException e) {
            log.info("T99bClsPermisos.writeXmlFile() - Error: " + e);
        }
    }

    /**
     * Renders an array or collection as "[a, b]", with null elements and a null argument shown as
     * "[NULL]"; {"a", null} gives "[a, [NULL]]" and an empty array gives "[]".
     */
    public static String arrayToString(Object array) {

        if (array == null) {
            return "[NULL]";
        }

        Object obj = null;
        if (array instanceof Hashtable) {
            // A Hashtable becomes its entries, each printed as key=value, in the table's iteration
            // order.
            array = ((Hashtable) array).entrySet().toArray();
        } else if (array instanceof HashSet) {
            array = ((HashSet) array).toArray();
        } else if (array instanceof Collection) {
            array = ((Collection) array).toArray();
        }

        // Anything left that is not an array, such as a String, makes Array.getLength throw
        // IllegalArgumentException; primitive arrays work because Array.get boxes each element.
        int length = Array.getLength(array);
        int lastItem = length - 1;
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < length; i++) {
            obj = Array.get(array, i);
            if (obj != null) {
                sb.append(obj);
            } else {
                sb.append("[NULL]");
            }
            // lastItem is -1 when the array is empty, and the separator goes only between
            // elements.
            if (i < lastItem) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }
}
