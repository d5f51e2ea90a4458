/*
 * Pins down the date helpers of FuncionesFechas. Language code 1 displays dd/MM/yyyy and code 2
 * displays yyyy/MM/dd, and both forms parse back to a Date. The tests also cover February's length
 * under the leap-year rule and the formats of the system-date getters, which are compared against
 * a fresh reading of the clock.
 */
package es.obbetro.platea.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FuncionesFechasTest {

	@Test
	void presentaYFormateaSegunIdioma() throws Exception {
		assertEquals("05/03/2024", FuncionesFechas.fncPresentarFechaCorta("20240305", 1));
		assertEquals("2024/03/05", FuncionesFechas.fncPresentarFechaCorta("20240305", 2));
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals("2024-03-05", iso.format(FuncionesFechas.fncFormatearFecha("05/03/2024", 1)));
		assertEquals("2024-03-05", iso.format(FuncionesFechas.fncFormatearFecha("2024/03/05", 2)));
		// lenient: day 32 of January rolls over into February
		assertEquals("2024-02-01", iso.format(FuncionesFechas.fncFormatearFecha("32/01/2024", 1)));
	}

	@Test
	void diasDeFebreroYDeCadaMes() throws Exception {
		assertEquals(29, FuncionesFechas.getDiasFebrero(2024));
		// 1900 is divisible by 100 but not by 400, so it is not a leap year. 2000 is divisible by
		// 400, so it is.
		assertEquals(28, FuncionesFechas.getDiasFebrero(1900));
		assertEquals(29, FuncionesFechas.getDiasFebrero(2000));
		assertEquals(28, FuncionesFechas.getDiasFebrero(2023));
		// assertEquals compares the result with Arrays.asList, so getArrayDias is expected to
		// return a List of strings.
		assertEquals(Arrays.asList("31", "28", "31", "30", "31", "30", "31", "31", "30", "31", "30", "31"),
				FuncionesFechas.getArrayDias(2023));
	}

	@Test
	void fechasDelSistemaConSuFormato() throws Exception {
		String corta = FuncionesFechas.fncObtenerFechaSistemaCorta();
		// Compared with the clock read a moment later, so this check can fail when the test runs
		// across midnight.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), corta);
		assertEquals(corta.substring(0, 4), FuncionesFechas.fncObtenerAnnoSistema());
		assertEquals(FuncionesFechas.fncPresentarFechaCorta(corta, 1), FuncionesFechas.fncPresentarFechaSistemaCorta(1));
		// The guion form in language 2 is expected to equal the slash form with each / replaced by
		// -.
		assertEquals(FuncionesFechas.fncPresentarFechaCorta(corta, 2).replace('/', '-'), FuncionesFechas.fncPresentarFechaSistemaCortaGuion(2));
		assertTrue(FuncionesFechas.fncPresentarFechaSistemaLarga(1).matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(FuncionesFechas.fncPresentarFechaSistemaTimeStamp(true).matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));
		assertTrue(FuncionesFechas.fncPresentarFechaSistemaTimeStamp(false).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}
}
