/*
 * Carries the result of checking a certificate: a validity flag with a cause string, the issuer
 * and subject as lists, and the serial number and signature date as plain strings. Setters store
 * what they are given and getters return the same references, so callers share the lists rather
 * than get copies.
 */
package es.obbetro.platea.firma;

public class CertificadoBean {

	
	/**
	 * Defaults to false until setValido is called.
	 */
	private boolean valido;
	private String causa;
	/**
	 * Raw lists, so nothing here fixes the type of their elements.
	 */
	private java.util.List certificateIssuer;
	private java.util.List certificateSubject;
	private String certificateSerialNumber;
	private String signatureDate;
	
	public String getSignatureDate() {
		return signatureDate;
	}
	public void setSignatureDate(String signatureDate) {
		this.signatureDate = signatureDate;
	}
	public String getCertificateSerialNumber() {
		return certificateSerialNumber;
	}
	public void setCertificateSerialNumber(String certificateSerialNumber) {
		this.certificateSerialNumber = certificateSerialNumber;
	}

	public boolean isValido() {
		return valido;
	}
	public void setValido(boolean valido) {
		this.valido = valido;
	}
	public String getCausa() {
		return causa;
	}
	public void setCausa(String causa) {
		this.causa = causa;
	}
	public java.util.List getCertificateIssuer() {
		return certificateIssuer;
	}
	public void setCertificateIssuer(java.util.List certificateIssuer) {
		this.certificateIssuer = certificateIssuer;
	}
	public java.util.List getCertificateSubject() {
		return certificateSubject;
	}
	public void setCertificateSubject(java.util.List certificateSubject) {
		this.certificateSubject = certificateSubject;
	}
	
	
}
