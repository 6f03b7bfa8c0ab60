/*
 * Generic factory whose newInstance returns a T built by the implementing class.
 */
package app.factory;

public interface ObjectFactory<T> {
    T newInstance();
}
