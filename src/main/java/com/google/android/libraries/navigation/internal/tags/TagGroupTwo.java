/*
 * Supplies 22 TagId constants through public static final fields that the JVM fills in source
 * order during class initialization; after that every caller reads the same shared instances, and
 * the class has no behaviour of its own.
 */
package com.google.android.libraries.navigation.internal.tags;

/**
 * The final on each field fixes only the reference, not the object it points to. Whether a TagId's
 * contents can change depends on that type, not on this class.
 */
public final class TagGroupTwo {
    /**
     * 112057, 112056, 112054, 112055 keep the n+3, n+2, n, n+1 order with n = 112054.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112057 = new com.google.android.libraries.navigation.internal.tag.TagId(112057);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112056 = new com.google.android.libraries.navigation.internal.tag.TagId(112056);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112054 = new com.google.android.libraries.navigation.internal.tag.TagId(112054);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112055 = new com.google.android.libraries.navigation.internal.tag.TagId(112055);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag36877 = new com.google.android.libraries.navigation.internal.tag.TagId(36877);
    /**
     * 154446 through 154452 run in ascending order across seven fields, unlike the 1120xx block
     * above.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154446 = new com.google.android.libraries.navigation.internal.tag.TagId(154446);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154447 = new com.google.android.libraries.navigation.internal.tag.TagId(154447);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154448 = new com.google.android.libraries.navigation.internal.tag.TagId(154448);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154449 = new com.google.android.libraries.navigation.internal.tag.TagId(154449);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154450 = new com.google.android.libraries.navigation.internal.tag.TagId(154450);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154451 = new com.google.android.libraries.navigation.internal.tag.TagId(154451);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag154452 = new com.google.android.libraries.navigation.internal.tag.TagId(154452);
    /**
     * Callers reach each field by name, so reordering these declarations changes only the order of
     * construction, not which object a caller receives.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag129305 = new com.google.android.libraries.navigation.internal.tag.TagId(129305);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag40600 = new com.google.android.libraries.navigation.internal.tag.TagId(40600);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag17317 = new com.google.android.libraries.navigation.internal.tag.TagId(17317);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag121285 = new com.google.android.libraries.navigation.internal.tag.TagId(121285);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag64153 = new com.google.android.libraries.navigation.internal.tag.TagId(64153);
    /**
     * 199508 to 199511 also ascend, four in a row, before the lone 189369 closes the class.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag199508 = new com.google.android.libraries.navigation.internal.tag.TagId(199508);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag199509 = new com.google.android.libraries.navigation.internal.tag.TagId(199509);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag199510 = new com.google.android.libraries.navigation.internal.tag.TagId(199510);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag199511 = new com.google.android.libraries.navigation.internal.tag.TagId(199511);
    /**
     * If the constructor failed on this last value, the whole class would still become unusable.
     * Initialization aborts with ExceptionInInitializerError, and later reads of the fields
     * already built above fail with NoClassDefFoundError.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag189369 = new com.google.android.libraries.navigation.internal.tag.TagId(189369);
}
