/*
 * Three fixed integer identifiers, named by size, held as constants.
 */
package resources;

public final class Dimens {
    public static final int sizeSmall = 2131165231;
    public static final int sizeMedium = 2131165247;
    public static final int sizeLarge = 2131165270;
}
