/*
 * Creates and exposes one shared XMLBeans schema type system for this package. Class
 * initialization builds it reflectively in loadTypeSystem, passing this class to the
 * implementation's constructor, then the static block resolves it.
 */
package schema.system.sE0A13AA4771F39559B30A7D6A173F991;

import org.apache.xmlbeans.SchemaTypeSystem;

public final class TypeSystemHolder {
    /**
     * Declared before the static block, so it is assigned before resolve() runs.
     */
    public static final SchemaTypeSystem typeSystem = TypeSystemHolder.loadTypeSystem();
    /**
     * Class objects cached on first use by the ternaries in loadTypeSystem.
     */
    static Class   typeSystemHolderClass;
    static Class   classClass;

    private TypeSystemHolder() {
    }

    // Instantiates the schema type system reflectively through this class's loader.
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            return (SchemaTypeSystem)Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ((typeSystemHolderClass == null) ? (typeSystemHolderClass = TypeSystemHolder.classForName("schema.system.sE0A13AA4771F39559B30A7D6A173F991.TypeSystemHolder")) : typeSystemHolderClass).getClassLoader()).getConstructor(((classClass == null) ? (classClass = TypeSystemHolder.classForName("java.lang.Class")) : classClass)).newInstance(((typeSystemHolderClass == null) ? (typeSystemHolderClass = TypeSystemHolder.classForName("schema.system.sE0A13AA4771F39559B30A7D6A173F991.TypeSystemHolder")) : typeSystemHolderClass));
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e2) {
            // Any other reflective failure, such as a missing constructor, gets a library-version
            // hint.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e2.toString() + "): is the version of xbean.jar correct?", e2);
        }
    }

    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException cnfe) {
            // Wraps the checked exception in NoClassDefFoundError; the leading throw satisfies the
            // compiler, since rethrow never returns.
            throw TypeSystemHolder.rethrow(new NoClassDefFoundError().initCause(cnfe));
        }
    }

    // Throws the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is erased, so checked throwables escape without being declared.
        throw (T) t;
    }

    static {
        TypeSystemHolder.typeSystem.resolve();
    }
}
