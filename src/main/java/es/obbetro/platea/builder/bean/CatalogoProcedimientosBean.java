/*
 * Describes one notified procedure in a catalogue: department and managing unit ids and names in
 * Es and Eu variants, an entity code, a family id, the unit's inbox and a list of notified acts.
 * The trailing comment on each field names the source key it is read from. Values are only stored
 * and returned, and toString builds its text by reflection over the fields.
 */
package es.obbetro.platea.builder.bean;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Clase Bean que guarda los datos de los procedimientos notificados para un departementkey
 */
public class CatalogoProcedimientosBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String departmentId;  // LR_id

	private String managingUnitId; // LR_id

	private String entityCode;  // LR_code

	private String familyId; // family_id

	/**
	 * Each name comes as an Es field and an Eu field. They are set separately, and nothing fills
	 * one from the other when it is missing.
	 */
	private String procedureNameEs; // name

	private String procedureNameEu; // name@one

	private String departmentNameEs;  // LR_name         

	private String departmentNameEu;  // LR_name@one      

	private String managingUnitNameEs; // LR_name

	private String managingUnitNameEu;  // LR_name@one

	private String managingUnitInboxId; // LR_inbox_id

	private String managingUnitInboxName; // LR_inbox_Name

	/**
	 * Raw List with no element type. The reference is stored and returned as is, not copied.
	 */
	private List notifiedacts; 

	protected CatalogoProcedimientosBean() {
		// Solo pueden hacer new los que esten el mismo package
	}

	public String getDepartmentId() {
	    return departmentId;
	}

	public void setDepartmentId(String departmentId) {
	    this.departmentId = departmentId;
	}

	public String getManagingUnitId() {
	    return managingUnitId;
	}

	public void setManagingUnitId(String managingUnitId) {
	    this.managingUnitId = managingUnitId;
	}

	public String getEntityCode() {
	    return entityCode;
	}

	public void setEntityCode(String entityCode) {
	    this.entityCode = entityCode;
	}

	public String getFamilyId() {
	    return familyId;
	}

	public void setFamilyId(String familyId) {
	    this.familyId = familyId;
	}

	public String getManagingUnitInboxId() {
	    return managingUnitInboxId;
	}

	public void setManagingUnitInboxId(String managingUnitInboxId) {
	    this.managingUnitInboxId = managingUnitInboxId;
	}

	public String getManagingUnitInboxName() {
	    return managingUnitInboxName;
	}

	public void setManagingUnitInboxName(String managingUnitInboxName) {
	    this.managingUnitInboxName = managingUnitInboxName;
	}


	public List getNotifiedacts() {
	    return notifiedacts;
	}

	public void setNotifiedacts(List notifiedacts) {
	    this.notifiedacts = notifiedacts;
	}	

	/**
	 * ReflectionToStringBuilder reads every instance field directly and skips statics such as
	 * serialVersionUID. Fields added later therefore show up in the output with no change here,
	 * and the list prints through its own toString.
	 */
	public String toString() {
	    return new ReflectionToStringBuilder(this).toString();
	}


	public String getProcedureNameEs() {
	    return procedureNameEs;
	}


	/**
	 * The parameter is called name, but it sets only the Es procedure name.
	 */
	public void setProcedureNameEs(String name) {
	    this.procedureNameEs = name;
	}


	public String getProcedureNameEu() {
	    return procedureNameEu;
	}


	public void setProcedureNameEu(String procedureNameEu) {
	    this.procedureNameEu = procedureNameEu;
	}


	public String getDepartmentNameEs() {
	    return departmentNameEs;
	}


	public void setDepartmentNameEs(String departmentNameEs) {
	    this.departmentNameEs = departmentNameEs;
	}


	public String getDepartmentNameEu() {
	    return departmentNameEu;
	}


	public void setDepartmentNameEu(String departmentNameEu) {
	    this.departmentNameEu = departmentNameEu;
	}


	public String getManagingUnitNameEs() {
	    return managingUnitNameEs;
	}


	public void setManagingUnitNameEs(String managingUnitNameES) {
	    this.managingUnitNameEs = managingUnitNameES;
	}


	public String getManagingUnitNameEu() {
	    return managingUnitNameEu;
	}


	public void setManagingUnitNameEu(String managingUnitNameEU) {
	    this.managingUnitNameEu = managingUnitNameEU;
	}



}
