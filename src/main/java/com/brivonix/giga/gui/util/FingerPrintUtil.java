/*
 * Builds a panel showing a hands background image with one marker label for each of ten finger
 * slots. The constructor fills positions with ten (x, y) offsets, indexed by finger address minus
 * one. getPanelImage sorts the fingerprints by address and, for each slot, picks the first entry
 * not flagged as removed. It places a green icon there, or a yellow one when that entry's panic
 * flag is true. Slots without an entry get a label with an empty icon.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.gigautil.vo.Fingerprint;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FingerPrintUtil {

	/**
	 * Each inner list holds two values, x then y, used as the label's top-left corner in the
	 * panel's null layout.
	 */
	private List<List<Integer>> positions;
	/**
	 * Entry i is the icon for address i + 1; both arrays need ten entries to match positions.
	 */
	private final String _fp_green[] = { "/images/fp_green_01.png",
			"/images/fp_green_02.png", "/images/fp_green_03.png",
			"/images/fp_green_04.png", "/images/fp_green_05.png",
			"/images/fp_green_06.png", "/images/fp_green_07.png",
			"/images/fp_green_08.png", "/images/fp_green_09.png",
			"/images/fp_green_10.png" };

	private final String _fp_yellow[] = { "/images/fp_yellow_01.png",
			"/images/fp_yellow_02.png", "/images/fp_yellow_03.png",
			"/images/fp_yellow_04.png", "/images/fp_yellow_05.png",
			"/images/fp_yellow_06.png", "/images/fp_yellow_07.png",
			"/images/fp_yellow_08.png", "/images/fp_yellow_09.png",
			"/images/fp_yellow_10.png" };

	public FingerPrintUtil() {

		positions = new ArrayList<List<Integer>>();
		List<Integer> aux = new ArrayList<Integer>();

		aux.add(10);
		aux.add(88);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(39);
		aux.add(56);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(76);
		aux.add(36);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(110);
		aux.add(66);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(138);
		aux.add(166);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(283);
		aux.add(166);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(335);
		aux.add(66);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(368);
		aux.add(36);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(405);
		aux.add(56);
		positions.add(aux);

		aux = new ArrayList<Integer>();
		aux.add(438);
		aux.add(88);
		positions.add(aux);
	}

	public JPanel getPanelImage(List<Fingerprint> fingerPrints) {

		// Sorting works on a copy, so the caller's list keeps its order, and a null argument
		// becomes an empty list.
		fingerPrints = orderList(fingerPrints);

		final ImageIcon imageIcon = new ImageIcon(getClass().getResource("/images/hands.png"));
		JPanel panelImage = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D) g;
				g2d.drawImage(imageIcon.getImage(), 0, 0, this);
			}
		};

		// With no layout manager, labels appear only where setBounds puts them.
		panelImage.setLayout(null);
		panelImage.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));

		Fingerprint vo;
		JLabel labelIcon;

		for (int i = 0; i < 10; i++) {

			vo = null;

			for (Fingerprint f : fingerPrints) {
				// Because the sort is stable, when two kept entries share an address the one
				// earlier in the input wins. Example: address 3 gives i = 2, so the label uses
				// fp_green_03 and the corner (76, 36).
				if (!f.isRemove() && f.getAddress().intValue() == (i + 1)) {
					vo = f;
					break;
				}
			}

			labelIcon = new JLabel();
			ImageIcon icon = new ImageIcon();

			if (vo != null) {
				icon = new ImageIcon(getClass().getResource(_fp_green[i]));
				if (vo.getPanic() != null && vo.getPanic().equals(new Boolean(true))) {
					icon = new ImageIcon(getClass().getResource(_fp_yellow[i]));
				}
			}

			labelIcon.setIcon(icon);
			labelIcon.setOpaque(false);
			labelIcon.setBounds(positions.get(i).get(0), positions.get(i).get(1), icon.getIconWidth(), icon.getIconHeight());
			panelImage.add(labelIcon);
			panelImage.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		}
		
		return panelImage;
	}

	private List<Fingerprint> orderList(List<Fingerprint> list) {
		List<Fingerprint> resultList = new ArrayList<Fingerprint>();
		if (list != null) {
			resultList.addAll(list);
		}
		// Orders by address ascending; every element needs a non-null address for the comparison
		// to run.
		Collections.sort(resultList, new Comparator<Fingerprint>() {
			@Override
			public int compare(Fingerprint o1, Fingerprint o2) {
				Integer address1 = new Integer(o1.getAddress().intValue());

				Integer address2 = new Integer(o2.getAddress().intValue());

				return address1.compareTo(address2);
			}
		});
		return resultList;
	}
}
