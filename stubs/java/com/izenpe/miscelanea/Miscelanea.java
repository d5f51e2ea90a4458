/*
 * Stand-in: replaces the signature provider's Miscelanea helper, of which the library calls only
 * base64Bin. It decodes Base64 text (line breaks accepted) into the given stream.
 */
package com.izenpe.miscelanea;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Base64;

public class Miscelanea {

    public void base64Bin(String texto, OutputStream salida) {
        try {
            salida.write(Base64.getMimeDecoder().decode(texto));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
