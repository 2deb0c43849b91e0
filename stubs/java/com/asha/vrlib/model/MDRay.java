// Stands in for com.asha.vrlib's MDRay (360 renderer): the picking ray of a touch; never made here.
package com.asha.vrlib.model;

public class MDRay {
}
