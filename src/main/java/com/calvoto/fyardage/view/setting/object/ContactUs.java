/*
 * Plain holder that pairs a contact entry's title with its detail text.
 */
package com.calvoto.fyardage.view.setting.object;

public class ContactUs {
	public String title;
	public String detail;
}
