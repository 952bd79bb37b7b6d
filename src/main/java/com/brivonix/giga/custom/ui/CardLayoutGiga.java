package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.CardLayoutManager.ICardLayoutManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Card layout of the wizards. Its Next and Back actions move one card, unless the visible card
 * (when it is an ICardLayoutManager) or the layout's own ICardLayoutManager refuses in onNext or
 * onPrevious; they stop at the last card and at the first wizard card. After every change of card
 * the new card, and the layout's manager, get onCardFocus.
 * <p>
 * With ignoreFirstCard the first card (a list) is not part of the wizard: Back stops at the
 * second card and the manager bar is hidden while the first card shows. Back is enabled only past
 * the first wizard card; Next is disabled on reaching the last card and enabled again on leaving
 * it, so callers may disable it elsewhere.
 */
public class CardLayoutGiga extends CardLayout {

	private static final long serialVersionUID = -2399125307545826618L;

	private Container _parent = null;

	private JPanel _manager = null;

	private boolean _ignoreFirstCard = false;

	private ICardLayoutManager _cardLayoutManager = null;

	private JButtonGiga _nextButton = null;

	private JButtonGiga _previousButton = null;

	/** Whether the last card showed at the previous update; null before the first one. */
	private Boolean _wasLast = null;

	@Override
	public void addLayoutComponent(String name, Component comp) {
		super.addLayoutComponent(name, comp);
		_parent = comp.getParent();
	}

	/**
	 * The bar with the wizard buttons, shown or hidden with the first card.
	 */
	public void setManager(JPanel manager) {
		_manager = manager;
		updateControls();
	}

	public void setIgnoreFirstCard(boolean ignore) {
		_ignoreFirstCard = ignore;
		updateControls();
	}

	public void setCardLayoutManager(ICardLayoutManager cardLayoutManager) {
		_cardLayoutManager = cardLayoutManager;
	}

	public JButtonGiga getNextButton() {
		return _nextButton;
	}

	public Action getNextAction(JButtonGiga button) {
		_nextButton = button;
		_wasLast = null;
		return new AbstractAction() {
			private static final long serialVersionUID = 4475120946418958006L;

			@Override
			public void actionPerformed(ActionEvent e) {
				int index = visibleIndex();
				if (index >= 0 && index < _parent.getComponentCount() - 1 && mayLeave(index, true)) {
					next(_parent);
				}
			}
		};
	}

	public Action getPreviousAction(JButtonGiga button) {
		_previousButton = button;
		return new AbstractAction() {
			private static final long serialVersionUID = -3000409707426006990L;

			@Override
			public void actionPerformed(ActionEvent e) {
				int index = visibleIndex();
				if (index > firstWizardIndex() && mayLeave(index, false)) {
					previous(_parent);
				}
			}
		};
	}

	@Override
	public void first(Container parent) {
		super.first(parent);
		cardChanged();
	}

	@Override
	public void next(Container parent) {
		super.next(parent);
		cardChanged();
	}

	@Override
	public void previous(Container parent) {
		super.previous(parent);
		cardChanged();
	}

	@Override
	public void last(Container parent) {
		super.last(parent);
		cardChanged();
	}

	@Override
	public void show(Container parent, String name) {
		super.show(parent, name);
		cardChanged();
	}

	private int firstWizardIndex() {
		return _ignoreFirstCard ? 1 : 0;
	}

	private int visibleIndex() {
		if (_parent == null) {
			return -1;
		}
		for (int i = 0; i < _parent.getComponentCount(); i++) {
			if (_parent.getComponent(i).isVisible()) {
				return i;
			}
		}
		return -1;
	}

	private boolean mayLeave(int index, boolean forward) {
		Component card = _parent.getComponent(index);
		if (card instanceof ICardLayoutManager && !ask((ICardLayoutManager) card, forward)) {
			return false;
		}
		return _cardLayoutManager == null || ask(_cardLayoutManager, forward);
	}

	private static boolean ask(ICardLayoutManager manager, boolean forward) {
		return forward ? manager.onNext() : manager.onPrevious();
	}

	private void cardChanged() {
		updateControls();
		int index = visibleIndex();
		if (index < 0) {
			return;
		}
		Component card = _parent.getComponent(index);
		if (card instanceof ICardLayoutManager) {
			((ICardLayoutManager) card).onCardFocus();
		}
		if (_cardLayoutManager != null) {
			_cardLayoutManager.onCardFocus();
		}
	}

	private void updateControls() {
		int index = visibleIndex();
		if (index < 0) {
			return;
		}
		boolean last = index == _parent.getComponentCount() - 1;
		if (_nextButton != null && (_wasLast == null || _wasLast.booleanValue() != last)) {
			_nextButton.setEnabled(!last);
		}
		_wasLast = Boolean.valueOf(last);
		if (_previousButton != null) {
			_previousButton.setEnabled(index > firstWizardIndex());
		}
		if (_manager != null) {
			_manager.setVisible(!(_ignoreFirstCard && index == 0));
		}
	}
}
