/*
 * Checks the DOM helpers of PlateaXML. It covers building a Document from a string, XPath reads of
 * single values and of lists, serialization, name/value lookup in a NotificationBody, and inputs
 * with an XML declaration. It also covers fncParsearXml, which reads text by literal tag name, and
 * the two ways a bad input fails.
 */
package es.obbetro.platea.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class PlateaXMLTest {

	@Test
	void xpathSobreDocumentoConYSinEspacioDeNombres() throws Exception {
		Document doc = PlateaXML.fncCrearDoc("<a><b>uno</b><b>dos</b><c/></a>");
		assertEquals("uno", PlateaXML.fncParsearXpath(doc, "/a/b/text()"));
		// A text() path with no match gives "", while a path that selects the empty element c
		// gives null, so callers must handle both.
		assertEquals("", PlateaXML.fncParsearXpath(doc, "/a/x/text()"));
		assertNull(PlateaXML.fncParsearXpath(doc, "/a/c"));
		assertEquals(Arrays.asList("uno", "dos"), PlateaXML.fncParsearXpathList(doc, "/a/b/text()"));
		assertThrows(PlateaRuntimeException.class, () -> PlateaXML.fncParsearXpath(doc, "/a/["));
		assertTrue(PlateaXML.fncObtenerStringDoc(doc).contains("<b>dos</b>"));

		Document nb = PlateaXML.fncCrearDoc("<ns:NotificationBody xmlns:ns=\"urn:platea:notification\">"
				+ "<ns:Property><ns:Name>procedureID</ns:Name><ns:Value>P1</ns:Value></ns:Property></ns:NotificationBody>");
		assertEquals("P1", PlateaXML.parsearNameValue(nb, "procedureID"));
		// A name that is absent gives "" rather than null.
		assertEquals("", PlateaXML.parsearNameValue(nb, "otro"));
	}

	@Test
	void declaracionXmlConOtraCodificacionYEspacioDeNombres() {
		// The input is already a Java string, so the declared ISO-8859-1 encoding must not garble
		// the non-ASCII letter.
		Document latino = PlateaXML.fncCrearDoc("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a>España</a>");
		assertEquals("España", PlateaXML.fncParsearXpath(latino, "/a/text()"));
		Document nb = PlateaXML.fncCrearDoc("<?xml version=\"1.0\"?><ns:NotificationBody xmlns:ns=\"urn:platea:notification\">"
				+ "<ns:Property><ns:Name>procedureID</ns:Name><ns:Value>P1</ns:Value></ns:Property></ns:NotificationBody>");
		assertEquals("P1", PlateaXML.parsearNameValue(nb, "procedureID"));
	}

	@Test
	void documentoMalFormadoDaNull() {
		// Malformed XML gives null, but text with no markup at all throws
		// StringIndexOutOfBoundsException, so callers face two different failure forms.
		assertNull(PlateaXML.fncCrearDoc("<a><b></a>"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> PlateaXML.fncCrearDoc("sin marcas"));
	}

	@Test
	void parsearXmlPorEtiqueta() throws Exception {
		assertEquals("true", PlateaXML.fncParsearXml("<r><ns:valid>true</ns:valid></r>", "ns:valid"));
		// Matching uses the literal tag including its prefix. valid without ns: is not found, and
		// the NOEXISTE value comes back.
		assertEquals("NOEXISTE", PlateaXML.fncParsearXml("<r><valid>true</valid></r>", "ns:valid"));
	}
}
