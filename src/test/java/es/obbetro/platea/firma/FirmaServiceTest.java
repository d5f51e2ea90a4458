/*
 * Checks FirmaService against signatures that the server makes through
 * PlateaService.obtenerFirmaServidor: single signatures, full signatures derived from them, and
 * two-signer signatures built by joining two single ones. The is... methods return booleans, while
 * the get... methods return a CertificadoBean carrying validity, subjects, serial, date or cause,
 * so a mismatch yields an invalid bean rather than an exception.
 */
package es.obbetro.platea.firma;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.obbetro.platea.PlataformaTest;
import es.obbetro.platea.builder.PlateaService;
import es.obbetro.platea.util.FuncionesWS;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FirmaServiceTest extends PlataformaTest {

	static final String TEXTO = "Solicito la ayuda para la edición de Poemas del mar";
	/**
	 * UTF-8 bytes of TEXTO, the form most verify calls take; OTROS is a different document for the
	 * mismatch cases.
	 */
	static final byte[] BYTES = TEXTO.getBytes(StandardCharsets.UTF_8);
	static final byte[] OTROS = "Otro documento".getBytes(StandardCharsets.UTF_8);

	static String firmaMultiple() throws Exception {
		// Each single signature is decoded, the two are joined with a newline and the result is
		// re-encoded, CERT-ANE first, which is the order the subject lists come back in.
		String una = new String(FuncionesWS.decode(PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ANE", TEXTO)), StandardCharsets.UTF_8);
		String otra = new String(FuncionesWS.decode(PlateaService.obtenerFirmaServidor(TOKEN, "CERT-JON", TEXTO)), StandardCharsets.UTF_8);
		return FuncionesWS.encode((una + "\n" + otra).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void firmaSimpleYSusCertificados() throws Exception {
		String firma = PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ANE", TEXTO);
		assertTrue(FirmaService.getDatosCertificadoFirma(TOKEN, firma).contains("<ns:certificateSubject>CN=CERT-ANE</ns:certificateSubject>"));
		assertTrue(FirmaService.isValidFirmaSimple(TOKEN, firma, BYTES));
		assertFalse(FirmaService.isValidFirmaSimple(TOKEN, firma, OTROS), "a signature over another document doesn't verify");

		CertificadoBean certificado = FirmaService.getValidFirmaSimple(TOKEN, firma, BYTES);
		assertTrue(certificado.isValido());
		assertEquals(Arrays.asList("CN=CERT-ANE"), certificado.getCertificateSubject());
		// Checks only the serial number's length, 16 characters, not its value.
		assertEquals(16, certificado.getCertificateSerialNumber().length());
		CertificadoBean invalido = FirmaService.getValidFirmaSimple(TOKEN, firma, OTROS);
		assertFalse(invalido.isValido());
		// The cause names the signer and says the signature doesn't match the document.
		assertEquals("La firma de CERT-ANE no corresponde al documento", invalido.getCausa());
		// Input that isn't a signature gives an invalid bean, not an exception.
		assertFalse(FirmaService.getValidFirmaSimple(TOKEN, FuncionesWS.encodeString("no es una firma"), BYTES).isValido());
	}

	@Test
	void firmaCompleta() throws Exception {
		// The full signature is obtained from a simple one; its check takes the text as a String,
		// while the multiple variant below takes bytes.
		String completa = FirmaService.getFirmaCompleta(TOKEN, PlateaService.obtenerFirmaServidor(TOKEN, "CERT-ANE", TEXTO));
		assertTrue(FirmaService.isValidFirmaCompleta(TOKEN, TEXTO, completa));
		assertFalse(FirmaService.isValidFirmaCompleta(TOKEN, "Otro documento", completa));
		CertificadoBean certificado = FirmaService.getValidFirmaCompleta(TOKEN, TEXTO, completa);
		assertTrue(certificado.isValido());
		assertEquals(Arrays.asList("CN=CERT-ANE"), certificado.getCertificateSubject());
		// Only the date's shape is checked: four-digit year, month and day, then T.
		assertTrue(certificado.getSignatureDate().matches("\\d{4}-\\d{2}-\\d{2}T.*"), certificado.getSignatureDate());
		assertFalse(FirmaService.getValidFirmaCompleta(TOKEN, "Otro documento", completa).isValido());
	}

	@Test
	void firmasMultiples() throws Exception {
		String multiple = firmaMultiple();
		String datos = FirmaService.getDatosCertificadoFirmaMultiple(TOKEN, multiple);
		assertTrue(datos.contains("CN=CERT-ANE") && datos.contains("CN=CERT-JON"), datos);
		assertTrue(FirmaService.isValidMultipleFirmaSimple(TOKEN, multiple, BYTES));
		assertFalse(FirmaService.isValidMultipleFirmaSimple(TOKEN, multiple, OTROS));
		// The single-signature check rejects the joined two-signer form even over the right bytes.
		assertFalse(FirmaService.isValidFirmaSimple(TOKEN, multiple, BYTES), "two signers are not a simple signature");
		assertEquals(Arrays.asList("CN=CERT-ANE", "CN=CERT-JON"), FirmaService.getValidMultipleFirmaSimple(TOKEN, multiple, BYTES).getCertificateSubject());

		String completa = FirmaService.getMultipleFirmaCompleta(TOKEN, multiple);
		CertificadoBean certificado = FirmaService.getValidMultipleFirmaCompleta(TOKEN, BYTES, completa);
		assertTrue(certificado.isValido());
		assertEquals(Arrays.asList("CN=CERT-ANE", "CN=CERT-JON"), certificado.getCertificateSubject());
		assertTrue(certificado.getSignatureDate().length() > 0);
		CertificadoBean invalido = FirmaService.getValidMultipleFirmaCompleta(TOKEN, OTROS, completa);
		assertFalse(invalido.isValido());
		assertTrue(invalido.getCausa().contains("no corresponde al documento"), invalido.getCausa());
	}
}
