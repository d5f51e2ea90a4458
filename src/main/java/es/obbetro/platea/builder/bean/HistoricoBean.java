/*
 * Keeps data read back from a case file fetch: a request id, an update time stamp, a wait id and a
 * document list, on top of NotificacionTelematicaBean. It declares no constructor, so unlike its
 * sibling beans it gets a public no-argument one that any code can call.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Clase Bean que recoge datos de ejgv getFolderAndRespond 
 * 
 */
public class HistoricoBean extends NotificacionTelematicaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String oidSolicitud;
	private String updateTimeStamp;
	private String idEspera;
	private List documentos;

	public String getOidSolicitud() {
	    return oidSolicitud;
	}
	
	public void setOidSolicitud(String oidSolicitud) {
	    this.oidSolicitud = oidSolicitud;
	}
	
	public String getUpdateTimeStamp() {
	    return updateTimeStamp;
	}
	
	public void setUpdateTimeStamp(String timeStamp) {
	    updateTimeStamp = timeStamp;
	}
	
	public String getIdEspera() {
	    return idEspera;
	}
	
	public void setIdEspera(String idEspera) {
	    this.idEspera = idEspera;
	}
	
	public List getDocumentos() {
	    return documentos;
	}
	
	
	public void setDocumentos(List documentos) {
	    this.documentos = documentos;
	}

}
