package app.resource;

/**
 * Two static ints, each equal to the number in its name. They are declared out of order and are
 * not final.
 */
public abstract class ResourceIdsTail {
    public static int res_2131623938 = 2131623938;
    public static int res_2131623936 = 2131623936;
    public static final int firstSound = com.nordetor.dmyyzrpd.R.raw.first_sound;
    public static final int secondSound = com.nordetor.dmyyzrpd.R.raw.second_sound;
}
