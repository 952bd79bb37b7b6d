/*
 * Drives a CardLayoutGiga that holds four cards in a StackPanel, using the Back and Next actions
 * of a CardLayoutManager. After each move it checks which card is visible, whether the manager's
 * bar shows and which buttons are enabled. buildDialog runs before every test: it adds the cards
 * in order, gives the layout its manager and makes it ignore the first card, so the list card
 * stays outside the range that Back and Next move over. Card counts its focus calls, and a test
 * can make it refuse either move.
 */
package com.brivonix.giga.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/**
 * The wizard of the user, group and operator dialogs: a list card, then form cards moved through
 * with the Back and Next buttons of a CardLayoutManager.
 */
public class CardLayoutGigaTest {

	/**
	 * A card whose answers to the manager are set by each test; both moves are allowed until a
	 * test clears a flag.
	 */
	static class Card extends JPanel implements CardLayoutManager.ICardLayoutManager {
		private static final long serialVersionUID = 1L;
		boolean next = true;
		boolean previous = true;
		/**
		 * Counts onCardFocus calls, so a test can check that entering a card notifies it exactly
		 * once.
		 */
		int focus;

		public void onCardFocus() {
			focus++;
		}

		public boolean onNext() {
			return next;
		}

		public boolean onPrevious() {
			return previous;
		}
	}

	private StackPanel _stack;
	private Card _list, _form, _access, _groups;
	private CardLayoutManager _bar;
	private CardLayoutGiga _layout;

	@Before
	public void buildDialog() {
		_stack = new StackPanel(new CardLayoutGiga());
		_stack.add(_list = new Card(), "LIST");
		_stack.add(_form = new Card(), "FORM");
		_stack.add(_access = new Card(), "ACCESS");
		_stack.add(_groups = new Card(), "GROUPS");
		_bar = new CardLayoutManager(_stack, true);
		// The layout is read back from the panel and wired here, before any move, so that every
		// move a test makes reaches the manager and skips the list card.
		_layout = (CardLayoutGiga) _stack.getLayout();
		_layout.setManager(_bar);
		_layout.setIgnoreFirstCard(true);
	}

	private void next() {
		// Runs the button's action directly with a null event, so no window has to be shown or
		// clicked.
		_bar.getButtonNext().getAction().actionPerformed(null);
	}

	private void back() {
		_bar.getButtonBack().getAction().actionPerformed(null);
	}

	@Test
	public void nextAndBackMoveOneCardAndStopAtTheWizardEnds() {
		assertTrue(_list.isVisible());
		assertFalse("no wizard bar over the list", _bar.isVisible());

		// Leaving the list goes through the layout itself, because the bar is hidden while the
		// list shows.
		_layout.next(_stack); // edit a row of the list
		assertTrue(_form.isVisible());
		assertTrue(_bar.isVisible());
		assertEquals(1, _form.focus);
		assertFalse("Back stops at the first form", _bar.getButtonBack().isEnabled());

		next();
		next();
		assertTrue(_groups.isVisible());
		assertFalse("no Next on the last card", _bar.getButtonNext().isEnabled());
		next();
		assertTrue("Next does not wrap round", _groups.isVisible());

		// From GROUPS, Back goes to ACCESS and then to FORM; the third Back finds nothing before
		// FORM and stays there.
		back();
		assertTrue(_access.isVisible());
		assertTrue(_bar.getButtonNext().isEnabled());
		back();
		back();
		assertTrue("Back never returns to the list", _form.isVisible());

		// first() goes back to the list card, which is outside the wizard, so the bar hides again.
		_layout.first(_stack); // cancel
		assertFalse(_bar.isVisible());
	}

	@Test
	public void aCardOrTheManagerCanRefuseToMove() {
		_layout.next(_stack);
		_form.next = false;
		next();
		assertTrue("an invalid form keeps the wizard on it", _form.isVisible());

		_form.next = true;
		Card dialogManager = new Card();
		// A second listener given with setCardLayoutManager is asked as well; while it refuses,
		// Next keeps the form shown even though the card itself agrees.
		_layout.setCardLayoutManager(dialogManager);
		dialogManager.next = false;
		next();
		assertTrue(_form.isVisible());

		dialogManager.next = true;
		next();
		assertTrue(_access.isVisible());
		// The extra listener was told once about the card it entered.
		assertEquals(1, dialogManager.focus);
		// Back asks the card being left, so its refusal keeps ACCESS shown.
		_access.previous = false;
		back();
		assertTrue(_access.isVisible());
	}

	@Test
	public void nextDisabledByTheFormStaysDisabledWhileTheWizardOpens() {
		// The operator dialog disables Next for the administrator before showing the form.
		_layout.getNextButton().setEnabled(false);
		// Next is disabled before the wizard opens, and entering the first form must not enable it
		// again.
		_layout.next(_stack);
		assertFalse(_bar.getButtonNext().isEnabled());
	}
}
