package es.obbetro.platea.builder.bean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Final, with a private constructor, so this is a static-only factory that cannot be subclassed or
 * instantiated.
 */
public final class BeanBuilder {

    private static final Log LOG = LogFactory.getLog( BeanBuilder.class );
    
    private BeanBuilder () {
        super();
    }

	/**
	 * Factoria para la creaciˇn de beans
	 * 
	 * @param clazz
	 *            Clase del bean a crear
	 * @return Retorna el bean creado, o null si no se ha podido crear
	 */
	public static Object createBean(Class clazz) {
	    // Stays null when instantiation fails, so callers must check for null rather than catch an
	    // exception.
	    Object retorno = null;
	
	    try {
		// newInstance needs a no-argument constructor that the caller can reach. The protected
		// bean constructors are reachable here because this class is in the same package.
		retorno = clazz.newInstance();
	    }
	    catch( InstantiationException e ) {
	        // Failures are only logged at info level and not rethrown, so a wrong class shows up
	        // later as a null bean.
	        LOG.info( "BeanBuilder.createBean() ", e );
	    }
	    catch( IllegalAccessException e ) {
	        LOG.info( "BeanBuilder.createBean() ", e );
	    }
	    return retorno;
	}

}
