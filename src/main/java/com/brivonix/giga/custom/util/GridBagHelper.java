/*
 * Builds GridBagConstraints from nullable boxed arguments and either returns them or adds a
 * component with them straight into a container. Each null is replaced by a fallback: RELATIVE for
 * position and span, CENTER for anchor, NONE for fill, zero for weights, and the existing zero
 * insets. The overloads differ only in which fields they set. Any field an overload does not touch
 * keeps the GridBagConstraints default, so weights stay zero in every addComponent variant. The
 * constraints only take effect when the target container's layout manager is a GridBagLayout.
 */
package com.brivonix.giga.custom.util;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Responsavel por facilitar a construcao do gridbag.
 *
 */
public class GridBagHelper {

	/**
	 * Sets every commonly used field. A null width or height becomes RELATIVE, which makes the
	 * cell the next-to-last one in its row or column; it does not fall back to the usual default
	 * span of 1. Example: constraints(0, 2, null, 1, 1f, null, null, null, HORIZONTAL) gives gridx
	 * 2, gridy 0, gridwidth RELATIVE, gridheight 1, weightx 1.0, weighty 0, anchor CENTER and fill
	 * HORIZONTAL.
	 */
	public static GridBagConstraints constraints(final Integer row, final Integer column, final Integer width,
			final Integer height, final Float weightx, final Float weighty, final Integer anchor, final Insets insets,
			final Integer fill) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = anchor == null ? GridBagConstraints.CENTER : anchor;
		gbc.fill = fill == null ? GridBagConstraints.NONE : fill;
		// The arguments come in (row, column) order but map to (gridy, gridx), so the column lands
		// in gridx and the row in gridy.
		gbc.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		gbc.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		gbc.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		gbc.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		// The Float is unboxed and widened into the double field. Zero means this cell gets no
		// share of extra horizontal space.
		gbc.weightx = weightx == null ? 0f : weightx;
		gbc.weighty = weighty == null ? 0f : weighty;
		// Non-null insets are used as passed, replacing the default zero insets.
		gbc.insets = insets == null ? gbc.insets : insets;
		// Each call returns a new instance, so a caller can change the result without affecting
		// constraints from other calls.
		return gbc;
	}

	/**
	 * Uses the same null fallbacks as the full constraints overload but never sets weights, so the
	 * cell always keeps weight 0 in both directions.
	 */
	public static void addComponent(Container context, JComponent component, final Integer row, final Integer column,
			final Integer width, final Integer height, final Integer anchor, final Insets insets, final Integer fill) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor == null ? GridBagConstraints.CENTER : anchor;
		constraints.fill = fill == null ? GridBagConstraints.NONE : fill;
		constraints.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		constraints.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		constraints.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		constraints.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		constraints.insets = insets == null ? constraints.insets : insets;
		context.add(component, constraints);
	}

	/**
	 * The anchor is a primitive and is used as given, with no null fallback. Fill stays NONE,
	 * weights stay 0, and insets stay at zero.
	 */
	public static GridBagConstraints constraints(final Integer row, final Integer column, final Integer width,
			final Integer height, final int anchor) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = anchor;
		gbc.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		gbc.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		gbc.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		gbc.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		return gbc;
	}

	/**
	 * Same as the five-argument form, except that non-null insets replace the zero default.
	 */
	public static GridBagConstraints constraints(final Integer row, final Integer column, final Integer width,
			final Integer height, final int anchor, final Insets insets) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = anchor;
		gbc.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		gbc.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		gbc.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		gbc.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		gbc.insets = insets == null ? gbc.insets : insets;
		return gbc;
	}

	/**
	 * No anchor parameter, so the component stays CENTER-anchored with fill NONE.
	 */
	public static GridBagConstraints constraints(final Integer row, final Integer column, final Integer width,
			final Integer height, final Insets insets) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		gbc.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		gbc.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		gbc.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		gbc.insets = insets == null ? gbc.insets : insets;
		return gbc;
	}

	/**
	 * Adds the component with an explicit anchor. Fill, weights and insets keep their defaults.
	 */
	public static void addComponent(Container context, JComponent component, final Integer row, final Integer column,
			final Integer width, final Integer height, final int anchor) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor;
		constraints.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		constraints.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		constraints.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		constraints.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		context.add(component, constraints);
	}

	/**
	 * Like the previous overload but also applies insets. A null Insets leaves zero padding.
	 */
	public static void addComponent(Container context, JComponent component, final Integer row, final Integer column,
			final Integer width, final Integer height, final int anchor, final Insets insets) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor;
		constraints.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		constraints.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		constraints.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		constraints.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		constraints.insets = insets == null ? constraints.insets : insets;
		context.add(component, constraints);
	}

	/**
	 * Anchor stays CENTER, and insets are applied only when non-null.
	 */
	public static void addComponent(Container context, JComponent component, final Integer row, final Integer column,
			final Integer width, final Integer height, final Insets insets) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		constraints.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		constraints.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		constraints.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		constraints.insets = insets == null ? constraints.insets : insets;
		context.add(component, constraints);
	}

	/**
	 * Minimal form: position and span only, with a null argument meaning RELATIVE. Every other
	 * field keeps its default.
	 */
	public static void addComponent(Container context, JComponent component, final Integer row, final Integer column,
			final Integer width, final Integer height) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = column == null ? GridBagConstraints.RELATIVE : column;
		constraints.gridy = row == null ? GridBagConstraints.RELATIVE : row;
		constraints.gridwidth = width == null ? GridBagConstraints.RELATIVE : width;
		constraints.gridheight = height == null ? GridBagConstraints.RELATIVE : height;
		context.add(component, constraints);
	}

}
