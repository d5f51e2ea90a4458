/*
 * Backs the XML Signature SPKIData element with an XMLBeans store and exposes its repeated
 * SPKISexp children, which hold base64Binary values. Every accessor locks monitor() and calls
 * check_orphaned before touching the store, and all lookups match the SPKI_SEXP$1 name. The plain
 * forms convert to and from byte arrays through SimpleValue, while the x-prefixed forms hand over
 * XmlBase64Binary objects. Indexed getters and setters throw IndexOutOfBoundsException when no
 * child exists at that position, while insert, add and remove change the child count.
 */
package org.w3.x2000.x09.xmldsig.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.SchemaType;

import org.w3.x2000.x09.xmldsig.SPKIDataType;

public class SPKIDataTypeImpl extends XmlComplexContentImpl implements SPKIDataType
{
    public SPKIDataTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This is the qualified name in the XML Signature namespace that every store call below
     * matches.
     */
    private static final javax.xml.namespace.QName SPKI_SEXP$1 = 
        new javax.xml.namespace.QName("http://www.w3.org/2000/09/xmldsig#", "SPKISexp");
    
    
    public byte[][] getSPKISexpArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // find_all_element_users fills the list with every matching child, and each one is
            // decoded to bytes; with no SPKISexp children the result is an empty array.
            get_store().find_all_element_users(SPKI_SEXP$1, targetList);
            byte[][] result = new byte[targetList.size()][];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
              result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getByteArrayValue();
            return result;
        }
    }
    
    public byte[] getSPKISexpArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_element_user gives null when no child exists at index i, and that null is
            // turned into IndexOutOfBoundsException.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getByteArrayValue();
        }
    }
    
    public org.apache.xmlbeans.XmlBase64Binary[] xgetSPKISexpArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SPKI_SEXP$1, targetList);
            org.apache.xmlbeans.XmlBase64Binary[] result = new org.apache.xmlbeans.XmlBase64Binary[targetList.size()];
            // The array holds the same XmlBase64Binary objects that the store returned.
            targetList.toArray(result);
            return result;
        }
    }
    
    public org.apache.xmlbeans.XmlBase64Binary xgetSPKISexpArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBase64Binary target = null;
            target = (org.apache.xmlbeans.XmlBase64Binary)get_store().find_element_user(SPKI_SEXP$1, i);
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
            // arraySetterHelper replaces the whole run of SPKISexp children with the given values,
            // one per array entry.
            arraySetterHelper(spkiSexpArray, SPKI_SEXP$1);
        }
    }
    
    public void setSPKISexpArray(int i, byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // This only overwrites an existing child; growing the sequence needs insertSPKISexp or
            // addSPKISexp.
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void xsetSPKISexpArray(org.apache.xmlbeans.XmlBase64Binary[] spkiSexpArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(spkiSexpArray, SPKI_SEXP$1);
        }
    }
    
    public void xsetSPKISexpArray(int i, org.apache.xmlbeans.XmlBase64Binary spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBase64Binary target = null;
            target = (org.apache.xmlbeans.XmlBase64Binary)get_store().find_element_user(SPKI_SEXP$1, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(spkiSexp);
        }
    }
    
    public void insertSPKISexp(int i, byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(SPKI_SEXP$1, i);
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void addSPKISexp(byte[] spkiSexp)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The new child goes after the last existing SPKISexp.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SPKI_SEXP$1);
            target.setByteArrayValue(spkiSexp);
        }
    }
    
    public void removeSPKISexp(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Children after position i shift down by one index.
            get_store().remove_element(SPKI_SEXP$1, i);
        }
    }
}
