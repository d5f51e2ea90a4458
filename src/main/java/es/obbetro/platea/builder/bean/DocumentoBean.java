package es.obbetro.platea.builder.bean;

import java.io.Serializable;

/**
 * Documento de una solicitud o notificacion: tipo, nombre y documento (ruta u oid)
 */
public class DocumentoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tipo;
	private String nombre;
	private String documento;

	/**
	 * Outside this package, instances come from factory methods such as
	 * PlateaService.createDocumentoBean; the protected constructor also lets subclasses extend it.
	 */
	protected DocumentoBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}
}
