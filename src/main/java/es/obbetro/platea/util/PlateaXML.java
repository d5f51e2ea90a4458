/*
 * Parses XML text into DOM documents, reads node values from them by XPath, serializes a DOM back
 * to text, streams text through a caller's SAX handler and cuts tag contents out by plain string
 * search. fncCrearDoc parses from characters with external entities off. Only on a UTF-8 format
 * error does it retry through fncCrearDocISO from Latin-1 bytes, and both methods log other
 * failures and return null. The XPath readers take such a Document and turn XPath errors into
 * PlateaRuntimeException, while fncParsearXml uses no parser.
 */
package es.obbetro.platea.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PlateaXML  {

	private static final Log LOG = LogFactory.getLog(PlateaXML.class);

	public static Document fncCrearDoc(String xml) {
		LOG.info("PlateaXML.fncCrearDoc() ");		
		// Namespace awareness is enabled only when the first tag declares a prefixed namespace
		int inicio=xml.indexOf("<");
		// An XML declaration is skipped, so the check reads the root element's first tag.
		if (xml.startsWith("<?xml", inicio)) inicio = xml.indexOf("<", inicio + 1);
		int fin = xml.indexOf(">", inicio);
		// The input needs a '<' and a later '>', or substring throws an uncaught
		// StringIndexOutOfBoundsException. For <?xml version="1.0"?><a xmlns:ns="u">, inicio moves
		// to the '<' of <a, atributoInicio is <a xmlns:ns="u" and tieneNameSpace becomes true.
		String atributoInicio = xml.substring(inicio,fin);
		boolean tieneNameSpace = false;
		if(atributoInicio.indexOf("xmlns:")!=-1) {			
			tieneNameSpace = true;	
		}
		Document doc=null;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			// These features are set before newDocumentBuilder, which takes the factory's settings
			// when it is created. A parser that rejects a feature throws
			// ParserConfigurationException, and the result is then null.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			if (tieneNameSpace) {
				documentBuilderFactory.setNamespaceAware(true);
			}
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// The string is read as characters, so an encoding named in its declaration is not applied.
			doc = documentBuilder.parse (new InputSource(new StringReader(xml)));		
		} catch (SAXException sax) {
			LOG.error(PlateaXML.class.getName() + "XML mal construido: " + xml,sax);
		} catch (java.io.UTFDataFormatException utf) {
			// UTFDataFormatException is an IOException, so this catch must stay above the
			// IOException one; it is the only path to fncCrearDocISO.
			LOG.info("ERROR. Formato de documento erroneo (UTF-8). Probar con ISO");
			LOG.error("ERROR. Formato de documento erroneo (UTF-8). Probar con ISO",utf);
			doc = fncCrearDocISO(xml);		
		} catch (ParserConfigurationException e) {
			LOG.error(e.getMessage(),e);
		} catch (UnsupportedEncodingException e) {
			LOG.error(e.getMessage(),e);
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
		}
		return doc;
	}
	/**
	 * Encodes the string as ISO-8859-1 bytes, with characters outside Latin-1 becoming '?', and
	 * lets the parser decode that byte stream itself. The namespace check and entity settings
	 * repeat fncCrearDoc's, and each failure is logged with the full XML and gives null.
	 */
	private static Document fncCrearDocISO(String xml) {
		LOG.info("PlateaXML.fncCrearDocISO() ");		
		int inicio=xml.indexOf("<");
		if (xml.startsWith("<?xml", inicio)) inicio = xml.indexOf("<", inicio + 1);
		int fin = xml.indexOf(">", inicio);
		String atributoInicio = xml.substring(inicio,fin);
		boolean tieneNameSpace = false;
		if(atributoInicio.indexOf("xmlns:")!=-1) {			
			tieneNameSpace = true;
		}
		Document doc=null;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			if (tieneNameSpace) {
				documentBuilderFactory.setNamespaceAware(true);
			}
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			doc = documentBuilder.parse (new ByteArrayInputStream(xml.getBytes("8859_1")));		
		} catch (org.xml.sax.SAXException sax) {
			LOG.error(PlateaXML.class.getName() + "XML mal construido: " + xml,sax);
		} catch (ParserConfigurationException e) {
			LOG.error(PlateaXML.class.getName() + "XML mal construido: " + xml,e);
		} catch (UnsupportedEncodingException e) {
			LOG.error(PlateaXML.class.getName() + "XML mal construido: " + xml,e);
		} catch (IOException e) {
			LOG.error(PlateaXML.class.getName() + "XML mal construido: " + xml,e);
		}
		return doc;
	}

	/**
	 * Returns the value of the first selected node, or an empty string if none matches.
	 * getNodeValue is null for element nodes, so filters should end in text() or an attribute
	 * step, as parsearNameValue's does.
	 */
	public static String fncParsearXpath(Document documento, String filtro) {
		LOG.info("filtro: " + filtro);
		String valor="";
		try {
			Node nodo = XPathAPI.selectSingleNode(documento,filtro);
			if(nodo != null) valor = nodo.getNodeValue();
		} catch (TransformerException e) {
			LOG.error(e.getMessage(), e);
			throw new PlateaRuntimeException(e.getMessage());
		}
		LOG.info("valor: " + valor);
		return valor;
	}

	/**
	 * Collects getNodeValue of each selected node into an untyped list. No match gives an empty
	 * list, and element nodes add null entries.
	 */
	public static ArrayList fncParsearXpathList(Document documento, String filtro) {
		LOG.info("PlateaXML.fncParsearXpathList() ");
		ArrayList arrNodos = new ArrayList();
		LOG.info("filtro: " + filtro);
		try {
			NodeList lista = XPathAPI.selectNodeList(documento,filtro);
			if(lista != null) {
				for (int i=0;i<lista.getLength();i++) {
					Node nodo = lista.item(i);
					arrNodos.add(nodo.getNodeValue());
				}
			}
		} catch (TransformerException e) {
			LOG.error(e.getMessage(), e);
			throw new PlateaRuntimeException(e.getMessage());
		}
		LOG.info("PlateaXML.fncParsearXpathList() Valor: " + arrNodos);
		return arrNodos;
	}

	public static String parsearNameValue(Document documento,String name) {
		// The name goes between double quotes unescaped, so it must not contain one. For the name
		// estado, the filter selects the Value text of the first Property whose Name is estado.
		String filtro = "/ns:NotificationBody/ns:Property[ns:Name=\""+name+"\"]/ns:Value/text()";
		LOG.info("Filtro: " + filtro);		
		String valor = fncParsearXpath(documento,filtro);	
		LOG.info("valor: " + valor);		
		return valor;
	}


	/**
	 * Uses an identity Transformer with default output settings, and any configuration or
	 * transform failure propagates to the caller.
	 */
	public static String fncObtenerStringDoc(Document doc)throws Exception {
        TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer();
		DOMSource source = new DOMSource(doc);
		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		transformer.transform(source, result);
		String xmlString = sw.toString();
		return xmlString;
	}

	/**
	 * Parse failures are logged at info level and thrown as PlateaRuntimeException, so the caller
	 * can tell an error apart from an early end; the validating flag is never applied.
	 */
	public static void parsearSaxNameValue(String documento, DefaultHandler handler, boolean validating){

		try{
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The features go on the factory before newSAXParser so that the created reader
			// carries them.
			SAXParser saxParser = saxParserFactory.newSAXParser();
			XMLReader parser = saxParser.getXMLReader();
			parser.setContentHandler(handler);
			StringReader reader = new StringReader(documento);
			// Parsing runs synchronously, so every callback reaches the handler before this
			// returns. A SAXException thrown by the handler lands in the same catch as a malformed
			// document.
			parser.parse( new InputSource(reader) ); 
		}catch(SAXException e){
			LOG.info("Fichero xml erroneo");			
			throw new PlateaRuntimeException("PlateaXML.parsearSaxNameValue()", e);
		}catch(ParserConfigurationException e){
			LOG.info("ParserConfigurationException");			
			throw new PlateaRuntimeException("PlateaXML.parsearSaxNameValue()", e);
		}catch(IOException e){		
			LOG.info("IOException");		
			throw new PlateaRuntimeException("PlateaXML.parsearSaxNameValue()", e);
		}
	}

	// Returns the text between <tag> and </tag>, or "NOEXISTE" when the opening tag is absent
	public static String fncParsearXml(String xml,String tag)throws Exception{
		int i=xml.indexOf("<"+tag+">");
		if (i==-1){
			return "NOEXISTE";
		}
		// The start index skips the tag and its two brackets. For <a><b>hi</b></a> and tag b, i is
		// 3, the start is 6 and the closing tag is at 8, giving hi. Only first occurrences count,
		// tags with attributes are not found, and a missing closing tag makes substring throw
		// StringIndexOutOfBoundsException.
		String salida=xml.substring(i+tag.length()+2,xml.indexOf("</"+tag+">"));
		return salida;
	}
}
