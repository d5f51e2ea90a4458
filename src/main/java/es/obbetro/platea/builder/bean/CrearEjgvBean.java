package es.obbetro.platea.builder.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase Bean destinada a capturar los datos enviados por la conllamada a la versiˇn P
 * de la acciˇn crear de EJGV
 * 
 */
public class CrearEjgvBean extends PlateaEjgvBean {    
  
	/**
	 * The version is pinned for serialization. The class adds to the serializable fields of
	 * PlateaEjgvBean.
	 */
	private static final long serialVersionUID = 1L;
  
  	private String rutaXsl;
  	
	/*
	Map(Clave(String) = Valor(String)) que contiene los datos del Solicitante
	 */
    private Map mapaSolicitud = new LinkedHashMap();

    /**
     * The labels map uses the same keys as mapaSolicitud. Being a LinkedHashMap, it keeps the
     * order in which fields were added.
     */
    private Map mapaLabelesSolicitud = new LinkedHashMap();
    
    private List documentos;  

    protected CrearEjgvBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getRutaXsl() {
		return rutaXsl;
	}

	
	public void setRutaXsl(String rutaXsl) {
		this.rutaXsl = rutaXsl;
	}
	
	
	public Map getMapaSolicitud() {
		return mapaSolicitud;
	}

	/**
	 * The map passed in replaces the default LinkedHashMap, so insertion order is kept only if the
	 * caller passes an ordered map.
	 */
	public void setMapaSolicitud(Map mapaSolicitud) {
		this.mapaSolicitud = mapaSolicitud;
	}

	public Map getMapaLabelesSolicitud() {
		return mapaLabelesSolicitud;
	}

	public void setMapaLabelesSolicitud(Map mapaLabelesSolicitud) {
		this.mapaLabelesSolicitud = mapaLabelesSolicitud;
	}

	
	/**
	 * A null value is stored as "", so later readers of the map never get null for a key added
	 * here.
	 */
	public void anyadirCampoSolicitud(String clave, String valor) {
		if (valor == null){
    		mapaSolicitud.put(clave, "");
    	}
    	else{
    		mapaSolicitud.put(clave, valor);
    	}
    }
    
	/**
	 * The value and the label are each stored as "" when null, so both maps get an entry for the
	 * key.
	 */
	public void anyadirCampoSolicitud(String clave, String label , String valor) {
		if (valor == null){
    		mapaSolicitud.put(clave, "");
    	}
    	else{
    		mapaSolicitud.put(clave, valor);
    	}
		
		if (label == null){
			mapaLabelesSolicitud.put(clave, "");
		}else{
			mapaLabelesSolicitud.put(clave, label);
		}
    	
    }
    
    /**
     * Values are copied as given, with no null-to-"" conversion, and existing keys are
     * overwritten. Labels are not updated.
     */
    public void anyadirCamposSolicitud(Map nuevoMapaSolicitud) {
    	mapaSolicitud.putAll(nuevoMapaSolicitud);
    }

	public List getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List documentos) {
		this.documentos = documentos;
	}   
    
      

}
