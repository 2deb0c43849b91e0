/*
 * Response adding a private title field to the SonSuccess error fields.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonItem extends SonSuccess {
	private String title;

}
