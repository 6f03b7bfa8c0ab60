/*
 * Maps a class to an ObjectFactory typed by that same class.
 */
package instantiation;

import app.factory.ObjectFactory;

public interface InstantiatorFactory {
    <T> ObjectFactory<T> newInstantiatorOf(Class<T> cls);
}
