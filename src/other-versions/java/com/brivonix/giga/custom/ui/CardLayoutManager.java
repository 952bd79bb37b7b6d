/*
 * Builds a transparent button bar for a panel laid out by CardLayoutGiga, with back, cancel, save
 * and next buttons right-aligned in its FlowLayout. The panel constructors read the layout from
 * the given panel and bind the back and next buttons to that layout's previous and next actions.
 * Save and cancel carry only the action commands "SAVE" and "CANCEL", so callers must attach their
 * own listeners.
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

/**
 * This panel contains the next and previous navigation buttons for
 * the CardLayoutGiga
 * 
 * @see CardLayoutGiga
 *
 */
public class CardLayoutManager extends JPanel {

	private static final long serialVersionUID = 1260531241061109340L;
	private JButtonGiga _buttonCancel = null;
    private JButtonGiga _buttonSave = null;
 	private JButtonGiga _buttonNext = null;
	private JButtonGiga _buttonBack = null;
	private JPanel _panelWithCardLayout = null;
	private CardLayoutGiga _cardLayout = null;
		
	public CardLayoutManager(JPanel panelWithCardLayout){
		this._panelWithCardLayout = panelWithCardLayout;
		// The cast requires the panel's layout to already be a CardLayoutGiga; any other layout
		// throws ClassCastException here.
		this._cardLayout = (CardLayoutGiga)this._panelWithCardLayout.getLayout();
		init();
	}
	
	public CardLayoutManager(JPanel panelWithCardLayout, ICardLayoutManager cardLyoutManager){
		this._panelWithCardLayout = panelWithCardLayout;
		this._cardLayout = (CardLayoutGiga)this._panelWithCardLayout.getLayout();
		// Hands the callback object to the layout before init() builds the buttons and requests
		// their actions.
		this._cardLayout.setCardLayoutManager(cardLyoutManager);
		init();
	}
	
	/**
	 * With no panel, _cardLayout stays null, so back and next get no action, and getCardLayout
	 * returns null, which makes setIgnoreFirstCard fail.
	 */
	public CardLayoutManager(){
		init();
	}
	
	public void init(){
		// The cast relies on FlowLayout being JPanel's default layout.
		FlowLayout layout = ((FlowLayout)this.getLayout());
		layout.setVgap(25);
		layout.setHgap(35);
		layout.setAlignment(FlowLayout.TRAILING);
		this.setOpaque(false);
		// The order of adds is the left-to-right order of the buttons; TRAILING alignment pushes
		// the whole row to the right edge.
		this.add(this.getButtonBack());
        this.add(this.getButtonCancel());
        this.add(this.getButtonSave());
		this.add(this.getButtonNext());
	}
	
	public JButtonGiga getButtonNext(){
		if(this._buttonNext == null){
			this._buttonNext = new JButtonGiga();
			this._buttonNext.setPreferredSize(new Dimension(50, 50));
			this._buttonNext.setMinimumSize(new Dimension(50, 50));
			this._buttonNext.setMaximumSize(new Dimension(50, 50));
			if(this._cardLayout != null){
				this._buttonNext.setAction(this._cardLayout.getNextAction(this._buttonNext));
			}
			// The icon is set after setAction, so the properties that setAction copies from the
			// action do not replace it.
			this._buttonNext.setIcon(GigaContantsUI.BUTTON_NEXT);
		}
		return this._buttonNext;
	}
	
	public JButtonGiga getButtonBack(){
		if(this._buttonBack == null){
			this._buttonBack = new JButtonGiga();
			this._buttonBack.setPreferredSize(new Dimension(50, 50));
			this._buttonBack.setMinimumSize(new Dimension(50, 50));
			this._buttonBack.setMaximumSize(new Dimension(50, 50));
			if(this._cardLayout != null){
				this._buttonBack.setAction(this._cardLayout.getPreviousAction(this._buttonBack));
			}
			this._buttonBack.setIcon(GigaContantsUI.BUTTON_BACK);
		}
		return this._buttonBack;
	}
    
    public JButtonGiga getButtonSave() {
        if(this._buttonSave == null) {
        	this._buttonSave = new JButtonGiga();
            this._buttonSave.setText(BundleUtil.getString("ipass.card.layout.manager.btn.save"));
            this._buttonSave.setActionCommand("SAVE");
            GigaDecoratorUI.decoratorCustomButton(_buttonSave,
                    GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);

            // Unlike the navigation buttons, no maximum size is set.
            this._buttonSave.setMinimumSize(new Dimension(155, 50));
            this._buttonSave.setPreferredSize(new Dimension(155, 50));
        }
        return this._buttonSave;
    }
	
	public JButtonGiga getButtonCancel(){
	    if(this._buttonCancel == null){
	    	this._buttonCancel = new JButtonGiga();
	    	this._buttonCancel.setText(BundleUtil.getString("ipass.card.layout.manager.btn.cancel"));
	    	this._buttonCancel.setActionCommand("CANCEL");
	    	this._buttonCancel.setMinimumSize(new Dimension(155, 50));
            this._buttonCancel.setPreferredSize(new Dimension(155, 50));
		}
		return this._buttonCancel;
	}
	    
	/**
	 * Builds the save button lazily if needed, so this can be called at any time.
	 */
	public void enableSave(boolean v){
	    this.getButtonSave().setEnabled(v);
	}
	
    public CardLayoutGiga getCardLayout() {
        return this._cardLayout;
    }
    
    public void setIgnoreFirstCard(boolean v){
        this.getCardLayout().setIgnoreFirstCard(v);
    }

    public static void main(String args[]){
    	JFrame frame = new JFrame();
    	frame.setLocationRelativeTo(null);
    	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    	frame.getContentPane().add(new CardLayoutManager());
    	frame.setVisible(true);
    	// pack runs after setVisible, so the second setLocationRelativeTo is what centres the
    	// frame at its packed size.
    	frame.pack();
    	frame.setLocationRelativeTo(null);
    }
    
    /**
     * Callbacks that the layout receives through setCardLayoutManager; what the boolean results
     * control depends on CardLayoutGiga.
     */
    public interface ICardLayoutManager {
    	public boolean onNext();
    	public boolean onPrevious();
    	public void onCardFocus();
    }
}
