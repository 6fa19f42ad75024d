/*
 * Gives Days ten number pictures in imgArr and their words in pro, paired by index, so the gallery
 * pages from one to ten.
 */
package com.belvono.kidseducation.englishkids;

/**
 * Numbers gallery, one to ten, paged and spoken as the weekday gallery is.
 */
public class Numeric extends Days {

    {
        imgArr = new int[]{R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
                R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight,
                R.drawable.nine, R.drawable.ten};
        pro = new String[]{"one", "two", "three", "four", "five", "six", "seven", "eight",
                "nine", "ten"};
    }
}
