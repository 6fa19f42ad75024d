/*
 * Holds the name of a custom C2D_MESSAGE permission as a string constant.
 */
package com.belvono.kidseducation.englishkids;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.belvono.kidseducation.englishkids.permission.C2D_MESSAGE";
    }
}
