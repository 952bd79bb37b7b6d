/*
 * Base for a grid of panels that builds a QuadPanel from column and row limits and two icons, then
 * feeds it input from a shared event bus and the parent frame's minimize state. The constructor
 * creates the panel before registering listeners, so the handlers below always have a panel to act
 * on. Keys I, F, C, M and Escape are handled here to switch the panel's info text. Clicks and
 * iconify changes are passed to subclasses through abstract callbacks.
 */
package br.com.renvivia.ggatlib.ggui.quad;

import br.com.renvivia.ggatlib.ggeventbus.EventBus;
import br.com.renvivia.ggatlib.ggeventbus.Subscribable;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public abstract class QuadWidget implements Subscribable
{
	public static final int MAX_CONSECUTIVE_PANELS = 6;
	public static final int MAX_ROWS = 6;
	public static final int MAX_COLUMNS = 6;
	
	/**
	 * Static, so every widget instance subscribes on the same named bus.
	 */
	protected static final EventBus bus = EventBus.getEventBus("PlayerPanelBus");
	
	protected ImageIcon _logo = null;
	protected ImageIcon _loader = null;
	
	protected JFrame _parentFrame = null;
	
	protected QuadPanel _quadPanel = null;
	
	protected int _selectedIndex;

	public QuadWidget(JFrame parentFrame, int maxColumns, int maxRows, ImageIcon logo, ImageIcon loader) 
	{
		_parentFrame = parentFrame;
		_logo = logo;
		_loader = loader;
		
		// -1 marks that no panel is selected yet.
		_selectedIndex = -1;
		_quadPanel = new QuadPanel(maxColumns, maxRows, _logo, _loader);

		// Runs from the constructor, before any subclass constructor body, so an override must not
		// rely on subclass fields.
		createAndShowGui();
	}
	
	protected abstract void initialize(int maxPanels);
	
	protected void createAndShowGui()
	{
		_parentFrame.addWindowStateListener(new WindowStateListener()
		{
			@Override
			public void windowStateChanged(WindowEvent e) 
			{
				// Any state other than ICONIFIED, such as restoring the window, clears the
				// iconified flag on both the panel and the subclass.
				if(((JFrame) e.getSource()).getState() == Frame.ICONIFIED)
				{
					_quadPanel.setIconified(true);
					windowIconified(true);
				}
				else
				{
					_quadPanel.setIconified(false);
					windowIconified(false);
				}
			}
		});
		
		// One subscription per event, and each event name matches a public handler method declared
		// below.
		bus.subscribe(this, "PlayerPanelProvider", "panelKeyPressed", "panelKeyPressed");
		bus.subscribe(this, "PlayerPanelProvider", "panelClicked", "panelClicked");
		bus.subscribe(this, "PlayerPanelProvider", "panelDoubleClicked", "panelDoubleClicked");
		bus.subscribe(this, "PlayerPanelProvider", "panelRightClicked", "panelRightClicked");
		bus.subscribe(this, "PlayerPanelProvider", "panelMiddleClicked", "panelMiddleClicked");
	}
	
	public final QuadPanel getQuadPanel() 
	{
		return _quadPanel;
	}
	
	public final int getSelectedIndex() 
	{
		return _selectedIndex;
	}

	public void panelKeyPressed(int index, int keyCode)
	{
		// Escape resets the panel to NO_INFO, and F, for example, sets SHOW_FPS_INFO; any unlisted
		// key returns early and leaves the current info text as it is, and the index is not used.
		InfoTextTypes info = InfoTextTypes.NO_INFO;
		
		if(keyCode == KeyEvent.VK_ESCAPE)
		{
			info = InfoTextTypes.NO_INFO;
		}
		else if(keyCode == KeyEvent.VK_I)
		{
			info = InfoTextTypes.SHOW_IP_INFO;
		}
		else if(keyCode == KeyEvent.VK_F)
		{
			info = InfoTextTypes.SHOW_FPS_INFO;
		}
		else if(keyCode == KeyEvent.VK_C)
		{
			info = InfoTextTypes.SHOW_CPU_INFO;
		}
		else if(keyCode == KeyEvent.VK_M)
		{
			info = InfoTextTypes.SHOW_MEM_INFO;
		}
		else
		{
			return;
		}
		
		_quadPanel.setInfoTextType(info);
	}
	
	public abstract void panelClicked(Integer index);
	public abstract void panelDoubleClicked(Integer index);
	public abstract void panelRightClicked(Integer index);
	public abstract void panelMiddleClicked(Integer index);
	public abstract void windowIconified(boolean iconified);

	public String uuid()
	{
		return String.valueOf(this.hashCode());
	}
}
