/*
 * Keeps 19 TagId objects in public static final fields, all built during one class initialization
 * from the numbers in their names and shared by reference afterwards. There are no methods, so
 * using the class means only reading these fields.
 */
package com.google.android.libraries.navigation.internal.tags;

public final class TagGroupThree {
    /**
     * Reading TagGroupThree.tag5266 from another class first initializes this class, so that first
     * reader pays for constructing all 19 objects.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag5266 = new com.google.android.libraries.navigation.internal.tag.TagId(5266);
    /**
     * 112049, 112048, 112046, 112047 use the n+3, n+2, n, n+1 order for n = 112046, and 112050 to
     * 112053 further down repeat it.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112049 = new com.google.android.libraries.navigation.internal.tag.TagId(112049);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112048 = new com.google.android.libraries.navigation.internal.tag.TagId(112048);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112046 = new com.google.android.libraries.navigation.internal.tag.TagId(112046);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112047 = new com.google.android.libraries.navigation.internal.tag.TagId(112047);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag38343 = new com.google.android.libraries.navigation.internal.tag.TagId(38343);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag12964 = new com.google.android.libraries.navigation.internal.tag.TagId(12964);
    /**
     * 118140 comes before 118036 to 118039, which do run in ascending order, so even nearby
     * numbers here follow no single ordering.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag118140 = new com.google.android.libraries.navigation.internal.tag.TagId(118140);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag118036 = new com.google.android.libraries.navigation.internal.tag.TagId(118036);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag118037 = new com.google.android.libraries.navigation.internal.tag.TagId(118037);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag118038 = new com.google.android.libraries.navigation.internal.tag.TagId(118038);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag118039 = new com.google.android.libraries.navigation.internal.tag.TagId(118039);
    /**
     * Every field gets its own new TagId, so two fields given the same number would hold distinct
     * objects; as written, no number repeats in this class.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag4989 = new com.google.android.libraries.navigation.internal.tag.TagId(4989);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112053 = new com.google.android.libraries.navigation.internal.tag.TagId(112053);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112052 = new com.google.android.libraries.navigation.internal.tag.TagId(112052);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112050 = new com.google.android.libraries.navigation.internal.tag.TagId(112050);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112051 = new com.google.android.libraries.navigation.internal.tag.TagId(112051);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag45018 = new com.google.android.libraries.navigation.internal.tag.TagId(45018);
    /**
     * The largest literal, 199869, sits well inside int range, which is the limit for these
     * unsuffixed literals.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag199869 = new com.google.android.libraries.navigation.internal.tag.TagId(199869);
}
