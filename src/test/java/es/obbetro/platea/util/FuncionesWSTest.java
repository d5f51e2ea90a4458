/*
 * Exercises the FuncionesWS helpers. It covers Base64 round trips in MIME form, string encoding by
 * charset name, extraction of the signed text from between its ejgvSignedInfo markers, and
 * arrayToString over arrays, collections and maps. It also checks the exception raised when a
 * catalogue web service cannot be reached.
 */
package es.obbetro.platea.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class FuncionesWSTest {

	@Test
	void base64IdaYVueltaConSaltosDeLinea() throws Exception {
		// The cast gives the values 0 to 127 and then -128 to -57. 200 bytes encode to 268
		// characters, more than one 76-character MIME line, which is why a line break is expected.
		byte[] datos = new byte[200];
		for (int i = 0; i < datos.length; i++) {
			datos[i] = (byte) i;
		}
		String codificado = FuncionesWS.encode(datos);
		assertTrue(codificado.contains("\r\n"), "MIME form writes line breaks");
		assertArrayEquals(datos, FuncionesWS.decode(codificado));
		assertArrayEquals(datos, FuncionesWS.fncObtenerBytes64(codificado));
		assertEquals("Solicitud de incoación", FuncionesWS.decodeToString(FuncionesWS.encodeString("Solicitud de incoación")));
		assertEquals("aGFsbG8=", FuncionesWS.encodeString("hallo", "UTF-8"));
		// An unknown charset gives null rather than an exception.
		assertEquals(null, FuncionesWS.encodeString("hallo", "NO-EXISTE"));
		// Five characters ending in padding are not a valid Base64 length, and the failure is
		// expected as a PlateaException.
		assertThrows(PlateaException.class, () -> FuncionesWS.decodeToString("QUJD="));
	}

	@Test
	void textoFirmadoYArrayToString() {
		// The result is everything between the two markers, with the surrounding spaces kept.
		assertEquals(" texto firmado ", FuncionesWS.fncExtaerTextoFirmado("<html><!-- ejgvSignedInfo texto firmado ejgvSignedInfo --></html>"));
		// A null element prints as [NULL]. An argument that is not an array, collection or map
		// throws IllegalArgumentException.
		assertEquals("[1, [NULL], b]", FuncionesWS.arrayToString(new Object[] { 1, null, "b" }));
		assertEquals("[]", FuncionesWS.arrayToString(new String[0]));
		assertEquals("[x, y]", FuncionesWS.arrayToString(Arrays.asList("x", "y")));
		Hashtable tabla = new Hashtable();
		tabla.put("k", "v");
		assertEquals("[k=v]", FuncionesWS.arrayToString(tabla));
		assertEquals("[NULL]", FuncionesWS.arrayToString(null));
		assertThrows(IllegalArgumentException.class, () -> FuncionesWS.arrayToString("no array"));
	}

	@Test
	void servicioQueNoRespondeLanzaPlateaException() throws Exception {
		// no stand-in is started by this class: nothing listens on the settings' port
		assertThrows(PlateaException.class, () -> FuncionesWS.fncLlamarWSCatalogo("getProcedureFac", new String[] { "sSessionToken", "sProcedureId" },
				new String[] { "t", "AYUDAS01" }));
	}
}
