/*
 * Checks that each PlateaService factory returns a bean of the expected class, that repeated calls
 * give distinct objects, and that a null field value is stored as an empty string.
 */
package es.obbetro.platea.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import es.obbetro.platea.builder.bean.CrearEjgvBean;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BeanFactoriesTest {

	@Test
	void cadaFactoriaCreaSuBean() {
		// Same order as nombres below; the loop pairs them by index, so adding a factory means
		// adding its name at the same position.
		List beans = Arrays.asList(PlateaService.createPlateaEjgvBean(), PlateaService.createAperturaExpedienteBean(),
				PlateaService.createCatalogoProcedimientosBean(), PlateaService.createCrearEjgvBean(),
				PlateaService.createEnvioNotificacionBean(), PlateaService.createEnvioSolicitudBean(),
				PlateaService.createEsperasBean(), PlateaService.createNotificacionTelematicaBean(),
				PlateaService.createHistoricoBean(), PlateaService.createCerrarExpedienteBean(),
				PlateaService.createDocumentoBean(), PlateaService.createPrecargaNotificacionIdsBean(),
				PlateaService.createSubirDocumentosRdeBean(), PlateaService.createAccesoMisGestionesBean(),
				PlateaService.createFirmanteBean());
		String[] nombres = { "PlateaEjgvBean", "AperturaExpedienteBean", "CatalogoProcedimientosBean", "CrearEjgvBean",
				"EnvioNotificacionBean", "EnvioSolicitudBean", "EsperasBean", "NotificacionTelematicaBean", "HistoricoBean",
				"CerrarExpedienteBean", "DocumentoBean", "PrecargaNotificacionIdsBean", "SubirDocumentosRdeBean",
				"AccesoMisGestionesBean", "FirmanteBean" };
		for (int i = 0; i < nombres.length; i++) {
			// Compares simple names, so a subclass with another name would fail.
			assertEquals(nombres[i], beans.get(i).getClass().getSimpleName());
		}
		CrearEjgvBean uno = PlateaService.createCrearEjgvBean();
		assertNotSame(uno, PlateaService.createCrearEjgvBean());
		// A null value ends up as "" in getMapaSolicitud under the key, not as null.
		uno.anyadirCampoSolicitud("k", "etiqueta", null);
		assertEquals("", uno.getMapaSolicitud().get("k"));
	}
}
