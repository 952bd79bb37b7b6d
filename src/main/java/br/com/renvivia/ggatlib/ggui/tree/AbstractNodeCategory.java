/*
 * Holds a category name and a per-state icon map that subclasses fill in mapCategoryIcons, which
 * the constructor calls after the path and icon size are set.
 */
package br.com.renvivia.ggatlib.ggui.tree;

import java.util.HashMap;

import javax.swing.ImageIcon;

public abstract class AbstractNodeCategory
{
	protected String _category = null;
	protected HashMap<NodeStates,ImageIcon> _imageMap = null;
	protected String _imagePath = null;
	protected Integer _iconWidth = null;
	protected Integer _iconHeight = null;
	
	public AbstractNodeCategory(String category, String imagePath, int iconWidth, int iconHeight)
	{
		_category = category;
		_imagePath = imagePath;
		_iconWidth = iconWidth;
		_iconHeight = iconHeight;
		_imageMap = new HashMap<NodeStates,ImageIcon>();
		
		// Called from the constructor, so subclass fields are not yet initialised when it runs.
		mapCategoryIcons();
	}
	
	public abstract void mapCategoryIcons();
	
	public String getImagePath() 
	{
		return _imagePath;
	}

	public void setImagePath(String imagePath) 
	{
		_imagePath = imagePath;
	}

	public String getCategory() 
	{
		return _category;
	}
	
	public void setCategory(String category)
	{
		_category = category;
	}
	
	public ImageIcon getIcon(NodeStates state)
	{
		// An unmapped state, e.g. OPEN when only DEFAULT was mapped, yields the DEFAULT icon, or
		// null if DEFAULT is absent too.
		ImageIcon icon = _imageMap.get(state);
		if(icon == null)
		{
			icon = _imageMap.get(NodeStates.DEFAULT);
		}
		
		return icon;
	}
}
