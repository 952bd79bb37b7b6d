/*
 * Builds a panel that draws the hands image and puts one icon label on each of the ten finger
 * slots. The constructor fills a table of pixel offsets. getPanelImage sorts a copy of the given
 * fingerprints with orderList, paints the background image and places the labels with absolute
 * bounds. A slot shows an icon only when a fingerprint that is not marked for removal has that
 * slot's address.
 */
package com.brivonix.giga.gui.menu.access.user;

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
	
	/** Posição (x, y) do ícone de cada dedo sobre a imagem das mãos */
	private List<List<Integer>> positions;
	
	/**
	 * Indexed by address minus one; a slot with a fingerprint that is not panic shows this icon.
	 */
	private final String[] _fp_green = {"/images/fp_green_01.png","/images/fp_green_02.png","/images/fp_green_03.png",
							  "/images/fp_green_04.png","/images/fp_green_05.png","/images/fp_green_06.png",
							  "/images/fp_green_07.png","/images/fp_green_08.png","/images/fp_green_09.png","/images/fp_green_10.png"};
		
	/**
	 * Same indexing as _fp_green; this icon replaces the normal one when the fingerprint's panic
	 * flag is true.
	 */
	private final String[] _fp_yellow = {"/images/fp_yellow_01.png","/images/fp_yellow_02.png","/images/fp_yellow_03.png",
								   "/images/fp_yellow_04.png","/images/fp_yellow_05.png","/images/fp_yellow_06.png",
								   "/images/fp_yellow_07.png","/images/fp_yellow_08.png","/images/fp_yellow_09.png",		
								   "/images/fp_yellow_10.png"};
	
	/**
	 * Entries are added in address order, so index i holds the (x, y) for finger i+1; for example,
	 * index 4 (finger 5) is (138, 166).
	 */
	public FingerPrintUtil(){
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
	
	/**
	 * Retorna o painel com o preenchimento das biometrias cadastradas.
	 * @param fingerPrints
	 * @return {@link JPanel}
	 */
	public JPanel getPanelImage(List<Fingerprint> fingerPrints){
		
		// Sorting a copy leaves the caller's list unchanged, and a null argument becomes an empty
		// list, so the loop below needs no null check.
		fingerPrints = orderList(fingerPrints);
		
		final ImageIcon imageIcon = new ImageIcon(getClass().getResource("/images/hands.png"));
		// super.paintComponent fills the background first, then the hands image is drawn over it
		// at the panel origin.
		JPanel panelImage = new JPanel(){
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D) g;
				g2d.drawImage(imageIcon.getImage(),0,0,this);
			}
		};
		
		// With a null layout, each label is placed by setBounds. The preferred size matches the
		// image, so the parent reserves room for the whole picture.
		panelImage.setLayout(null);
		panelImage.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
		
		// Only addresses 1 to 10 are looked up, and the first fingerprint in the list that matches
		// wins. For example, address 3 gives _fp_green[2] at (76, 36).
		for(int i=0; i<10; i++){
			Fingerprint vo = null;
			for(Fingerprint f: fingerPrints)
				if(!f.isRemove() && f.getAddress().intValue() == i+1){
					vo = f;
					break;
				}
			JLabel labelIcon = new JLabel();
			// A slot with no matching fingerprint keeps this imageless icon and shows nothing.
			ImageIcon icon = new ImageIcon();
			if(vo != null){
				icon = new ImageIcon(getClass().getResource(_fp_green[i]));
				// A null panic value counts as not panic.
				if(vo.getPanic() != null && vo.getPanic().equals(new Boolean(true)))
					icon = new ImageIcon(getClass().getResource(_fp_yellow[i]));
			}
			labelIcon.setIcon(icon);
			labelIcon.setOpaque(false);
			labelIcon.setBounds(positions.get(i).get(0), positions.get(i).get(1), icon.getIconWidth(), icon.getIconHeight());
			panelImage.add(labelIcon);
			panelImage.setBackground(GigaContantsUI.BACKGROUND_PANEL);
		}
		
		return panelImage;
	}
	
	/**
	 * Retorna uma cópia da lista de finger prints ordenada por address
	 * @param list Lista a ser ordenada.
	 * @return List<Fingerprint>
	 */
	private List<Fingerprint> orderList(List<Fingerprint> list){
		List<Fingerprint> resultList = new ArrayList<Fingerprint>();
		
		if(list != null )
			resultList.addAll(list);
		
		Collections.sort(resultList, new Comparator<Fingerprint>(){   
            public int compare(Fingerprint o1, Fingerprint o2) {   
            	// Orders by ascending numeric address.
            	Integer address1 = new Integer(o1.getAddress().intValue());
            	Integer address2 = new Integer(o2.getAddress().intValue());
                return address1.compareTo(address2);   
            }   
		});
		
		return resultList;
	}
}
