/*
 * Stand-in for the platform's services, which can't be had here: procedure catalogue, application
 * documents and registry, signatures, notifications, folders (waits, history, closing), the
 * document store and the HTTP download and upload. One small HTTP server (JDK) on the port and
 * paths of platea.properties; it answers each SOAP operation with
 * <opResponse><opResult>text</opResult></opResponse>, computed from the request and from what
 * earlier requests stored. An unknown id gets a SOAP fault (the library throws PlateaException).
 *
 * Signatures are not PKCS#7: a simple signature is the Base64 of one line "certificateID|digest"
 * (SHA-256 of the signed bytes, hex) a signer; a multiple signature has one such line a signer.
 * A complete signature adds the signature date. A verification fails when a digest does not match.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=plataforma.ServidorPlataforma
 */
package plataforma;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import es.obbetro.platea.builder.PlateaHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ServidorPlataforma {

    private static final String[] SERVICIOS_SOAP = { "URL_SHF", "RUTA_RDE", "URL_PFS", "URL_CP", "URL_NOTIF", "URL_REGISTRO",
            "URL_NOTIFICACIONES", "URL_SC", "URL_SHN" };
    private static final String NS_FIRMA = "xmlns:ns=\"urn:platea:digitalSignature\"";
    private static final String EMISOR = "CN=AC de la plataforma (sustituto), O=Plataforma";

    private final HttpServer servidor;
    private final Document catalogo;
    private int contador;
    private final Map<String, byte[]> documentos = new HashMap<>();
    private final Map<String, List<String>> firmasDocumento = new HashMap<>();
    private final Map<String, byte[]> temporales = new HashMap<>();
    private final Map<String, String[]> registro = new HashMap<>();
    private final Map<String, Expediente> expedientes = new HashMap<>();
    private final Map<String, String[]> notificaciones = new HashMap<>();

    /** A folder: its state, its waits by id and its history lines. */
    private static class Expediente {
        String estado = "abierto";
        final Map<String, String> esperas = new LinkedHashMap<>();
        final List<String> historico = new ArrayList<>();
    }

    /** A refusal, answered as a SOAP fault. */
    private static class Rechazo extends Exception {
        Rechazo(String mensaje) {
            super(mensaje);
        }
    }

    private ServidorPlataforma() throws Exception {
        catalogo = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("stubs/catalogo.xml"));
        int puerto = URI.create(PlateaHelper.getConfig("URL_CP")).getPort();
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        for (String clave : SERVICIOS_SOAP) {
            String ruta = URI.create(PlateaHelper.getConfig(clave)).getPath();
            servidor.createContext(ruta, intercambio -> atenderSoap(ruta.substring(1), intercambio));
        }
        servidor.createContext(URI.create(PlateaHelper.getConfig("URL_DOWNLOAD")).getPath(), this::atenderDescarga);
        servidor.createContext(URI.create(PlateaHelper.getConfig("URL_UPLOAD")).getPath(), this::atenderSubida);
    }

    public static ServidorPlataforma arrancar() throws Exception {
        ServidorPlataforma plataforma = new ServidorPlataforma();
        plataforma.servidor.start();
        return plataforma;
    }

    public void parar() {
        servidor.stop(0);
    }

    public static void main(String[] args) throws Exception {
        arrancar();
        System.out.println("Sustituto de la plataforma escuchando en " + PlateaHelper.getConfig("URL_CP").replaceAll("/[^/]*$", "/"));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void atenderSoap(String servicio, HttpExchange intercambio) throws IOException {
        String operacion = "";
        try {
            Document peticion = parsear(new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), true);
            Element cuerpo = (Element) peticion.getElementsByTagNameNS("*", "Body").item(0);
            Element elemento = hijos(cuerpo).get(0);
            operacion = elemento.getLocalName();
            Map<String, String> p = new HashMap<>();
            for (Element parametro : hijos(elemento)) {
                p.put(parametro.getLocalName(), parametro.getTextContent());
            }
            String resultado = operar(servicio, operacion, p);
            responder(intercambio, 200, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<" + operacion + "Response><" + operacion + "Result>" + escapar(resultado) + "</" + operacion
                    + "Result></" + operacion + "Response></soapenv:Body></soapenv:Envelope>");
        } catch (Exception e) {
            responder(intercambio, 500, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escapar(servicio + "."
                    + operacion + ": " + e.getMessage()) + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>");
        }
    }

    private synchronized void atenderDescarga(HttpExchange intercambio) throws IOException {
        Map<String, String> formulario = new HashMap<>();
        for (String par : new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nombreValor = par.split("=", 2);
            formulario.put(URLDecoder.decode(nombreValor[0], StandardCharsets.UTF_8),
                    nombreValor.length > 1 ? URLDecoder.decode(nombreValor[1], StandardCharsets.UTF_8) : "");
        }
        byte[] documento = documentos.get(formulario.get("documentId"));
        intercambio.sendResponseHeaders(documento == null ? 404 : 200, documento == null ? -1 : documento.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            if (documento != null) {
                salida.write(documento);
            }
        }
    }

    private synchronized void atenderSubida(HttpExchange intercambio) throws IOException {
        String consulta = intercambio.getRequestURI().getRawQuery();
        String nombre = consulta == null ? "" : URLDecoder.decode(consulta.replaceFirst("^.*fileName=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
        String ruta = "TMP-" + (++contador) + "/" + nombre;
        temporales.put(ruta, intercambio.getRequestBody().readAllBytes());
        responder(intercambio, 200, ruta);
    }

    private void responder(HttpExchange intercambio, int estado, String texto) throws IOException {
        byte[] bytes = texto.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        intercambio.sendResponseHeaders(estado, bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }

    // ---------------------------------------------------------------- operations

    private String operar(String servicio, String operacion, Map<String, String> p) throws Exception {
        switch (servicio + ":" + operacion) {
            case "cp:getProcedureFac":
                return serializar(hijo(procedimiento(p.get("sProcedureId")), "Procedure"));
            case "cp:getProcedureDataAsXml":
                return serializar(hijo(procedimiento(p.get("sProcedureID")), "procedure"));
            case "cp:getDocumentForProcedure":
                return documentosProcedimiento(procedimiento(p.get("sProcedureId")), p.get("sDocumentData"));
            case "pfs:createEjgvDocument":
                return crearEjgvDocument(p);
            case "pfs:sendEjgvDocumentST":
                return registrar(p.get("sContextSubmission"), Base64.getMimeDecoder().decode(p.get("baEjgvDocument")));
            case "registro:getRegistryReceiptST":
                return justificanteRegistro(entrada(p.get("sRegistryNumber")));
            case "registro:getEntryRegistryInfo":
                String[] entrada = entrada(p.get("sRegistryNumber"));
                return "<registryEntry><registryNumber>" + entrada[0] + "</registryNumber><registryTimestamp>" + entrada[1]
                        + "</registryTimestamp><documentOid>" + entrada[2] + "</documentOid>" + entrada[3] + "</registryEntry>";
            case "shf:createSimplSignByteArray":
                return firmar(p.get("certificateID"), p.get("simplDocums").getBytes(StandardCharsets.UTF_8));
            case "shf:getSignatureCertificateInfo":
            case "shf:getMultipleSignatureCertificateInfoGeneric":
                return datosCertificados(p.get("baSimpleSign"));
            case "shf:convertToCompleteSignaturePKCS7":
            case "shf:convertToMultiplesCompleteSignaturePKCS7":
                lineasFirma(p.get("baSimpleSignature"));
                return "<ns:completeSignature " + NS_FIRMA + "><ns:signatureDate>" + ahora() + "</ns:signatureDate><ns:simpleSignature>"
                        + p.get("baSimpleSignature") + "</ns:simpleSignature></ns:completeSignature>";
            case "shf:verifySimplelSignByteArray":
                return verificarSimple(p.get("simpleSign"), Base64.getMimeDecoder().decode(p.get("documents")), false);
            case "shf:verifyMultiplesSimpleSignByteArray":
                return verificarSimple(p.get("simpleSign"), Base64.getMimeDecoder().decode(p.get("documents")), true);
            case "shf:verifyComplSignByteArray":
                return verificarCompleta(p.get("sComplSign"), p.get("verDocums").getBytes(StandardCharsets.UTF_8), false);
            case "shf:verifyMultiplesComplSignByteArray":
                return verificarCompleta(p.get("sComplSign"), Base64.getMimeDecoder().decode(p.get("verDocums")), true);
            case "shf:addSignatureFooterFAC":
                return anyadirPie(p.get("abSignature"), p.get("sEjgvDocument"));
            case "notificaciones:createNotificationRequest":
                return crearNotificacion(parsear(p.get("tareaNotificar"), false));
            case "notificaciones:publishNotification":
                return publicarNotificacion(p.get("sUnsignedNotification"), p.get("bytesNotification"));
            case "notificaciones:saveDocumentISRequest":
                return guardarDocumentos(parsear(p.get("saveTaskDocumentStr"), false));
            case "shn:getNotificationPubReceipt":
                return justificanteNotificacion(p.get("sNotifID"));
            case "notif:sendMessageSC":
            case "sc:sendMessageSC":
                return mensajeExpediente(p.get("sServiceType"), parsear(p.get("sXMLExpedient"), false).getDocumentElement());
            case "rde:retrieveSignatures":
                return firmasGuardadas(p.get("sOid"));
            default:
                throw new Rechazo("operacion desconocida");
        }
    }

    private Element procedimiento(String id) throws Rechazo {
        for (Element procedimiento : hijos(catalogo.getDocumentElement())) {
            if (procedimiento.getAttribute("id").equals(id)) {
                return procedimiento;
            }
        }
        throw new Rechazo("procedimiento desconocido " + id);
    }

    private String documentosProcedimiento(Element procedimiento, String entradaSalida) {
        StringBuilder lista = new StringBuilder("<c:DocumentInfoList xmlns:c=\"urn:platea:cp\">");
        for (Element documento : hijos(procedimiento)) {
            if (documento.getTagName().equals("documento")
                    && (entradaSalida == null || entradaSalida.isEmpty() || entradaSalida.equals(documento.getAttribute("documentData")))) {
                lista.append("<c:DocumentInfo><c:id>").append(documento.getAttribute("id")).append("</c:id><c:name>")
                        .append(escapar(documento.getTextContent())).append("</c:name><c:documentData>")
                        .append(documento.getAttribute("documentData")).append("</c:documentData></c:DocumentInfo>");
            }
        }
        return lista.append("</c:DocumentInfoList>").toString();
    }

    private String crearEjgvDocument(Map<String, String> p) throws Exception {
        String xml = new String(Base64.getMimeDecoder().decode(p.get("xmlDocument")));
        String xsl = new String(Base64.getMimeDecoder().decode(p.get("xslDocument")));
        String texto = new String(Base64.getMimeDecoder().decode(p.get("textoPlano")));
        StringWriter salida = new StringWriter();
        Transformer transformador = TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(xsl)));
        transformador.transform(new StreamSource(new StringReader(xml)), new StreamResult(salida));
        String documento = salida + "\n<!-- ejgvDocument" + xml + "ejgvDocument -->\n<!-- ejgvSignedInfo" + texto
                + "ejgvSignedInfo -->\n<!-- ejgvSignatureejgvSignature -->\n";
        return Base64.getMimeEncoder().encodeToString(documento.getBytes());
    }

    private String registrar(String contexto, byte[] documento) throws Exception {
        parsear(contexto, false);
        String oid = "OID-" + (++contador);
        documentos.put(oid, documento);
        List<String> firmas = new ArrayList<>();
        String texto = new String(documento);
        int inicio = texto.indexOf("<firmaSimple>");
        if (inicio != -1) {
            firmas.add(texto.substring(inicio + "<firmaSimple>".length(), texto.indexOf("</firmaSimple>")));
        }
        firmasDocumento.put(oid, firmas);
        String numero = new SimpleDateFormat("yyyy").format(new Date()) + "/" + String.format("%06d", ++contador);
        registro.put(numero, new String[] { numero, ahora(), oid, contexto });
        return numero;
    }

    private String[] entrada(String numero) throws Rechazo {
        String[] entrada = registro.get(numero);
        if (entrada == null) {
            throw new Rechazo("registro desconocido " + numero);
        }
        return entrada;
    }

    private String justificanteRegistro(String[] entrada) throws Exception {
        Element contexto = parsear(entrada[3], false).getDocumentElement();
        Element titular = (Element) contexto.getElementsByTagName("participant").item(0);
        String justificante = "JUSTIFICANTE DE REGISTRO\nNumero de registro: " + entrada[0] + "\nFecha: " + entrada[1]
                + "\nProcedimiento: " + texto(contexto, "procedureId") + " - " + texto(contexto, "procedureNameEs")
                + "\nTramite: " + texto(contexto, "descriptionEs") + "\nSolicitante: " + texto(titular, "dni") + " "
                + texto(titular, "nombre") + " " + texto(titular, "apellido1") + "\nDocumento: " + entrada[2] + "\n";
        return Base64.getMimeEncoder().encodeToString(justificante.getBytes());
    }

    // ---------------------------------------------------------------- signatures

    private static String resumen(byte[] datos) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(datos)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String firmar(String certificado, byte[] datos) throws Exception {
        if (certificado == null || certificado.trim().isEmpty() || certificado.contains("|")) {
            throw new Rechazo("certificado no valido");
        }
        return Base64.getMimeEncoder().encodeToString((certificado + "|" + resumen(datos)).getBytes(StandardCharsets.UTF_8));
    }

    /** The signers' lines {certificateID, digest} of a signature; a text of another form is refused. */
    private static List<String[]> lineasFirma(String firma) throws Rechazo {
        List<String[]> lineas = new ArrayList<>();
        try {
            for (String linea : new String(Base64.getMimeDecoder().decode(firma.trim()), StandardCharsets.UTF_8).split("\n")) {
                String[] partes = linea.trim().split("\\|");
                if (partes.length != 2 || !partes[1].matches("[0-9a-f]{64}")) {
                    throw new Rechazo("firma no reconocida");
                }
                lineas.add(partes);
            }
        } catch (IllegalArgumentException e) {
            throw new Rechazo("firma no reconocida");
        }
        return lineas;
    }

    private static String certificado(String id) throws Exception {
        return "<ns:certificateIssuer>" + EMISOR + "</ns:certificateIssuer><ns:certificateSubject>CN="
                + escapar(id) + "</ns:certificateSubject><ns:certificateSerialNumber>"
                + resumen(id.getBytes(StandardCharsets.UTF_8)).substring(0, 16) + "</ns:certificateSerialNumber>";
    }

    private String datosCertificados(String firma) throws Exception {
        StringBuilder datos = new StringBuilder("<ns:certificateInfoList " + NS_FIRMA + ">");
        for (String[] linea : lineasFirma(firma)) {
            datos.append("<ns:certificateInfo>").append(certificado(linea[0])).append("</ns:certificateInfo>");
        }
        return datos.append("</ns:certificateInfoList>").toString();
    }

    /** Why the signature doesn't verify over the bytes, or null when every signer's digest matches. */
    private static String causaInvalida(List<String[]> lineas, byte[] datos, boolean multiple) throws Exception {
        if (!multiple && lineas.size() != 1) {
            return "La firma simple tiene " + lineas.size() + " firmantes";
        }
        for (String[] linea : lineas) {
            if (!linea[1].equals(resumen(datos))) {
                return "La firma de " + linea[0] + " no corresponde al documento";
            }
        }
        return null;
    }

    private String verificarSimple(String firma, byte[] datos, boolean multiple) throws Exception {
        String raiz = multiple ? "ns:multipleSimpleSignatureStatus" : "ns:simpleSignatureStatus";
        List<String[]> lineas;
        try {
            lineas = lineasFirma(firma);
        } catch (Rechazo e) {
            return "<" + raiz + " " + NS_FIRMA + "><ns:valid>false</ns:valid><ns:description>" + e.getMessage() + "</ns:description></" + raiz + ">";
        }
        String causa = causaInvalida(lineas, datos, multiple);
        if (causa != null) {
            return "<" + raiz + " " + NS_FIRMA + "><ns:valid>false</ns:valid><ns:description>" + escapar(causa)
                    + "</ns:description></" + raiz + ">";
        }
        if (!multiple) {
            return "<" + raiz + " " + NS_FIRMA + "><ns:valid>true</ns:valid>" + certificado(lineas.get(0)[0]) + "</" + raiz + ">";
        }
        StringBuilder estado = new StringBuilder("<" + raiz + " " + NS_FIRMA + "><ns:valid>true</ns:valid><ns:simpleSignatureStatusList>");
        for (String[] linea : lineas) {
            estado.append("<ns:simpleSignatureStatus>").append(certificado(linea[0])).append("</ns:simpleSignatureStatus>");
        }
        return estado.append("</ns:simpleSignatureStatusList></" + raiz + ">").toString();
    }

    private String verificarCompleta(String firmaCompleta, byte[] datos, boolean multiple) throws Exception {
        String causa;
        String fecha = null;
        List<String[]> lineas = null;
        try {
            Document completa = parsear(firmaCompleta, true);
            fecha = completa.getElementsByTagNameNS("*", "signatureDate").item(0).getTextContent();
            lineas = lineasFirma(completa.getElementsByTagNameNS("*", "simpleSignature").item(0).getTextContent());
            causa = causaInvalida(lineas, datos, multiple);
        } catch (Exception e) {
            causa = "Firma completa no reconocida";
        }
        if (multiple) {
            // the multiple verification answers without prefixes, as FirmaService reads it
            if (causa != null) {
                return "<completeMultiplesSignatureStatus " + NS_FIRMA + "><valid>false</valid><ns:description>"
                        + escapar(causa) + "</ns:description></completeMultiplesSignatureStatus>";
            }
            StringBuilder estado = new StringBuilder("<completeMultiplesSignatureStatus><valid>true</valid><signatureDate>" + fecha
                    + "</signatureDate><simpleSignatureStatusList>");
            for (String[] linea : lineas) {
                estado.append("<simpleSignatureStatus>").append(certificado(linea[0]).replace("ns:", "")).append("</simpleSignatureStatus>");
            }
            return estado.append("</simpleSignatureStatusList></completeMultiplesSignatureStatus>").toString();
        }
        if (causa != null) {
            return "<ns:completeSignatureStatus " + NS_FIRMA + "><ns:valid>false</ns:valid><ns:description>"
                    + escapar(causa) + "</ns:description></ns:completeSignatureStatus>";
        }
        return "<ns:completeSignatureStatus " + NS_FIRMA + "><ns:valid>true</ns:valid><ns:signatureDate>" + fecha
                + "</ns:signatureDate><ns:simpleSignatureStatus>" + certificado(lineas.get(0)[0])
                + "</ns:simpleSignatureStatus></ns:completeSignatureStatus>";
    }

    private String anyadirPie(String firma, String documento) throws Exception {
        int inicio = documento.indexOf("<!-- ejgvSignedInfo");
        int fin = documento.indexOf("ejgvSignedInfo -->");
        if (inicio == -1 || fin == -1) {
            throw new Rechazo("el documento no tiene texto firmado");
        }
        List<String[]> lineas = lineasFirma(firma);
        String causa = causaInvalida(lineas, documento.substring(inicio + 19, fin).getBytes(StandardCharsets.UTF_8), true);
        if (causa != null) {
            throw new Rechazo(causa);
        }
        StringBuilder pie = new StringBuilder("<div class=\"ejgvFooter\">");
        for (String[] linea : lineas) {
            pie.append("Firmado por CN=").append(escapar(linea[0])).append(" el ").append(ahora()).append(". ");
        }
        pie.append("</div>");
        int cuerpo = documento.lastIndexOf("</body>");
        return cuerpo == -1 ? documento + pie : documento.substring(0, cuerpo) + pie + documento.substring(cuerpo);
    }

    private String firmasGuardadas(String oid) throws Exception {
        List<String> firmas = firmasDocumento.get(oid);
        if (firmas == null) {
            throw new Rechazo("documento desconocido " + oid);
        }
        StringBuilder lista = new StringBuilder("<d:CompleteSignatureList xmlns:d=\"urn:platea:digitalSignature\">");
        for (String firma : firmas) {
            for (String[] linea : lineasFirma(firma)) {
                lista.append("<d:CompleteSignature><d:signerID>").append(escapar(linea[0]))
                        .append("</d:signerID><d:signature>").append(firma).append("</d:signature></d:CompleteSignature>");
            }
        }
        return lista.append("</d:CompleteSignatureList>").toString();
    }

    // ---------------------------------------------------------------- notifications and documents

    private String crearNotificacion(Document peticion) throws Exception {
        Element raiz = peticion.getDocumentElement();
        if (texto(raiz, "notifiedActID").isEmpty()) {
            throw new Rechazo("notificacion sin acto");
        }
        StringBuilder notificacion = new StringBuilder("<notificacion>");
        for (String campo : new String[] { "notifiedActID", "notifiedActName", "procedureId", "exercise", "folderNumber", "dni", "nombre",
                "notificationLanguage" }) {
            notificacion.append("<").append(campo).append(">").append(escapar(texto(raiz, campo))).append("</")
                    .append(campo).append(">");
        }
        notificacion.append(serializar(raiz.getElementsByTagName("documentos").item(0)));
        return notificacion.append("<fechaCreacion>").append(ahora()).append("</fechaCreacion></notificacion>").toString();
    }

    private String publicarNotificacion(String notificacion, String firma) throws Exception {
        parsear(notificacion, false);
        List<String[]> lineas = lineasFirma(firma);
        String causa = causaInvalida(lineas, notificacion.getBytes(StandardCharsets.UTF_8), false);
        if (causa != null) {
            throw new Rechazo(causa);
        }
        String id = "NOTIF-" + (++contador);
        notificaciones.put(id, new String[] { notificacion, lineas.get(0)[0], ahora() });
        return id;
    }

    private String justificanteNotificacion(String id) throws Exception {
        String[] publicada = notificaciones.get(id);
        if (publicada == null) {
            throw new Rechazo("notificacion desconocida " + id);
        }
        Element notificacion = parsear(publicada[0], false).getDocumentElement();
        String justificante = "JUSTIFICANTE DE PUBLICACION DE NOTIFICACION\nNotificacion: " + id + "\nActo: "
                + texto(notificacion, "notifiedActName") + " (" + texto(notificacion, "notifiedActID") + ")\nExpediente: "
                + texto(notificacion, "exercise") + "/" + texto(notificacion, "folderNumber") + "\nDestinatario: "
                + texto(notificacion, "dni") + " " + texto(notificacion, "nombre") + "\nFirmante: " + publicada[1]
                + "\nFecha de publicacion: " + publicada[2] + "\n";
        return "<ns:R02GDocumentInfo xmlns:ns=\"urn:platea:horizontalSystemOfNotification\"><ns:contentBase64>"
                + Base64.getMimeEncoder().encodeToString(justificante.getBytes()) + "</ns:contentBase64></ns:R02GDocumentInfo>";
    }

    private String guardarDocumentos(Document peticion) throws Exception {
        StringBuilder resultado = new StringBuilder("<saveTaskResult><documentList>");
        NodeList lista = peticion.getElementsByTagName("document");
        for (int i = 0; i < lista.getLength(); i++) {
            String ruta = texto((Element) lista.item(i), "path");
            byte[] contenido = temporales.remove(ruta);
            if (contenido == null) {
                throw new Rechazo("fichero temporal desconocido " + ruta);
            }
            String oid = "OID-" + (++contador);
            documentos.put(oid, contenido);
            firmasDocumento.put(oid, new ArrayList<>());
            resultado.append("<documentInfo><documentID>").append(oid).append("</documentID></documentInfo>");
        }
        return resultado.append("</documentList></saveTaskResult>").toString();
    }

    // ---------------------------------------------------------------- folders

    private String mensajeExpediente(String tipoServicio, Element mensaje) throws Exception {
        String clave = texto(mensaje, "exercise") + "/" + texto(mensaje, "folderNumber");
        Expediente expediente = expedientes.get(clave);
        if ("initExpedientNT".equals(tipoServicio)) {
            if (expediente != null) {
                throw new Rechazo("el expediente " + clave + " ya existe");
            }
            expediente = new Expediente();
            expediente.historico.add("Apertura: " + texto(mensaje, "procedureId") + " " + texto(mensaje, "dni"));
            expedientes.put(clave, expediente);
            return estado(clave, expediente);
        }
        if (expediente == null || !expediente.estado.equals("abierto")) {
            throw new Rechazo("el expediente " + clave + " no existe o no esta abierto");
        }
        if ("closeExpedientNT".equals(tipoServicio)) {
            expediente.estado = "cerrado";
            expediente.historico.add(texto(mensaje, "descripcionEs") + ": " + texto(mensaje, "resultadoEs"));
        } else if ("saveOrUpdateProceedingsNT".equals(tipoServicio) && mensaje.getTagName().equals("espera")) {
            String idEspera = texto(mensaje, "idEspera");
            if ("2".equals(texto(mensaje, "operacion"))) {
                if (expediente.esperas.remove(idEspera) == null) {
                    throw new Rechazo("la espera " + idEspera + " no existe en " + clave);
                }
            } else {
                expediente.esperas.put(idEspera, texto(mensaje, "tipoEspera") + " " + texto(mensaje, "descripcion"));
            }
        } else if ("saveOrUpdateProceedingsNT".equals(tipoServicio) && mensaje.getTagName().equals("historico")) {
            expediente.historico.add(texto(mensaje, "tipo") + " " + texto(mensaje, "descripcionEs") + ": " + texto(mensaje, "actoEs")
                    + " - " + texto(mensaje, "resultadoEs"));
        } else {
            throw new Rechazo("mensaje no reconocido " + tipoServicio);
        }
        return estado(clave, expediente);
    }

    private static String estado(String clave, Expediente expediente) {
        StringBuilder estado = new StringBuilder("<expediente id=\"" + escapar(clave) + "\" estado=\"" + expediente.estado + "\">");
        for (Map.Entry<String, String> espera : expediente.esperas.entrySet()) {
            estado.append("<espera id=\"").append(escapar(espera.getKey())).append("\">")
                    .append(escapar(espera.getValue())).append("</espera>");
        }
        for (String entrada : expediente.historico) {
            estado.append("<historico>").append(escapar(entrada)).append("</historico>");
        }
        return estado.append("</expediente>").toString();
    }

    // ---------------------------------------------------------------- XML

    private static Document parsear(String xml, boolean espaciosDeNombres) throws Exception {
        DocumentBuilderFactory factoria = DocumentBuilderFactory.newInstance();
        factoria.setNamespaceAware(espaciosDeNombres);
        return factoria.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static List<Element> hijos(Node padre) {
        List<Element> hijos = new ArrayList<>();
        for (Node nodo = padre.getFirstChild(); nodo != null; nodo = nodo.getNextSibling()) {
            if (nodo instanceof Element) {
                hijos.add((Element) nodo);
            }
        }
        return hijos;
    }

    private static Element hijo(Element padre, String nombre) {
        return (Element) padre.getElementsByTagName(nombre).item(0);
    }

    /** The text of the first descendant with that name, or "". */
    private static String texto(Element padre, String nombre) {
        Node nodo = padre.getElementsByTagName(nombre).item(0);
        return nodo == null ? "" : nodo.getTextContent();
    }

    private static String serializar(Node nodo) throws Exception {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        Transformer transformador = TransformerFactory.newInstance().newTransformer();
        transformador.setOutputProperty("omit-xml-declaration", "yes");
        transformador.transform(new DOMSource(nodo), new StreamResult(salida));
        return salida.toString(StandardCharsets.UTF_8);
    }

    private static String escapar(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String ahora() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
