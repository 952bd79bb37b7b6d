/*
 * Stand-in for the JETA forms (Abeille) ImageComponent, which no package registry serves.
 * Written from its callers (013 gui.om.PhotoUserForm, 012 gui.form.user.PhotoUserForm), which
 * only create it and place it in a layout: a component that shows an image, here a JLabel whose
 * icon is the image.
 */
package com.jeta.forms.components.image;

import javax.swing.JLabel;

public class ImageComponent extends JLabel {

	private static final long serialVersionUID = 1L;
}
