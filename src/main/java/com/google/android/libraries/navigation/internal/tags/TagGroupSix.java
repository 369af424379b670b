/*
 * Declares 13 TagId constants that the JVM constructs in textual order the first time any of them
 * is read; after that every caller shares the same objects, and the class offers nothing beyond
 * these fields.
 */
package com.google.android.libraries.navigation.internal.tags;

public final class TagGroupSix {
    /**
     * The first four follow the n+3, n+2, n, n+1 order for n = 112001. 112013 to 112016 and 112009
     * to 112012 below repeat it, with the higher block first.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112004 = new com.google.android.libraries.navigation.internal.tag.TagId(112004);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112003 = new com.google.android.libraries.navigation.internal.tag.TagId(112003);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112001 = new com.google.android.libraries.navigation.internal.tag.TagId(112001);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112002 = new com.google.android.libraries.navigation.internal.tag.TagId(112002);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112016 = new com.google.android.libraries.navigation.internal.tag.TagId(112016);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112015 = new com.google.android.libraries.navigation.internal.tag.TagId(112015);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112013 = new com.google.android.libraries.navigation.internal.tag.TagId(112013);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112014 = new com.google.android.libraries.navigation.internal.tag.TagId(112014);
    /**
     * 97904 is the only value here outside the 1120xx range, placed between the two blocks; its
     * position affects only the order of construction.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag97904 = new com.google.android.libraries.navigation.internal.tag.TagId(97904);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112012 = new com.google.android.libraries.navigation.internal.tag.TagId(112012);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112011 = new com.google.android.libraries.navigation.internal.tag.TagId(112011);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112009 = new com.google.android.libraries.navigation.internal.tag.TagId(112009);
    /**
     * A new field needs both the name tag plus its number and that same number passed here, since
     * callers reach each TagId by its field name.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112010 = new com.google.android.libraries.navigation.internal.tag.TagId(112010);
}
