/*
 * Scroll pane that is transparent, puts a GigaScrollbarUI on both scrollbars and forwards wheel
 * events to its parent. When the view passed to a constructor is a JTable, it also paints a
 * background image under the content, fills the upper-right corner and fixes the column header
 * height. The view is stored in comp before initCustomUI runs, because checkTable reads it; panes
 * built without a view keep comp null and get no table styling.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.GigaScrollbarUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * The Class JScrollPaneGiga.
 */
public class JScrollPaneGiga extends JScrollPane {

	private static final long serialVersionUID = -8825686222497613988L;

	//>>>>> ** private fields **
	private Component comp;

	private ImageIcon backgroundImage;

	private int backgroudX = 1;
	private int backgroudY = 1;
	private int heightOffset = 0;
	
	//>>>>> ** constructors **
	
	public JScrollPaneGiga() {
		super();
		initCustomUI();
		// Only the no-view and single-view constructors force the vertical bar; the policy
		// constructors keep the caller's choice.
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

	}

	public JScrollPaneGiga(Component component) {
		super(component);
		this.comp = component;
		initCustomUI();
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

	}

	public JScrollPaneGiga(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		this.comp = view;
		initCustomUI();
	}

	public JScrollPaneGiga(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		initCustomUI();
	}

	private void initCustomUI() {

		setBorder(GigaContantsUI.BORDER_EMPTY);

		JScrollBar vb = getVerticalScrollBar();
		JScrollBar hb = getHorizontalScrollBar();

		//>>>>> ** transparent **
		setOpaque(false);
		setBackground(GigaContantsUI.SCROLLPANE_BACKGROUND);
		// With both the pane and the viewport non-opaque, the image drawn in paint shows behind
		// the view.
		getViewport().setOpaque(false);

		decoreteScrollBars(vb, hb);
		checkTable();

		// Forwards wheel scrolling to the parent container
		this.addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// getParent() is read on each wheel event, so the pane must already be inside a
				// container by then.
				JScrollPaneGiga.this.getParent().dispatchEvent(e);
			}
		});
	}

	public void decoreteScrollBars(JScrollBar vb, JScrollBar hb) {
		vb.setUI(new GigaScrollbarUI());
		hb.setUI(new GigaScrollbarUI());
	}

	/**
	 * Style for table.
	 */
	private void checkTable() {
		if (comp instanceof JTable) {
			backgroundImage = GigaContantsUI.BACKGROUND_TABLE;
			setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, new JPanelCornerGiga());
			setHeaderHeight(GigaContantsUI.HEADER_HEIGHT);
		}
	}

	@Override
	public void paint(Graphics g) {

		if (backgroundImage != null) {
			Graphics2D g2d = (Graphics2D) g.create();
			// The image is drawn before super.paint, so the view paints over it. Its width is the
			// pane width minus heightOffset and its height is the image's own height. With the
			// defaults and a 400-wide pane, a 30-pixel-tall image starts at (1,1) and is 400 wide.
			g2d.drawImage(backgroundImage.getImage(), backgroudX, backgroudY, this.getWidth() - heightOffset, backgroundImage.getImage().getHeight(null), this);
			g2d.dispose();
		}
		super.paint(g);
	}

	/**
	 * Sets the header height.
	 * 
	 * @param headerHeight
	 *            the new header height
	 */
	private void setHeaderHeight(int headerHeight) {

		// A JTable added to the pane puts its header into the existing column header viewport, so
		// this viewport holds the header with only its preferred height overridden.
		setColumnHeader(new JViewport() {

			private static final long serialVersionUID = -5230371765086748878L;

			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.height = headerHeight;
				return d;
			}
		});
	}

	public ImageIcon getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * Keeps the previous x, y and offset, and requests no repaint, so the new image appears at the
	 * next paint.
	 */
	public void setBackgroundImage(ImageIcon backgroundTable) {
		this.backgroundImage = backgroundTable;
	}

	/**
	 * Sets the Background Image.
	 * @param backgroundTable
	 * @param x
	 * @param y
	 * @param heightOff
	 */
	public void setBackgroundImage(ImageIcon backgroundTable, int x, int y, int heightOff) {

		backgroudX = x;
		backgroudY = y;
		heightOffset = heightOff;
		this.backgroundImage = backgroundTable;
	}

}
