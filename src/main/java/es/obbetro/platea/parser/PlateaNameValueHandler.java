package es.obbetro.platea.parser;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;


/**
 * SAX handler that collects the text of each ns:Name element as a key and the text of the
 * following ns:Value element as its value, matching on the qualified name with the literal "ns"
 * prefix.
 */
public class PlateaNameValueHandler extends DefaultHandler {
	
		private Map mapXML = new HashMap();
		private boolean esName = false;
		private boolean esValue = false;
		private String key;
		private StringBuffer texto;
		
	    public void startElement(String uri, String localName, String name,
	            Attributes attributes) throws SAXException {
	        this.texto = new StringBuffer();
	        if (name.equals("ns:Name")) {
	        	this.esName = true;        	
	        } else if (name.equals("ns:Value")) {
	        	this.esValue = true;
	        }
	    }
	    
	    public void characters(char[] ch, int start, int length) throws SAXException {
	        // The parser may deliver an element's text in several chunks, around entity references
	        // for instance, so the chunks are joined until the element ends.
	        if (this.esName || this.esValue) {
	        	this.texto.append(ch, start, length);
	        }
	    }

	    public void endElement(String uri, String localName, String name) throws SAXException {
	        String text = (this.esName || this.esValue) ? this.texto.toString().trim() : "";

	        // A blank Name or Value is skipped.
	        if (this.esName && !text.equals("")) {
	        	this.key = text;
	        } else if (this.esValue && !text.equals("")) {
	        	// A Value seen before any Name is stored under a null key; a repeated Name
	        	// overwrites the earlier value.
	        	mapXML.put(this.key, text);
	        }
	        esName = false;
	        esValue = false;
	    }
	
	    public Map getmapXML() {
	        return mapXML;
	    }
	}
