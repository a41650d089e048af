// Stand-in for AndroidAutoSize's CustomAdapt (not served by any registry): only the members this app calls.
package me.jessyan.autosize.internal;

/** A page that sets its own design size: the side it scales against and that side's size in dp. */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
