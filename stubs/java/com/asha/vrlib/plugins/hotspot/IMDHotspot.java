// Stands in for com.asha.vrlib's IMDHotspot (360 renderer): a pickable hotspot; none exist here.
package com.asha.vrlib.plugins.hotspot;

public interface IMDHotspot {
}
