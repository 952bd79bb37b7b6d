/*
 * Builds a transparent button bar that drives a panel laid out with CardLayoutGiga. The
 * constructors that take a panel cast its layout to CardLayoutGiga, then init or initNoSaveCancel
 * adds buttons to this panel's FlowLayout. Each button getter creates its button once and caches
 * it in a field. Back and Next take their actions from the card layout, while Save and Cancel get
 * only an action command and text, so callers attach their own listeners.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class CardLayoutManager extends JPanel {

	private static final long serialVersionUID = 1260531241061109340L;

	private JButtonGiga _buttonCancel = null;

	private JButtonGiga _buttonSave = null;

	private JButtonGiga _buttonNext = null;

	private JButtonGiga _buttonBack = null;

	private JPanel _panelWithCardLayout = null;

	private CardLayoutGiga _cardLayout = null;

	public CardLayoutManager(JPanel panel) {
		_panelWithCardLayout = panel;
		// The panel's layout must already be a CardLayoutGiga; any other layout makes this cast
		// throw ClassCastException.
		_cardLayout = (CardLayoutGiga) _panelWithCardLayout.getLayout();
		init();
	}

	public CardLayoutManager(JPanel panel, ICardLayoutManager cardLayoutManager) {
		_panelWithCardLayout = panel;
		_cardLayout = (CardLayoutGiga) _panelWithCardLayout.getLayout();
		// The callbacks are registered before init, so they are in place when init builds Back and
		// Next from this card layout.
		_cardLayout.setCardLayoutManager(cardLayoutManager);
		init();
	}

	/**
	 * Leaves the panel and card layout null, so Back and Next get no action and getCardLayout
	 * returns null.
	 */
	public CardLayoutManager() {
		init();
	}

	public CardLayoutManager(JPanel panel, boolean noSaveCancel) {
		_panelWithCardLayout = panel;
		_cardLayout = (CardLayoutGiga) _panelWithCardLayout.getLayout();
		// true gives a two-button bar with only Back and Next; Save and Cancel are not created
		// here.
		if (noSaveCancel) {
			initNoSaveCancel();
		} else {
			init();
		}
	}

	/**
	 * Initializes the CardLayoutManager with all components.
	 */
	public void init() {
		((FlowLayout) this.getLayout()).setVgap(25);
		((FlowLayout) this.getLayout()).setHgap(35);
		((FlowLayout) this.getLayout()).setAlignment(FlowLayout.TRAILING);
		// The FlowLayout casts above rely on JPanel's default FlowLayout; setOpaque(false) lets
		// the parent's background show between the buttons.
		this.setOpaque(false);
		// Buttons are added left to right as Back, Cancel, Save, Next, and TRAILING alignment
		// pushes the row to the right edge.
		add(getButtonBack());
		add(getButtonCancel());
		add(getButtonSave());
		add(getButtonNext());
	}

	/**
	 * Initializes the CardLayoutManager with only two buttons, Back and Next.
	 */
	public void initNoSaveCancel() {
		((FlowLayout) this.getLayout()).setVgap(25);
		((FlowLayout) this.getLayout()).setHgap(35);
		((FlowLayout) this.getLayout()).setAlignment(FlowLayout.TRAILING);
		this.setOpaque(false);
		add(getButtonBack());
		add(getButtonNext());
	}

	/**
	 * Get the next button.
	 * 
	 * @return the _buttonNext
	 */
	public JButtonGiga getButtonNext() {
		if (_buttonNext == null) {
			_buttonNext = new JButtonGiga();
			// Preferred, minimum and maximum sizes are all 50 by 50, so the button stays square.
			_buttonNext.setPreferredSize(new Dimension(50, 50));
			_buttonNext.setMinimumSize(new Dimension(50, 50));
			_buttonNext.setMaximumSize(new Dimension(50, 50));
			// The action is set before the icon because setAction copies the action's properties
			// onto the button. Setting the icon afterwards keeps the constant icon.
			// Without a card panel (no-argument constructor) the button has no action.
			if (_cardLayout != null) {
				_buttonNext.setAction(_cardLayout.getNextAction(_buttonNext));
			}
			_buttonNext.setIcon(GigaContantsUI.BUTTON_NEXT);
		}
		return _buttonNext;
	}

	/**
	 * Get the back button.
	 * 
	 * @return the _buttonBack
	 */
	public JButtonGiga getButtonBack() {
		if (_buttonBack == null) {
			_buttonBack = new JButtonGiga();
			_buttonBack.setPreferredSize(new Dimension(50, 50));
			_buttonBack.setMinimumSize(new Dimension(50, 50));
			_buttonBack.setMaximumSize(new Dimension(50, 50));
			// Without a card panel (no-argument constructor) the button has no action.
			if (_cardLayout != null) {
				_buttonBack.setAction(_cardLayout.getPreviousAction(_buttonBack));
			}
			_buttonBack.setIcon(GigaContantsUI.BUTTON_BACK);

		}
		return _buttonBack;
	}

	/**
	 * Get the save button.
	 * 
	 * @return the _buttonSave
	 */
	public JButtonGiga getButtonSave() {
		if (_buttonSave == null) {
			_buttonSave = new JButtonGiga();
			// The action command lets one shared ActionListener tell Save and Cancel apart.
			_buttonSave.setActionCommand("SAVE");
			_buttonSave.setText(BundleUtil.getString("ipass.card.layout.manager.btn.save"));
			GigaDecoratorUI.decoratorCustomButton(_buttonSave, GigaContantsUI.BTN_DARK_GREEN,
					GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			// Save and Cancel are 155 by 50 and have no maximum size set, unlike Back and Next.
			_buttonSave.setMinimumSize(new Dimension(155, 50));
			_buttonSave.setPreferredSize(new Dimension(155, 50));
		}
		return _buttonSave;
	}

	/**
	 * Get the cancel button.
	 * 
	 * @return the _buttonCancel
	 */
	public JButtonGiga getButtonCancel() {
		if (_buttonCancel == null) {
			_buttonCancel = new JButtonGiga();
			_buttonCancel.setActionCommand("CANCEL");
			_buttonCancel.setText(BundleUtil.getString("ipass.card.layout.manager.btn.cancel"));
			_buttonCancel.setMinimumSize(new Dimension(155, 50));
			_buttonCancel.setPreferredSize(new Dimension(155, 50));
		}
		return _buttonCancel;
	}

	/**
	 * getButtonSave creates the button if needed, so this also works after initNoSaveCancel, where
	 * Save is never added to the bar.
	 */
	public void enableSave(boolean enable) {
		getButtonSave().setEnabled(enable);
	}

	public CardLayoutGiga getCardLayout() {
		return _cardLayout;
	}

	/**
	 * Delegates to the card layout, so it needs one of the constructors that take a panel.
	 */
	public void setIgnoreFirstCard(boolean ignore) {
		getCardLayout().setIgnoreFirstCard(ignore);
	}

	/**
	 * Shows the bar alone in a frame; it uses the no-argument constructor, so Back and Next have
	 * no actions here.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.getContentPane().add(new CardLayoutManager());
		frame.setVisible(true);
		frame.pack();
		// Centred again after pack, because the first call ran before the frame had a size.
		frame.setLocationRelativeTo(null);
	}

	/**
	 * Callbacks registered on the card layout by the two-argument constructor.
	 */
	public interface ICardLayoutManager {

		void onCardFocus();

		boolean onNext();

		boolean onPrevious();

	}
}
