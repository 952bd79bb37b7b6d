/*
 * Builds a date picker with a day/month/year pattern, weeks starting on Sunday and no initial
 * date. It then restyles the editor, popup button, link panel and month view through
 * GigaDecoratorUI and UIManager keys. The editor's colors are recorded at the end of the
 * constructor, after decoration. hasError, setEnabled and setSelected switch between those
 * recorded colors and the constants for invalid or disabled input. An optional JLabelGiga set
 * through setLabelComponent is kept in step with the error and enabled state.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXHyperlink;

public class DateFieldGiga extends JXDatePicker implements IGigaComponent {

	private static final long serialVersionUID = -5259205285703117272L;

	private JLabelGiga _labelComponent = null;
	private Color _defaultBackground;
	private Color _defaultForeground;

	public DateFieldGiga() {

		setFormats(new String[] { "dd/MM/yyyy" });
		getMonthView().setFirstDayOfWeek(Calendar.SUNDAY);
		setDate(null);
		setOpaque(true);

		// These UIManager entries are shared application-wide defaults, not per-instance settings.
		// Every constructor call writes them again, and any month view that later reads these keys
		// picks them up.
		UIManager.put("JXMonthView.background", GigaContantsUI.GREEN_GIGA_OPAQUE);
		UIManager.put("JXMonthView.selectedBackground", GigaContantsUI.DARK_GREEN);

		UIManager.put("JXMonthView.flaggedDayForeground", Color.BLUE);
		UIManager.put("JXMonthView.leadingDayForeground", Color.GRAY);
		UIManager.put("JXMonthView.trailingDayForeground", Color.GRAY);
		UIManager.put("JXMonthView.daysOfTheWeekBackground", new ColorUIResource(GigaContantsUI.TABLE_BACKGROUND));
		UIManager.put("JXMonthView.monthDownFileName", GigaContantsUI.BUTTON_CALENDAR_BACK);
		UIManager.put("JXMonthView.monthUpFileName", GigaContantsUI.BUTTON_CALENDAR_NEXT);

		GigaDecoratorUI.decoratorTextField(getEditor());

		// Relies on the picker's UI having placed the popup button as its second child. Any other
		// layout makes the index or the cast fail with an exception.
		JButton buttom = (JButton) this.getComponent(1);
		GigaDecoratorUI.decoratorButton(buttom);
		
		buttom.setIcon(GigaContantsUI.BUTTON_CALENDAR);

		getLinkPanel().setBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
		getLinkPanel().setForeground(GigaContantsUI.WHITE_GIGA);
		getMonthView().setBorder(GigaContantsUI.BORDER_EMPTY);

		// Same layout rule for the link panel: its first child must be the hyperlink, whose text
		// is then shown in upper case.
		JXHyperlink link = (JXHyperlink) getLinkPanel().getComponent(0);
		getLinkPanel().setBorder(GigaContantsUI.BORDER_EMPTY);
		link.setForeground(GigaContantsUI.WHITE_GIGA);
		link.setText(link.getText().toUpperCase());

		// Each weekday name is upper-cased and the array is written back through setDaysOfTheWeek
		// below.
		String[] days = getMonthView().getDaysOfTheWeek();
		for (int i = 0; i < days.length; i++) {
			days[i] = days[i].toUpperCase();
		}

		getMonthView().setBackground(GigaContantsUI.WHITE_GIGA);
		getMonthView().setFont(GigaContantsUI.FONT_BUTTON_14);
		getMonthView().setDaysOfTheWeek(days);
		getMonthView().setDaysOfTheWeekForeground(GigaContantsUI.TABLE_ROW_COLOR);
		getMonthView().setForeground(GigaContantsUI.TABLE_ROW_COLOR);
		getMonthView().setMonthStringBackground(GigaContantsUI.GREEN_GIGA_OPAQUE);
		getMonthView().setMonthStringForeground(GigaContantsUI.WHITE_GIGA);
		getMonthView().setSelectionForeground(GigaContantsUI.TABLE_ROW_COLOR);
		getMonthView().setSelectionBackground(GigaContantsUI.TABLE_BACKGROUND);

		// Captured last, after decoratorTextField, so restoring the defaults returns the editor to
		// its decorated colors rather than the look-and-feel ones.
		_editor = this.getEditor();
		_defaultBackground = _editor.getBackground();
		_defaultForeground = _editor.getForeground();
	}

	/**
	 * Assigned only at the end of the constructor. hasError reads it, while setEnabled and
	 * setSelected call getEditor() directly.
	 */
	JFormattedTextField _editor;

	/**
	 * Only the editor background changes; its foreground is left as is. The linked label, if any,
	 * receives the same flag.
	 */
	public void hasError(boolean error) {
		if (error) {
			_editor.setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		} else {
			_editor.setBackground(_defaultBackground);
		}
		if (this.getLabelComponent() != null) {
			this.getLabelComponent().hasError(error);
		}
	}

	/**
	 * Colors are applied to the editor before super.setEnabled, and the linked label mirrors the
	 * new state.
	 */
	public void setEnabled(boolean b) {
		if (!b) {
			this.getEditor().setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			this.getEditor().setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		} else {
			this.getEditor().setBackground(_defaultBackground);
			this.getEditor().setForeground(_defaultForeground);
		}
		if (this.getLabelComponent() != null) {
			this.getLabelComponent().setEnabled(b);
		}
		super.setEnabled(b);
	}

	/**
	 * Recolors the editor and the label exactly as setEnabled does, but leaves the picker's own
	 * enabled state untouched.
	 */
	public void setSelected(boolean b) {
		if (!b) {
			this.getEditor().setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			this.getEditor().setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		} else {
			this.getEditor().setBackground(_defaultBackground);
			this.getEditor().setForeground(_defaultForeground);
		}
		if (this.getLabelComponent() != null) {
			this.getLabelComponent().setEnabled(b);
		}
	}

	public JLabelGiga getLabelComponent() {
		return this._labelComponent;
	}

	public void setLabelComponent(JLabelGiga component) {
		this._labelComponent = component;
	}
}
