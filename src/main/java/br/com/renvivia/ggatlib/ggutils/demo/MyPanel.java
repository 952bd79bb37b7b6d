/*
 * Paints the supplied image at the origin, outlines it in green, and overlays a black box holding
 * the green label "Embedded" at the top left.
 */
package br.com.renvivia.ggatlib.ggutils.demo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class MyPanel extends JPanel {

    private static final long serialVersionUID = 7139577608587484056L;
    /**
     * Must be non-null by the first paint, since its size sets the border.
     */
    private BufferedImage _bg = null;

    public MyPanel(BufferedImage background) {
        _bg = background;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        g2d.drawImage(_bg, 0, 0, null);

        g2d.setColor(Color.green);
        // Minus one keeps the outline's right and bottom edges on the image's last pixel column
        // and row.
        g2d.drawRect(0, 0, _bg.getWidth() - 1, _bg.getHeight() - 1);

        Font font = new Font("Monospace", Font.PLAIN, 16);
        Rectangle2D rec = g2d.getFontMetrics(font).getStringBounds("Embedded", g2d);
        g2d.setColor(Color.black);
        // Box starts at (5,4) with 10 by 4 pixels added to the measured text bounds, padding text
        // drawn from x=10.
        g2d.fillRect(5, 4, 10 + new Double(rec.getWidth()).intValue(), 4 + new Double(rec.getHeight()).intValue());

        g2d.setColor(Color.green);

        g2d.setFont(font);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.drawString("Embedded", 10, 20);
    }
}
