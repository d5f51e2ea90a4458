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
		
	    public void startElement(String uri, String localName, String name,
	            Attributes attributes) throws SAXException {
	        if (name.equals("ns:Name")) {
	        	this.esName = true;        	
	        } else if (name.equals("ns:Value")) {
	        	this.esValue = true;
	        }
	    }
	    
	    public void characters(char[] ch, int start, int length) throws SAXException {
	        String raw = (new String(ch, start, length));
	        String text = raw.trim();
	
	        // Whitespace-only chunks are skipped so indentation does not consume a flag; a flag is
	        // cleared after the first non-blank chunk, so only that chunk is kept when text
	        // arrives in pieces.
	        if (this.esName && !text.equals("")) {
	        	this.key = text;
	        	esName = false;
	        } else if (this.esValue && !text.equals("")) {
	        	// A Value seen before any Name is stored under a null key; a repeated Name
	        	// overwrites the earlier value.
	        	mapXML.put(this.key, text);
	        	esValue = false;
	        }
	    }
	
	    public Map getmapXML() {
	        return mapXML;
	    }
	}
