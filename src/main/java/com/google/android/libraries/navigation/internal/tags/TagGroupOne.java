/*
 * Groups 65 TagId constants as public static final fields with no methods. The JVM constructs each
 * one exactly once, in source order, when it first initializes the class, and all callers then
 * share those references. Each field name repeats its constructor argument, so code that reads
 * tag18487 gets the object built from 18487. The numbers are neither sorted nor contiguous, so
 * finding a value means searching the text.
 */
package com.google.android.libraries.navigation.internal.tags;

/**
 * The JVM runs this class's static initialization once, under its own lock, so a thread that reads
 * any field afterwards sees a fully constructed TagId rather than null.
 */
public final class TagGroupOne {
    /**
     * Reading this first field, or any other, initializes all 65 at once. The compiler cannot
     * inline TagId values into callers, so every read goes through this class.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag78839 = new com.google.android.libraries.navigation.internal.tag.TagId(78839);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11507 = new com.google.android.libraries.navigation.internal.tag.TagId(11507);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag48609 = new com.google.android.libraries.navigation.internal.tag.TagId(48609);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag66196 = new com.google.android.libraries.navigation.internal.tag.TagId(66196);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag21513 = new com.google.android.libraries.navigation.internal.tag.TagId(21513);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag70266 = new com.google.android.libraries.navigation.internal.tag.TagId(70266);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag18941 = new com.google.android.libraries.navigation.internal.tag.TagId(18941);
    /**
     * No number occurs twice among these 65 fields. A repeated value would create a second,
     * separate TagId object with the same number, and whether the two count as equal depends on
     * TagId, not on this class.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag47347 = new com.google.android.libraries.navigation.internal.tag.TagId(47347);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag64379 = new com.google.android.libraries.navigation.internal.tag.TagId(64379);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag69487 = new com.google.android.libraries.navigation.internal.tag.TagId(69487);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag49649 = new com.google.android.libraries.navigation.internal.tag.TagId(49649);
    /**
     * Six-digit values such as 208490 sit beside four-digit ones such as 6780 further down;
     * declaration order decides only the order of construction.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag208490 = new com.google.android.libraries.navigation.internal.tag.TagId(208490);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag223044 = new com.google.android.libraries.navigation.internal.tag.TagId(223044);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag47953 = new com.google.android.libraries.navigation.internal.tag.TagId(47953);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag49650 = new com.google.android.libraries.navigation.internal.tag.TagId(49650);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag61975 = new com.google.android.libraries.navigation.internal.tag.TagId(61975);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag78297 = new com.google.android.libraries.navigation.internal.tag.TagId(78297);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag201646 = new com.google.android.libraries.navigation.internal.tag.TagId(201646);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag49651 = new com.google.android.libraries.navigation.internal.tag.TagId(49651);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag214396 = new com.google.android.libraries.navigation.internal.tag.TagId(214396);
    /**
     * The three 7829x values are declared as 78297, then 78299, then 78298, so numeric neighbours
     * are scattered through the list.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag78299 = new com.google.android.libraries.navigation.internal.tag.TagId(78299);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag211071 = new com.google.android.libraries.navigation.internal.tag.TagId(211071);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag88577 = new com.google.android.libraries.navigation.internal.tag.TagId(88577);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag78298 = new com.google.android.libraries.navigation.internal.tag.TagId(78298);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag64380 = new com.google.android.libraries.navigation.internal.tag.TagId(64380);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag6780 = new com.google.android.libraries.navigation.internal.tag.TagId(6780);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag53551 = new com.google.android.libraries.navigation.internal.tag.TagId(53551);
    /**
     * The run 18487, 18488, 18490 is broken by 50720 and 50719 before 18489 arrives, another place
     * where source order and numeric order differ.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag18487 = new com.google.android.libraries.navigation.internal.tag.TagId(18487);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag18488 = new com.google.android.libraries.navigation.internal.tag.TagId(18488);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag18490 = new com.google.android.libraries.navigation.internal.tag.TagId(18490);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag50720 = new com.google.android.libraries.navigation.internal.tag.TagId(50720);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag50719 = new com.google.android.libraries.navigation.internal.tag.TagId(50719);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag18489 = new com.google.android.libraries.navigation.internal.tag.TagId(18489);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag200006 = new com.google.android.libraries.navigation.internal.tag.TagId(200006);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11138 = new com.google.android.libraries.navigation.internal.tag.TagId(11138);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11405 = new com.google.android.libraries.navigation.internal.tag.TagId(11405);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11344 = new com.google.android.libraries.navigation.internal.tag.TagId(11344);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11140 = new com.google.android.libraries.navigation.internal.tag.TagId(11140);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11406 = new com.google.android.libraries.navigation.internal.tag.TagId(11406);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag12184 = new com.google.android.libraries.navigation.internal.tag.TagId(12184);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag14253 = new com.google.android.libraries.navigation.internal.tag.TagId(14253);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag13335 = new com.google.android.libraries.navigation.internal.tag.TagId(13335);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag13336 = new com.google.android.libraries.navigation.internal.tag.TagId(13336);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag11139 = new com.google.android.libraries.navigation.internal.tag.TagId(11139);
    /**
     * 4980 is the smallest value in this class. Like the six-digit ones, it is passed to the
     * constructor as a plain int literal.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag4980 = new com.google.android.libraries.navigation.internal.tag.TagId(4980);
    /**
     * 112061, 112060, 112058, 112059 follow the n+3, n+2, n, n+1 order for n = 112058. The two
     * blocks after it do the same for n = 112066 and n = 112062, with the higher block placed
     * first.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112061 = new com.google.android.libraries.navigation.internal.tag.TagId(112061);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112060 = new com.google.android.libraries.navigation.internal.tag.TagId(112060);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112058 = new com.google.android.libraries.navigation.internal.tag.TagId(112058);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112059 = new com.google.android.libraries.navigation.internal.tag.TagId(112059);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112069 = new com.google.android.libraries.navigation.internal.tag.TagId(112069);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112068 = new com.google.android.libraries.navigation.internal.tag.TagId(112068);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112066 = new com.google.android.libraries.navigation.internal.tag.TagId(112066);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112067 = new com.google.android.libraries.navigation.internal.tag.TagId(112067);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112065 = new com.google.android.libraries.navigation.internal.tag.TagId(112065);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112064 = new com.google.android.libraries.navigation.internal.tag.TagId(112064);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112062 = new com.google.android.libraries.navigation.internal.tag.TagId(112062);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112063 = new com.google.android.libraries.navigation.internal.tag.TagId(112063);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag19235 = new com.google.android.libraries.navigation.internal.tag.TagId(19235);
    /**
     * 69280 and 69281 are separated by 52985, 49337, 184285 and 26232, and 26232 comes before
     * 26231.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag69280 = new com.google.android.libraries.navigation.internal.tag.TagId(69280);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag52985 = new com.google.android.libraries.navigation.internal.tag.TagId(52985);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag49337 = new com.google.android.libraries.navigation.internal.tag.TagId(49337);
    /**
     * Keep each name and its argument in step when editing. Nothing checks that tag184285 really
     * holds 184285, and a mismatch would silently give callers a different number from the one the
     * name shows.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag184285 = new com.google.android.libraries.navigation.internal.tag.TagId(184285);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag26232 = new com.google.android.libraries.navigation.internal.tag.TagId(26232);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag69281 = new com.google.android.libraries.navigation.internal.tag.TagId(69281);
    /**
     * Static fields initialize in textual order. An initializer that read a field declared above
     * it would see a constructed object, while one that read a field declared below it would see
     * null at that moment.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag26231 = new com.google.android.libraries.navigation.internal.tag.TagId(26231);
}
