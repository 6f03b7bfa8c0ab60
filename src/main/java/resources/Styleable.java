/*
 * Index constants and two attribute-id arrays; attrsPartial repeats the first and third entries of
 * attrsAll, which indexFirst and indexThird address.
 */
package resources;

public final class Styleable {
    public static final int indexAltFirst = 0;
    public static final int indexAltSecond = 1;
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int[] attrsAll = {16842755, 16842960, 16842961};
    public static final int[] attrsPartial = {16842755, 16842961};
}
