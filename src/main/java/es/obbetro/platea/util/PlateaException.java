/*
 * Checked exception that invoke and decode throw to wrap lower-level failures, keeping the cause
 * when one is given.
 */
package es.obbetro.platea.util;

public class PlateaException extends Exception {

    public PlateaException() {
        super();
    }

    public PlateaException(Throwable t) {
        super(t);
    }

    public PlateaException(String message) {
        super(message);
    }

    public PlateaException(String message, Throwable t) {
        super(message, t);
    }

}
