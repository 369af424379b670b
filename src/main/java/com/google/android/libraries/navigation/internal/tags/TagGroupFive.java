/*
 * Holds 28 shared TagId instances in public static final fields, each built from the int literal
 * that also appears in the field's name. Nothing runs until some field is first read; the JVM then
 * initializes the class and constructs all 28 objects top to bottom. Every later read, from any
 * caller, returns those same references. There are no methods and no mutable state, so callers
 * only read the fields.
 */
package com.google.android.libraries.navigation.internal.tags;

/**
 * Being final, the class cannot be subclassed. With no declared constructor, Java still supplies a
 * public no-argument one, so new TagGroupFive() compiles, but the object it gives carries nothing,
 * because all data here is static.
 */
public final class TagGroupFive {
    /**
     * The full type name is needed because there is no import, and TagId lives in the package
     * ending in .tag, singular, not in this .tags package.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag19101 = new com.google.android.libraries.navigation.internal.tag.TagId(19101);
    /**
     * tag112029, tag112028, tag112026, tag112027 run in the order n+3, n+2, n, n+1 for n = 112026.
     * The same shape repeats for 112022 to 112025, 112018 to 112021 and 112030 to 112033, so the
     * source is not sorted and finding a number means scanning the list.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112029 = new com.google.android.libraries.navigation.internal.tag.TagId(112029);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112028 = new com.google.android.libraries.navigation.internal.tag.TagId(112028);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112026 = new com.google.android.libraries.navigation.internal.tag.TagId(112026);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112027 = new com.google.android.libraries.navigation.internal.tag.TagId(112027);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag17304 = new com.google.android.libraries.navigation.internal.tag.TagId(17304);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112025 = new com.google.android.libraries.navigation.internal.tag.TagId(112025);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112024 = new com.google.android.libraries.navigation.internal.tag.TagId(112024);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112022 = new com.google.android.libraries.navigation.internal.tag.TagId(112022);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112023 = new com.google.android.libraries.navigation.internal.tag.TagId(112023);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112021 = new com.google.android.libraries.navigation.internal.tag.TagId(112021);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112020 = new com.google.android.libraries.navigation.internal.tag.TagId(112020);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112018 = new com.google.android.libraries.navigation.internal.tag.TagId(112018);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112019 = new com.google.android.libraries.navigation.internal.tag.TagId(112019);
    /**
     * A TagId object is not a compile-time constant, so other classes read this field at run time
     * instead of inlining the number. A changed literal here therefore takes effect once this
     * class is recompiled.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag32281 = new com.google.android.libraries.navigation.internal.tag.TagId(32281);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag35325 = new com.google.android.libraries.navigation.internal.tag.TagId(35325);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag35326 = new com.google.android.libraries.navigation.internal.tag.TagId(35326);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag35324 = new com.google.android.libraries.navigation.internal.tag.TagId(35324);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag35602 = new com.google.android.libraries.navigation.internal.tag.TagId(35602);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag48846 = new com.google.android.libraries.navigation.internal.tag.TagId(48846);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag48847 = new com.google.android.libraries.navigation.internal.tag.TagId(48847);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag48932 = new com.google.android.libraries.navigation.internal.tag.TagId(48932);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112033 = new com.google.android.libraries.navigation.internal.tag.TagId(112033);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112032 = new com.google.android.libraries.navigation.internal.tag.TagId(112032);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112030 = new com.google.android.libraries.navigation.internal.tag.TagId(112030);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112031 = new com.google.android.libraries.navigation.internal.tag.TagId(112031);
    /**
     * The literals are plain ints, so any new value must stay at or below 2147483647 to compile as
     * written; 237737, the largest here, is well inside that range.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag237737 = new com.google.android.libraries.navigation.internal.tag.TagId(237737);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag27513 = new com.google.android.libraries.navigation.internal.tag.TagId(27513);
}
