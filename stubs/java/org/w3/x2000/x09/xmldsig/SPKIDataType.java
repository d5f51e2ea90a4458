/*
 * Stand-in: the interface of the xmldsig SPKIDataType binding, written by hand from the members
 * that the library's SPKIDataTypeImpl implements (no registry serves it apart from the whole
 * xmldsig schema, whose generated Impl would clash with the library's own).
 */
package org.w3.x2000.x09.xmldsig;

import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlObject;

public interface SPKIDataType extends XmlObject {

    byte[][] getSPKISexpArray();

    byte[] getSPKISexpArray(int i);

    XmlBase64Binary[] xgetSPKISexpArray();

    XmlBase64Binary xgetSPKISexpArray(int i);

    int sizeOfSPKISexpArray();

    void setSPKISexpArray(byte[][] spkiSexpArray);

    void setSPKISexpArray(int i, byte[] spkiSexp);

    void xsetSPKISexpArray(XmlBase64Binary[] spkiSexpArray);

    void xsetSPKISexpArray(int i, XmlBase64Binary spkiSexp);

    void insertSPKISexp(int i, byte[] spkiSexp);

    void addSPKISexp(byte[] spkiSexp);

    void removeSPKISexp(int i);
}
