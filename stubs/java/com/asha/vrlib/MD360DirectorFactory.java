// Stands in for com.asha.vrlib's MD360DirectorFactory (360 renderer): makes the director of each eye.
package com.asha.vrlib;

public abstract class MD360DirectorFactory {

    public abstract MD360Director createDirector(int index);
}
