/*
 * Base class shared by the service tests: JUnit runs the inherited @BeforeAll and @AfterAll once
 * for each subclass, so one ServidorPlataforma serves all tests of a class. The static helpers
 * chain solicitud, documentoFirmado and envio to build, sign and wrap an application, all with
 * TOKEN and PROCEDIMIENTO.
 */
package es.obbetro.platea;

import es.obbetro.platea.builder.PlateaService;
import es.obbetro.platea.builder.bean.CrearEjgvBean;
import es.obbetro.platea.builder.bean.EnvioSolicitudBean;
import es.obbetro.platea.util.FuncionesWS;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import plataforma.ServidorPlataforma;

/**
 * Starts the platform's stand-in on the settings' port for the tests of the service jobs, and
 * builds the application that they send.
 */
public abstract class PlataformaTest {

	protected static final String TOKEN = "token-de-prueba";
	protected static final String PROCEDIMIENTO = "AYUDAS01";

	/**
	 * Static and shared by every subclass; each test class overwrites it at start and stops that
	 * instance at the end.
	 */
	private static ServidorPlataforma plataforma;

	@BeforeAll
	static void arrancarPlataforma() throws Exception {
		plataforma = ServidorPlataforma.arrancar();
	}

	@AfterAll
	static void pararPlataforma() {
		plataforma.parar();
	}

	protected static CrearEjgvBean solicitud(String dni) {
		CrearEjgvBean bean = PlateaService.createCrearEjgvBean();
		bean.setTokenSesion(TOKEN);
		bean.setProcedureId(PROCEDIMIENTO);
		bean.setRutaXsl("example/solicitud.xsl");
		bean.setDniSolicitante(dni);
		bean.setNombreSolicitante("Ane");
		bean.anyadirCampoSolicitud("titulo", "Título", "Poemas del mar");
		// A value holding 1234, which the tests check never reaches the signed text.
		bean.anyadirCampoSolicitud("clave", "Clave", "<oculto>1234");
		return bean;
	}

	/** The application document, signed by the server with that certificate and with the signature added. */
	protected static String documentoFirmado(CrearEjgvBean solicitud, String certificado) throws Exception {
		// Order matters: the server signs the text extracted from this exact document, and
		// anyadirFirmaEJGVDocument refuses a signature over any other text.
		String documento = PlateaService.crearEJGVDocumentSolicitud(solicitud);
		String firma = PlateaService.obtenerFirmaServidor(TOKEN, certificado, FuncionesWS.fncExtaerTextoFirmado(documento));
		return PlateaService.anyadirFirmaEJGVDocument(TOKEN, documento, firma);
	}

	protected static EnvioSolicitudBean envio(String dni, String documentoFirmado) {
		EnvioSolicitudBean envio = PlateaService.createEnvioSolicitudBean();
		envio.setTokenSesion(TOKEN);
		envio.setProcedureId(PROCEDIMIENTO);
		envio.setDniSolicitante(dni);
		envio.setNombreSolicitante("Ane");
		envio.setDniFirmante(dni);
		envio.setEjgvdocumentfirmado(documentoFirmado);
		return envio;
	}
}
