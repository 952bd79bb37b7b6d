/*
 * Opens a demo window holding a DualListPane driven by SampleDualListPaneControl. It fills the
 * pane with 15 generated Sample objects, five of which start on the right, and then limits both
 * tables to single-interval selection.
 */
package com.brivonix.giga.custom.duallistpane;

import com.brivonix.giga.custom.test.Sample;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Beispiel zum Benutzen der DualList Component.
 */
public class DualListPaneTest {

	public static void main(final String[] args) {
		final JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setLayout(new GridBagLayout());
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;

		final SampleDualListPaneControl sampleDualListPaneControl = new SampleDualListPaneControl();
		final DualListPane selectionListPane = new DualListPane(sampleDualListPaneControl);

		// Only the inner selection panel is added to the frame, and pack() runs before any rows
		// exist, so the window is sized for empty tables.
		frame.getContentPane().add(selectionListPane.getSelectionPanel(), gbc);
		frame.pack();
		frame.setLocationRelativeTo(null);

		final List<Object> testSourceSampleList = new ArrayList<>();
		final List<Object> testSourceSampleListSelect = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			final String code = (Math.random() * 100) + "";
			final String id = i + "";
			final String name = "User" + i;
			final String description = "Have " + (int) (Math.random() * 60) + " years old.";
			final Sample vo = new Sample(id, name, code, description, false, false);

			// Inserting at index 0 reverses the order, so the full list runs User14 down to User0,
			// while the preselected list keeps User0 to User4.
			testSourceSampleList.add(0, vo);

			if (i < 5) {
				testSourceSampleListSelect.add(vo);
			}
		}

		// User0 to User4 go to the right table; the other ten, User14 to User5, go to the left,
		// since populateObjects() skips anything already in the selected list.
		selectionListPane.getControl().populateObjects(testSourceSampleList, testSourceSampleListSelect);

		selectionListPane.getControl().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		frame.setVisible(true);
	}
}
