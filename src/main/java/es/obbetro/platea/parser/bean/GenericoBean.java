/*
 * Holds the fields shared by the request, document and acknowledgment beans: a request map plus
 * registry number and timestamp strings.
 */
package es.obbetro.platea.parser.bean;

import java.util.Map;

public class GenericoBean {

	/**
	 * A raw Map with no key or value types, so readers must cast whatever they take out.
	 */
	private Map solicitud;
	private String registryNumber;
	private String registryTimeStamp;
	
	public Map getSolicitud() {
		return solicitud;
	}

	public void setSolicitud(Map solicitud) {
		this.solicitud = solicitud;
	}
	
	public String getRegistryNumber() {
		return registryNumber;
	}
	
	public void setRegistryNumber(String registryNumber) {
		this.registryNumber = registryNumber;
	}
	
	public String getRegistryTimeStamp() {
		return registryTimeStamp;
	}
	
	public void setRegistryTimeStamp(String registryTimeStamp) {
		this.registryTimeStamp = registryTimeStamp;
	}
	
}
