/*
 * Holds six attribute IDs as non-final static ints, so any code may reassign them and readers get
 * the current value.
 */
package app.resources;

public abstract class AttrIds {
    public static int attrIdOne = 2130771997;
    public static int attrIdTwo = 2130771998;
    public static int attrIdThree = 2130771999;
    public static int attrIdFour = 2130772001;
    public static int attrIdFive = 2130771996;
    public static int attrIdSix = 2130772002;
}
