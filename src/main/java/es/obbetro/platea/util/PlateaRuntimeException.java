/*
 * Unchecked counterpart of PlateaException with the same four constructors, for failures that
 * callers need not declare or catch.
 */
package es.obbetro.platea.util;

public class PlateaRuntimeException extends RuntimeException {

    public PlateaRuntimeException() {
        super();
    }

    public PlateaRuntimeException(Throwable t) {
        super(t);
    }

    public PlateaRuntimeException(String message) {
        super(message);
    }

    public PlateaRuntimeException(String message, Throwable t) {
        super(message, t);
    }

}
