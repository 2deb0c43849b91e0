/*
 * Plain holder with no Gson annotations, pairing a title with a long ID and an int type.
 */
package com.TelroDor.VirtualIRAN.model;

public class Download {
    public String Title;
    public long ID;
    public int Type;
}
