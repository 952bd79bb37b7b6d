/*
 * Builds one step of a breadcrumb trail as a panel laid out with GridBagLayout: an icon label in
 * row 0, sometimes with horizontal connector lines beside it, and the step's name in row 1. Each
 * builder method creates its components only while _crumb is null. So whichever builder the
 * constructor calls fixes the layout, and later calls to any builder just return the same icon
 * label. setActive() and setInactive() rely on this to swap the icon through getCrumb() without
 * adding components again. Connector lines are panels that paint one shared image stretched to
 * their width.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Crumbs extends JPanel
{

	private static final long	serialVersionUID	= 1518690480288716226L;

	/**
	 * Read and written only by isActive and setActive(boolean); the no-argument setActive changes
	 * the icon but leaves this flag alone.
	 */
	private boolean				active;

	/**
	 * Copied into the name labels only when a builder first runs, so calling setName afterwards
	 * does not change the text shown.
	 */
	private String				_name;

	private JLabel				_crumb;

	/**
	 * Set only by getCrumb, so it stays null when the one-argument constructor builds the middle
	 * layout.
	 */
	private JLabelTitleGiga				_breadName;

	/**
	 * Created only when last is false, so the final step has no trailing line.
	 */
	private JPanel				_line;
	
	/**
	 * getCrumb reads this, so the two-argument constructor must assign it before calling getCrumb.
	 */
	private boolean	last	= false;

	/**
	 * Constructor para crear las miguitas de pan mediante las etiquetas y el
	 * nombre.
	 * 
	 * @param name
	 */
	public Crumbs(String name)
	{
		this._name = name;
		setLayout(new GridBagLayout());

		// Unlike the two-argument constructor, this one leaves the panel opaque and uses the
		// middle layout.
		getMiddleCrumb();
	}

	public Crumbs(String name, boolean last)
	{
		this._name = name;
		this.last = last;
		setOpaque(false);
		setLayout(new GridBagLayout());

		// Builds the simple layout: the icon, the name under it, and a trailing line unless last
		// is true.
		getCrumb();

	}

	/**
	 * Activa la miga de pan
	 */
	public void setActive()
	{
		// _crumb already exists after construction, so getCrumb only returns the label here and
		// this just swaps its icon.
		getCrumb().setIcon(GigaContantsUI.BREAD_CRUMBS_FILL);
	}

	/**
	 * Se desactiva la miga de pa
	 */
	public void setInactive()
	{
		getCrumb().setIcon(GigaContantsUI.BREAD_CRUMBS_EMPTY);
	}

	/**
	 * Crea el crumb del estado anterior con la barra de estado, la miga de pan
	 * y el texto
	 * 
	 * @return
	 */
	public JLabel getFirstCrumb()
	{
		// Returns the existing label untouched if any builder has already run.
		if (_crumb == null)
		{
			// -- 2 bar status line
			_crumb = new JLabel(GigaContantsUI.BREAD_CRUMBS_FILL);
			GridBagConstraints gbcFirst = new GridBagConstraints();
			gbcFirst.insets = new Insets(0, 0, 0, 0);
			gbcFirst.gridx = 1;
			gbcFirst.gridy = 0;
			add(_crumb, gbcFirst);

			// -- 3 bar status line
			// barra del estado anterior
			JPanel firstLabelPath = createLine();
			GridBagConstraints gbcFirstLabelPath = new GridBagConstraints();
			gbcFirstLabelPath.insets = new Insets(0, 0, 0, 0);
			gbcFirstLabelPath.gridx = 2;
			gbcFirstLabelPath.gridy = 0;
			add(firstLabelPath, gbcFirstLabelPath);

			// -- 4 status title
			// texto de la miga de pan
			JLabel firstLabel = new JLabel(_name);
			GridBagConstraints gbcFirstLabel = new GridBagConstraints();
			// Spans columns 0 to 2, so the name sits under the icon and the following line.
			gbcFirstLabel.gridwidth = 3;
			gbcFirstLabel.insets = new Insets(0, 0, 0, 10);
			gbcFirstLabel.weightx = 1.0;
			gbcFirstLabel.gridx = 0;
			gbcFirstLabel.gridy = 1;
			add(firstLabel, gbcFirstLabel);
		}
		return _crumb;
	}

	/**
	 * Crea el estado del segundo panel
	 * 
	 * @return
	 */
	public JLabel getMiddleCrumb()
	{
		if (_crumb == null)
		{
			// ICON & LINE
			// barra del estado izquierda
			JPanel middlePathLeft = createLine();
			GridBagConstraints gbcMiddlePathLeft = new GridBagConstraints();
			gbcMiddlePathLeft.insets = new Insets(0, 0, 0, 0);
			// There is no fill here, so this weight adds empty space around the left line instead
			// of stretching it.
			gbcMiddlePathLeft.weightx = 1.0;
			gbcMiddlePathLeft.gridx = 0;
			gbcMiddlePathLeft.gridy = 0;
			add(middlePathLeft, gbcMiddlePathLeft);

			// barra del estado del anterior con el siguiente
			JPanel middelLabelPathLeft = createLine();
			GridBagConstraints gbcMiddelLabelPathLeft = new GridBagConstraints();
			gbcMiddelLabelPathLeft.fill = GridBagConstraints.HORIZONTAL;
			gbcMiddelLabelPathLeft.insets = new Insets(0, 0, 0, 0);
			gbcMiddelLabelPathLeft.weightx = 1.0;
			gbcMiddelLabelPathLeft.gridx = 1;
			gbcMiddelLabelPathLeft.gridy = 0;
			add(middelLabelPathLeft, gbcMiddelLabelPathLeft);

			// LABEL
			_crumb = new JLabel(GigaContantsUI.BREAD_CRUMBS_EMPTY);
			// GROUP CENTER
			// LABEL
			GridBagConstraints gbcMiddle = new GridBagConstraints();
			gbcMiddle.insets = new Insets(0, 0, 0, 0);
			gbcMiddle.gridx = 2;
			gbcMiddle.gridy = 0;
			add(_crumb, gbcMiddle);

			// LINE & EMPTY
			// linea larga miga de pan
			JPanel middleLabelPathRight = createLine();
			GridBagConstraints gbcMiddleLabelPathRight = new GridBagConstraints();
			gbcMiddleLabelPathRight.fill = GridBagConstraints.HORIZONTAL;
			gbcMiddleLabelPathRight.insets = new Insets(0, 0, 0, 0);
			gbcMiddleLabelPathRight.weightx = 1.0;
			gbcMiddleLabelPathRight.gridx = 3;
			gbcMiddleLabelPathRight.gridy = 0;
			add(middleLabelPathRight, gbcMiddleLabelPathRight);

			// nombre de la miga de pan o del estado
			JLabel middleLabel = new JLabel(_name);
			GridBagConstraints gbcMiddleLabel = new GridBagConstraints();
			gbcMiddleLabel.gridwidth = 3;
			gbcMiddleLabel.insets = new Insets(0, 0, 0, 10);
			// Spans columns 1 to 3, which centres the name under the icon in column 2.
			gbcMiddleLabel.gridx = 1;
			gbcMiddleLabel.gridy = 1;
			add(middleLabel, gbcMiddleLabel);
		}
		return _crumb;
	}

	/**
	 * Crea el último crumb y el crumb de name del navegador
	 * 
	 * @return
	 */
	public JLabel getLastCrumb()
	{
		if (_crumb == null)
		{
			// --barra estado
			JPanel lastPathRight = createLine();
			GridBagConstraints gbcLastPathRight = new GridBagConstraints();
			gbcLastPathRight.fill = GridBagConstraints.HORIZONTAL;
			gbcLastPathRight.insets = new Insets(0, 0, 0, 0);
			gbcLastPathRight.weightx = 1.0;
			gbcLastPathRight.gridx = 0;
			gbcLastPathRight.gridy = 0;
			add(lastPathRight, gbcLastPathRight);

			// label
			_crumb = new JLabel(GigaContantsUI.BREAD_CRUMBS_EMPTY);
			GridBagConstraints gbc_last = new GridBagConstraints();
			gbc_last.insets = new Insets(0, 0, 0, 0);
			gbc_last.gridx = 2;
			gbc_last.gridy = 0;
			add(_crumb, gbc_last);

			// -- texto de estado
			JLabel lastLabel = new JLabel(_name);
			GridBagConstraints gbc_lastLabel = new GridBagConstraints();
			gbc_lastLabel.gridwidth = 3;
			gbc_lastLabel.insets = new Insets(0, 0, 0, 10);
			gbc_lastLabel.gridx = 1;
			gbc_lastLabel.gridy = 1;
			add(lastLabel, gbc_lastLabel);
		}
		return _crumb;
	}

	public JLabel getCrumb()
	{
		if (_crumb == null)
		{
			_crumb = new JLabel(GigaContantsUI.BREAD_CRUMBS_EMPTY);
			
			GridBagConstraints gbcCrumb = new GridBagConstraints();
			gbcCrumb.insets = new Insets(0, 0, 0, 0);
			gbcCrumb.gridx = 0;
			gbcCrumb.gridy = 0;
			// Zero weights keep the icon at its natural size; the line in column 1 takes all extra
			// width.
			gbcCrumb.weightx = 0;
			gbcCrumb.weighty = 0;
			add(_crumb, gbcCrumb);

			_breadName = new JLabelTitleGiga(_name);
			_breadName.setFont(GigaContantsUI.FONT_BREADCRUMB);

			GridBagConstraints gbcCrumbName = new GridBagConstraints();
			gbcCrumbName.anchor = GridBagConstraints.WEST;
			gbcCrumbName.insets = new Insets(0, 0, 0, 5);
			gbcCrumbName.gridx = 0;
			gbcCrumbName.gridy = 1;
			// Spans both the icon and line columns, and the WEST anchor makes the name start under
			// the icon.
			gbcCrumbName.gridwidth = 2;
			gbcCrumbName.weightx = 1;
			gbcCrumbName.weighty = 0;
			add(_breadName, gbcCrumbName);
			
			// Without a line, the last step's icon stands alone in row 0.
			if(!last)
			{
				// linea larga miga de pan
				_line = createLine();
				GridBagConstraints gbcLine = new GridBagConstraints();
				gbcLine.insets = new Insets(0, 0, 0, 0);
				gbcLine.fill = GridBagConstraints.BOTH;
				gbcLine.gridx = 1;
				gbcLine.gridy = 0;
				gbcLine.weightx = 1;
				gbcLine.weighty = 0;
				add(_line, gbcLine);
			}

		}
		return _crumb;
	}

	/**
	 * Crea la linea del breadcrumb del estado,
	 * 
	 * @return
	 */
	public JPanel createLine()
	{
		// Held in a final local so the anonymous panel below can read it when painting.
		final ImageIcon background = GigaContantsUI.BREAD_CRUMBS_PATH;
		JPanel line = new JPanel()
		{

			protected void paintComponent(Graphics g)
			{
				// With no image, nothing is drawn, and the panel stays invisible because it is not
				// opaque.
				if (background != null)
				{
					// Draws on a copy so that dispose() does not reset the caller's Graphics.
					Graphics2D g2d = (Graphics2D) g.create();

					// The width follows the panel as it resizes, while the height stays at the
					// image's own height.
					g2d.drawImage(background.getImage(), 1, 1, getWidth(), background.getImage().getHeight(null), this);
					g2d.dispose();
				}
			}
		};
		line.setLayout(new BorderLayout());
		// Non-opaque so the parent's background shows around the thin line image.
		line.setOpaque(false);

		return line;
	}

	/**
	 * Overrides Component's name property to return the breadcrumb text.
	 */
	public String getName()
	{
		return this._name;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setName(String name)
	{
		this._name = name;
	}

	/**
	 * Records the flag only; the icon is changed by setActive() and setInactive().
	 */
	public void setActive(boolean active)
	{
		this.active = active;
	}

}
