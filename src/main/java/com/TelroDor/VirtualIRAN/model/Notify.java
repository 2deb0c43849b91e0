/*
 * Plain holder with no Gson annotations. IsRead is declared as an int rather than a boolean.
 */
package com.TelroDor.VirtualIRAN.model;

public class Notify {
    public int ID;
    public int Type ;
    public String Title ;
    public String Content ;
    public String Photo;
    public int IsRead ;
}
