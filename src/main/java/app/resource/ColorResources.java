/*
 * Holds forty-nine public static int fields, each initialized to the same number that appears in
 * its own name. The class is abstract and declares no methods, so code only reaches it through
 * static field access. Because the fields are not final, they are not compile-time constants.
 * Callers read the current field value at run time instead of having it copied in at compile time,
 * and these fields cannot serve as switch case labels or annotation element values.
 */
package app.resource;

public abstract class ColorResources {
    /**
     * Reading any of these fields triggers initialization of the class first, which assigns every
     * field in textual order before the read completes.
     */
    public static int res_2131427357 = 2131427357;
    public static int res_2131427366 = 2131427366;
    public static int res_2131427358 = 2131427358;
    public static int res_2131427359 = 2131427359;
    public static int res_2131427369 = 2131427369;
    public static int res_2131427408 = 2131427408;
    public static int res_2131427448 = 2131427448;
    public static int res_2131427376 = 2131427376;
    public static int res_2131427410 = 2131427410;
    public static int res_2131427404 = 2131427404;
    public static int res_2131427367 = 2131427367;
    public static int res_2131427470 = 2131427470;
    public static int res_2131427407 = 2131427407;
    public static int res_2131427360 = 2131427360;
    public static int res_2131427375 = 2131427375;
    public static int res_2131427373 = 2131427373;
    public static int res_2131427475 = 2131427475;
    public static int res_2131427378 = 2131427378;
    public static int res_2131427471 = 2131427471;
    public static int res_2131427364 = 2131427364;
    public static int res_2131427469 = 2131427469;
    public static int res_2131427406 = 2131427406;
    public static int res_2131427356 = 2131427356;
    public static int res_2131427472 = 2131427472;
    public static int res_2131427361 = 2131427361;
    public static int res_2131427467 = 2131427467;
    public static int res_2131427380 = 2131427380;
    public static int res_2131427401 = 2131427401;
    public static int res_2131427363 = 2131427363;
    public static int res_2131427374 = 2131427374;
    public static int res_2131427447 = 2131427447;
    public static int res_2131427362 = 2131427362;
    public static int res_2131427368 = 2131427368;
    public static int res_2131427379 = 2131427379;
    public static int res_2131427381 = 2131427381;
    public static int res_2131427371 = 2131427371;
    public static int res_2131427400 = 2131427400;
    public static int res_2131427403 = 2131427403;
    public static int res_2131427365 = 2131427365;
    public static int res_2131427405 = 2131427405;
    public static int res_2131427473 = 2131427473;
    public static int res_2131427402 = 2131427402;
    public static int res_2131427377 = 2131427377;
    public static int res_2131427446 = 2131427446;
    public static int res_2131427474 = 2131427474;
    public static int res_2131427370 = 2131427370;
    public static int res_2131427372 = 2131427372;
    public static int res_2131427409 = 2131427409;
    /**
     * Each value must fit in an int, at most 2147483647; a larger literal would be a compile
     * error, not a wrapped value.
     */
    public static int res_2131427411 = 2131427411;
}
