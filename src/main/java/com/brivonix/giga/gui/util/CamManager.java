/*
 * Drives one video capture device through the Java Media Framework using only static state, so
 * every caller shares one device, one player and one camera status. selectDevice picks an entry
 * from the device list gathered when the class loads and reads its formats. startPlayer then
 * builds a player for that device, applies chosenFormat if set, starts it and fetches the frame
 * grabber, after which takeRealTimeSnapshot and getVisualComponentOfPlayer can be used; stopPlayer
 * tears the player down again. getFormats needs selectDevice to have been called, since only
 * selectDevice sets availableFormats. The other static helpers scale images to 320x240 and convert
 * pixel data between byte and int arrays in big-endian order.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.Log;

import java.awt.Component;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.Format;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.control.FormatControl;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.util.BufferToImage;

/**
 * Raw Vector types are used throughout, and adding to them raises unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class CamManager {
	
    private static FrameGrabbingControl controlGrabber;
    private static FormatControl formatControl;
    /**
     * Filled once when the class loads; a VideoFormat with a null encoding matches devices
     * offering any video format.
     */
    private static Vector vfwDevices = CaptureDeviceManager.getDeviceList(new VideoFormat(null));
    private static CaptureDeviceInfo deviceInfo; // the device information
    private static Player player; // the player object
    private static Format [] availableFormats; //almacena lo formato de pantalla disponibles
    /**
     * At -1, startPlayer keeps the device's own format; selectDevice does not reset it, so it must
     * stay below the new device's format count.
     */
    protected static int chosenFormat = -1;//se guarda la referencia al formato disponibles
    /**
     * Starts as STOPPED, so the first startPlayer builds a player, and a stopPlayer call before
     * that does nothing.
     */
    private static int camState = CamManager.STOPPED; //status cã¢mera
    public static final int STARTED = 1; //status cã¢mera on
    public static final int STOPPED = 2; //status cã¢mera off
            
    
    public CamManager() {}
    
    protected static void startPlayer() throws IOException, NoPlayerException {
        // A second start while running does nothing; each stop/start cycle creates a new player.
        if(camState == STOPPED) {
            initializeDevice();
            if(chosenFormat != -1)
                formatControl.setFormat(availableFormats[chosenFormat]);
            player.start();
            // The grabber is fetched only after the player has reached its target state.
            waitForDevice();
            controlGrabber = (FrameGrabbingControl)player.getControl("javax.media.control.FrameGrabbingControl");
            camState = STARTED;
        }
    }
    
    protected static void stopPlayer() throws NoPlayerException, IOException {
        if(camState == STARTED) {
            // Waits for the stop to finish before closing and deallocating; going back to STOPPED
            // makes the next startPlayer build a fresh player through initializeDevice.
            player.stop();
            waitForDevice();
            player.close();
            player.deallocate();
            camState = STOPPED;
        }
    }
    //Load the manager, player, the control of format and frame capture to the device
    private static void initializeDevice() throws NoPlayerException, IOException {
        // deviceInfo is set by selectDevice and is null here if that was never called.
        player = Manager.createPlayer(deviceInfo.getLocator());
        // realize and prefetch return before their transitions finish, so waitForDevice polls
        // until they are done before the format control is read.
        player.realize();
        player.prefetch();
        waitForDevice();
        formatControl = (FormatControl) player.getControl("javax.media.control.FormatControl");
    }
    
  //verifica quando o dispositivo estã¡ pronto
    private static void waitForDevice() {
        // Polls every 500 ms with no time limit; an interrupt is logged and polling goes on.
        while(player.getState() != player.getTargetState()) {
            try {Thread.sleep(500);} catch (InterruptedException ex) { Log.LOGGER.error("Exception: " + ex.getMessage(), ex); }
        }
    }
    //seleciona o dispositivo
    public static void selectDevice(int number) throws IOException, NoPlayerException {
        // number indexes the same list that getDevices reports, in the same order; an index out of
        // range throws from elementAt.
        deviceInfo = (CaptureDeviceInfo)vfwDevices.elementAt(number);
        availableFormats = deviceInfo.getFormats();
    }
    //executa uma pesquisa na lista de dispositivos
    public static Vector getDevices() {
        Vector devices = new Vector();
        for(int i = 0; i < vfwDevices.size(); i++) {
            // Only the first line of each device description is kept.
            StringTokenizer tokenizer = new StringTokenizer(vfwDevices.elementAt(i).toString(),"\n");
            devices.add(tokenizer.nextToken());
        }
        return devices;
    }
    
    public static Vector getFormats() {
        Vector formats = new Vector();
        
        // availableFormats is null until selectDevice runs, so calling this earlier throws.
        for(int i = 0; i < availableFormats.length; i++) {
            StringTokenizer tokenizer = new StringTokenizer(availableFormats[i].toString(),"\n");
            formats.add(tokenizer.nextToken());
        }
        return formats;
    }
    
  //returns the player visual component (video monitor)
    protected static Component getVisualComponentOfPlayer() {
        return player.getVisualComponent();
    }
    
  //takes a frame image and turns it into an Image object
    public static Image takeRealTimeSnapshot() {
        // Returns null while the camera is stopped.
        if(camState == STARTED) {
            Buffer bufferFrame = null;
            BufferToImage bufferToImage = null;
            Image image = null;
            
            do {
                // Retries at once, with no pause or limit, until the grabber returns a frame that
                // holds data.
                bufferFrame = controlGrabber.grabFrame();
            } while(bufferFrame.getLength() == 0);
            
            bufferToImage = new BufferToImage((VideoFormat)bufferFrame.getFormat());
            image = bufferToImage.createImage(bufferFrame);
            
            return image;
        }
        return null;
    }
    
    //resize the image
    protected static BufferedImage resizeImage(BufferedImage bufferedImage) {
        AffineTransform tx = new AffineTransform();
        // Width and height are scaled independently, e.g. 640x480 gives 0.5 on both axes; a source
        // with another aspect ratio is stretched to fit.
        double w = bufferedImage.getWidth();
        double h = bufferedImage.getHeight();
        //image size will be 320x240
        double xScale = 320/w;
        double yScale = 240/h;
        tx.scale(xScale,yScale);
        AffineTransformOp op = new AffineTransformOp(tx,AffineTransformOp.TYPE_BICUBIC);
        return op.filter(bufferedImage, null);
    }
    
    //converts an array of bytes to an array of integers
    protected static int[] byteArrayToIntArray(byte[] pixels) {
    	//one integer for every 4 bytes
        int[] pixelsIntArray = new int[pixels.length/4];
        
        // The array length is pixels.length/4 rounded down, so 1 to 3 trailing bytes are ignored;
        // e.g. 10 bytes give 2 ints.
        for(int i = 0; i < pixelsIntArray.length; i++) {
        	int pixel = 0;
        	// Big-endian: bytes 0x12 0x34 0x56 0x78 give 0x12345678, and masking with 0xff keeps a
        	// negative byte from sign-extending over the higher bits.
        	pixel |= (pixels[(i*4)+0] & 0xff) << 24;
        	pixel |= (pixels[(i*4)+1] & 0xff) << 16;
        	pixel |= (pixels[(i*4)+2] & 0xff) << 8;
        	pixel |= (pixels[(i*4)+3] & 0xff) << 0;
        	pixelsIntArray[i] = pixel;
        }
        
        return pixelsIntArray;
    }
    
  //converts an array of integers to an array of bytes
    protected static byte[] intArrayToByteArray(int[] pixels) {
        byte[] pixelsByteArray = new byte [pixels.length*4];
        
        for(int i = 0; i < pixels.length; i++) {
        	byte [] fourBytes;
            try {
                // writeInt writes the int big-endian, matching byteArrayToIntArray so the two
                // round-trip; if it throws, those four bytes stay 0.
                fourBytes = intToByteArray(pixels[i]);
                for(int j = 0; j < fourBytes.length; j++) {
                	pixelsByteArray[(i*4)+j] = fourBytes[j];
                }
            } catch (IOException e) {                
            	  Log.LOGGER.error("Exception: " + e.getMessage(), e);
            	 
            }
        }        
        return pixelsByteArray;
    }
    
  //converts an integer into a byte array. The integer shall be converted to 4 bytes
    private static byte[] intToByteArray(int integer) throws IOException {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(bos);
    	dos.writeInt(integer);
    	dos.flush();
    	return bos.toByteArray();    	
    }
    
}
