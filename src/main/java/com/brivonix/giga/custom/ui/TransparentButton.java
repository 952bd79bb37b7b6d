package com.brivonix.giga.custom.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;

/**
 * Clase TransparentButton
 * 
 * Descripción: Implementación de un botón con transparencia.
 */
public class TransparentButton extends JButton{
	private static final long serialVersionUID = 8224880723690106347L;

    private float _opacity = 0.5f;

    /**
     * Constructor por defecto
     */
    public TransparentButton(){
        super();
        setOpaque(false);
        setFocusPainted(false);
    }

    /**
     * Constructor que recibe como parámetros el texto
     * @param text Texto del botón
     */
    public TransparentButton(String text){
        super(text);
        setOpaque(false);
        setFocusPainted(false);
    }
    
    /**
     * Método sobreescrito paint
     * @param g Object Graphics
     */
    @Override
    public void paint(Graphics g){

        // Paints on a copy, so the composite does not leak to other components painted with g. The
        // copy is disposed afterwards.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, _opacity));
        super.paint(g2);
        g2.dispose();
    }

    /**
     * Establece el valor de transparencia al botón
     * @param opacity Valor de la transparencia
     */
    public void setOpacity(float opacity) {
        _opacity = opacity;
        repaint();
    }
}
