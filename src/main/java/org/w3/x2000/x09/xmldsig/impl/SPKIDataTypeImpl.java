package org.w3.x2000.x09.xmldsig.impl;

import com.bea.xbean.values.XmlComplexContentImpl;
import com.bea.xml.SchemaType;

import org.w3.x2000.x09.xmldsig.SPKIDataType;

/**
 * Accessors for the repeated SPKISexp element of the xmldsig namespace; each one locks on
 * monitor() and checks the object is still attached before touching the store.
 */
public class SPKIDataTypeImpl extends XmlComplexContentImpl implements SPKIDataType
{
    public SPKIDataTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName SPKI_SEXP$1 = 
        new javax.xml.namespace.QName("http://www.w3.org/2000/09/xmldsig#", "SPKISexp");
    
    
    /**
     * The values are copied out into a new array, so later changes to the document do not show in
     * the returned bytes.
     */
    public byte[][] getSPKISexpArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SPKI_SEXP$1, targetList);
            byte[][] result = new byte[targetList.size()][];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
              result[i] = ((com.bea.xml.SimpleValue)targetList.get(i)).getByteArrayValue();
            return result;
        }
    }
    
    public byte[] getSPKISexpArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.xml.SimpleValue target = null;
            target = (com.bea.xml.SimpleValue)get_store().find_element_user(SPKI_SEXP$1, i);
            // The store returns null for an index past the end, turned here into
            // IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getByteArrayValue();
        }
    }
    
    public com.bea.xml.XmlBase64Binary[] xgetSPKISexpArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SPKI_SEXP$1, targetList);
            com.bea.xml.XmlBase64Binary[] result = new com.bea.xml.XmlBase64Binary[targetList.size()];
            // This returns the live typed elements, not copies, unlike getSPKISexpArray.
            targetList.toArray(result);
            return result;
        }
    }
    
    public com.bea.xml.XmlBase64Binary xgetSPKISexpArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.xml.XmlBase64Binary target = null;
            target = (com.bea.xml.XmlBase64Binary)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    public int sizeOfSPKISexpArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SPKI_SEXP$1);
        }
    }
    
    public void setSPKISexpArray(byte[][] spkiSexpArray)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Replaces every SPKISexp occurrence with the given array, so the element count
            // becomes its length.
            arraySetterHelper(spkiSexpArray, SPKI_SEXP$1);
        }
    }
    
    public void setSPKISexpArray(int i, byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.xml.SimpleValue target = null;
            target = (com.bea.xml.SimpleValue)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void xsetSPKISexpArray(com.bea.xml.XmlBase64Binary[] spkiSexpArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(spkiSexpArray, SPKI_SEXP$1);
        }
    }
    
    public void xsetSPKISexpArray(int i, com.bea.xml.XmlBase64Binary spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.xml.XmlBase64Binary target = null;
            target = (com.bea.xml.XmlBase64Binary)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the value of spkiSexp into the existing element; the passed object itself is
            // not linked into the document.
            target.set(spkiSexp);
        }
    }
    
    public void insertSPKISexp(int i, byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserts a new element before position i, moving later ones up by one.
            com.bea.xml.SimpleValue target = 
                (com.bea.xml.SimpleValue)get_store().insert_element_user(SPKI_SEXP$1, i);
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void addSPKISexp(byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.xml.SimpleValue target = null;
            target = (com.bea.xml.SimpleValue)get_store().add_element_user(SPKI_SEXP$1);
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void removeSPKISexp(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SPKI_SEXP$1, i);
        }
    }
}
