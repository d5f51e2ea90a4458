/*
 * Base class for the EJGV beans, holding the session token, procedure id, the applicant's
 * identity, contact and address data, notification type and language, a contribution folder number
 * and exercise, and an optional representative. Subclasses add their own fields and inherit
 * everything here, including toString. Most accessors store and return values unchanged; only the
 * two surname getters turn blank values into an empty string.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Bean superclase para bearnes de EJGV
 */
public class PlateaEjgvBean implements Serializable {
    
    private static final long serialVersionUID = 1L;  
    private String tokenSesion;
    private String procedureId;
    private String dniSolicitante;   
    private String nombreSolicitante;
    private String apellido1Solicitante;
    private String apellido2Solicitante;
    private String telefonoSolicitante;
    /**
     * The province is held in two variants set independently, and nothing derives one from the
     * other.
     */
    private String provinciaEsSolicitante;
    private String provinciaEuSolicitante;

    private String municipioSolicitante;
    private String localidadSolicitante;
    private String direccionSolicitante;
    private String portalSolicitante;
    private String pisoSolicitante;

    private String codigoPostalSolicitante;
    private String mailSolicitante;
    private String tipoNotificacionSolicitante;
    
    private String idiomaNotificacionSolicitante;
    
    /**
     * These two values are stored independently, and no code here checks that one is set when the
     * other is.
     */
    private String aportacionFolderNumber;
    private String aportacionExercise;
    
    /* 
     * Hay veces que no hay representante
     */
    private String dniRepresentante;
    /**
     * Both representative fields stay null until set, so callers must expect null from their
     * getters rather than an empty string.
     */
    private String nombreRepresentante;
    


    /**
     * Protected: subclasses call it implicitly, and any other creation must come from this
     * package.
     */
    protected PlateaEjgvBean(){        
    }
        

    public String getDniSolicitante() {
	return dniSolicitante;
    }

    public void setDniSolicitante(String dniSolicitante) {
	this.dniSolicitante = dniSolicitante;
    }

    public String getNombreSolicitante() {
	return nombreSolicitante;
    }

    public void setNombreSolicitante(String nombreSolicitante) {
	this.nombreSolicitante = nombreSolicitante;
    }

    /**
     * Returns "" for null, empty or whitespace-only values, via StringUtils.isNotBlank, so callers
     * can concatenate without null checks. A non-blank value comes back untrimmed: " abc " stays "
     * abc ", while "   " becomes "".
     */
    public String getApellido1Solicitante() {	
		return (StringUtils.isNotBlank(apellido1Solicitante)) ? apellido1Solicitante : "";	
	}

    /**
     * The raw value is kept, blank or null, so field and getter can disagree. Storing "  " leaves
     * "  " in the field, while getApellido1Solicitante returns "".
     */
    public void setApellido1Solicitante(String apellido1Solicitante) {
    	this.apellido1Solicitante = apellido1Solicitante;
    }

    /**
     * Same blank-to-empty rule as the first surname, applied only when reading.
     */
    public String getApellido2Solicitante() {		
		return (StringUtils.isNotBlank(apellido2Solicitante)) ? apellido2Solicitante : "";	
	}

    public void setApellido2Solicitante(String apellido2Solicitante) {
	this.apellido2Solicitante = apellido2Solicitante;
    }

    public String getTelefonoSolicitante() {
	return telefonoSolicitante;
    }

    public void setTelefonoSolicitante(String telefonoSolicitante) {
	this.telefonoSolicitante = telefonoSolicitante;
    }

    public String getMunicipioSolicitante() {
	return municipioSolicitante;
    }

    public void setMunicipioSolicitante(String municipioSolicitante) {
	this.municipioSolicitante = municipioSolicitante;
    }

    public String getLocalidadSolicitante() {
	return localidadSolicitante;
    }

    public void setLocalidadSolicitante(String localidadSolicitante) {
	this.localidadSolicitante = localidadSolicitante;
    }

    public String getDireccionSolicitante() {
	return direccionSolicitante;
    }

    public void setDireccionSolicitante(String direccionSolicitante) {
	this.direccionSolicitante = direccionSolicitante;
    }

    public String getPortalSolicitante() {
	return portalSolicitante;
    }

    public void setPortalSolicitante(String portalSolicitante) {
	this.portalSolicitante = portalSolicitante;
    }

    public String getPisoSolicitante() {
	return pisoSolicitante;
    }

    public void setPisoSolicitante(String pisoSolicitante) {
	this.pisoSolicitante = pisoSolicitante;
    }

    public String getCodigoPostalSolicitante() {
	return codigoPostalSolicitante;
    }

    public void setCodigoPostalSolicitante(String codigoPostalSolicitante) {
	this.codigoPostalSolicitante = codigoPostalSolicitante;
    }

    public String getMailSolicitante() {
	return mailSolicitante;
    }

    public void setMailSolicitante(String mailSolicitante) {
	this.mailSolicitante = mailSolicitante;
    }

    public String getTipoNotificacionSolicitante() {
	return tipoNotificacionSolicitante;
    }

    public void setTipoNotificacionSolicitante(String tipoNotificacionSolicitante) {
	this.tipoNotificacionSolicitante = tipoNotificacionSolicitante;
    }

    public String getAportacionFolderNumber() {
		return aportacionFolderNumber;
	}

	public void setAportacionFolderNumber(String aportacionFolderNumber) {
		this.aportacionFolderNumber = aportacionFolderNumber;
	}

	public String getAportacionExercise() {
		return aportacionExercise;
	}

	public void setAportacionExercise(String aportacionExercise) {
		this.aportacionExercise = aportacionExercise;
	}
	

	public String getTokenSesion() {
		return tokenSesion;
	}

	public void setTokenSesion(String tokenSesion) {
		this.tokenSesion = tokenSesion;
	}

	public String getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(String procedureId) {
		this.procedureId = procedureId;
	}
	
	/**
	 * ReflectionToStringBuilder reads the fields themselves, not the getters, and walks up from
	 * the runtime class. A subclass instance therefore also prints its own fields, and a null
	 * surname shows as <null> here even though its getter returns "".
	 */
	public String toString(){
	    return new ReflectionToStringBuilder(this).toString();
	}


	public String getProvinciaEsSolicitante() {
		return provinciaEsSolicitante;
	}


	public void setProvinciaEsSolicitante(String provinciaEsSolicitante) {
		this.provinciaEsSolicitante = provinciaEsSolicitante;
	}


	public String getProvinciaEuSolicitante() {
		return provinciaEuSolicitante;
	}


	public void setProvinciaEuSolicitante(String provinciaEuSolicitante) {
		this.provinciaEuSolicitante = provinciaEuSolicitante;
	}


	/**
	 * A free string with no check against any set of codes. Unlike the surnames, a null value
	 * comes back as null.
	 */
	public String getIdiomaNotificacionSolicitante() {
		return idiomaNotificacionSolicitante;
	}


	public void setIdiomaNotificacionSolicitante(
			String idiomaNotificacionSolicitante) {
		this.idiomaNotificacionSolicitante = idiomaNotificacionSolicitante;
	}


	public String getDniRepresentante() {
		return dniRepresentante;
	}


	public void setDniRepresentante(String dniRepresentante) {
		this.dniRepresentante = dniRepresentante;
	}


	public String getNombreRepresentante() {
		return nombreRepresentante;
	}


	public void setNombreRepresentante(String nombreRepresentante) {
		this.nombreRepresentante = nombreRepresentante;
	}

	
    

}
