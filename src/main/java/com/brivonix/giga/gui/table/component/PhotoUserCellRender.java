/*
 * Gives the inherited photo renderer the bytes of a UsersPhoto item, which it turns into a scaled
 * image.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.vo.UsersPhoto;

/**
 * Render para mostrar Imagenens. 
 */
public class PhotoUserCellRender extends AbstractPhotoCellRender {
    
    /**
     * 
     */
    private static final long serialVersionUID = 302013537967324105L;
    
    
    /*
     * (non-Javadoc)
     * 
     * @see 
     * com.brivonix.giga.gui.table.component.AbstractPhotoCellRender
     * #getByte(java.lang.Object)
     */
    @Override
    public byte[] getByte(Object value) {
        // Any value that is not a UsersPhoto fails this cast.
        return ((UsersPhoto) value).getPhoto();
    }

}
