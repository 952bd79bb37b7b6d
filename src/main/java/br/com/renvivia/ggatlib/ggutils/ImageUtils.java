package br.com.renvivia.ggatlib.ggutils;

import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Classe com métodos de utilidades para manipulação da API Graphics
 */
public abstract class ImageUtils
{  
    /**
     * Cria uma cópia de uma imagem
     * @param srcImg imagem de origem
     * @return cópia da imagem de origem
     */
    public static BufferedImage deepCopy(BufferedImage srcImg) 
    {
        // copyData(null) allocates a new raster, so pixel changes on the copy never reach the
        // source. The ColorModel object is shared, and properties are not carried over.
        ColorModel cm = srcImg.getColorModel();
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        WritableRaster raster = srcImg.copyData(null);
        return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
    }

    /**
     * Converte uma imagem para o tipo BufferedImage
     * @param img imagem a ser convertida
     * @param imageType tipo da imagem segundo a classe BufferedImage
     * @return imagem em formato BufferedImage
     */
    public static BufferedImage toBufferedImage(Image img, int imageType) 
    {
        // An image that is already a BufferedImage is returned as is, with no copy, and imageType
        // is ignored.
        if (img instanceof BufferedImage) {
            return (BufferedImage) img;
        }

        // getWidth and getHeight return -1 while the size is not yet known, and BufferedImage
        // throws IllegalArgumentException for a non-positive size.
        BufferedImage    bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), imageType);
        Graphics2D       bGr    = bimage.createGraphics();

        bGr.drawImage(img, 0, 0, null);
        bGr.dispose();

        return bimage;
    }

    /**
     * Converte uma imagem para o tipo e tamanho específicados
     * @param img imagem a ser convertida
     * @param newWidth nova largura
     * @param newHeight nova altura
     * @param resizeHints dicas de redimensionamento da imagem
     * @return imagem convertida de acordo com a especificação informada
     */
    public static BufferedImage getScaledImage(BufferedImage img, int newWidth, int newHeight, int resizeHints) 
    { 
        // The BufferedImage constructor rejects TYPE_CUSTOM (0), so such a source is scaled into
        // TYPE_INT_ARGB instead.
        int             imageType = img.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : img.getType();

        return toBufferedImage(img.getScaledInstance(newWidth, newHeight, resizeHints), imageType);
    }

    /**
     * Cria um novo objeto ImageIcon
     * @param image objeto BufferedImage
     * @param description descricao do objeto
     * @return objeto ImageIcon
     */
    public static ImageIcon createImageIcon(BufferedImage image, String description)
    {
        return new ImageIcon(image, description);
    }

    /**
     * Carrega um icone de imagem de acordo com o caminho e classloader
     * informados
     * @param imagePath caminho da imagem
     * @param classloader classloader de carregamento de imagens
     * @param description descricao do objeto
     * @return objeto ImageIcon caso encontre o caminho da imagem e consiga
     * carregá-la
     */
    public static ImageIcon loadIcon(String imagePath, ClassLoader classloader, String description)
    {
        ImageIcon   icon = null;
        // The path is resolved by the class loader from the classpath root, without a leading
        // slash. A resource that is not found throws instead of returning null.
        URL         url = classloader.getResource(imagePath);

        if(url != null)
        {
            icon = new ImageIcon(url, description);
        }
        else
        {
            throw new IllegalArgumentException("Unable to find url: " + imagePath);
        }

        return icon;
    }
    
    /**
     * Verifica se o modo tela cheia é suportado pela máquina
     * @return true se o modo tela cheia é suportado, senão false
     */
    public static boolean isFullscreenSupported(){
    
        GraphicsDevice device; 
        // Only the default screen is checked. In a headless environment getDefaultScreenDevice
        // throws HeadlessException.
        device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        
        return device.isFullScreenSupported();
    }
    
    /**
     * Tenta alterar a tela de um objeto JFrame para o modo tela cheia
     * @param frame frame objeto a ser alterado.
     */
    public static void setFullscreen(JFrame frame){
        GraphicsDevice device; 
        device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        // When full screen is not supported, the frame is left unchanged with no signal.
        if(device.isFullScreenSupported()){
            
            device.setFullScreenWindow(frame);
        }
    }
}
