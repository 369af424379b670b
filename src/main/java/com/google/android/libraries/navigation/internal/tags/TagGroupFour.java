/*
 * Exposes ten TagId constants as public static final fields, each created once during class
 * initialization from the number in its name and then shared by every reader; there are no methods
 * or instance state.
 */
package com.google.android.libraries.navigation.internal.tags;

public final class TagGroupFour {
    /**
     * If the TagId constructor throws for any of these values, initializing this class fails with
     * ExceptionInInitializerError. Every later access to any of its fields then fails with
     * NoClassDefFoundError, so one bad number disables all ten.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag31603 = new com.google.android.libraries.navigation.internal.tag.TagId(31603);
    /**
     * 112045, 112044, 112042, 112043 follow the n+3, n+2, n, n+1 order with n = 112042, and the
     * four from 112041 down to 112038 below repeat that shape.
     */
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112045 = new com.google.android.libraries.navigation.internal.tag.TagId(112045);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112044 = new com.google.android.libraries.navigation.internal.tag.TagId(112044);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112042 = new com.google.android.libraries.navigation.internal.tag.TagId(112042);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112043 = new com.google.android.libraries.navigation.internal.tag.TagId(112043);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag52988 = new com.google.android.libraries.navigation.internal.tag.TagId(52988);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112041 = new com.google.android.libraries.navigation.internal.tag.TagId(112041);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112040 = new com.google.android.libraries.navigation.internal.tag.TagId(112040);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112038 = new com.google.android.libraries.navigation.internal.tag.TagId(112038);
    public static final com.google.android.libraries.navigation.internal.tag.TagId tag112039 = new com.google.android.libraries.navigation.internal.tag.TagId(112039);
}
