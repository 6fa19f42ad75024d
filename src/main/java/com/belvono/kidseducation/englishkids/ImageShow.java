/*
 * Fills the two arrays that Days pages through. imgArr holds 26 letter pictures and pro holds the
 * 26 letters to speak. Entry i of one goes with entry i of the other, so they must stay the same
 * length and order.
 */
package com.belvono.kidseducation.englishkids;

/**
 * Alphabet gallery, A to Z, paged and spoken as the weekday gallery is.
 */
public class ImageShow extends Days {

    {
        // An instance initializer runs after the Days constructor and its field initialisers, so
        // these arrays replace anything Days assigns before onCreate reads them.
        imgArr = new int[]{R.drawable.abubles, R.drawable.bbubles, R.drawable.cbubles,
                R.drawable.dbubles, R.drawable.ebubles, R.drawable.fbubles,
                R.drawable.gbubles, R.drawable.hbubles, R.drawable.iknow,
                R.drawable.jbubles, R.drawable.kbubles, R.drawable.lbubles,
                R.drawable.mbubles, R.drawable.nbubles, R.drawable.obubles,
                R.drawable.pbubles, R.drawable.qbubles, R.drawable.rbubles,
                R.drawable.sbubles, R.drawable.tbubles, R.drawable.ububles,
                R.drawable.ttbubles, R.drawable.wbubles, R.drawable.xbubles,
                R.drawable.ybubles, R.drawable.zbubles};
        pro = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    }
}
