/*
 * Checks that setJpinner puts the given spinner into the panel and takes the panel's previous
 * spinner out of it, judging each by its parent.
 */
package com.brivonix.giga.custom.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JSpinner;

import org.junit.Test;

/**
 * The labelled spinner panel of the client's forms.
 */
public class JSpinnerGigaPanelTest {

	@Test
	public void aSpinnerSetLaterTakesTheOldOnesPlace() {
		JSpinnerGigaPanel panel = new JSpinnerGigaPanel();
		JSpinner old = panel.getSpinner();
		JSpinner spinner = new JSpinner();
		panel.setJpinner(spinner);

		assertSame(panel, spinner.getParent());
		assertNull("the old spinner stays shown", old.getParent());
	}
}
